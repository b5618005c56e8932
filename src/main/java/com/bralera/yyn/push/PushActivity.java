/*
 * Entry activity for a tapped push notification: on creation it passes itself to
 * PushManager.handleClick, which routes the payload and finishes the activity.
 */
package com.bralera.yyn.push;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;

import debug.log.ErrorLogger;

/**
 * 信鸽推送 `打开通知时` 使用的 activity
 *
 */

public class PushActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ErrorLogger.debug("PushActivity 执行...");

        PushManager.handleClick(this);
    }
}
