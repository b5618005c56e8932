package com.bralera.yyn.start;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.resource.ViewIds;

import com.bralera.yyn.StandIn;
import com.bralera.yyn.prefs.PrefsUtil;
import com.bralera.yyn.system.YynStartActivity;
import com.bralera.yyn.ui.GuideActivity;
import com.bralera.yyn.ui.MainActivity;
import com.bralera.yyn.ui.SplashActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.utils.DeviceUtils;

import java.io.IOException;
import java.security.Permission;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The jobs of the start: launch, links, the tabs' content from the stand-in, exit. A
 * tall screen, so that each tab's list shows the server's records without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StartTest {

    /**
     * Set again in each test's setup, since Robolectric gives every test its own application.
     */
    private Application app;

    @BeforeClass
    public static void server() throws IOException {
        // The return value is ignored here; it is fetched again where the base URL is needed.
        StandIn.server();
    }

    @Before
    public void freshStart() {
        app = RuntimeEnvironment.getApplication();
        // A static flag outlives the per-test application, so it is cleared here to keep one
        // test's guide from affecting another test.
        GuideActivity.IS_SHOWED = false;
    }

    /** As after a first run: guide seen and the permission explanation answered. */
    private void seenGuide() {
        // The stored value is the running build's own version code, so it matches whatever version
        // the tests run against.
        PrefsUtil.putInt("sp_common_system", "key_first_open_app", DeviceUtils.getVersionCode(app));
        PrefsUtil.putBoolean("sp_common_system", "key_app_splash_had_reqeust_permission", true);
    }

    private ActivityController<? extends Activity> main() {
        // The controller is returned rather than the activity, so tests can later send it new
        // intents or recreate it.
        ActivityController<? extends Activity> main = StandIn.controller(new Intent(app, MainActivity.class));
        StandIn.settle(1800);
        return main;
    }

    private static String shownOnTab(Activity main, int tabButton) {
        // Clicking the bottom button switches the tab, and after settling for 2000 ms the tab's
        // visible text is returned for contains checks.
        main.findViewById(tabButton).performClick();
        StandIn.settle(2000);
        return StandIn.shown(main);
    }

    @Test
    public void firstLaunchGoesFromSplashThroughGuideToMain() {
        // No seenGuide call here, so the preferences are empty and the splash leads to the guide.
        StandIn.launch(new Intent(app, SplashActivity.class));
        Activity guide = StandIn.next();
        assertTrue(guide instanceof GuideActivity);

        guide.findViewById(ViewIds.close).performClick();
        StandIn.settle(300);

        assertTrue(StandIn.next() instanceof MainActivity);
    }

    @Test
    public void linkThroughYynStartActivityOpensItsScreen() {
        seenGuide();
        ActivityController<? extends Activity> main = main();

        assertEquals("com.bralera.yyn.ui.hotel.HotelHomeActivity", routed(main, "yyn://hotel?city_id=385"));
    }

    @Test
    public void outsideLinkOpensAWebPageOnlyFromTheAppsOwnHost() throws IOException {
        seenGuide();
        ActivityController<? extends Activity> main = main();
        String own = Uri.encode(StandIn.server().baseUrl() + "web/bridge.html");
        String other = Uri.encode("http://pages.elsewhere.example/bridge.html");

        assertEquals(BaseWebViewActivity.class.getName(), routed(main, "yyn://start?page=webview&url=" + own));
        assertEquals(BaseWebViewActivity.class.getName(), routed(main, "yyn://h5?url=" + own));
        // A foreign host opens nothing through either link form, so routed returns null.
        assertNull(routed(main, "yyn://start?page=webview&url=" + other));
        assertNull(routed(main, "yyn://h5?url=" + other));
    }

    @Test
    public void unknownLinkLeavesMainShown() {
        seenGuide();
        ActivityController<? extends Activity> main = main();

        assertNull(routed(main, "yyn://no_such_page"));
        // The unknown link must neither open a screen nor close MainActivity.
        assertTrue(!main.get().isFinishing());
    }

    /** Opens the link the way an outside app does, with MainActivity running; the screen it opened. */
    private String routed(ActivityController<? extends Activity> main, String link) {
        // The explicit class sends the outside link to YynStartActivity, whose expected effect is
        // to start MainActivity with the same data.
        StandIn.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, YynStartActivity.class));
        Intent toMain = StandIn.nextIntent();
        assertNotNull(toMain);
        assertEquals(Uri.parse(link), toMain.getData());
        // Delivers the forwarded intent to the controller that is already running, as when
        // MainActivity is already open.
        main.newIntent(toMain);
        StandIn.settle(300);
        // The next started intent is the screen MainActivity opened for the link; when there is
        // none, the helper returns null instead of a class name.
        Intent routed = StandIn.nextIntent();
        return routed == null ? null : routed.getComponent().getClassName();
    }

    @Test
    public void homeFeedShowsTheStandInRecordsOfTheCity() {
        seenGuide();
        String home = shownOnTab(main().get(), ViewIds.navigation_btn_home);

        // The shown text is the assertion message, so a failure prints what the tab held.
        assertTrue(home, home.contains("翠湖边的一个下午"));
    }

    @Test
    public void homeFeedSwitchedToAnotherTabKeepsThePageAboveTheFeed() {
        seenGuide();
        Activity main = main().get();
        shownOnTab(main, ViewIds.navigation_btn_home);

        StandIn.click(main.findViewById(ViewIds.tlFeed), "美食");
        StandIn.settle(2000);
        assertTrue(StandIn.shown(main), StandIn.shown(main).contains("过桥米线的五种吃法"));
        ((RecyclerView) main.findViewById(ViewIds.rvHomeContent)).scrollToPosition(0);
        StandIn.settle(300);
        // After scrolling back to the top, the block above the feed must still be there after the
        // feed's tab switch.
        assertTrue(StandIn.shown(main), StandIn.shown(main).contains("景点门票"));
    }

    @Test
    public void travelStoreTabListsItsLinesAndItsMoreOpensTheKeysPage() {
        seenGuide();
        Activity main = main().get();
        String store = shownOnTab(main, ViewIds.navigation_btn_travel);

        assertTrue(store, store.contains("昆明大理丽江六日游"));
        // The 更多 link inside the store tab's layout opens a new screen, which is read after 1500
        // ms.
        StandIn.click(main.findViewById(ViewIds.zoomCoordinatorLayout), "更多");
        Activity more = StandIn.next();
        StandIn.settle(1500);
        String shown = StandIn.shown(more);
        assertTrue(shown, shown.contains("特惠专区"));
        assertTrue(shown, shown.contains("石林门票加一日游"));
    }

    @Test
    public void governmentServicesTabShowsItsEntriesAndFeed() {
        seenGuide();
        String gov = shownOnTab(main().get(), ViewIds.navigation_btn_gov);

        assertTrue(gov, gov.contains("景区预约"));
        assertTrue(gov, gov.contains("五一假期景区客流平稳有序"));
    }

    @Test
    public void recreatedMainStaysOnTheTabItShowed() {
        seenGuide();
        ActivityController<? extends Activity> main = main();
        shownOnTab(main.get(), ViewIds.navigation_btn_gov);

        // Recreation rebuilds MainActivity from its saved state; the government tab must come back
        // as pager item 3.
        main.recreate();
        StandIn.settle(1800);
        assertEquals(3, ((ViewPager) main.get().findViewById(ViewIds.main_view_pager)).getCurrentItem());
    }

    @Test
    public void secondBackWithinTwoSecondsLeavesTheApp() {
        seenGuide();
        Activity main = main().get();
        // The previous manager is kept so the finally block can put it back.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                // Turns System.exit into an exception that carries the status, so the test process
                // survives the call.
                throw new SecurityException("exit " + status);
            }

            // Every other permission check passes, including the later setSecurityManager call
            // that restores the old manager.
            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            main.onBackPressed();
            assertTrue(!main.isFinishing());
            main.onBackPressed();
            // Reached only when the second press did not exit.
            fail("no exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
            // MainActivity has already been finished when the exit is requested.
            assertTrue(main.isFinishing());
        } finally {
            System.setSecurityManager(before);
            // The first press's 2 s window closes as in the app (AppExitHelper's state is static).
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        }
    }
}
