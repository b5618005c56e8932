/*
 * Thin static wrapper over the XG SDK, used by PushManager. register turns debug output off, sets
 * the access id and key, and then starts registration. getToken returns the device token, and
 * getClickedResult returns the click data for the activity being started.
 */
package com.bralera.yyn.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import androidx.annotation.Nullable;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import debug.log.ErrorLogger;

/**
 * 包含：信鸽的注册、token获取、点击处理 等操作
 */

public class XGPushHelper {

    /**
     * 注册信鸽推送，获取device token
     */
    public static void register(Application application, long accessId, String accessKey) {

        // All three config values are set before registerPush, so registration runs with them.
        XGPushConfig.enableDebug(application, false);

        XGPushConfig.setAccessId(application, accessId);

        XGPushConfig.setAccessKey(application, accessKey);

        XGPushManager.registerPush(application, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                // Both outcomes only reach ErrorLogger.info. Callers get no success or failure signal and
                // read the token later through getToken.
                ErrorLogger.info("信鸽注册成功，设备token为：" + data + "; flag = " + flag);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                ErrorLogger.info("信鸽注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
    }

    /**
     * 获取设备token
     */
    public static String getToken(Context context) {
        // Reads from XGPushConfig on every call; nothing is cached in this class.
        return XGPushConfig.getToken(context);
    }

    /**
     * 获取从通知栏 `打开自定义消息`时的相关返回数据
     */
    @Nullable
    public static XGPushClickedResult getClickedResult(Activity activity) {
        // Must be given the activity that is starting, as PushActivity.onCreate does. The result
        // is nullable because a start without a notification click carries no click data.
        return XGPushManager.onActivityStarted(activity);
    }
}
