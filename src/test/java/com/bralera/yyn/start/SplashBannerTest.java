package com.bralera.yyn.start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.resource.ViewIds;

import com.bralera.yyn.StandIn;
import com.bralera.yyn.manager.RemoteConfigManager;
import com.bralera.yyn.prefs.PrefsUtil;
import com.bralera.yyn.ui.AdActivity;
import com.bralera.yyn.ui.MainActivity;
import com.bralera.yyn.utils.DeviceUtils;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The splash ad of the start (from StartTest). Native graphics, as in the start command: Fresco
 * decodes into a bitmap from its pool, which only the real BitmapFactory fills.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashBannerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws IOException {
        StandIn.server();
    }

    @Test
    public void startConfigBannerIsShownOverMainOnTheNextStartAndSkipped() {
        PrefsUtil.putInt("sp_common_system", "key_first_open_app", DeviceUtils.getVersionCode(app));
        PrefsUtil.putBoolean("sp_common_system", "key_app_splash_had_reqeust_permission", true);
        // The first start fetched the start config; the app keeps its banner once the picture
        // decodes, and the next start finds that picture on disk.
        StandIn.until(() -> !PrefsUtil.getString("sp_common_system", "key_splash_banner", "").isEmpty());
        RemoteConfigManager.initSplash();

        StandIn.launch(new Intent(app, MainActivity.class));
        Activity ad = StandIn.next();
        assertTrue(ad instanceof AdActivity);

        ad.findViewById(ViewIds.activity_ad_skip).performClick();
        assertTrue(ad.isFinishing());
    }
}
