/*
 * Receives XG push SDK callbacks. Only notification clicks do anything: the handler logs whether a
 * notification was opened or cleared. The registration, tag, text-message and shown callbacks are
 * left empty.
 */
package com.bralera.yyn.push;

import android.content.Context;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import debug.log.ErrorLogger;

public class XGMessageReceiver extends XGPushBaseReceiver {

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
    }

    @Override
    public void onUnregisterResult(Context context, int i) {
    }

    @Override
    public void onSetTagResult(Context context, int i, String s) {
    }

    @Override
    public void onDeleteTagResult(Context context, int i, String s) {
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        // Either argument may arrive null; in that case the method returns without logging
        // anything.
        if (context == null || message == null) {

            return;
        }
        // Any action type other than clicked or deleted leaves text empty, and that empty string
        // is still passed to ErrorLogger.debug.
        String text = "";
        // The action type separates a tap from a swipe-away. The message's string form is appended
        // to the log text in both cases.
        if (message.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
            text = "通知被打开 :" + message;
        } else if (message.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {
            text = "通知被清除 :" + message;
        }
        ErrorLogger.debug(text);
    }

    @Override
    public void onRegisterResult(Context context, int i, XGPushRegisterResult xgPushRegisterResult) {
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
    }
}
