/*
 * Click callback that carries a position, an index into the filter data and the FilterItem.
 */
package app.listener;

import com.bralera.yyn.network.model.FilterItem;

public interface FilterViewListener {
    void onFilterViewClicked(int position, int indexInFilterData, FilterItem filter);
}
