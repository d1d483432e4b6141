/*
 * Keeps short text in a file under a byte-wise XOR encoding with a two-byte checksum, and
 * separately writes a gzip copy of a file. The one-argument a reads the file and decodes it
 * through the private a(byte[], int[]). a(String, String) encodes through b(byte[], int[]) and
 * replaces the file. Both use key array a, so either can read what the other writes. The
 * three-argument a returns the path the caller should use, and falls back to the input path on any
 * failure.
 */
package com.uc.crashsdk.a;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.GZIPOutputStream;

public final class b_2 {
    /**
     * Key shared by the reader and the writer; only the low eight bits of each entry reach the
     * output, because every XOR result is cast to byte.
     */
    private static final int[] a = {0, 0, 0, 0, 0, 0, 0, 0};
    private static final int[] b = {0, 0, 0, 0, 0, 0, 0, 0};
    private static final int[] c_4 = {0, 0, 0, 0, 0, 0, 0, 0};

    public static String a(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            byte[] buffer = new byte[((int) file.length())];
            stream.read(buffer);
            g_2.a(stream);
            stream = null;
            byte[] decoded = a(buffer, a);
            // Null means the file was shorter than two bytes or its checksum did not match; a file
            // of exactly two bytes decodes to an empty payload and also yields null.
            if (decoded == null || decoded.length <= 0) {
                return null;
            }
            String str;
            // A single trailing newline (byte 10) is dropped, so text saved with a final line
            // break reads back without it; the bytes decode with the platform default charset.
            if (decoded[decoded.length - 1] == 10) {
                str = new String(decoded, 0, decoded.length - 1);
            } else {
                str = new String(decoded);
            }
            return str;
        } catch (Exception e) {
            g_2.a(e);
            return null;
        } finally {
            g_2.a(stream);
        }
    }

    public static String a(String filePath, String suffix, boolean isGzipped) {
        if (!isGzipped) {
            return filePath;
        }
        if (g_2.a(filePath)) {
            return filePath;
        }
        File srcFile = new File(filePath);
        // Missing files and files over 3,145,728 bytes (3 MiB) come back unchanged instead of
        // being loaded into memory.
        if (!srcFile.exists() || srcFile.length() > 3145728) {
            return filePath;
        }
        boolean replaceFile = false;
        byte[] fileBin = g_2.e(srcFile);
        if (fileBin == null || fileBin.length <= 0) {
            return filePath;
        }
        String zipFile = filePath;
        if (isGzipped) {
            ByteArrayOutputStream stream = null;
            GZIPOutputStream gzipStream = null;
            try {
                stream = new ByteArrayOutputStream();
                gzipStream = new GZIPOutputStream(stream);
                gzipStream.write(fileBin);
                stream.flush();
            } catch (Throwable e) {
                g_2.a(e);
            } finally {
                g_2.a(stream);
                g_2.a(gzipStream);
            }
            boolean zip = true;
            try {
                fileBin = stream.toByteArray();
            } catch (Throwable e) {
                g_2.a(e);
                zip = false;
            }
            if (!zip || fileBin == null || fileBin.length <= 0) {
                return filePath;
            }
            zipFile = c.a.a.a.Strings.concat(filePath, suffix);
            replaceFile = true;
        }
        if (!replaceFile) {
            return filePath;
        }
        String newFile = zipFile;
        boolean needReplace = false;
        // When the target name equals the source's bare file name, the data is first written to
        // that name plus ".tmp", then the source is deleted and the temp file is renamed over it;
        // otherwise the gzip bytes go to zipFile and the source is kept.
        if (newFile.equals(srcFile.getName())) {
            newFile = c.a.a.a.Strings.concat(newFile, ".tmp");
            needReplace = true;
        }
        File dstFile = new File(newFile);
        boolean written = g_2.a(dstFile, fileBin);
        if (written && needReplace) {
            srcFile.delete();
            dstFile.renameTo(srcFile);
        }
        if (written) {
            return zipFile;
        }
        return filePath;
    }

    public static boolean a(String filePath, String content) {
        FileOutputStream fileOutputStream;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            fileOutputStream = new FileOutputStream(file);
        } catch (Throwable e) {
            g_2.a(e);
            fileOutputStream = null;
        }
        if (fileOutputStream == null) {
            return false;
        }
        // content must be non-null; the encoded buffer is two bytes longer than the text bytes,
        // which use the platform default charset.
        byte[] buffer = b(content.getBytes(), a);
        if (buffer == null) {
            g_2.a(fileOutputStream);
            return false;
        }
        boolean ret = false;
        try {
            fileOutputStream.write(buffer);
            ret = true;
        } catch (Throwable e) {
            g_2.a(e);
        } finally {
            g_2.a(fileOutputStream);
        }
        return ret;
    }

    // XOR with the key; two trailing bytes carry the XOR checksum of the plain data
    private static byte[] b(byte[] buffer, int[] key) {
        // The key needs exactly eight entries because byte i uses key[i % 8]; for example the
        // ninth byte (i = 8) reuses key[0].
        if (buffer == null || key == null || key.length != 8) {
            return null;
        }
        int bufLen = buffer.length;
        byte[] enc;
        try {
            enc = new byte[(bufLen + 2)];
        } catch (Exception e) {
            g_2.a(e);
            return null;
        }
        // Worked example: plain bytes 0x41, 0x42 give xorBits 0x03, so the output is 0x41^key[0],
        // 0x42^key[1], key[0]^0x03, key[1]^0x03.
        byte xorBits = (byte) 0;
        for (int i = 0; i < bufLen; i++) {
            enc[i] = (byte) (buffer[i] ^ key[i % 8]);
            xorBits = (byte) (xorBits ^ buffer[i]);
        }
        enc[bufLen] = (byte) (key[0] ^ xorBits);
        enc[bufLen + 1] = (byte) (key[1] ^ xorBits);
        return enc;
    }

    private static byte[] a(byte[] buffer, int[] key) {
        // Anything shorter than the two checksum bytes is rejected; buffer must be non-null, since
        // its length is read first.
        if (buffer.length < 2 || key == null || key.length != 8) {
            return null;
        }
        int bufLen = buffer.length - 2;
        byte[] dec;
        try {
            dec = new byte[bufLen];
        } catch (Exception e) {
            g_2.a(e);
            return null;
        }
        byte xorBits = (byte) 0;
        for (int i = 0; i < bufLen; i++) {
            dec[i] = (byte) (buffer[i] ^ key[i % 8]);
            xorBits = (byte) (dec[i] ^ xorBits);
        }
        // Both trailing bytes must equal key[0] and key[1] XORed with the checksum rebuilt from
        // the decoded bytes; a change to any single byte makes one of these tests fail, and the
        // result is null.
        if (buffer[bufLen] != ((byte) (key[0] ^ xorBits))) {
            return null;
        }
        if (buffer[bufLen + 1] != ((byte) (key[1] ^ xorBits))) {
            return null;
        }
        return dec;
    }
}
