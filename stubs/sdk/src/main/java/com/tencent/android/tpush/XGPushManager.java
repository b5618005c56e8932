// Stand-in for XG push (com.tencent.android.tpush), which no registry serves. Written from the app's
// calls. Registering gives this device a token of its own (kept in XGPushConfig) and reports success; no
// push service is reached, so nothing is ever delivered. A notification's click starts the app's activity
// with the message's custom content in the intent (extra "custom_content"), which onActivityStarted reads.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
     * The result of the notification click that started the activity; null when no click started it.
     */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null || !intent.hasExtra("custom_content")) {
            return null;
        }
        return new XGPushClickedResult(XGPushClickedResult.NOTIFACTION_CLICKED_TYPE, intent.getStringExtra("custom_content"));
    }
}
