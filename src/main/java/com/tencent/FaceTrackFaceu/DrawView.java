/*
 * Draws face landmarks over the camera preview. setFaceStatuses joins every face's coordinate and
 * visibility arrays into two combined arrays, fixes a view-to-preview scale and requests a redraw.
 * onDraw then plots each landmark green when its visibility exceeds 0.5 and red otherwise. onDraw
 * reads two coordinate values for each visibility entry, so points must hold x,y pairs in the same
 * order as pointsVisibility.
 */
package com.tencent.FaceTrackFaceu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.tencent.youtufacetrack.YoutuFaceTrack;

public class DrawView extends SurfaceView {
    private Paint paint;
    private float[] points;
    private float[] pointsVisibility;
    private float scaleX;
    private float scaleY;

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.paint = new Paint();

        this.points = null;
        this.pointsVisibility = null;
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;

        this.paint.setARGB(255, 0, 255, 0);
        this.paint.setStrokeWidth(3.0F);

        // A SurfaceView skips onDraw by default; clearing this flag lets the overlay draw.
        setWillNotDraw(false);
    }

    /**
     * Returns a copy of whichever argument is non-null, or both joined in order; two nulls throw
     * from second.clone(). Example: [1,2] and [3,4] give [1,2,3,4].
     */
    public static float[] concatArrays(float[] first, float[] second) {
        float[] result;

        if (first == null) {
            result = (float[]) second.clone();
        } else {
            if (second == null) {
                result = (float[]) first.clone();
            } else {
                result = new float[first.length + second.length];
                System.arraycopy(first, 0, result, 0, first.length);
                System.arraycopy(second, 0, result, first.length, second.length);
            }
        }
        return result;
    }

    public void setFaceStatuses(YoutuFaceTrack.FaceStatus[] faceStatuses, int previewHeight, int previewWidth) {
        // Clearing first means a null or empty array leaves nothing to draw, which is how callers
        // erase the overlay.
        this.points = null;
        this.pointsVisibility = null;

        if (faceStatuses != null && faceStatuses.length != 0) {
            for (int i = 0; i < faceStatuses.length; i++) {
                this.points = concatArrays(this.points, faceStatuses[i].xys);
                this.pointsVisibility = concatArrays(this.pointsVisibility, faceStatuses[i].pointsVis);
            }
            // The scale is computed once; the first size argument maps to the view's width
            if (this.scaleX == 1.0F) {
                // Example: a 1080-pixel-wide view and a first size of 480 give scaleX 2.25.
                this.scaleX = (float) getWidth() / previewHeight;
            }
            if (this.scaleY == 1.0F) {
                this.scaleY = (float) getHeight() / previewWidth;
            }
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.points != null) {
            // Both axes use the larger factor so the landmark layout keeps its aspect ratio;
            // scaleX 2.25 and scaleY 2.0 scale the canvas by 2.25 each way.
            canvas.scale(Math.max(this.scaleX, this.scaleY), Math.max(this.scaleX, this.scaleY));
            for (int i = 0; i < this.pointsVisibility.length; i++) {
                if (this.pointsVisibility[i] > 0.5D) {
                    this.paint.setARGB(255, 0, 255, 0);
                } else {
                    this.paint.setARGB(255, 255, 0, 0);
                }
                canvas.drawPoint(this.points[(i * 2)], this.points[(i * 2 + 1)], this.paint);
            }
        }
    }
}
