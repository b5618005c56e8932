package com.bralera.yyn.ui.carchartered;

import com.bralera.yyn.network.model.Site;

/**
 * Callback that receives the Site the user picked.
 */
public interface SiteSelectListener {
    void onSiteSelected(Site site);
}
