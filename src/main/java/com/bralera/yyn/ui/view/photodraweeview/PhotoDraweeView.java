/*
 * Zooms and pans a Fresco image with a Matrix that onDraw applies to the canvas before normal
 * drawing. Every touch goes to a ScaleDragGestureDetector, which calls back onScale, onScaleEnd
 * and onDrag. Those callbacks change the matrix, then keepInside clamps the translation so the
 * picture keeps covering the view. Loading a new image through either load method resets the
 * matrix to identity. The detector is created in init, which each constructor calls.
 */
package com.bralera.yyn.ui.view.photodraweeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.DrawableRes;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A Fresco image view that can be zoomed with two fingers (1x to 3x) and moved while zoomed.
 */
public class PhotoDraweeView extends SimpleDraweeView implements ScaleDragListener {

    private static final float MAX_SCALE = 3f;

    /**
     * Only uniform scales and translations are applied to it, so MSCALE_X alone gives the zoom
     * level.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Scratch array reused by scale and keepInside to read the matrix without allocating.
     */
    private final float[] values = new float[9];
    private ScaleDragGestureDetector detector;

    public PhotoDraweeView(Context context) {
        super(context);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        detector = new ScaleDragGestureDetector(getContext(), this);
    }

    /**
     * Loads the image at url, showing the placeholder resource until it arrives.
     */
    public void loadImage(String url, @DrawableRes int placeholderRes) {
        // Resetting here keeps a new image from inheriting the previous zoom and offset.
        matrix.reset();
        if (placeholderRes != 0) {
            getHierarchy().setPlaceholderImage(placeholderRes);
        }
        if (!TextUtils.isEmpty(url)) {
            setImageURI(Uri.parse(url));
        }
    }

    /**
     * Shows a bitmap made on the device, e.g. a rendered PDF page.
     */
    public void setLocalBitmap(Bitmap bitmap) {
        matrix.reset();
        setController(null);
        // The drawable becomes the hierarchy's actual image at full progress and is shown at once,
        // without a fade.
        getHierarchy().setImage(new BitmapDrawable(getResources(), bitmap), 1f, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed by returning true, so parents never get these events. invalidate
        // redraws because the matrix may have changed.
        detector.handleTouchEvent(event);
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Restoring to the saved count undoes the concat, so the zoom does not leak into drawing
        // after this view.
        int count = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }

    private float scale() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // Keeps the total zoom in 1..3. At scale 2.5 with scaleFactor 1.5, the target 3.75 is
        // clamped to 3, and the applied factor is 3 / 2.5 = 1.2.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale() * scaleFactor));
        float factor = target / scale();
        matrix.postScale(factor, factor, focusX, focusY);
        keepInside();
    }

    @Override
    public void onScaleEnd() {
        // A pinch that ends at 1x drops any leftover translation by returning to identity.
        if (scale() <= 1f) {
            matrix.reset();
        }
    }

    @Override
    public void onDrag(float dx, float dy) {
        // A drag at 1x is applied and then fully undone by keepInside, because both bounds are 0
        // at that scale.
        matrix.postTranslate(dx, dy);
        keepInside();
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        // no inertia: the picture stays where the drag left it
    }

    /**
     * Keeps the zoomed picture over the whole view.
     */
    private void keepInside() {
        matrix.getValues(values);
        float s = values[Matrix.MSCALE_X];
        // At scale 2 on a 500px-wide view, minX is -500, so x stays in -500..0 and the scaled
        // picture's edges never come inside the view's edges.
        float minX = getWidth() - getWidth() * s;
        float minY = getHeight() - getHeight() * s;
        float x = Math.max(minX, Math.min(0f, values[Matrix.MTRANS_X]));
        float y = Math.max(minY, Math.min(0f, values[Matrix.MTRANS_Y]));
        // Shifts by the difference between clamped and current offsets, leaving the scale
        // untouched.
        matrix.postTranslate(x - values[Matrix.MTRANS_X], y - values[Matrix.MTRANS_Y]);
    }
}
