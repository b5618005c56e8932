// Stand-in for the OpenMidas pay SDK (com.tencent.openmidas), which no registry serves. Written from the
// app's calls. No payment can be made here: every pay request is answered, on the main thread, with the
// error result code -1, so an order stays unpaid.
package com.tencent.openmidas.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class OpenMidasPayAPI {
    public static final int PAY_RESULT_ERROR = -1;

    public static void initialize(Context context, String appId, String openId, String env) {
    }

    public static void pay(Activity activity, String payInfo, final IOpenMidasCallback callback, String extra) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.midasPayCallback(new OpenMidasResponseInfo(PAY_RESULT_ERROR, "支付服务不可用"));
            }
        });
    }
}
