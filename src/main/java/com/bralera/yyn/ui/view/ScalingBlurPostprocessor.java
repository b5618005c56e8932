/*
 * A Fresco postprocessor that returns a blurred copy of a decoded image. It draws the source into
 * a bitmap shrunk by mScaleRatio, then runs an iterative box blur on that small bitmap with the
 * radius divided by the same ratio. This keeps the blur work small while keeping its visual size
 * roughly matched. The cache key encodes all three parameters, so instances with different
 * settings never share cached output.
 */
package com.bralera.yyn.ui.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.Nullable;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.filter.IterativeBoxBlurFilter;
import com.facebook.imagepipeline.nativecode.NativeBlurFilter;
import com.facebook.imagepipeline.request.Postprocessor;
import com.bralera.yyn.system.TravelApplication;

import debug.log.ErrorLogger;

import java.util.Locale;

/**
 * 高斯模糊 PostProcessor
 */
public class ScalingBlurPostprocessor implements Postprocessor {

    private final int mIterations;
    private final int mBlurRadius;
    /**
     * An integer divisor applied to width, height and radius. For example, a 1080x720 image with
     * ratio 4 becomes 270x180, and radius 20 becomes 5; a radius of 10 truncates to 2.
     */
    private final int mScaleRatio;
    /**
     * One default Paint is reused for every draw.
     */
    private final Paint mPaint = new Paint();
    /** NativeBlurFilter needs Fresco's native-filters library; where that can't load, the Java box blur runs. */
    private static final boolean NATIVE_BLUR = TravelApplication.loadsLibrary("native-filters");

    public ScalingBlurPostprocessor(int iterations, int blurRadius, int scaleRatio) {
        mIterations = iterations;
        mBlurRadius = blurRadius;
        mScaleRatio = scaleRatio;
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        long startTime = System.currentTimeMillis();
        // The destination bitmap comes from Fresco's factory as a reference-counted handle that
        // this method must close.
        CloseableReference<Bitmap> destBitmapRef = bitmapFactory.createBitmap(sourceBitmap.getWidth() / mScaleRatio, sourceBitmap.getHeight() / mScaleRatio);

        try {
            Bitmap destBitmap = destBitmapRef.get();
            Canvas canvas = new Canvas(destBitmap);

            // A null source rect takes the whole source image and scales it into the smaller
            // destination.
            canvas.drawBitmap(sourceBitmap, null, new Rect(0, 0, destBitmap.getWidth(), destBitmap.getHeight()), mPaint);
            // NATIVE_BLUR is a static constant, evaluated once when the class loads.
            if (NATIVE_BLUR) {
                NativeBlurFilter.iterativeBoxBlur(destBitmap, mIterations, mBlurRadius / mScaleRatio);
            } else {
                IterativeBoxBlurFilter.boxBlurBitmapInPlace(destBitmap, mIterations, mBlurRadius / mScaleRatio);
            }

            ErrorLogger.debug("Blur Speed Time : " + (System.currentTimeMillis() - startTime) + " ms");

            // cloneOrNull gives the caller its own reference. The finally block closes the local
            // one, so the bitmap stays alive only through the returned clone.
            return CloseableReference.cloneOrNull(destBitmapRef);
        } finally {
            CloseableReference.closeSafely(destBitmapRef);
        }
    }

    @Nullable
    @Override
    public CacheKey getPostprocessorCacheKey() {
        // Locale.ENGLISH keeps the digits ASCII on every device. For example, the settings (3, 20,
        // 4) give "iteration=3,blurRadius=20,scale_ratio=4".
        return new SimpleCacheKey(String.format(Locale.ENGLISH, "iteration=%d,blurRadius=%d,scale_ratio=%d", mIterations, mBlurRadius, mScaleRatio));
    }

    @Override
    public String getName() {
        return "ScalingBlurPostprocessor";
    }
}
