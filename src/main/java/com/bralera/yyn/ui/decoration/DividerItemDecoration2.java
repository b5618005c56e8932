/*
 * Reserves room for a divider around rows of a vertical RecyclerView and paints the drawable into
 * that room. getItemOffsets and onDraw apply the same two rules by adapter position: a top band
 * only on position 0 when drawFirst is set, and a bottom band on every row but the last unless
 * drawLast is set. Both use height(), so the space reserved and the band painted always match.
 * Until setDrawable is called, height() is 0, and nothing is reserved or drawn.
 */
package com.bralera.yyn.ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider of a vertical list: the drawable is drawn between the rows and, when asked, above the
 * first and below the last row. leftInset (px) keeps the dividers off the left edge.
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    private final boolean drawFirst;
    private final boolean drawLast;
    private final int leftInset;
    /**
     * Null until setDrawable; while null, every offset is 0 and onDraw returns at once.
     */
    private Drawable divider;

    public DividerItemDecoration2(Context context, boolean drawFirst, boolean drawLast, int leftInset) {
        this.drawFirst = drawFirst;
        this.drawLast = drawLast;
        this.leftInset = leftInset;
    }

    public void setDrawable(@NonNull Drawable drawable) {
        this.divider = drawable;
    }

    private int height() {
        // Uses the intrinsic height but never less than 1 px. A drawable with no intrinsic size,
        // such as a ColorDrawable that reports -1, still gets a 1 px line.
        return divider == null ? 0 : Math.max(divider.getIntrinsicHeight(), 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Trace with 3 items, drawFirst false and drawLast false: positions 0 and 1 get a bottom
        // gap of height(), and position 2 gets none.
        outRect.set(0, position == 0 && drawFirst ? height() : 0, 0,
                position < count - 1 || drawLast ? height() : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // The line starts leftInset px inside the list's left padding and runs to the right
        // padding, so an inset of 0 spans the content width.
        int left = parent.getPaddingLeft() + leftInset;
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = state.getItemCount();
        // Only attached children are visited, so dividers are painted only for rows currently laid
        // out on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == 0 && drawFirst) {
                // Paints into the band that getItemOffsets reserved above the first row, ending at
                // that row's top.
                divider.setBounds(left, child.getTop() - height(), right, child.getTop());
                divider.draw(c);
            }
            if (position < count - 1 || drawLast) {
                // Paints into the bottom band starting at the row's bottom edge. Its height equals
                // the offset, so it fills the gap exactly.
                divider.setBounds(left, child.getBottom(), right, child.getBottom() + height());
                divider.draw(c);
            }
        }
    }
}
