package com.bralera.yyn.start;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import app.resource.ViewIds;

import com.bralera.yyn.StandIn;
import com.bralera.yyn.feature.privacy.YynPermissionDescActivity;
import com.bralera.yyn.feature.privacy.YynPrivacyActivity;
import com.bralera.yyn.manager.RemoteConfigManager;
import com.bralera.yyn.system.YynStartActivity;
import com.bralera.yyn.ui.AdActivity;
import com.bralera.yyn.ui.AdMaterialActivity;
import com.bralera.yyn.ui.GuideActivity;
import com.bralera.yyn.ui.MainActivity;
import com.bralera.yyn.ui.SplashActivity;

import java.io.File;
import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not a unit test: run it by name, -Dtest=StartScreens). Starts the
 * launcher activity against the stand-in server twice (a first start, with the guide, and the next
 * one, with the privacy policy and the permission explanation), follows the screens the app opens
 * to MainActivity, shows its five tabs and, given -Dyyn.route=yyn://..., opens that link through
 * YynStartActivity. Prints each screen's texts and writes target/screens/NN-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi", instrumentedPackages = {"com.tencent.liteav", "com.tencent.ijk"}) // the video engine's natives answer nothing
public class StartScreens {

    private static final int[] TABS = {ViewIds.navigation_btn_home, ViewIds.navigation_btn_dest,
            ViewIds.navigation_btn_travel, ViewIds.navigation_btn_gov, ViewIds.navigation_btn_mine};

    private final File dir = new File("target/screens");
    private int shown;

    @BeforeClass
    public static void server() throws IOException {
        StandIn.server();
    }

    @Test
    public void start() throws IOException {
        // The first start: the guide, then MainActivity; meanwhile the app fetches its start
        // config (privacy policy, splash banner) from the server.
        startFromLauncher().pause().stop().destroy();
        // The next start: the application reads the cached splash banner again, and the privacy
        // policy and the permission explanation come before MainActivity. A new process: the
        // guide's shown flag starts false again.
        GuideActivity.IS_SHOWED = false;
        RemoteConfigManager.initSplash();
        ActivityController<MainActivity> main = startFromLauncher();

        for (int tab = 0; tab < TABS.length; tab++) {
            main.get().findViewById(TABS[tab]).performClick();
            StandIn.settle(2000);
            show(main.get(), "MainActivity-tab" + tab);
        }

        String route = System.getProperty("yyn.route", "");
        if (!route.isEmpty()) {
            SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the routed screen's day is today's (the framework's clock starts at 1970)
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(route))
                    .setClass(RuntimeEnvironment.getApplication(), YynStartActivity.class);
            StandIn.launch(link);
            Intent toMain = StandIn.nextIntent();
            if (toMain != null) {
                main.newIntent(toMain);
                StandIn.settle(300);
            }
            Intent routed = StandIn.nextIntent();
            if (routed == null) {
                System.out.println("== " + route + ": no screen for this link, MainActivity stays");
                show(main.get(), "MainActivity-route");
            } else {
                Activity screen = StandIn.launch(routed);
                StandIn.settle(2000);
                show(screen, screen.getClass().getSimpleName());
            }
        }
    }

    /** Starts the launcher activity and follows the screens the app opens to MainActivity. */
    private ActivityController<MainActivity> startFromLauncher() throws IOException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        ActivityController<? extends Activity> controller = StandIn.controller(launcher);
        StandIn.settle(300);
        show(controller.get(), controller.get().getClass().getSimpleName());
        while (!(controller.get() instanceof MainActivity)) {
            Intent next = StandIn.nextIntent();
            if (next == null) {
                proceed(controller.get());
                next = StandIn.nextIntent();
            }
            if (next == null) {
                throw new IllegalStateException("no screen after " + controller.get().getClass().getSimpleName());
            }
            controller = StandIn.controller(next);
            StandIn.settle(300);
            show(controller.get(), controller.get().getClass().getSimpleName());
        }
        @SuppressWarnings("unchecked")
        ActivityController<MainActivity> main = (ActivityController<MainActivity>) controller;
        StandIn.settle(1500);
        closeSplashAd();
        return main;
    }

    /** The splash ad MainActivity may open: shown, then skipped. */
    private void closeSplashAd() throws IOException {
        Intent next = StandIn.nextIntent();
        if (next == null) {
            return;
        }
        Activity ad = StandIn.launch(next);
        StandIn.settle(300);
        show(ad, ad.getClass().getSimpleName());
        if (ad instanceof AdActivity || ad instanceof AdMaterialActivity) {
            ad.findViewById(ViewIds.activity_ad_skip).performClick();
            StandIn.settle(300);
        }
    }

    /** What a user does to go on from a screen that opens the next one only on a click. */
    private static void proceed(Activity activity) {
        View button = null;
        if (activity instanceof GuideActivity) {
            button = activity.findViewById(ViewIds.close);
        } else if (activity instanceof YynPrivacyActivity) {
            button = activity.findViewById(ViewIds.tv_comfirm);
        } else if (activity instanceof YynPermissionDescActivity) {
            button = activity.findViewById(ViewIds.tv_activity_permission_desc_cancel);
        }
        if (button != null) {
            button.performClick();
            StandIn.settle(300);
        }
    }

    private void show(Activity activity, String name) throws IOException {
        shown++;
        System.out.println("== " + shown + " " + name);
        for (String text : StandIn.texts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text.replace('\n', ' '));
        }
        StandIn.png(activity, new File(dir, String.format("%02d-%s.png", shown, name)));
    }
}
