/*
 * Drives FindWcPresenter on Robolectric's main looper, which runs queued work only as the test
 * advances its clock. Resuming leaves the pulse's next tick queued, and pausing removes it.
 * showTips makes a tip view visible and hides it after three seconds. A later call whose second
 * argument is false leaves the view hidden.
 */
package com.bralera.yyn.presenter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.badoo.mobile.util.WeakHandler;
import com.tencent.tencentmap.mapsdk.maps.MapView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The find-a-toilet map's presenter drives its pulse and its tips through the WeakHandler it is given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FindWcPresenterTest {

    @Test
    public void pulseTicksUntilPauseAndTipsHideAfterThreeSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        FindWcPresenter presenter = new FindWcPresenter();
        // The handler's callback wraps this same presenter, so the messages the presenter posts
        // come back to it. The map comes from a MapView built on the plain Application that
        // @Config installs.
        presenter.init(app, new WeakHandler(new FindWcPresenter.HandlerCallback(presenter)), new MapView(app).getMap());

        presenter.onResume();
        // Advancing 35 ms of looper time lets the pulse run, and the assert then shows that
        // another tick is already waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(35));
        assertNotEquals("the next tick of the pulse is queued", Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
        presenter.onPause();
        // getNextScheduledTaskTime gives Duration.ZERO when nothing is queued, so this checks that
        // onPause removed the pending tick instead of leaving it to run.
        assertEquals("pause drops the queued tick", Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());

        TextView tips = new TextView(app);
        tips.setVisibility(View.GONE);
        presenter.showTips(tips, true, true);
        assertEquals(View.VISIBLE, tips.getVisibility());
        // Exactly 3000 ms of looper time is enough to reach the hide that showTips queued.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.GONE, tips.getVisibility());
        presenter.showTips(tips, false, true);
        assertEquals("shown once only", View.GONE, tips.getVisibility());
    }
}
