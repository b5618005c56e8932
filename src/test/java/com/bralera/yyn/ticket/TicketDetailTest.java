package com.bralera.yyn.ticket;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bralera.yyn.R;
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

    /** A ticket's 预订须知 opens its notice on a white panel; the panel's close, a finger's size, closes it. */
    @Test
    public void ticketNoticeOpensAndItsCloseClosesIt() {
        // The cast gives access to the support fragment manager that holds the notice dialog.
        FragmentActivity detail = (FragmentActivity) StandIn.route("yyn://ticket_detail?id=s3");
        View page = detail.getWindow().getDecorView();
        until(() -> texts(page).contains("云南民族村门票"));
        StandIn.click(page, "预订须知");
        DialogFragment notice = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("TicketNoticeDialog");
        // Waiting for the opening hours confirms the notice's content has been filled in.
        until(() -> texts(notice.requireView()).contains("08:30-18:00"));
        ImageView close = notice.requireView().findViewById(R.id.ticket_order_scenic_close);
        assertNotNull(close.getDrawable());
        // The close button's grandparent is the panel whose background is checked.
        assertNotNull(((View) close.getParent().getParent()).getBackground());
        // 48 dp is converted to pixels with the screen density before the comparison.
        assertTrue(close.getHeight() >= 48 * close.getResources().getDisplayMetrics().density);
        StandIn.tap(close);
        // The dialog counts as closed once its fragment is no longer added.
        until(() -> !notice.isAdded());
    }
}
