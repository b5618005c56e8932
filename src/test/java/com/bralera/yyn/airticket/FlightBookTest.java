/*
 * Books a flight end to end under Robolectric on a tall screen, signed in as one seeded number.
 * Two passengers are first saved through the API; then the ticket route opens the search, the list
 * is moved two days ahead, the flight's row is picked by its takeoff time and its fare is booked.
 * The booking form's passenger picker is launched by hand and its result fed back with
 * receiveResult, after which submitting must start the cashier. The order is then checked on the
 * server for amount, date and head count, and on its detail screen after the passengers are
 * deleted.
 */
package com.bralera.yyn.airticket;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.OrderData;
import com.bralera.yyn.ui.CheckoutActivity;
import com.bralera.yyn.ui.airticket.AirTicketOrderDetailActivity;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 30: a fare of a flight listed for the day after tomorrow is booked for two chosen passengers, the order is
 * created for that day and both passengers and the cashier opens; the list and the booking form show the flight's
 * takeoff on that day, and the order's detail shows the passengers, the time and the amount.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class FlightBookTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13912340029");
    }

    @Test
    public void bookingAFareForTwoPassengersOpensTheCashier() throws Exception {
        String[][] people = {{"孙磊", "530102198506060026"}, {"吴婷", "530102199008080037"}};
        List<String> added = new ArrayList<>();
        for (String[] p : people) {
            // Each passenger gets one ID-type certificate built into the JSON string; the returned
            // ids are kept so the same passengers can be deleted at the end.
            added.add(ApiServices.getApiService().savePassenger(null, p[0], null, null, null, "13912340029", null,
                    "[{\"id_type\":\"ID\",\"id_num\":\"" + p[1] + "\"}]", 0, null).execute().body().getData().getId());
        }
        // The route opens the ticket search with its departure and arrival already set from the
        // query.
        Activity home = StandIn.route("yyn://ticket?departure_id=385&arrival_id=392");
        home.findViewById(R.id.activity_air_search_tv).performClick();
        Activity list = StandIn.next();
        // Waits for the first day's list, so the day button is pressed on a loaded list.
        until(() -> StandIn.shown(list).contains("MU5931"));
        // Two presses of next day, each followed by a pause, land on the day after tomorrow, the
        // day the takeoff below is placed on.
        for (int day = 1; day <= 2; day++) {
            list.findViewById(R.id.activity_airlist_next_day_tv).performClick();
            StandIn.settle(1000);
        }
        // MU5931 takes off at its time of day (its record's dept_date_time) on the day picked
        LocalDateTime takeoff = LocalDate.now().plusDays(2).atTime(Instant.ofEpochSecond(1620000600L).atZone(ZoneId.systemDefault()).toLocalTime());
        // Waits again because the day change reloads the list; the row is then found by takeoff's
        // HH:mm, the clock time in the device's zone computed above.
        until(() -> StandIn.shown(list).contains("MU5931"));
        StandIn.click(list.getWindow().getDecorView(), takeoff.format(DateTimeFormatter.ofPattern("HH:mm")));
        Activity product = StandIn.next();
        until(() -> texts(product.getWindow().getDecorView()).contains("预订"));
        assertTrue(product.findViewById(R.id.air_detail_header_carrier_aciv).getRight() // the airline's icon apart from its name
                < product.findViewById(R.id.air_detail_header_carrier_tv).getLeft());
        // The fare's 预订 button on the flight's detail screen opens the booking form.
        StandIn.click(product.getWindow().getDecorView(), "预订");
        StandIn.settle(500);
        Activity booking = StandIn.next();
        View form = booking.getWindow().getDecorView();
        until(() -> texts(form).contains("添加乘机人"));
        // The form shows the takeoff as month-day and time, so the date check confirms that both
        // day steps took effect.
        assertTrue(texts(form).containsAll(Arrays.asList(takeoff.format(DateTimeFormatter.ofPattern("MM-dd HH:mm")), "联系电话", "报销凭证")));
        // The amount is read as the text right after the 机建 label, so the check depends on that
        // label and its value sitting next to each other.
        assertEquals("¥50", texts(form).get(texts(form).indexOf("机建") + 1)); // the adult's airport tax, labelled
        assertEquals("请填写联系人手机号", ((EditText) booking.findViewById(R.id.activity_air_booking_tel_et)).getHint().toString());
        assertTrue(booking.findViewById(R.id.activity_air_booking_carrier_aciv).getRight() // the airline's icon apart from its name
                < booking.findViewById(R.id.activity_air_booking_carrier_tv).getLeft());

        StandIn.click(form, "添加乘机人");
        Intent pick = StandIn.nextIntent();
        Activity select = StandIn.launch(pick);
        until(() -> texts(select.getWindow().getDecorView()).contains("吴婷"));
        // Both passengers are picked; the pause lets the picks register before 确定 is pressed.
        StandIn.click(select.getWindow().getDecorView(), "孙磊");
        StandIn.click(select.getWindow().getDecorView(), "吴婷");
        StandIn.settle(500);
        StandIn.click(select.getWindow().getDecorView(), "确定");
        ShadowActivity picked = shadowOf(select);
        // The picker's own result code and intent are forwarded to the booking form under the
        // intent it started.
        shadowOf(booking).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());
        // Waits for the second passenger's ID row and the total for two: 1660 is 830 per
        // passenger, of which 50 is the airport tax.
        until(() -> texts(form).contains("身份证 : 530102199008080037") && texts(form).contains("¥1660"));

        ((EditText) booking.findViewById(R.id.activity_air_booking_tel_et)).setText("13912340029");
        StandIn.settle(1000);
        booking.findViewById(R.id.activity_air_booking_submit_tv).performClick();
        StandIn.settle(1000);
        Intent checkout = StandIn.nextIntent();
        // Submitting starts the cashier, told apart by class name; the order id is read from its
        // extra.
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        // the cashier asks for the order's amount: the fare and tax of two, 1660 yuan
        String orderId = checkout.getStringExtra(CheckoutActivity.EXTRA_ORDER_ID);
        // Read from the server, not the screen: the amount is in yuan, with two decimals.
        assertEquals("1660.00", ApiServices.getApiService().initOrderCashier(orderId).execute().body().getData().getPay_amount_yuan());
        // The new order is found among the unpaid orders by its id; get() fails the test if it is
        // absent.
        OrderData listed = ApiServices.getApiService().getUnpaidOrderList().execute().body().getData().getList().stream()
                .filter(o -> o.getOrder_id().equals(orderId)).findFirst().get();
        // Dept_date is compared with the takeoff day's ISO text, year-month-day.
        assertEquals(takeoff.toLocalDate().toString(), listed.getFlight_info().getDept_date());
        assertEquals("2人", listed.getBatch_desc());

        for (String id : added) { // the user removes the passengers again: the order keeps its own
            ApiServices.getApiService().deleteContact(id).execute();
        }
        Activity order = StandIn.open(before -> AirTicketOrderDetailActivity.startIntent(before, orderId));
        View detail = order.getWindow().getDecorView();
        // Waits for both a name and the amount, since the detail loads from the server.
        until(() -> texts(detail).contains("孙磊") && texts(detail).contains("¥1660"));
        // The order number label uses a full-width colon, so the expected text is built with the
        // same colon.
        assertTrue(texts(detail).containsAll(Arrays.asList("吴婷", "订单号：" + orderId, takeoff.format(DateTimeFormatter.ofPattern("HH:mm")))));
    }
}
