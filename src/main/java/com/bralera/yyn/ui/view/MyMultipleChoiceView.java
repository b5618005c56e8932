/*
 * Shows a grid of tappable text options for multi-select filtering and tracks which positions are
 * selected. setData copies the list, builds one TextView per non-null item in buildItemViews,
 * registers this view as the grid's click listener and then applies the preset positions through
 * refreshSelection, so the views must exist before any selection is applied. Every tap goes
 * through onItemClick, which toggles a view's selected state and the selectedItems map together;
 * when the first item is named "全部" that option excludes all others. A second map,
 * realSelectedItems, holds a committed copy that changes only through refreshSelection or
 * setRealSelectedItems, while the getters join names or values of either set in position order.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.Item;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选条件多项可选view
 */
public class MyMultipleChoiceView extends AverageGridLayout implements AverageGridLayout.OnAverageItemClickListener {
    /**
     * Zero means each option is a TextView styled in code; any other layout must inflate to a
     * TextView root, or the cast in buildItemViews throws ClassCastException.
     */
    private int itemLayoutResId = 0;//需要传入子item的布局，否则就返回textView

    private List<Item> items = new ArrayList<>();//数据源
    /**
     * Keyed by the item's index in items, so a null item leaves a gap in the keys rather than
     * shifting later positions.
     */
    private SparseArray<TextView> itemViews = new SparseArray<>();//子view的集合（方便实现选中/非选中状态）
    /**
     * Changes on every tap, unlike realSelectedItems, which lets a caller keep a committed set
     * apart from what is being edited.
     */
    private SparseArray<Item> selectedItems = new SparseArray<>();//当前选中的项
    private SparseArray<Item> realSelectedItems = new SparseArray<>();//真正选中的项
    /**
     * Kept by reference from setData and replayed by every refreshSelection call, including the
     * one triggered by setSelectedItems(null).
     */
    private List<Integer> selectedPositions;//当前选中项的位置集合

    public MyMultipleChoiceView(Context context) {
        super(context);
    }

    public MyMultipleChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMultipleChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only resets the views' selected flags; the selection maps are left for the caller to clear.
     */
    private void clearSelectionState() {
        if (itemViews.size() <= 0) {
            return;
        }
        int num = items.size();
        for (int i = 0; i < num; i++) {
            TextView textView = itemViews.get(i);
            // Needed because positions of null items have no view.
            if (textView != null) {
                textView.setSelected(false);
            }
        }
    }

    /**
     * 构建子View
     */
    private void buildItemViews() {
        if (items == null || items.size() <= 0) {
            return;
        }
        // Clearing both the map and the children first keeps a repeated setData from stacking old
        // options under the new ones.
        itemViews.clear();
        removeAllViews();
        // A single 30dp-high params instance is shared by every code-built child.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) (DisplayUtil.dpToPixelsFloat(30)));
        int num = items.size();
        for (int i = 0; i < num; i++) {
            Item item = items.get(i);
            if (item == null) {
                continue;
            }
            TextView child;
            if (itemLayoutResId != 0) {//自定义条目的布局
                child = (TextView) LayoutInflater.from(mContext).inflate(itemLayoutResId, this, false);
            } else {
                child = new TextView(mContext);
                child.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                child.setMaxLines(1);
                child.setLayoutParams(layoutParams);
                child.setGravity(Gravity.CENTER);
                child.setEllipsize(TextUtils.TruncateAt.END);

                ColorStateList willGoViewTextColor = getResources().getColorStateList(R.color.condition_color_selector);
                child.setTextColor(willGoViewTextColor);
                int selectorBgId = R.drawable.bg_multi_choice_selector;
                child.setBackgroundResource(selectorBgId);
            }
            child.setText(item.getName());
            addView(child);//添加至AverageGridLayout
            itemViews.put(i, child);//按顺序放入集合中
        }
    }

    /**
     * 判断配置的条件是否是“全部”选项
     *
     * @return true：全部；false：其他
     */
    private boolean isAllOptionSelected() {
        if (items == null || items.size() == 0)
            return false;
        // Compares the first item's name with the literal "全部"; this result switches onItemClick
        // between plain toggling and exclusive-option handling.
        return items.get(0).getName().equals("全部");
    }

    /**
     * 设置数据及默认选中的位置
     */
    public void setData(List<Item> items, List<Integer> selectedPositions) {
        this.selectedPositions = selectedPositions;
        // Items are copied into this.items below, so later edits to the caller's list do not reach
        // the grid.
        ListUtils.sanitize(items);
        if (items != null && items.size() > 0) {//有数据
            setVisibility(View.VISIBLE);
            this.items.clear();
            this.items.addAll(items);
            buildItemViews();
            setOnAverageItemClickListener(this);
            refreshSelection();
        } else {
            // With no data the view is hidden, but the previous items and views are left in place.
            setVisibility(View.GONE);
        }

    }

    /**
     * 刷新选择，以便选项已经存在的时候
     */
    public void refreshSelection() {
        //按设置的位置重新选中项目，同时记录为真正选中的项目
        clearSelectionState();
        selectedItems.clear();
        realSelectedItems.clear();
        if (selectedPositions == null) {
            return;
        }
        // Selection is replayed through onItemClick so the "全部" rules apply; a position listed
        // twice is toggled twice and ends unselected.
        for (int position : selectedPositions) {
            if (position < itemViews.size()) {//不超出界限
                onItemClick(itemViews.get(position), position);
                realSelectedItems.put(position, ListUtils.get(items, position));
            }
        }
        setRealSelectedItems(selectedItems);
    }

    public SparseArray<Item> getRealSelectedItems() {
        // Returns the internal map itself, unlike getSelectedItems, so caller edits change this
        // view's state.
        return realSelectedItems;
    }

    public String getRealSelectedNames() {
        StringBuilder sb = new StringBuilder();
        if (realSelectedItems == null) {
            return sb.toString();
        }
        if (realSelectedItems.size() > 0) {
            int num = realSelectedItems.size();
            for (int i = 0; i < num; i++) {
                Item item = realSelectedItems.valueAt(i);
                if (item == null) {
                    continue;
                }
                sb.append(item.getName());
                // Joins names with "、" and then drops the one trailing separator; selected A at 1
                // and B at 3 give "A、B", ordered by position because SparseArray keeps keys
                // sorted.
                sb.append("、");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }

    public String getSelectedItemNames() {
        StringBuilder sb = new StringBuilder();
        if (selectedItems.size() > 0) {
            int num = selectedItems.size();
            for (int i = 0; i < num; i++) {
                Item item = selectedItems.valueAt(i);
                if (item == null) {
                    continue;
                }
                sb.append(item.getName());
                sb.append("、");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }

    public String getSelectedItemValues() {
        StringBuilder sb = new StringBuilder();
        if (selectedItems.size() > 0) {
            int num = selectedItems.size();
            for (int i = 0; i < num; i++) {
                Item item = selectedItems.valueAt(i);
                if (item == null) {
                    continue;
                }
                sb.append(item.getValue());
                // Same joining as the names, with values and ",": values "x" at 0 and "y" at 2
                // give "x,y"; nothing selected gives an empty string.
                sb.append(",");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }

    public SparseArray<Item> getSelectedItems() {
        // A clone, so a caller can hold this snapshot and later restore it with setSelectedItems.
        return selectedItems.clone();
    }

    /**
     * Takes effect only at the next setData, since views are built there.
     */
    public void setItemLayoutResId(int itemLayoutResId) {
        this.itemLayoutResId = itemLayoutResId;
    }

    /**
     * 设置选中值
     */
    public void setSelectedItems(SparseArray<Item> selectedItems) {
        // Restores a snapshot directly, bypassing the click rules; entries with a null value or a
        // key that has no view are dropped.
        if (selectedItems != null) {
            clearSelectionState();
            this.selectedItems.clear();
            int num = selectedItems.size();
            for (int i = 0; i < num; i++) {
                int key = selectedItems.keyAt(i);
                Item value = selectedItems.valueAt(i);
                View view = itemViews.get(key);
                if (value != null && view != null) {
                    view.setSelected(true);
                    this.selectedItems.put(key, value);
                }
            }
        } else {//为空时按设置的位置刷新选中状态
            refreshSelection();
        }
    }

    /**
     * 设置真正被选中的项目
     */
    public void setRealSelectedItems(SparseArray<Item> selectedItems) {
        // Copies entries rather than keeping the passed map, so later changes to the argument do
        // not alter the committed set; null leaves it empty.
        realSelectedItems.clear();
        if (selectedItems != null) {
            int num = selectedItems.size();
            for (int i = 0; i < num; i++) {
                int key = selectedItems.keyAt(i);
                Item value = selectedItems.valueAt(i);
                realSelectedItems.put(key, value);
            }
        }
    }

    /**
     * realSelectedItems is kept, so a committed choice survives clearing the current one.
     */
    public void clearSelection() {
        clearSelectionState();
        selectedItems.clear();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (view == null) {
            return;
        }
        // Rejects positions outside items, as refreshSelection only checks the upper bound against
        // the view count.
        if (position < 0 || position >= items.size()) {
            return;
        }
        if (!isAllOptionSelected()) {//没有“全部”这一个选项
            // Without an "all" option each tap simply flips the view and adds or removes the item.
            if (view.isSelected()) {
                view.setSelected(false);
                selectedItems.remove(position);
            } else {
                view.setSelected(true);
                selectedItems.put(position, ListUtils.get(items, position));
            }
        } else {
            if (!view.isSelected()) {//选中当前项
                // With items [全部, A, B] and {1:A} selected, tapping 0 gives {0:全部}; tapping 2
                // afterwards removes 0 and gives {2:B}.
                if (position == 0) { //用户选择的是全部，将其他的选中项目全部取消掉
                    clearSelectionState();
                    selectedItems.clear();
                } else if (itemViews.size() > 0) {//如果选的不是全部，那么就直接把第一个“全部”清除掉
                    itemViews.get(0).setSelected(false);
                    selectedItems.remove(0);
                }

                view.setSelected(true);
                selectedItems.put(position, ListUtils.get(items, position));//放入当前选中项
            } else {//用户取消了选中
                view.setSelected(false);
                selectedItems.remove(position);
            }
        }
    }

}
