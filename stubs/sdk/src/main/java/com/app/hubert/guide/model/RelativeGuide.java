// Stand-in for NewbieGuide's relative guide (see com.app.hubert.guide.NewbieGuide): a layout shown beside
// a highlight, on the side the gravity names (Gravity.TOP, BOTTOM, LEFT or RIGHT).
package com.app.hubert.guide.model;

import android.view.View;

import androidx.annotation.LayoutRes;

public class RelativeGuide {
    private final int layout;
    private final int gravity;

    public RelativeGuide(@LayoutRes int layout, int gravity) {
        this.layout = layout;
        this.gravity = gravity;
    }

    public int getLayout() {
        return layout;
    }

    public int getGravity() {
        return gravity;
    }

    /**
     * Called with the inflated layout once it is placed; subclasses fill it in.
     */
    public void onLayoutInflated(View view) {
    }
}
