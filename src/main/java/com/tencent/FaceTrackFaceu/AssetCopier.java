/*
 * Copies one packaged asset to a file path by opening the asset stream, creating the target file
 * and streaming the bytes across in 1 KB chunks. copyAsset reports the outcome as a boolean
 * instead of throwing, and closeQuietly releases both streams on every exit path.
 */
package com.tencent.FaceTrackFaceu;

import android.content.res.AssetManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetCopier {
    public static boolean copyAsset(AssetManager assetManager, String fromAssetPath, String toPath) {
        InputStream in = null;
        OutputStream out = null;
        try {
            System.out.println(toPath);
            in = assetManager.open(fromAssetPath);
            File outFile = new File(toPath);
            // createNewFile leaves an existing file in place, and the FileOutputStream below then
            // truncates it, so an earlier copy is overwritten.
            outFile.createNewFile();
            out = new FileOutputStream(toPath);
            copyStream(in, out);
            in.close();
            out.flush();
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // On success both streams are already closed; these calls cover the exception path,
            // where either stream may still be open or still null.
            closeQuietly(in);
            closeQuietly(out);
        }

        return false;
    }

    private static void closeQuietly(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }

    public static void copyStream(InputStream fromStream, OutputStream toStream) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        // read returns -1 only at end of stream; each pass writes just the bytesRead bytes
        // actually filled, never the whole buffer.
        while ((bytesRead = fromStream.read(buffer)) != -1) {
            toStream.write(buffer, 0, bytesRead);
        }
    }
}
