/*
 * Flows children into rows like word wrap, honouring each child's margins, a horizontal gap
 * between children on a row and a vertical gap between rows; both gaps are read from styled
 * attributes. onMeasure measures each visible child with its margins and sums row widths and
 * heights to size the view. onLayout then runs a wrap test against the final width to place the
 * children. The generateLayoutParams overrides give every child MarginLayoutParams, which both
 * passes cast to.
 */
package com.bralera.yyn.ui.view;

import app.resource.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 可以自动换行的ViewGroup，子控件之间可设置水平和垂直间距。
 */
public class AutoWrapLineLayout extends ViewGroup {
    /**
     * These are kept as floats from getDimension. Adding them to the int positions drops the
     * fraction of each sum.
     */
    protected float horizontalSpacing = 0;
    protected float verticalSpacing = 0;


    public AutoWrapLineLayout(Context context) {
        this(context, null, 0);
    }

    public AutoWrapLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoWrapLineLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Index 0 is read as the horizontal gap and index 1 as the vertical gap, both defaulting
        // to 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.AutoWrapLineLayout);
        horizontalSpacing = ta.getDimension(0, 0);
        verticalSpacing = ta.getDimension(1, 0);
        ta.recycle();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params get wrap_content MarginLayoutParams, so the casts in
        // onMeasure and onLayout hold.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;

        int childLeft = this.getPaddingLeft();
        int childTop = this.getPaddingTop();

        // 当前行的最大高度
        int childHeight = 0;

        int childCount = this.getChildCount();
        for (int i = 0, j = 0; i < childCount; i++) {
            View view = this.getChildAt(i);
            if (view.getVisibility() == View.GONE) continue;

            MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();

            // A child wraps when its left position plus its width, both margins and the right
            // padding would pass the view's width. The new row starts below the tallest child of
            // the previous row plus verticalSpacing.
            if ((childLeft + view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + getPaddingRight()) > width) {
                childLeft = this.getPaddingLeft();
                childTop = (int) (childTop + childHeight + verticalSpacing);
                childHeight = 0;
                j = 0;
            }

            // The child sits inside its margin box, and the row height tracks the tallest child
            // including its vertical margins.
            int newLeft = childLeft + lp.leftMargin;
            int newTop = childTop + lp.topMargin;
            int newRight = newLeft + view.getMeasuredWidth();
            int newBottom = newTop + view.getMeasuredHeight();

            view.layout(newLeft, newTop, newRight, newBottom);

            int newWidth = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;

            childLeft += newWidth;
            if (j != childCount - 1) {
                childLeft += horizontalSpacing;
            }
            childHeight = Math.max(childHeight, view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            j++;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets provisional dimensions; the setMeasuredDimension call at the end
        // replaces them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int maxWidth = 0;
        int currentWidth = 0;

        int maxHeight = 0;
        int currentHeight = 0;

        int childCount = this.getChildCount();
        for (int i = 0, j = 0; i < childCount; i++) {
            View view = this.getChildAt(i);
            if (view.getVisibility() == View.GONE) {
                // If the last child is GONE, the open row is still folded into the totals here,
                // because the check after measuring is never reached for it.
                if (i == childCount - 1) {
                    maxHeight += currentHeight;
                    maxWidth = Math.max(maxWidth, currentWidth);
                }
                continue;
            }

            // Each child is measured against the full parent spec with no width used, before its
            // row is known.
            this.measureChildWithMargins(view, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();

            int childWidth = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // The gap counts only after the first child of a row. For example, with 300 px inside
            // the padding, a gap of 10 and children 140 wide, the second child fits (140 + 10 +
            // 140 = 290). The third wraps because 290 + 10 + 140 = 440.
            if (currentWidth + (j > 0 ? horizontalSpacing : 0) + childWidth > widthSize - this.getPaddingLeft() - this.getPaddingRight()) {
                maxWidth = Math.max(maxWidth, currentWidth);
                maxHeight = (int) (maxHeight + currentHeight + verticalSpacing);

                // The wrapping child opens the new row, so its own size seeds the row totals.
                currentWidth = childWidth;
                currentHeight = childHeight;
                j = 0;
            } else {
                currentWidth += (j > 0 ? horizontalSpacing : 0) + childWidth;

                currentHeight = Math.max(currentHeight, childHeight);
            }

            // The row still open after the last child is added here.
            if (i == childCount - 1) {
                maxWidth = Math.max(currentWidth, maxWidth);
                maxHeight = maxHeight + currentHeight;
            }

            j++;
        }

        // An EXACTLY spec wins. Otherwise the content size plus padding is used, even under
        // AT_MOST, without clamping to the spec size.
        int finalWidth = (widthMode == MeasureSpec.EXACTLY) ? widthSize : maxWidth + getPaddingLeft() + getPaddingRight();
        int finalHeight = (heightMode == MeasureSpec.EXACTLY) ? heightSize : maxHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(finalWidth, finalHeight);
    }
}
