/*
 * Applies the four insets passed to the constructor to every item, whatever its position. This
 * gives a uniform margin around each cell.
 */
package com.bralera.yyn.ui.decoration;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class MarginItemDecoration extends RecyclerView.ItemDecoration {


    int insetLeft;
    int insetRight;
    int insetTop;
    int insetBottom;

    public MarginItemDecoration(int insetLeft, int insetRight, int insetTop, int insetBottom) {
        this.insetLeft = insetLeft;
        this.insetRight = insetRight;
        this.insetTop = insetTop;
        this.insetBottom = insetBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // All four sides are overwritten afterwards, so nothing set by the base call survives.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left=insetLeft;
        outRect.right=insetRight;
        outRect.top=insetTop;
        outRect.bottom=insetBottom;
    }


}
