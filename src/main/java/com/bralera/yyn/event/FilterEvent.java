package com.bralera.yyn.event;

import com.bralera.yyn.model.FilterBean;

import java.util.List;

public final class FilterEvent {
    public List<FilterBean> filters;

    /**
     * The list is kept by reference, so the caller's later edits are visible to readers of
     * filters.
     */
    public FilterEvent(List<FilterBean> filters) {
        this.filters = filters;
    }

    /**
     * The filters under the name the travel line screens read (mFilters).
     */
    public List<FilterBean> getMFilters() {
        return filters;
    }
}
