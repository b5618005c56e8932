/*
 * Produces a blurred, downscaled copy of a decoded image for Fresco's image pipeline. process
 * draws the source into a bitmap that is smaller by downSampleRate in each dimension, blurs that
 * bitmap in place with either the native or the Java iterative box blur, and returns a cloned
 * reference while closing its own. getName and getPostprocessorCacheKey both return null.
 */
package com.bralera.yyn.ui.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.annotation.Nullable;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.filter.IterativeBoxBlurFilter;
import com.facebook.imagepipeline.nativecode.NativeBlurFilter;
import com.facebook.imagepipeline.request.Postprocessor;
import com.bralera.yyn.system.TravelApplication;

public class BlurPostprocessor implements Postprocessor {

    private final Paint paint = new Paint();
    /** NativeBlurFilter needs Fresco's native-filters library; where that can't load, the Java box blur runs. */
    private static final boolean NATIVE_BLUR = TravelApplication.loadsLibrary("native-filters");

    private final int blurRadius;
    private final int blurAmount;
    private final int downSampleRate;

    public BlurPostprocessor(int blurRadius, int blurAmount, int downSampleRate) {
        this.blurRadius = blurRadius;
        this.blurAmount = blurAmount;
        this.downSampleRate = downSampleRate;
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        long startTime = System.currentTimeMillis();
        // Integer division: a 1000x600 source with downSampleRate 4 gives a 250x150 bitmap, and a
        // rate of 0 throws ArithmeticException.
        CloseableReference<Bitmap> bitmapRef = bitmapFactory.createBitmap(sourceBitmap.getWidth() / downSampleRate, sourceBitmap.getHeight() / downSampleRate);

        try {
            Bitmap bitmap = bitmapRef.get();

            Canvas canvas = new Canvas(bitmap);
            // A null source rect takes the whole source image and scales it down to fill the
            // smaller bitmap.
            canvas.drawBitmap(sourceBitmap, null,
                              new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), paint);

            // blurAmount is divided by the same rate as the bitmap, so 20 at rate 4 becomes 5.
            if (NATIVE_BLUR) {
                NativeBlurFilter.iterativeBoxBlur(bitmap, blurRadius, blurAmount / downSampleRate);
            } else {
                IterativeBoxBlurFilter.boxBlurBitmapInPlace(bitmap, blurRadius, blurAmount / downSampleRate);
            }

            debug.log.ErrorLogger.debug("Blur Speed Time : " + (System.currentTimeMillis() - startTime) + " ms");
            // The caller gets its own clone, and finally closes the local reference, so the bitmap
            // outlives this method only through the returned clone; if anything throws, the local
            // reference is still closed.
            return CloseableReference.cloneOrNull(bitmapRef);
        } finally {
            CloseableReference.closeSafely(bitmapRef);
        }
    }

    @Override
    public String getName() {
        return null;
    }

    @Nullable
    @Override
    public CacheKey getPostprocessorCacheKey() {
        // With a null cache key the pipeline does not cache the postprocessed result, so the blur
        // runs again on each request.
        return null;
    }
}
