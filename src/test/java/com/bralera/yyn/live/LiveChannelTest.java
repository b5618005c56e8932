package com.bralera.yyn.live;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.LiveHotActivity;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: the live channel's hot lives, and the full hot ranking opened from them. */
@RunWith(RobolectricTestRunner.class)
public class LiveChannelTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void hotLivesLeadToTheFullRanking() {
        Activity channel = StandIn.route("yyn://live_home");
        View screen = channel.getWindow().getDecorView();
        until(() -> texts(screen).contains("石林晨光"));
        assertTrue(texts(screen).containsAll(Arrays.asList("热门直播", "洱海日出直播", "玉龙雪山云海")));

        StandIn.click(screen, "查看完整榜单");
        LiveHotActivity ranking = StandIn.next();
        View list = ranking.getWindow().getDecorView();
        until(() -> texts(list).contains("洱海日出直播"));
        assertTrue(texts(list).containsAll(Arrays.asList("3200赞", "玉龙雪山云海", "2100赞")));
    }
}
