package com.bralera.yyn.utils;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableImage;

/**
 * Loads an image through the image pipeline ({@link ImageUtils#loadImage}) for the Hippy views.
 */
public class ImageUtil {

    /**
     * Result of a load: the decoded image, or an error.
     */
    public interface ImageListener extends ImageUtils.ImageCallback {
        @Override
        void onResponse(CloseableReference<CloseableImage> image);

        @Override
        void onError();
    }

    public static void loadImage(String url, ImageUtils.ImageCallback listener) {
        ImageUtils.loadImage(url, listener);
    }
}
