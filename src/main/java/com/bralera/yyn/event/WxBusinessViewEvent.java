package com.bralera.yyn.event;

import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;

public class WxBusinessViewEvent {
    /**
     * The WeChat business-view answer (the Pay Score deposit), read by the rental pick-up tasks.
     */
    public final WXOpenBusinessView.Resp resp;

    public WxBusinessViewEvent(WXOpenBusinessView.Resp resp) {
        this.resp = resp;
    }
}
