package com.bralera.yyn.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bralera.yyn.StandIn;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The double-press exit: the first back press arms a 2 s window, and the WeakHandler message that
 * AppExitHelper sends itself closes it again.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExitHelperTest {

    /** TravelApplication's start sends requests: they go to the stand-in, not to the host the code names. */
    @BeforeClass
    public static void server() throws IOException {
        StandIn.server();
    }

    @Test
    public void exitWindowClosesWhenTheDelayedMessageArrives() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AppExitHelper.handleBackPress(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(exiting());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(exiting());
        assertFalse(activity.isFinishing());
    }

    private static boolean exiting() throws Exception {
        Field field = AppExitHelper.class.getDeclaredField("exiting");
        field.setAccessible(true);
        return field.getBoolean(null);
    }
}
