package com.bralera.yyn.ui.view.wheelview;

import android.view.View;
import android.view.ViewGroup;

/**
 * Items of a {@link WheelView}.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    /**
     * The view of the item at the index; convertView is an earlier view of this adapter that may
     * be reused, or null.
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /** Text size of the items in pixels. */
    void setTextSize(int textSize);
}
