/*
 * Lays out a list as a non-scrolling grid: the view itself is a vertical LinearLayout, each row is
 * a horizontal LinearLayout, and each cell is inflated from one layout and filled by an
 * OnItemBindListener. setData is the entry point; it clears old rows, stores the list and
 * settings, then builds rows through layoutRows, createRow and createItemView. Built cells are
 * collected in allItemViews, and the last measured cell height is kept for callers.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class FakeRecyclerView<T> extends LinearLayout {
    private Context context;
    private List<T> items;
    private ArrayList<View> allItemViews = new ArrayList<>();
    private int columnCount;//列数
    private int itemLayoutRes;//子view布局
    private OnItemBindListener<T> itemBinder;//数据绑定接口
    private int itemHeight;

    public FakeRecyclerView(Context context) {
        this(context, null);
    }

    public FakeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FakeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(VERTICAL);
    }

    /**
     * Null items or a zero layout id leave the view empty, since the old rows are already removed
     * by then.
     */
    public void setData(List<T> items, int columnCount, int itemLayoutRes, OnItemBindListener<T> itemBinder) {
        removeAllViews();
        this.items = items;
        this.columnCount = columnCount;
        this.itemLayoutRes = itemLayoutRes;
        this.itemBinder = itemBinder;
        if (this.items == null || itemLayoutRes == 0) {
            return;
        } else {
            allItemViews.clear();
            layoutRows();
        }
    }

    private void layoutRows() {
        int itemSize = items.size();
        if (itemSize == 0) {
            return;
        }

        // Rounds up to whole rows: 7 items in 3 columns give 7 / 3 = 2 plus 1 for the remainder,
        // so 3 rows, the last holding only item 6. A columnCount of 0 throws ArithmeticException
        // here when the list is not empty.
        int mod = itemSize % columnCount;
        int rows = itemSize / columnCount;
        if (mod != 0) {
            rows = rows + 1;
        }

        for (int i = 0; i < rows; i++) {
            List<T> subList;
            int endIndex = (i + 1) * columnCount;
            if (endIndex > itemSize) {
                subList = items.subList(i * columnCount, itemSize);
            } else {
                subList = items.subList(i * columnCount, endIndex);
            }
            View row = createRow(subList, i);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            addView(row, layoutParams);

        }
    }

    private View createRow(List<T> subItems, int row) {
        int subItemSize = subItems.size();
        LinearLayout linearLayout = new LinearLayout(context);
        for (int i = 0; i < columnCount; i++) {
            View itemView = null;
            // Cells past the end of a short last row are still inflated but made INVISIBLE, so
            // with weight 1 every row keeps columnCount equal-width slots and the real cells line
            // up with the rows above.
            if (i < subItemSize) {
                itemView = createItemView();
                // The tag is the column within the row, while the binder gets the position in the
                // whole list: row 1, column 2 with 3 columns binds index 5 with tag 2.
                itemView.setTag(i);
                allItemViews.add(itemView);
                if (itemBinder != null) {
                    itemBinder.onBindItem(itemView, subItems.get(i), row * columnCount + i);
                }
            } else {
                itemView = createItemView();
                itemView.setVisibility(INVISIBLE);
            }
            if (itemView != null) {
                LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                linearLayout.addView(itemView, params);
                // Measuring with 0 specs (UNSPECIFIED) gives the cell's natural height;
                // placeholders are measured too, and each cell overwrites itemHeight.
                itemView.measure(0, 0);
                itemHeight = itemView.getMeasuredHeight();
            }
        }
        return linearLayout;
    }

    private View createItemView() {
        View view = null;
        if (itemLayoutRes != 0) {
            // Inflated without a parent, so the root layout params in the item XML are not kept;
            // createRow supplies its own weighted params.
            view = LayoutInflater.from(context).inflate(itemLayoutRes, null);
        }
        if (view == null) {
            setVisibility(View.GONE);
        }
        return view;
    }

    public T getItem(int index) {
        return items.get(index);
    }

    public ArrayList<View> getAllItemView() {
        return allItemViews;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public interface OnItemBindListener<T> {
        void onBindItem(View view, T item, int index);
    }
}
