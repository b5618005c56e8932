/*
 * A grid of selectable text items in which position 0 is an "all" option and the other positions
 * are individual choices. setData copies the list, builds one TextView per item, selects position
 * 0 and registers this view as its own item-click listener. Clicks add and remove items in
 * selectedItems by position; an empty selection means "all". When every individual item is picked,
 * or the last one is removed, the view returns to "all". The getters join the chosen names or
 * values, or return a copy of the selection.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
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

public class MultipleChoiceView extends AverageGridLayout implements AverageGridLayout.OnAverageItemClickListener {

    private List<Item> items = new ArrayList<>();
    /**
     * Keyed by list position; a null item gets no view, so its key stays empty.
     */
    private SparseArray<TextView> itemViews = new SparseArray<>();
    /**
     * Keyed by list position; it stays empty while "all" is selected.
     */
    private SparseArray<Item> selectedItems = new SparseArray<>();
    /**
     * Zero means the built-in 30dp TextView style. Any other layout must inflate to a TextView,
     * and it only affects views built after it is set.
     */
    private int itemLayoutResId = 0;

    public MultipleChoiceView(Context context) {
        super(context);
    }

    public MultipleChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleChoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Clears only the views' selected state; selectedItems is left untouched.
     */
    private void clearSelection() {
        if (itemViews.size() > 0) {
            int N = items.size();
            for (int i = 0; i < N; i++) {
                TextView itemView = itemViews.get(i);
                if (itemView != null) {
                    itemView.setSelected(false);
                }
            }
        }
    }

    /**
     * Clears the previous views and their lookup entries before rebuilding. The default-styled
     * views all share one layoutParams instance.
     */
    private void buildItemViews() {
        if (items != null && items.size() > 0) {
            itemViews.clear();
            removeAllViews();
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) DisplayUtil.dpToPixelsFloat(30));
            int N = items.size();
            for (int i = 0; i < N; i++) {
                Item item = items.get(i);
                if (item == null) continue;
                TextView itemView;
                if (itemLayoutResId != 0) {
                    itemView = (TextView) LayoutInflater.from(context).inflate(itemLayoutResId, this, false);
                } else {
                    itemView = new TextView(context);
                    itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    itemView.setMaxLines(1);
                    itemView.setLayoutParams(layoutParams);
                    itemView.setGravity(Gravity.CENTER);
                    itemView.setEllipsize(TextUtils.TruncateAt.END);
                    itemView.setTextColor(getResources().getColorStateList(R.color.condition_color_selector));
                    itemView.setBackgroundResource(R.drawable.bg_multi_choice_selector);
                }
                itemView.setText(item.getName());
                addView(itemView);
                itemViews.put(i, itemView);
            }
        }
    }

    /**
     * Does nothing until a view exists at position 0; otherwise it empties the selection and
     * leaves only position 0 highlighted.
     */
    private void selectAllOption() {
        View view = itemViews.get(0);
        if (view != null) {
            selectedItems.clear();
            clearSelection();
            view.setSelected(true);
        }
    }

    private void deselectAllOption() {
        View view = itemViews.get(0);
        if (view != null) {
            view.setSelected(false);
        }
    }

    public void resetSelection() {
        selectAllOption();
    }

    /**
     * Entries come out in ascending position order. Example: picks at positions 2 and 1 named B
     * and A give "A、B"; no picks give "".
     */
    public String getSelectedItemNames() {
        StringBuilder sb = new StringBuilder();
        if (selectedItems.size() > 0) {
            int N = selectedItems.size();
            for (int i = 0; i < N; i++) {
                Item item = selectedItems.valueAt(i);
                if (item != null) {
                    sb.append(item.getName());
                    sb.append("、");
                }
            }
            if (sb.length() > 0) {
                // Removes the separator added after the last name.
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }

    /**
     * Same as the names, but joins getValue with commas, e.g. "3,7".
     */
    public String getSelectedItemValues() {
        StringBuilder sb = new StringBuilder();
        if (selectedItems.size() > 0) {
            int N = selectedItems.size();
            for (int i = 0; i < N; i++) {
                Item item = selectedItems.valueAt(i);
                if (item != null) {
                    sb.append(item.getValue());
                    sb.append(",");
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }

    /**
     * Returns a new array with the same Item objects, or null when "all" is selected.
     */
    public SparseArray<Item> getSelectedItems() {
        if (selectedItems.size() > 0) {
            SparseArray<Item> copyItems = new SparseArray<>();
            int N = selectedItems.size();
            for (int i = 0; i < N; i++) {
                int key = selectedItems.keyAt(i);
                Item value = selectedItems.valueAt(i);
                copyItems.put(key, value);
            }
            return copyItems;
        }
        return null;
    }

    /**
     * With a null or empty list the view is hidden and the previous items and views are kept.
     */
    public void setData(List<Item> items) {
        ListUtils.sanitize(items);
        if (items != null && items.size() > 0) {
            setVisibility(VISIBLE);
            this.items.clear();
            this.items.addAll(items);
            buildItemViews();
            selectAllOption();
            setOnAverageItemClickListener(this);
        } else {
            setVisibility(GONE);
        }
    }

    public void setItemLayoutResId(int resId) {
        this.itemLayoutResId = resId;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        if (itemView == null) return;
        if (position < 0 || position >= items.size()) return;
        // Clicking "all" while it is already selected changes nothing.
        if (position == 0) {
            if (!itemView.isSelected()) {
                selectAllOption();
            }
        } else {
            // Any individual click clears the "all" highlight before toggling.
            deselectAllOption();
            if (itemView.isSelected()) {
                itemView.setSelected(false);
                selectedItems.delete(position);
                // Removing the last pick falls back to "all".
                if (selectedItems.size() == 0) {
                    selectAllOption();
                }
            } else {
                itemView.setSelected(true);
                Item item = ListUtils.get(items, position);
                selectedItems.put(position, item);
                // Example: with 4 items ("all" and three choices), picking the third choice makes
                // the size 3, equal to 4 − 1, so the view resets to "all" and the selection is
                // emptied.
                if (selectedItems.size() == items.size() - 1) {
                    selectAllOption();
                }
            }
        }
    }
}
