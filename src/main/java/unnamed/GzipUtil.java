/*
 * Compresses and decompresses byte arrays in GZIP format entirely in memory. Each method copies
 * from one stream to another through a 4 KB buffer and returns the collected bytes. Its finally
 * block closes all three streams and ignores any error on close.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtil {

    public static byte[] gzipCompress(byte[] value) throws IOException {
        ByteArrayInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        GZIPOutputStream gzipOS = null;

        try {
            inputStream = new ByteArrayInputStream(value);
            outputStream = new ByteArrayOutputStream();
            gzipOS = new GZIPOutputStream(outputStream);

            // Copies in 4096-byte chunks; a 10,000-byte input takes three reads of 4096, 4096 and
            // 1808 bytes.
            byte[] buf = new byte[1024 * 4];
            int num = -1;

            while ((num = inputStream.read(buf)) != -1) {
                gzipOS.write(buf, 0, num);
            }

            gzipOS.flush();
            // finish writes the GZIP trailer into outputStream; toByteArray must come after it, or
            // the returned bytes would lack the trailer.
            gzipOS.finish();

            return outputStream.toByteArray();
        } finally {
            // Each close has its own try, so one failure does not skip the others; a stream still
            // null after an earlier failure throws inside its try and is ignored.
            try {
                inputStream.close();
            } catch (Exception e) {
            }
            try {
                outputStream.close();
            } catch (Exception e) {
            }
            try {
                gzipOS.close();
            } catch (Exception e) {
            }
        }
    }

    public static byte[] gzipDecompress(byte[] value) throws IOException {
        ByteArrayInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        GZIPInputStream gzipIS = null;

        try {
            inputStream = new ByteArrayInputStream(value);
            // The GZIPInputStream constructor reads the header at once, so input that is not GZIP
            // throws IOException here, before outputStream exists.
            gzipIS = new GZIPInputStream(inputStream);

            byte[] buf = new byte[1024 * 4];
            int num = -1;
            outputStream = new ByteArrayOutputStream();

            // Each positive count is appended as read, until read returns -1 at the end of the
            // compressed data.
            while ((num = gzipIS.read(buf, 0, buf.length)) != -1) {
                outputStream.write(buf, 0, num);
            }

            outputStream.flush();

            return outputStream.toByteArray();
        } finally {
            try {
                outputStream.close();
            } catch (Exception e) {
            }
            try {
                gzipIS.close();
            } catch (Exception e) {
            }
            try {
                inputStream.close();
            } catch (Exception e) {
            }
        }
    }
}
