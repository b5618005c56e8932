/*
 * Callbacks for a tag chosen with a count, a tag's checked state, and a keyword search.
 */
package app.listener;

import com.bralera.yyn.network.model.TravelTag;

public interface TravelTagListener {
    void onTagSelected(int count, TravelTag tag);
    void onTagChecked(TravelTag tag, boolean isChecked);
    void onKeywordSearch(String keyword);
}
