/*
 * Copies a stream or an asset into a file. copyAsset opens the asset and passes it to copyStream,
 * which writes it through transfer, flushes and closes both streams. Errors are printed rather
 * than thrown, so callers get no signal that a copy failed.
 */
package com.cyvaza.belriza.jya_framework.utils;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtil {
    public static void copyAsset(AssetManager assetManager, String inPath, File outFile) {
        try {
            copyStream(assetManager.open(inPath), outFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes ownership of in and closes it in finally, whether or not the copy succeeds.
     */
    public static void copyStream(InputStream in, File outFile) {
        OutputStream out = null;
        try {
            // Creates the file or overwrites an existing one.
            out = new FileOutputStream(outFile);
            transfer(in, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing in still lets out be
            // closed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads in chunks of up to 1024 bytes until read returns -1, writing only the len bytes each
     * read filled. It closes neither stream.
     */
    public static void transfer(InputStream is, OutputStream os) throws IOException {
        byte[] buff = new byte[1024];
        int len;
        while ((len = is.read(buff)) != -1) {
            os.write(buff, 0, len);
        }
    }
}
