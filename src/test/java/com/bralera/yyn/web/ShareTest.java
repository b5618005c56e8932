package com.bralera.yyn.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.GridView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.ShareToQQActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.view.TitleBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.smtt.sdk.WebView;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: share a web page to WeChat or QQ and report the share. The page's script sets its share
 * (setActionBar); the title bar's share button opens the share dialog. This device has neither
 * WeChat nor QQ: WeChat friend says so, QQ goes to ShareToQQActivity. WeChat's answer to a share
 * (through WXEntryActivity) reports it to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        base = StandIn.server().baseUrl();
    }

    @Test
    public void pageSharedToWeChatIsReported() throws Exception {
        BaseWebViewActivity screen = (BaseWebViewActivity) StandIn.route("yyn://h5?url=" + Uri.encode(base + "web/note.html"));
        WebView web = screen.findViewById(R.id.activity_base_webview);
        assertTrue(PageScript.call(web, "setActionBar", "object", "{\"share\":{\"isShow\":true,\"title\":\"石林游记\",\"summary\":\"一日游\",\"pic\":\""
                + base + "img/note.png\",\"link\":\"" + base + "web/note.html\"},\"collect\":{\"articleId\":\"N77\",\"type\":\"travel_notes\"}}").contains("200"));
        StandIn.until(() -> true);
        GridView items = shareDialog(screen);
        assertEquals(4, items.getCount());
        items.performItemClick(null, 2, 0);
        Intent qq = StandIn.nextIntent();
        assertEquals(ShareToQQActivity.class.getName(), qq.getComponent().getClassName());

        shareDialog(screen).performItemClick(null, 0, 0);
        StandIn.until(() -> "对不起，您尚未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));

        SendMessageToWX.Resp answer = new SendMessageToWX.Resp();
        answer.transaction = "wx_friend_" + System.currentTimeMillis();
        Bundle extras = new Bundle();
        answer.toBundle(extras);
        StandIn.launch(FromWeChat.intent(extras));
        StandIn.until(() -> reports("N77").contains("travel_notes"));
    }

    /** The share dialog the title bar's share button opens: its grid of channels. */
    private static GridView shareDialog(BaseWebViewActivity screen) {
        ((TitleBar) screen.findViewById(R.id.activity_base_webview_title_bar)).getRightImage().performClick();
        return ShadowDialog.getLatestDialog().findViewById(R.id.share_dlg_gridview);
    }

    private static String reports(String itemId) {
        try (InputStream in = new URL(base + "app/api/report/behavior/list?item_id=" + itemId).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
