package com.bralera.yyn.ticket;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 31: the scenic tickets of a city are listed, and the location filter narrows them to a district. A short
 * screen, so that the list scrolls: its filter strip is drawn once, scrolled or not, with its words, and an open
 * filter panel lies below it. The city and the search box (drawn as a box) stand apart.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    @Config(qualifiers = "w360dp-h480dp")
    public void ticketsOfTheCityAreListedAndTheDistrictFilterNarrowsThem() {
        Activity tickets = StandIn.route("yyn://scenic?city_id=385");
        View screen = tickets.getWindow().getDecorView();
        until(() -> texts(screen).contains("石林风景区") && texts(screen).contains("云南民族村"));
        assertFalse(texts(screen).contains("崇圣寺三塔"));
        assertEquals("景点门票", ((TextView) tickets.findViewById(R.id.title_bar_text)).getText().toString());
        View city = tickets.findViewById(R.id.ticket_search_location_iv), box = tickets.findViewById(R.id.ticket_search_keyword_cet);
        assertTrue(city.getRight() < box.getLeft() && box.getBackground() != null);

        tickets.findViewById(R.id.ticket_recycler_view).scrollBy(0, 30);
        StandIn.settle(300);
        assertEquals(1, StandIn.shown(screen, R.id.ticket_filter_nearby_tv));

        StandIn.click(screen, "全部");
        StandIn.settle(500);
        View strip = tickets.findViewById(R.id.ticket_top_filter); // pinned over the list while a panel is open
        assertEquals(Arrays.asList("全部", "排序", "价格", "筛选"), texts(strip));
        StandIn.tap(strip.findViewById(R.id.ticket_filter_price_tv)); // its tabs lie outside the open district list
        assertTrue(tickets.findViewById(R.id.ticket_filter_price_fv).isShown());
        StandIn.tap(strip.findViewById(R.id.ticket_filter_nearby_tv));
        ListView districts = tickets.findViewById(R.id.ticket_filter_district_dfv).findViewById(R.id.view_filter_list_lv);
        StandIn.tap(districts.getChildAt(texts(districts).indexOf("石林县")));
        until(() -> texts(screen).contains("石林风景区") && !texts(screen).contains("云南民族村"));
    }
}
