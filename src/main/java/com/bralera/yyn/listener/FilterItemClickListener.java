/*
 * Callback for a filter item click, identified by its group index and item index.
 */
package com.bralera.yyn.listener;

import com.bralera.yyn.network.model.FilterItem;

public interface FilterItemClickListener {
    void onFilterViewClicked(int groupIndex, int itemIndex, FilterItem item);
}
