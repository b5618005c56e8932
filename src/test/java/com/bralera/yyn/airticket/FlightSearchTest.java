package com.bralera.yyn.airticket;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 28: flights between two cities are searched from the air ticket home and listed. */
@RunWith(RobolectricTestRunner.class)
public class FlightSearchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void searchListsTheFlightsOfTheRoute() {
        Activity home = StandIn.route("yyn://ticket?departure_id=385&arrival_id=392");
        home.findViewById(R.id.activity_air_search_tv).performClick();
        Activity list = StandIn.next();
        View screen = list.getWindow().getDecorView();
        until(() -> StandIn.shown(list).contains("MU5931"));
        assertTrue("the lowest fare of the route", texts(screen).contains("¥650"));
        assertFalse(StandIn.shown(list).contains("MU5903"));
    }
}
