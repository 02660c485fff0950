/*
 * Copies one stream into another through 2048-byte buffers and returns the number of bytes copied.
 */
package app.lanberia.utils;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {
    public static int copyStream(InputStream inputStream,OutputStream out) throws Exception {

        byte buffer[] = new byte[2048];
        int bytesCopied = 0;
        int bytesread = 0;

        BufferedInputStream in = new BufferedInputStream(inputStream,2048);
        BufferedOutputStream Out = new BufferedOutputStream(out,2048);
        try {
            while ((bytesread = in.read(buffer,0,2048)) != -1) {
                Out.write(buffer, 0, bytesread);
                bytesCopied += bytesread;

            }
            // Flushing pushes the last buffered bytes out before the count is returned.
            Out.flush();
            return bytesCopied;
        }
        finally {
            // Runs even when a read or write throws, so both streams are always closed. Closing
            // the buffered wrappers also closes the streams passed in, and close failures are only
            // logged.
            try {
                Out.close();
            } catch (IOException e) {
                Log.e(e.getMessage(), e.getMessage());
            }

            try {
                in.close();
            } catch (IOException e) {
                Log.e(e.getMessage(), e.getMessage());
            }
        }
    }
}
