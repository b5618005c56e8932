/*
 * Checks the custom-tour request flow. The route opens the home, and its origin and destination
 * pickers, calendar and request form are each opened by a tap and taken with StandIn.next(). Their
 * picked values flow back into the home's fields before submission. After the form submits and
 * finishes, the waiting screen leads to the plans list, which shows the request as 待定制. A second
 * test creates a request straight through ApiServices and cancels it from the plans list, and a
 * third opens the bare form link.
 */
package com.bralera.yyn.ui.travelline;

import static android.os.Looper.getMainLooper;
import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.hotel.CalendarTaps;
import com.bralera.yyn.hotel.HotelSearchTest;
import com.bralera.yyn.model.TravelLineCustom;
import com.bralera.yyn.network.ApiServices;

import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 39: a custom tour asked for (yyn://travel_line_custom): origin, destination, dates (picked on the calendar and
 * confirmed), contact; the plans list shows it. The home labels its rows; the pickers, the calendar and the waiting
 * screen name themselves. The home's back arrow, in its title row, takes the user back.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomTourTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13912340160");
    }

    @Test
    public void aRequestIsSubmittedAndListedAmongThePlans() {
        Activity home = StandIn.route("yyn://travel_line_custom");
        // The contact's text appearing shows that the home has loaded, so its labels and hint can
        // be checked.
        until(() -> texts(home.getWindow().getDecorView()).contains("李想"));
        assertTrue(texts(home.getWindow().getDecorView()).containsAll(Arrays.asList("出发地", "目的地", "出行日期"))); // labels, and a hint
        assertEquals("请选择出行日期", ((TextView) home.findViewById(R.id.tv_travel_line_custom_date)).getHint().toString());
        StandIn.tap(home.findViewById(R.id.tv_travel_line_custom_out));
        Activity cities = StandIn.next();
        assertEquals("选择城市", StandIn.title(cities));
        // The origin picker is only clicked on the city; the picker returned by pick is not used
        // further here.
        pick(cities, "昆明");
        StandIn.tap(home.findViewById(R.id.tv_travel_line_custom_dest));
        Activity dests = pick(StandIn.next(), "丽江");
        // The destination picker is confirmed with its button after the city is clicked.
        dests.findViewById(R.id.btConfirm).performClick();
        StandIn.tap(home.findViewById(R.id.layout_travel_line_custom_date));
        Activity calendar = StandIn.next();
        assertEquals("出行日期", StandIn.title(calendar)); // its back arrow shows
        assertNotNull(((ImageView) calendar.findViewById(R.id.activity_calendar_title_bar_btn_back)).getDrawable());
        CalendarTaps.tapDay(calendar.findViewById(R.id.activity_calendar_view), 1, 1, 2); // next month, 2nd week, Tuesday
        CalendarTaps.tapDay(calendar.findViewById(R.id.activity_calendar_view), 1, 1, 4); // that Thursday
        // The check-in and check-out texts are joined with a dash so they can be matched against
        // the home's date field once confirmed.
        String dates = ((TextView) calendar.findViewById(R.id.activity_calendar_checkin_date)).getText() + "-"
                + ((TextView) calendar.findViewById(R.id.activity_calendar_checkout_date)).getText();
        StandIn.tap(calendar.findViewById(R.id.activity_calendar_ok));
        String shown = ((TextView) home.findViewById(R.id.tv_travel_line_custom_date)).getText().toString();
        // The home's field is split on its dash and each half is passed through
        // HotelSearchTest.unpadded before being rejoined. This compares it in the calendar's own
        // form, and it assumes the field holds exactly one dash between the two dates.
        assertEquals(dates, HotelSearchTest.unpadded(shown.split("-")[0]) + "-" + HotelSearchTest.unpadded(shown.split("-")[1]));
        home.findViewById(R.id.tv_travel_line_custom_submit).performClick();

        Activity form = StandIn.next();
        until(() -> texts(form.getWindow().getDecorView()).contains("接送机"));
        assertEquals("定制需求", ((TextView) form.findViewById(R.id.title_bar_text)).getText().toString());
        form.findViewById(R.id.tvSubmit).performClick();
        // The form finishing is the sign that the submit went through; only then is the waiting
        // screen taken with StandIn.next().
        until(() -> form.isFinishing());
        Activity waiting = StandIn.next();
        assertEquals("提交成功", StandIn.title(waiting));
        assertTrue(((com.bralera.yyn.ui.view.TitleBar) waiting.findViewById(R.id.travel_line_custom_order_waiting_tb)).getBackButton().isShown());
        StandIn.tap(waiting.findViewById(R.id.travel_line_custom_order_waiting_success_btn));
        View plans = StandIn.next().getWindow().getDecorView();
        until(() -> texts(plans).contains("待定制") && texts(plans).contains("昆明"));
        ImageView back = home.findViewById(R.id.activity_travel_back_aciv); // in the home's title row, above its content
        int[] arrow = new int[2], content = new int[2];
        back.getLocationInWindow(arrow);
        home.findViewById(R.id.travel_line_custom_scroll_view).getLocationInWindow(content);
        // The arrow's window top plus its height must not pass the scroll view's top, which places
        // the arrow in the title row above the content.
        assertTrue(back.getDrawable() != null && arrow[1] + back.getHeight() <= content[1]);
        StandIn.tap(back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void aWaitingRequestIsCancelledFromThePlansList() throws Exception {
        TravelLineCustom request = new TravelLineCustom();
        request.setOrig_name("大理");
        request.setBegin_time("2027-05-01");
        request.setEnd_time("2027-05-03");
        // execute() makes the call synchronously, so the request exists before the plans list is
        // opened. Only the origin and the two dates are set on it.
        ApiServices.getApiService().addCustomTravelLine(request).execute();
        View plans = StandIn.open(TravelLineCustomPlanListActivity::startIntent).getWindow().getDecorView();
        until(() -> texts(plans).contains("待定制"));
        StandIn.click(plans, "取消需求");
        // The looper is idled so the cancel dialog is shown before getLatestDialog is asked for
        // it.
        shadowOf(getMainLooper()).idle();
        StandIn.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        until(() -> texts(plans).contains("已取消"));
    }

    /** The request form opened by its link with neither a line nor a designer: the plain request form. */
    @Test
    public void theFormOpenedByItsBareLinkShowsThePlainRequestForm() {
        Activity form = StandIn.route("yyn://custom_line_submit");
        until(() -> texts(form.getWindow().getDecorView()).contains("接送机"));
        assertEquals("定制需求", ((TextView) form.findViewById(R.id.title_bar_text)).getText().toString());
    }

    /**
     * Waits until the name is among the picker's texts before clicking it, since the list fills
     * after the screen opens. It returns the same picker so that a caller can press its confirm.
     */
    private static Activity pick(Activity picker, String name) {
        until(() -> texts(picker.getWindow().getDecorView()).contains(name));
        StandIn.click(picker.getWindow().getDecorView(), name);
        return picker;
    }
}
