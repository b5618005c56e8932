package com.bralera.yyn.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bralera.yyn.StandIn;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The application start: onCreate runs to its end (its last step registers the foreground
 * counting), with the Room database open for queries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TravelApplication.class)
public class TravelApplicationStartTest {

    /** TravelApplication's start sends requests: they go to the stand-in, not to the host the code names. */
    @BeforeClass
    public static void server() throws IOException {
        StandIn.server();
    }

    @Test
    public void startOpensDatabaseAndCountsForeground() {
        TravelApplication app = (TravelApplication) RuntimeEnvironment.getApplication();
        assertSame(app, TravelApplication.getInstance());
        assertNotNull(TravelApplication.sTravelDB);
        assertNull(TravelApplication.sTravelDB.apkDownloadDao().findByUrl("http://localhost/none.apk"));

        assertTrue(app.isBackground());
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(app.isBackground());
        assertSame(screen.get(), app.getCurrentActivity());
        screen.pause().stop();
        assertTrue(app.isBackground());
    }
}
