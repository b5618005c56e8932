/*
 * Arranges children in a grid of columnCount equal-width columns, with every row as tall as the
 * tallest child, and reports clicks on children to a listener along with their position. onMeasure
 * fixes the available width and gives every visible child an exact column width through the
 * overridden measureChildren, which also records rowHeight. onLayout then reads rowHeight to step
 * from row to row. Each added child gets its index as its tag and this view as its click listener,
 * so onClick can pass that index on.
 */
package com.bralera.yyn.ui.view;

import app.resource.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.utils.DisplayUtil;

//均分宽度的Grid
public class AverageGridLayout extends ViewGroup implements View.OnClickListener, ViewGroup.OnHierarchyChangeListener {

    private int horizontalSpacing, verticalSpacing;
    private int columnCount = 2;
    private int rowHeight;
    /**
     * The screen size is read once in init. It serves as the fallback width and as the children's
     * height limit.
     */
    private int screenWidth, screenHeight;
    private int availableWidth;
    private OnAverageItemClickListener itemClickListener;
    protected Context context;

    public AverageGridLayout(Context context) {
        super(context);
        init(context, null);
    }

    public AverageGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AverageGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        screenWidth = PhoneInfoManager.INSTANCE.getScreenWidthPx();
        screenHeight = PhoneInfoManager.INSTANCE.getScreenHeightPx();

        int defaultSpacing = (int) DisplayUtil.dpToPixelsFloat(10.0F);
        horizontalSpacing = defaultSpacing;
        verticalSpacing = defaultSpacing;

        if (attrs != null) {
            // Index 0 is the column count (default 2), index 1 the horizontal spacing and index 2
            // the vertical spacing; both spacings default to 10 dp.
            TypedArray typedArray = this.context.obtainStyledAttributes(attrs, Styleable.AverageGridLayout);
            columnCount = typedArray.getInt(0, 2);
            verticalSpacing = (int) typedArray.getDimension(2, defaultSpacing);
            horizontalSpacing = (int) typedArray.getDimension(1, defaultSpacing);
            typedArray.recycle();
        }
        // This value is provisional; onMeasure recomputes it before any use.
        availableWidth = screenWidth - getPaddingLeft() - getPaddingRight();
        this.setOnHierarchyChangeListener(this);
    }

    @Override
    protected void measureChildren(int widthMeasureSpec, int heightMeasureSpec) {
        // rowHeight is reset on each pass so it holds the tallest visible child of this measure,
        // margins included.
        rowHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == GONE) {
                continue;
            }

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // A fixed layout height is forced as EXACTLY. Wrap or match heights get the passed
            // spec, which onMeasure sets to AT_MOST the screen height.
            if (lp.height >= 0) {
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
            } else {
                child.measure(widthMeasureSpec, heightMeasureSpec);
            }

            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (childHeight > rowHeight) {
                rowHeight = childHeight;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        int l = getPaddingLeft();
        int t = getPaddingTop();
        int index = 0;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == GONE) {
                continue;
            }
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            // Each child sits at the top-left of its cell; margins are not added to its position.
            view.layout(l, t, l + width, t + height);
            l += width + horizontalSpacing;

            // 如果摆满了一行
            if (++index % columnCount == 0) {
                l = getPaddingLeft();
                t = t + rowHeight + verticalSpacing;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Without an EXACTLY width, the grid takes the screen width minus its own margins. This
        // requires the parent to supply MarginLayoutParams for the cast.
        if (widthMode == MeasureSpec.EXACTLY) {
            availableWidth = widthSize;
        } else {
            // 有可能出现占满整个屏幕左右有留白的情况
            LayoutParams layoutParams = (LayoutParams) getLayoutParams();
            availableWidth = screenWidth
                    - ((MarginLayoutParams) layoutParams).leftMargin
                    - ((MarginLayoutParams) layoutParams).rightMargin;
        }

        int childCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                childCount++;
            }
        }
        // Column width example: 1080 px inside the padding, spacing 30 and 2 columns give (1080 - 30) / 2 = 525 px
        // each, with any remainder dropped.
        measureChildren(
                MeasureSpec.makeMeasureSpec((availableWidth - getPaddingLeft() - getPaddingRight() - horizontalSpacing * (columnCount - 1)) / columnCount, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(screenHeight, MeasureSpec.AT_MOST));
        // The row count rounds up: 5 children in 2 columns give 3 rows. With no visible children
        // the formula still yields 1 row, but rowHeight is then 0, so only the padding remains.
        int rowCount = childCount % columnCount == 0 && childCount > 0 ? childCount / columnCount : childCount / columnCount + 1;
        int measureHeight = rowHeight * rowCount + (rowCount - 1) * verticalSpacing + getPaddingTop() + getPaddingBottom();

        // The measured width is availableWidth, even when the width spec is AT_MOST.
        setMeasuredDimension(availableWidth, measureHeight);
    }

    /**
     * The change takes effect on the next measure. The value must be positive, because onMeasure
     * divides by it and onLayout takes a remainder by it.
     */
    public void setColumn(int column) {
        columnCount = column;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child == null) {
            return;
        }
        // The tag is the child count at add time minus one, which is the child's index when it is
        // appended at the end. Tags are never renumbered, since onChildViewRemoved does nothing.
        // Setting this view as the click listener replaces any listener the child already had.
        int position = getChildCount() - 1;
        child.setTag(position);
        child.setOnClickListener(this);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {

    }

    @Override
    public void onClick(View v) {
        // A click is passed on only when a listener is set and the tag is an Integer; that tag is
        // given as the position.
        if (itemClickListener != null && v.getTag() != null && v.getTag() instanceof Integer) {
            itemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public void setOnAverageItemClickListener(OnAverageItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnAverageItemClickListener {
        void onItemClick(View v, int position);
    }

    @Override
    public MarginLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
