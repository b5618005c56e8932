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

/** Job 24: hotels are searched from the hotel home (city, dates) and the city's hotels listed. */
@RunWith(RobolectricTestRunner.class)
public class HotelSearchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void searchListsTheHotelsOfTheCity() {
        Activity home = StandIn.route("yyn://hotel?city_id=385");
        home.findViewById(R.id.activity_hotel_home_search_txt).performClick();
        Activity list = StandIn.next();
        View screen = list.getWindow().getDecorView();
        until(() -> texts(screen).contains("翠湖宾馆") && texts(screen).contains("滇池温泉酒店"));
        assertFalse(texts(screen).contains("洱海观景客栈"));
    }
}
