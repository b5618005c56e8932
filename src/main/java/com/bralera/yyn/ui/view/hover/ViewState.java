/*
 * Each constant turns its resting position into a top offset in pixels by multiplying a fraction
 * by the HoverView's container measured height. FILL and HOVER take the view's own fractions, and
 * CLOSE a fixed three fifths.
 */
package com.bralera.yyn.ui.view.hover;

public enum ViewState {

    FILL {
        @Override
        public int getTop(HoverView hoverView) {
            return getTopByScale(hoverView, hoverView.getTopFill());
        }
    },
    HOVER {
        @Override
        public int getTop(HoverView hoverView) {
            return getTopByScale(hoverView, hoverView.getTopHover());
        }
    },
    CLOSE {
        @Override
        public int getTop(HoverView hoverView) {
            return getTopByScale(hoverView, 3f / 5);
        }
    };

    private static int getTopByScale(HoverView hoverView, float scale) {
        if (hoverView.getContainer() != null) {
            // The cast truncates, so 3f / 5 in a 1000 px container gives 600; before measuring the
            // height is 0, and so is every top.
            return (int) (scale * hoverView.getContainer().getMeasuredHeight());
        } else {
            return 0;
        }
    }

    public abstract int getTop(HoverView hoverView);

}
