package com.bralera.yyn.ticket;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;

import android.app.Activity;
import android.view.View;

import com.bralera.yyn.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 32: a scenic spot's ticket page shows the spot and its tickets. */
@RunWith(RobolectricTestRunner.class)
public class TicketDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void ticketPageShowsTheSpotsTickets() {
        Activity detail = StandIn.route("yyn://ticket_detail?id=s2");
        View screen = detail.getWindow().getDecorView();
        until(() -> texts(screen).contains("石林风景区成人票") && texts(screen).contains("石林风景区学生票"));
    }
}
