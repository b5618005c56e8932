package com.bralera.yyn.event;

import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;

public class WxBusinessViewEvent {
    /**
     * Has no fields, so every instance is interchangeable and only the type carries meaning.
     */
    public WxBusinessViewEvent(WXOpenBusinessView.Resp resp) {

    }
}
