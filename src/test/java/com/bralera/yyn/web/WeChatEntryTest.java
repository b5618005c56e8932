package com.bralera.yyn.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.SplashActivity;
import com.bralera.yyn.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: opening the app from a WeChat message. WeChat starts WXEntryActivity with the message (the
 * WeChat SDK's intent: its token, content checksum and the request's bundle); the message's
 * "yyn..." extra goes on to the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatEntryTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void weChatMessageOpensTheSplashWithItsLink() {
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage(new WXAppExtendObject("yyn://coupon_list", (String) null));
        req.message.messageExt = "yyn://coupon_list";
        Bundle extras = new Bundle();
        req.toBundle(extras);
        WXEntryActivity entry = StandIn.launch(FromWeChat.intent(extras));

        Intent splash = StandIn.nextIntent();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("yyn://coupon_list", splash.getDataString());
        assertTrue(entry.isFinishing());
    }
}
