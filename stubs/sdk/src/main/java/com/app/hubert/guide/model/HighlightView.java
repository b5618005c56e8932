// Stand-in for NewbieGuide's view highlight (see com.app.hubert.guide.NewbieGuide): the hole follows a
// view, grown by the padding.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighlightView implements HighLight {
    protected View mHole;
    private final Shape shape;
    private final int round;
    private final int padding;
    private RelativeGuide relativeGuide;

    public HighlightView(View mHole, Shape shape, int round, int padding) {
        this.mHole = mHole;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
    }

    void setRelativeGuide(RelativeGuide relativeGuide) {
        this.relativeGuide = relativeGuide;
    }

    @Override
    public Shape getShape() {
        return shape;
    }

    @Override
    public RectF getRectF(View overlay) {
        int[] hole = new int[2];
        int[] origin = new int[2];
        mHole.getLocationInWindow(hole);
        overlay.getLocationInWindow(origin);
        float left = hole[0] - origin[0];
        float top = hole[1] - origin[1];
        return new RectF(left - padding, top - padding,
                left + mHole.getWidth() + padding, top + mHole.getHeight() + padding);
    }

    @Override
    public float getRadius() {
        return Math.max(mHole.getWidth() / 2, mHole.getHeight() / 2) + padding;
    }

    @Override
    public int getRound() {
        return round;
    }

    public int getPadding() {
        return padding;
    }

    @Override
    public RelativeGuide getRelativeGuide() {
        return relativeGuide;
    }
}
