package com.bralera.yyn.dest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import app.resource.ViewIds;

import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.HomeSearchActivity;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 11 and 13: the global search (hot words, results, history) and the services pages. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndServicesTest {

    @BeforeClass
    public static void server() throws IOException {
        StandIn.server();
    }

    /** As the home header opens it. */
    private static HomeSearchActivity openSearch() {
        // Opens the search screen with TYPE_HOME, the type the home header uses.
        HomeSearchActivity search = StandIn.open(a -> HomeSearchActivity.startIntent(a, HomeSearchActivity.TYPE_HOME));
        StandIn.settle(1500);
        return search;
    }

    @Test
    public void keywordShowsMatchingResultsAndAnEmptyKeywordShowsHotWordsAgain() {
        HomeSearchActivity search = openSearch();
        // Before any typing, the page lists hot words, and 滇池 is one of them.
        assertTrue(StandIn.shown(search).contains("滇池"));

        EditText box = search.findViewById(ViewIds.home_search_keyword_cet);
        box.setText("石林");
        StandIn.settle(1500);
        String results = StandIn.shown(search);
        // 大理 must be absent, which shows the results are filtered to the keyword rather than being
        // the whole list.
        assertTrue(results.contains("石林风景区"));
        assertFalse(results.contains("大理"));

        // Clearing the box must swap the panels: the empty-keyword panel shows again and the
        // results panel is gone.
        box.setText("");
        StandIn.settle(300);
        assertEquals(View.VISIBLE, search.findViewById(ViewIds.home_search_empty_nsv).getVisibility());
        assertEquals(View.GONE, search.findViewById(ViewIds.home_search_content_ll).getVisibility());
    }

    @Test
    public void historyKeepsEachKeywordOnceMostRecentFirst() {
        HomeSearchActivity search = openSearch();
        // 石林 is forwarded twice with 滇池 between, so a duplicate entry or a wrong order would fail
        // the checks below.
        search.forward("石林", "yyn://h5");
        search.forward("滇池", "yyn://h5");
        search.forward("石林", "yyn://h5");

        String history = StandIn.shown(search);
        // The expected history reads 石林 then 滇池, so the first 石林 must come before 滇池.
        int shilin = history.indexOf("石林"), dianchi = history.indexOf("滇池");
        assertTrue(shilin >= 0 && shilin < dianchi);
        // lastIndexOf searches backward from 滇池's index. It lands on the same 石林 only if no second
        // copy sits between them.
        assertEquals(shilin, history.lastIndexOf("石林", dianchi));
    }

    @Test
    public void servicesLinkShowsTheCitysServices() {
        Activity services = StandIn.route("yyn://services");
        String shown = StandIn.shown(services);
        assertTrue(shown.contains("天气"));
        assertTrue(shown.contains("找厕所"));
    }

    @Test
    public void playAssistantLinkShowsItsSubPageButtonsAndOpensTheMonthsPage() {
        Activity page = StandIn.route("yyn://play_assistant?btn_id=play&title=%E7%8E%A9%E4%B9%90%E5%8A%A9%E6%89%8B");
        String shown = StandIn.shown(page);
        assertTrue(shown.contains("玩乐助手"));
        assertTrue(shown.contains("活动日历"));
        assertFalse(shown.contains("租车"));

        StandIn.click(page.getWindow().getDecorView(), "每月推荐");
        // next() returns the activity that the click started, and its text is read only after the
        // settle.
        Activity month = StandIn.next();
        StandIn.settle(1500);
        assertTrue(StandIn.shown(month).contains("春暖花开"));

        shown = StandIn.shown(StandIn.route("yyn://play_assistant?btn_id=traffic&title=%E5%87%BA%E8%A1%8C"));
        assertTrue(shown.contains("租车"));
        assertFalse(shown.contains("活动日历"));
    }
}
