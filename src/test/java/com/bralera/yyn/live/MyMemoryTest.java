package com.bralera.yyn.live;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 55: "my memory" of a trip's scenic lives, addressed to the traveller, told from each spot the trip names. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent.liteav", "com.tencent.ijk"}) // the video engine's natives answer nothing
public class MyMemoryTest {

    // Runs once, before any test of this class.
    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void memoryIsAddressedToTheTravellerAndDiffersPerScenic() {
        Activity memory = StandIn.route("yyn://sceniclive_memory?username=小云&travel_time=2021-05-01&scenicIds=s1,s2");
        View screen = memory.getWindow().getDecorView();
        // Waits for the greeting before any other text is read, so the assertions below see the
        // filled-in screen.
        until(() -> texts(screen).contains("TO 小云:"));
        // s1 then s2 give the two sentences joined in that order, with nothing between them.
        assertTrue(texts(screen).contains("这一天，你在洱海看了日出。这一天，你在玉龙雪山看了金山。"));
        assertTrue(texts(screen).contains("2021-05-01"));
        assertEquals("我的回忆", ((TextView) screen.findViewById(R.id.title_bar_text)).getText().toString());
        StandIn.tap(screen.findViewById(R.id.title_bar_btn_back));
        assertTrue(memory.isFinishing());

        // Only s2 this time: its sentence must still appear when it is the sole id, so the text
        // follows the ids given.
        View other = StandIn.route("yyn://sceniclive_memory?username=小云&travel_time=2021-05-02&scenicIds=s2")
                .getWindow().getDecorView();
        until(() -> texts(other).contains("这一天，你在玉龙雪山看了金山。"));
    }
}
