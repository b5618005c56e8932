package com.bralera.yyn.hotel;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 24: hotels are searched from the hotel home (city, dates), the city's hotels listed and filtered by district. */
@RunWith(RobolectricTestRunner.class)
public class HotelSearchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void searchListsTheCitysHotelsAndTheDistrictFilterNarrowsThem() {
        Activity home = StandIn.route("yyn://hotel?city_id=385");
        home.findViewById(R.id.activity_hotel_home_search_txt).performClick();
        Activity list = StandIn.next();
        View screen = list.getWindow().getDecorView();
        until(() -> texts(screen).contains("翠湖宾馆") && texts(screen).contains("滇池温泉酒店"));
        assertFalse(texts(screen).contains("洱海观景客栈"));

        list.findViewById(R.id.activity_hotel_list_region_scenic).performClick();
        StandIn.settle(500);
        StandIn.click(screen, "石林县");
        until(() -> texts(screen).contains("石林山水酒店") && !texts(screen).contains("翠湖宾馆"));
    }
}
