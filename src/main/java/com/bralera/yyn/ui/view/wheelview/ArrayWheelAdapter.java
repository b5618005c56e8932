/*
 * Serves wheel items from a list. Each element shows as its toString, a null element shows as
 * empty text, and a null list acts as an empty one.
 */
package com.bralera.yyn.ui.view.wheelview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel items from a list; each item shows as its toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final List<T> items;

    public ArrayWheelAdapter(Context context, List<T> items) {
        super(context);
        // The given list is kept by reference, not copied, so later changes to it change the count
        // and texts the wheel reads.
        this.items = items == null ? new ArrayList<T>() : items;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= items.size()) {
            // getItem in the base class already filters bad indexes; this check covers direct
            // callers of getItemText.
            return null;
        }
        T item = items.get(index);
        return item == null ? "" : item.toString();
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }
}
