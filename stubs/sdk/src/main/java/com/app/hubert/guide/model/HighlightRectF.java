// Stand-in for NewbieGuide's fixed-rectangle highlight (see com.app.hubert.guide.NewbieGuide).
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

class HighlightRectF implements HighLight {
    private final RectF rectF;
    private final Shape shape;
    private final int round;
    private final RelativeGuide relativeGuide;

    HighlightRectF(RectF rectF, Shape shape, int round, RelativeGuide relativeGuide) {
        this.rectF = rectF;
        this.shape = shape;
        this.round = round;
        this.relativeGuide = relativeGuide;
    }

    @Override
    public Shape getShape() {
        return shape;
    }

    @Override
    public RectF getRectF(View overlay) {
        return rectF;
    }

    @Override
    public float getRadius() {
        return Math.min(rectF.width(), rectF.height()) / 2;
    }

    @Override
    public int getRound() {
        return round;
    }

    @Override
    public RelativeGuide getRelativeGuide() {
        return relativeGuide;
    }
}
