package com.bralera.yyn.live;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.bralera.yyn.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job: the live replays in a swipe feed. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent.liteav", "com.tencent.ijk"}) // the video engine's natives answer nothing
public class LiveReplayTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void replaysAreShownInTheFeed() {
        Activity replays = StandIn.route("yyn://slow_live_flow_list");
        View feed = replays.getWindow().getDecorView();
        until(() -> texts(feed).contains("洱海日出回放"));
        assertTrue(texts(feed).contains("大理洱海"));
    }
}
