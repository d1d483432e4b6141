/*
 * Round-trip tests on files in a temporary folder. Text written with the two-argument call must
 * come back unchanged from the one-argument read. Flipping one bit of the first stored byte must
 * make that read return null. The three-argument call must return the source path with the suffix
 * added, naming a gzip file that decompresses to the original bytes.
 */
package com.uc.crashsdk.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.zip.GZIPInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class b_2Test {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void encodedFileReadsBack() throws Exception {
        String path = new File(folder.getRoot(), "state").getPath();
        assertEquals(true, b_2.a(path, "crash count 3"));
        assertEquals("crash count 3", b_2.a(path));
    }

    @Test
    public void changedEncodedFileIsRejected() throws Exception {
        String path = new File(folder.getRoot(), "state").getPath();
        b_2.a(path, "crash count 3");
        // Flips the lowest bit of the first byte in place, so the file keeps its length and only
        // its content differs.
        try (RandomAccessFile file = new RandomAccessFile(path, "rw")) {
            int first = file.read();
            file.seek(0);
            file.write(first ^ 1);
        }
        assertNull(b_2.a(path));
    }

    @Test
    public void gzipCopyHoldsTheFile() throws Exception {
        File log = folder.newFile("crash.log");
        byte[] content = "line one\nline two\n".getBytes("UTF-8");
        Files.write(log.toPath(), content);

        String zipped = b_2.a(log.getPath(), ".gz", true);

        assertEquals(log.getPath() + ".gz", zipped);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPInputStream in = new GZIPInputStream(new FileInputStream(zipped))) {
            byte[] buffer = new byte[256];
            // Reads until read returns a count that is not positive; GZIPInputStream returns -1 at
            // the end of the data.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        assertArrayEquals(content, out.toByteArray());
    }
}
