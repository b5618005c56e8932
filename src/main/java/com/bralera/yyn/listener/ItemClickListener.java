/*
 * Generic item-click callback carrying the view, the typed item and its index.
 */
package com.bralera.yyn.listener;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(View view, T item, int index);
}
