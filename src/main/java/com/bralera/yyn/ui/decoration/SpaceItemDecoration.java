package com.bralera.yyn.ui.decoration;

/**
 * Gives every item the same space on each side: left, right, top, bottom in px. A horizontal
 * strip passes its gap as right, a vertical list as top or bottom.
 */
public class SpaceItemDecoration extends MarginItemDecoration {

    public SpaceItemDecoration(int left, int right, int top, int bottom) {
        super(left, right, top, bottom);
    }
}
