// Stand-in for NewbieGuide's highlight (see com.app.hubert.guide.NewbieGuide): a hole in the overlay.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public interface HighLight {

    enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    Shape getShape();

    /**
     * The hole's bounds in the coordinates of the overlay view given.
     */
    RectF getRectF(View overlay);

    float getRadius();

    int getRound();

    RelativeGuide getRelativeGuide();
}
