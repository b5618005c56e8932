package com.bralera.yyn.ui.carrental;

import com.bralera.yyn.network.model.SiteV2;

import kotlin.Metadata;

@Metadata(
    d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0006",
    d2 = {"Lcom/bralera/yyn/ui/carrental/OnSiteSelectV4Listener;", "", "onSiteSelect", "", "site", "Lcom/bralera/yyn/network/model/SiteV2;", "app_normalRelease"},
    mv = {1, 1, 16}
)
public interface OnSiteSelectV4Listener {
    void onSiteSelect(SiteV2 site);
}
