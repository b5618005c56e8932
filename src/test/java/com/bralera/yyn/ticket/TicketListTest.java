package com.bralera.yyn.ticket;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.bralera.yyn.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 31: the scenic tickets of a city are listed. */
@RunWith(RobolectricTestRunner.class)
public class TicketListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void ticketsOfTheCityAreListed() {
        Activity tickets = StandIn.route("yyn://scenic?city_id=385");
        View screen = tickets.getWindow().getDecorView();
        until(() -> texts(screen).contains("石林风景区") && texts(screen).contains("云南民族村"));
        assertFalse(texts(screen).contains("崇圣寺三塔"));
    }
}
