/*
 * Shrinks a photo file before upload in two ways. compressWithLuban hands the work to the Luban
 * library, which answers through the listener. compressImage works synchronously: it subsamples
 * and scales the bitmap itself and returns a path. Both write into the target folder, or into
 * StoragePathUtil's cache path when no folder is given.
 */
package com.bralera.yyn.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import debug.log.ErrorLogger;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Shrinks photos before they are uploaded. A null target folder means the app's cache folder.
 */
public class ImageCompressor {

    /**
     * Compresses in the background with Luban; files under ignoreSizeKb are passed through.
     */
    public static void compressWithLuban(Context context, String path, String targetDir, int ignoreSizeKb, OnCompressListener listener) {
        Luban.with(context)
                .load(path)
                .ignoreBy(ignoreSizeKb)
                .setTargetDir(TextUtils.isEmpty(targetDir) ? StoragePathUtil.getCachePath() : targetDir)
                .setCompressListener(listener)
                .launch();
    }

    /**
     * Scales the photo down to fit maxWidth x maxHeight and writes it as a JPEG; returns the new
     * file's path, or the original path when it could not be compressed.
     */
    public static String compressImage(String path, double maxWidth, double maxHeight, String targetDir) {
        // Returning the input unchanged means callers can always use the result as a path.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // For 4000x3000 with a 1280x1280 limit, 4000/2 is still at least 1280, so sample becomes
        // 2. At 4 both halves fall below the limit, so the decode runs at 2000x1500.
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // Continuing the example, the scale is min(1, 0.64, 0.853) = 0.64, which gives 1280x960. A
        // factor of 1 leaves the bitmap as decoded.
        double scale = Math.min(1d, Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight()));
        if (scale < 1d) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
            // The source is recycled only when a new bitmap came back, so the bitmap that is kept
            // is never recycled.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        String dir = TextUtils.isEmpty(targetDir) ? StoragePathUtil.getCachePath() : targetDir;
        File out = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        OutputStream stream = null;
        try {
            File parent = out.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            stream = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            ErrorLogger.logError(e);
            return path;
        } finally {
            // The finally block recycles the bitmap on success as well, because the written file
            // now holds the result.
            bitmap.recycle();
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    ErrorLogger.logError(e);
                }
            }
        }
    }
}
