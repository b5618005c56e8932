/*
 * Turns a direction sign and a level into a card scale factor. An xAxis of exactly 1.0f enlarges
 * the card by one fixed step per level. An xAxis of -1.0f shrinks it by 0.1 per level. Any other
 * input gives 1.
 */
package com.bralera.yyn.ui.view.slidecardview;

import com.bralera.yyn.utils.DisplayUtil;

public final class SlideCardScaleUtils {

    static {
        DisplayUtil.dpToPixelsFloat(5);
    }

    public static final float getCardScale(float xAxis,int level) {
        // The float comparison is exact, so only exactly 1.0f or -1.0f selects a table; a value
        // like 0.99f falls through to 1.
        if (xAxis == 1.0f) {
            switch (level) {
                case 1:
                    return 1.0308642F;
                case 2:
                    // The level 2 increase over 1 is twice the level 1 increase (0.0617284 = 2 ×
                    // 0.0308642).
                    return 1.0617284F;

            }

        } else if (xAxis == -1.0f) {
            switch (level) {
                case 1:
                    return 0.9F;
                case 2:
                    return 0.8F;
            }
        }
        // This is the result for any other xAxis and for any level outside 1..2 in either table.
        return 1;
    }
}
