/*
 * Helpers that read or write a whole file and close streams, printing any Throwable instead of
 * throwing it, so callers learn of a failure only through a null or false result.
 */
package com.uc.crashsdk.a;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * File and stream helpers used by b_2.
 */
public final class g_2 {

    public static boolean a(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Null is ignored, so the finally blocks below can pass a stream whose constructor failed.
     */
    public static void a(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable e) {
            a(e);
        }
    }

    public static void a(Throwable e) {
        e.printStackTrace();
    }

    // whole file, or null when it cannot be read
    public static byte[] e(File file) {
        // Starts as null so the finally block still works when opening the file fails.
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            // The buffer is sized from the file length at this moment, and read is called once.
            byte[] buffer = new byte[(int) file.length()];
            stream.read(buffer);
            return buffer;
        } catch (Throwable e) {
            a(e);
            return null;
        } finally {
            a(stream);
        }
    }

    /**
     * Writes data to file, replacing earlier content because FileOutputStream opens in truncate
     * mode; returns true after flush, false on any Throwable.
     */
    public static boolean a(File file, byte[] data) {
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            stream.write(data);
            stream.flush();
            return true;
        } catch (Throwable e) {
            a(e);
            return false;
        } finally {
            a(stream);
        }
    }
}
