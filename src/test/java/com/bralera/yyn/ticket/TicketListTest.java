package com.bralera.yyn.ticket;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 31: the scenic tickets of a city are listed, and the location filter narrows them to a district. */
@RunWith(RobolectricTestRunner.class)
public class TicketListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void ticketsOfTheCityAreListedAndTheDistrictFilterNarrowsThem() {
        Activity tickets = StandIn.route("yyn://scenic?city_id=385");
        View screen = tickets.getWindow().getDecorView();
        until(() -> texts(screen).contains("石林风景区") && texts(screen).contains("云南民族村"));
        assertFalse(texts(screen).contains("崇圣寺三塔"));

        tickets.findViewById(R.id.ticket_filter_nearby_tv).performClick();
        StandIn.settle(500);
        ListView districts = tickets.findViewById(R.id.ticket_filter_district_dfv).findViewById(R.id.view_filter_list_lv);
        districts.performItemClick(null, texts(districts).indexOf("石林县"), 0);
        until(() -> texts(screen).contains("石林风景区") && !texts(screen).contains("云南民族村"));
    }
}
