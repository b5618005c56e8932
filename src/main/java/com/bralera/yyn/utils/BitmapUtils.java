package com.bralera.yyn.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableImage;

import java.io.File;

/**
 * The bitmap helpers of {@link ImageUtils} under the names some screens call.
 */
public class BitmapUtils {

    /**
     * Result of {@link #fetchBitmapReference}: the decoded image, or an error.
     */
    public interface ImageCallback extends ImageUtils.ImageCallback {
        @Override
        void onResponse(CloseableReference<CloseableImage> bitmap);

        @Override
        void onError();
    }

    public static boolean fileExists(File file) {
        return ImageUtils.isFileExists(file);
    }

    /**
     * Loads the image at url through the image pipeline; an empty url or a null callback does nothing.
     */
    public static void fetchBitmapReference(String url, ImageCallback callback) {
        ImageUtils.loadImage(url, callback);
    }

    public static void fetchImage(String url, ImageCallback callback) {
        ImageUtils.loadImage(url, callback);
    }

    /**
     * Writes the bitmap to filePath; false when it could not be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath) {
        try {
            return ImageUtils.saveBitmap(bitmap, filePath);
        } catch (Exception e) {
            return false;
        }
    }

    public static Bitmap decodeFile(String filePath) {
        return ImageUtils.decodeFile(filePath);
    }

    /**
     * Null for a null path or a missing file.
     */
    public static Bitmap decodeFile(String filePath, Bitmap.Config config) {
        if (filePath == null || !new File(filePath).exists()) {
            return null;
        }
        return ImageUtils.decodeFileWithConfig(filePath, config);
    }

    public static Bitmap decodeResource(Resources resources, int resId) {
        return ImageUtils.decodeResource(resources, resId);
    }
}
