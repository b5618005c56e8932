// Stand-in for XG push (com.tencent.android.tpush), which no registry serves. Written from the app's
// calls. Registering gives this device a token of its own (kept in XGPushConfig) and reports success; no
// push service is reached, so nothing is ever delivered, and no notification is ever clicked.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class XGPushManager {

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        final String token = XGPushConfig.obtainToken(context);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(token, 0);
                }
            });
        }
    }

    /**
     * The result of the notification click that started the activity; no push is ever shown, so null.
     */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }
}
