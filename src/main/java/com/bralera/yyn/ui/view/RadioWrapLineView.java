/*
 * Single-choice wrapper over AutoWrapLineLayout. Items added through addItemView carry a position
 * tag and send their clicks here. Selecting an item deselects every child, marks the chosen view
 * and reports it to the listener. selectedPosition holds the last chosen position and stays -1
 * until a choice is made.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bralera.yyn.R;

public class RadioWrapLineView extends AutoWrapLineLayout implements View.OnClickListener {

    public interface OnWrapLineItemSelectListener {
        void onItemSelected(View view, int position, boolean isClicked);
    }

    private int selectedPosition = -1;
    private OnWrapLineItemSelectListener listener;

    public RadioWrapLineView(Context context) {
        this(context, null, 0);
    }

    public RadioWrapLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioWrapLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addItemView(View view, int position) {
        addView(view);
        if (null != view) {
            // The position is stored under the R.string.id_fpos key and is the caller's value,
            // which need not be the child index.
            view.setTag(R.string.id_fpos, position);
            view.setOnClickListener(this);
        }
    }

    public void setOnWrapLineItemSelectListener(OnWrapLineItemSelectListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while no listener is set, and also when the view lacks an Integer
        // position tag.
        if (null != listener && null != v && null != v.getTag(R.string.id_fpos) && v.getTag(R.string.id_fpos) instanceof Integer) {
            int position = (int) v.getTag(R.string.id_fpos);
            // Clicking the position that is already selected changes nothing and reports nothing.
            if (position != selectedPosition) {
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    if (null != child) {
                        child.setSelected(false);
                    }
                }
                v.setSelected(true);
                selectedPosition = position;
                listener.onItemSelected(v, selectedPosition, true);
            }
        }
    }

    public void setSelectedView(int position) {
        // Here position is a child index, and out-of-range values return without changing the
        // selection. Unlike a click, this reports to the listener even when the position is
        // already selected.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (null != child) {
                child.setSelected(false);
            }
        }
        View v = getChildAt(position);
        v.setSelected(true);
        selectedPosition = position;
        listener.onItemSelected(v, selectedPosition, true);
    }
}
