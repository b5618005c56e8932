/*
 * Callback for a change in a filter panel's content, carrying a filter type key such as these
 * constants and the panel's tree of filter titles and options.
 */
package com.bralera.yyn.ui.carrental.listener;

import com.bralera.yyn.model.FilterBean;
import com.bralera.yyn.model.FilterTitleBean;
import com.bralera.yyn.ui.view.tree.dao.TreeListDao;

import java.util.List;

public interface OnFilterContentChangeListener {
    String TYPE = "type";
    String PRICE = "price";
    String SERVICE = "service";

    void onContentChange(String filterType, List<TreeListDao<FilterTitleBean, FilterBean>> list);
}
