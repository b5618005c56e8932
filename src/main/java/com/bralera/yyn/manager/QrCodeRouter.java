/*
 * Routes a scanned QR string by URL prefix and returns whether it was handled. One prefix opens
 * FindWCActivity, another launches a mini program through the WX open SDK, and empty or
 * unrecognized strings return false.
 */
package com.bralera.yyn.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.FindWCActivity;

/**
 * 使用方法：直接调用handleQrCode即可
 */
public final class QrCodeRouter {

    public static boolean handleQrCode(String qrCode, Context context) {
        if(TextUtils.isEmpty(qrCode)) {
            return false;
        }

        // wc二维码
        if(qrCode.startsWith("http://gw.tour-guide.example/wc/findtoilet/qrcode/")) {
            FindWCActivity.startIntent(context);
            return true;
        }

        // 景点二维码
        if(qrCode.startsWith("https://gw.tour-guide.example/app/activity/qrcodescenic/qrcode/")) {
            // The mini program id, path and id all come from query parameters. A non-empty id is
            // appended to the path, e.g. "pages/a" with id "7" gives "pages/a?id=7". An empty path
            // leaves req.path unset.
            Uri uri = Uri.parse(qrCode);
            String gh_id = uri.getQueryParameter("appid");
            String path = uri.getQueryParameter("path");
            String id = uri.getQueryParameter("id");
            IWXAPI api = WXAPIFactory.createWXAPI(TravelApplication.getInstance(), "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = gh_id; // 填小程序原始id
            if(!TextUtils.isEmpty(path)) {
                req.path = TextUtils.isEmpty(id) ? path : path + "?id=" + id;
            }
            req.miniprogramType = 0; // 正式版
            api.sendReq(req);
            return true;
        }

        return false;
    }
}
