/*
 * Implements press-back-twice-to-exit. The first call to handleBackPress sets a static flag, shows
 * a tip and asks exitHandler to clear the flag after 2000 ms. A second call while the flag is
 * still set clears the app-wide managers, creates a launcher shortcut, finishes the activity and
 * ends the process. The flag is static, so presses from different activities share one window.
 */
package com.bralera.yyn.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.AppSensorManager;
import com.bralera.yyn.manager.CosManager;
import com.bralera.yyn.manager.ForeBackgroundTaskManager;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.manager.NetworkStateManager;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.view.TipsToast;

public class AppExitHelper {

    /**
     * True between a first press and the delayed reset message; only handleBackPress and
     * exitHandler read or write it.
     */
    private static boolean exiting = false;

    private static WeakHandler exitHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Any message, whatever its what value, ends the 2-second window.
            exiting = false;
            return true;
        }
    });

    public static void handleBackPress(Activity activity) {
        if (!exiting) {
            exiting = true;
            TipsToast.INSTANCE.show(R.string.exit_util_tip);
            exitHandler.sendEmptyMessageDelayed(0, 2000L);
        } else {
            // Each manager is cleared with the application instance, not the activity passed in.
            NetworkStateManager.INSTANCE.clear(TravelApplication.getInstance());
            ForeBackgroundTaskManager.INSTANCE.clear(TravelApplication.getInstance());
            LocationManager.INSTANCE.clear(TravelApplication.getInstance());
            AppSensorManager.INSTANCE.clear(TravelApplication.getInstance());
            CosManager.INSTANCE.clear(TravelApplication.getInstance());
            ShortCutUtil.createShortcut(R.mipmap.ic_launcher, activity, CodeUtil.getStringResource(R.string.app_name));
            activity.finish();
            // The process is stopped right after finish(), so nothing queued after this point
            // runs.
            System.exit(0);
        }
    }
}
