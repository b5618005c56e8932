package com.bralera.yyn.start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import app.resource.ViewIds;

import com.bralera.yyn.StandIn;
import com.bralera.yyn.manager.RemoteConfigManager;
import com.bralera.yyn.prefs.PrefsUtil;
import com.bralera.yyn.ui.AdActivity;
import com.bralera.yyn.ui.MainActivity;
import com.bralera.yyn.utils.DeviceUtils;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The splash ad of the start (from StartTest). Pending: Fresco's image pipeline never finishes a
 * fetch under Robolectric here (the data source stays unfinished, its threads idle), so the start
 * config's banner picture never reaches the disk cache that RemoteConfigManager.prefetchCachedBanner
 * asks.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashBannerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws IOException {
        StandIn.server();
    }

    @Test
    public void cachedSplashBannerIsShownOverMainAndSkipped() throws IOException {
        PrefsUtil.putInt("sp_common_system", "key_first_open_app", DeviceUtils.getVersionCode(app));
        PrefsUtil.putBoolean("sp_common_system", "key_app_splash_had_reqeust_permission", true);
        String pic = StandIn.server().baseUrl() + "img/splash.png";
        // The start config's banner picture, fetched by the app at its start, is on disk; the
        // banner record is what the app keeps once that picture decodes.
        StandIn.until(() -> Fresco.getImagePipeline().isInDiskCacheSync(Uri.parse(pic)));
        PrefsUtil.putString("sp_common_system", "key_splash_banner",
                "{\"pic\":\"" + pic + "\",\"url\":\"yyn://hotel\",\"title\":\"花海\"}");
        RemoteConfigManager.initSplash();

        StandIn.launch(new Intent(app, MainActivity.class));
        Activity ad = StandIn.next();
        assertTrue(ad instanceof AdActivity);

        ad.findViewById(ViewIds.activity_ad_skip).performClick();
        assertTrue(ad.isFinishing());
    }
}
