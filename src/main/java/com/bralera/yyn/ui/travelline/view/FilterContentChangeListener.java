/*
 * Receives the filter selection the more panel sends when its confirm button is tapped.
 */
package com.bralera.yyn.ui.travelline.view;

import com.bralera.yyn.model.TravelLineFilterTitleBean;

import java.util.List;

public interface FilterContentChangeListener {
    void onFilterChanged(List<TravelLineFilterTitleBean> filterBeanSet);
}
