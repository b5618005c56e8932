/*
 * Gives every RecyclerView item a right gap and, only for adapter position 0, also a left gap, so
 * the first item is inset from the leading edge.
 */
package com.bralera.yyn.ui.decoration;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.bralera.yyn.R;
import com.bralera.yyn.utils.CommonUtils;

public class FirstItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Both sizes are resolved from dimension resources once, when the decoration is created.
     */
    int firstLeftMargin = CommonUtils.getDimensionPixels(R.dimen.common_margin);
    int rightMargin = CommonUtils.getDimensionPixels(R.dimen.px_30);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position (-1) takes the else branch and gets only the right gap.
        if (position == 0) {
            outRect.left = firstLeftMargin;
            outRect.right = rightMargin;
        } else {
            outRect.right = rightMargin;
        }
    }
}
