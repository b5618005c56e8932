/*
 * Drives the live channel's screens the way a user would, against the server that StandIn.server
 * starts once for the class. Each test opens its own screens by deep link or intent, then waits
 * with until for asynchronously loaded lives to appear in the texts of a decor view or list before
 * asserting on them. Taps go through StandIn, and StandIn.next picks up the activity each tap
 * starts. slowLives skips the screens and asks the API directly, so the slow filter is checked on
 * the data alone.
 */
package com.bralera.yyn.live;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.resource.ViewIds;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.RecommendLiveList;
import com.bralera.yyn.network.model.ScenicLivePageResp;
import com.bralera.yyn.ui.HomeSearchActivity;
import com.bralera.yyn.ui.LiveHotActivity;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 52: the live channel's tabs, hot lives and full ranking, and the live search. A tall screen,
 * so that each list shows its lives without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp", instrumentedPackages = {"com.tencent.liteav", "com.tencent.ijk"}) // the video engine's natives answer nothing
public class LiveChannelTest {

    // Runs once before any test, because every test loads lives from this server.
    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void hotLivesLeadToTheFullRanking() {
        Activity channel = StandIn.route("yyn://live_home");
        View screen = channel.getWindow().getDecorView();
        // Lives arrive after the screen is built, so asserting at once would read a list that is
        // still empty.
        until(() -> texts(screen).contains("石林晨光"));
        assertTrue(texts(screen).containsAll(Arrays.asList("热门直播", "洱海日出直播", "玉龙雪山云海")));

        StandIn.click(screen, "查看完整榜单");
        LiveHotActivity ranking = StandIn.next();
        View list = ranking.getWindow().getDecorView();
        until(() -> texts(list).contains("洱海日出直播"));
        assertTrue(texts(list).containsAll(Arrays.asList("3200赞", "玉龙雪山云海", "2100赞")));
        Rect badge = new Rect();
        Rect number = new Rect();
        StandIn.row(list, "洱海日出直播").findViewById(R.id.ivRankBackground).getGlobalVisibleRect(badge);
        StandIn.row(list, "洱海日出直播").findViewById(R.id.tvRank).getGlobalVisibleRect(number);
        // The rank number's centre must lie inside its badge's visible rectangle; a badge drawn
        // elsewhere fails here even when both views exist.
        assertTrue(badge.contains(number.centerX(), number.centerY())); // the white 1 stands on its badge
    }

    @Test
    public void eachHotLiveOpens() {
        // Each pair holds a live's name on the channel and a line the opened live screen must
        // show. The channel is routed afresh on each turn, because the last live screen is still
        // on top.
        for (String[] hot : new String[][]{{"玉龙雪山云海", "在玉龙雪山看云海"}, {"石林晨光", "石林的清晨"}}) {
            Activity channel = StandIn.route("yyn://live_home");
            View screen = channel.getWindow().getDecorView();
            until(() -> texts(screen).contains(hot[0]));
            StandIn.click(screen, hot[0]);
            View live = StandIn.next().getWindow().getDecorView();
            until(() -> texts(live).contains(hot[1]));
            assertTrue(texts(live).contains(hot[0]));
        }
    }

    @Test
    public void slowAndThemeTabsListTheirLives() {
        Activity channel = StandIn.route("yyn://live_home");
        View screen = channel.getWindow().getDecorView();
        StandIn.click(screen, "慢直播");
        // Texts are read from this tab's recycler view only, so words shown elsewhere on the
        // channel do not count.
        View slow = channel.findViewById(R.id.fragment_slow_live_recycler_view);
        until(() -> texts(slow).contains("石林晨光"));
        assertTrue(texts(slow).containsAll(Arrays.asList("大理", "洱海日出直播", "玉龙雪山云海")));

        StandIn.click(screen, "主题");
        View theme = channel.findViewById(R.id.fragment_theme_live_recycler_view);
        until(() -> texts(theme).contains("普洱茶山采茶"));
        assertTrue(texts(theme).containsAll(Arrays.asList("泼水节现场直播", "火把节篝火晚会", "人文")));

        StandIn.click(theme, "人文");
        // The filter has worked once 火把节篝火晚会 drops out of the theme list; 普洱茶山采茶 must still be
        // listed.
        until(() -> !texts(theme).contains("火把节篝火晚会"));
        assertTrue(texts(theme).contains("普洱茶山采茶"));
    }

    /** The slow tab's filter: a chosen city keeps its lives; a filter with nothing chosen keeps them all. */
    @Test
    public void slowLiveFilterKeepsTheChosenCitysLives() throws Exception {
        // The city ids go in as a JSON array string; an empty array keeps all three lives, and the
        // list equality also checks their order.
        assertEquals(Arrays.asList("洱海日出直播"), slowLives("[\"386\"]"));
        assertEquals(Arrays.asList("洱海日出直播", "玉龙雪山云海", "石林晨光"), slowLives("[]"));
    }

    // The call runs synchronously with execute(), with the other filters as empty JSON arrays. The
    // names keep the server's order, and a failed call's null body throws here.
    private static List<String> slowLives(String cityIds) throws Exception {
        ScenicLivePageResp.ScenicLivePageData page = ApiServices.getExtraApi()
                .getScenicLiveByPage("[]", cityIds, "[]", "[]", "").execute().body().getData();
        return page.getSelect_list().getList().stream().map(RecommendLiveList.HotLiveItemBean::getLive_name)
                .collect(Collectors.toList());
    }

    @Test
    public void liveSearchFindsTheLivesItNames() {
        HomeSearchActivity search = StandIn.open(a -> HomeSearchActivity.startIntent(a, HomeSearchActivity.TYPE_SCENICLIVE));
        EditText box = search.findViewById(ViewIds.home_search_keyword_cet);
        box.setText("洱海");
        // This waits a fixed time instead of polling, so the typed keyword's search must finish
        // within it.
        StandIn.settle(1500);
        List<String> found = texts(search.getWindow().getDecorView());
        assertTrue(found.toString(), found.contains("洱海日出直播"));
        assertFalse(found.contains("石林晨光"));

        StandIn.click(search.getWindow().getDecorView(), "洱海日出直播");
        View live = StandIn.next().getWindow().getDecorView();
        until(() -> texts(live).contains("1280人观看"));

        box.setText("大理");
        StandIn.settle(1500);
        // The 慢直播 row of the search results is clicked directly and opens a list of that place's
        // slow lives.
        StandIn.row(search.getWindow().getDecorView(), "慢直播").performClick();
        View city = StandIn.next().getWindow().getDecorView();
        until(() -> texts(city).contains("洱海日出直播"));
        assertFalse(texts(city).contains("石林晨光"));
        // The praise icon must actually show a picture, not just exist.
        assertNotNull(((ImageView) StandIn.row(city, "洱海日出直播").findViewById(R.id.item_slow_live_praise_iv)).getDrawable());
        StandIn.click(city, "洱海日出直播"); // a tap on its row opens the live
        View opened = StandIn.next().getWindow().getDecorView();
        until(() -> texts(opened).contains("1280人观看"));
    }
}
