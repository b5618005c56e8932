/*
 * The settings screen: a push notification switch, an exit button shown only when logged in,
 * about, cache clearing, and an account entry that opens the login screen or UnRegisteredActivity.
 * Its item clicks all reach onViewClicked through the click listeners set in the view binding. The
 * debug item and its divider are hidden at start, so its broadcast branch runs only if the item is
 * shown again.
 */
package com.bralera.yyn.ui;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.bralera.yyn.prefs.PrefsUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.push.PushManager;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.view.SlideSwitch;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.CodeUtil;

public class SettingActivity extends BaseActivity {
    /**
     * The request code for the login screen; onActivityResult uses it to tell a successful login
     * apart from other results.
     */
    public static int SETTING_LOGIN = 0x01;

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful login started from the account item, the user goes on to
        // UnRegisteredActivity, the same screen a logged-in user reaches from that item directly.
        if (requestCode == SETTING_LOGIN && resultCode == Activity.RESULT_OK) {
            startActivity(new Intent(this, UnRegisteredActivity.class));
        }
    }

    SlideSwitch mActivitySettingPushSetting;
    TitleBar mActivitySettingTitleBar;
    Button mActivitySettingExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        mActivitySettingTitleBar.setBackClickListener(this);

        // If the preference has never been written, the switch shows push as on.
        boolean pushEnable = PrefsUtil.getBoolean("sp_common_system", "push_open", true);
        mActivitySettingPushSetting.setCheckedAnimated(pushEnable);
        mActivitySettingPushSetting.setOnToggleChanged(new SlideSwitch.ToggleListener() {
            @Override
            public void onToggle(boolean on) {
                // Each toggle passes the new state to PushManager.
                PushManager.setPushSwitch(on);
            }
        });

        mActivitySettingExit.setVisibility(LoginManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);

        findViewById(R.id.activity_setting_debug_item).setVisibility(View.GONE);
        findViewById(R.id.activity_setting_debug_item_divider).setVisibility(View.GONE);
    }

    /**
     * Dispatches on the clicked view's id. The push item case does nothing, because the switch
     * handles toggling itself.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_setting_exit:
                LoginManager.getInstance().onLogoutCallbacks();
                finish();
                break;
            case R.id.activity_setting_push_item:
                break;
            case R.id.activity_setting_about_item:
                AboutActivity.startIntent(this);
                break;
            case R.id.activity_setting_debug_item:
                // The action is the app's package name plus ".action.debug", sent only as a local
                // broadcast inside the app's own process.
                String action = CodeUtil.formatString("%s.%s",
                        TravelApplication.getInstance().getPackageName(),
                        "action.debug");
                Intent broadCastIntent = new Intent(action);
                LocalBroadcastManager.getInstance(TravelApplication.getInstance())
                        .sendBroadcast(broadCastIntent);
                break;
            case R.id.activity_setting_logout_item:
                if (!LoginManager.getInstance().isLogin()) {
                    LoginHomeActivity.startIntent(this, SETTING_LOGIN);
                } else {
                    startActivity(new Intent(this, UnRegisteredActivity.class));
                }
                break;
            case R.id.activity_setting_cache_clear_item:
                // Clears Fresco's image caches, then confirms with a toast.
                Fresco.getImagePipeline().clearCaches();
                TipsToast.INSTANCE.show(R.string.setting_clear_cache_over);
                break;

            default: break;
        }
    }
}
