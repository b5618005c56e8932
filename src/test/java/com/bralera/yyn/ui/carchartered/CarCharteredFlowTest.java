package com.bralera.yyn.ui.carchartered;

import static android.os.Looper.getMainLooper;
import static com.bralera.yyn.StandIn.click;
import static com.bralera.yyn.StandIn.inWindow;
import static com.bralera.yyn.StandIn.shown;
import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.resource.ViewIds;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.ui.CheckoutActivity;
import com.bralera.yyn.ui.view.CommonDialog;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Chartered car (older chartere/api): from its home (yyn://chartere?type=1) a user picks where the
 * car is taken and where it goes, and the days; the fleets' prices follow the days, and the
 * order goes on through the contract to the cashier (job 50). An official car (yyn://chartere?type=2)
 * goes the same way with a passenger picked from the user's contacts; its row in 我的订单 opens its own
 * detail with the passenger, and it is cancelled there. A confirmed order asks for its refund and
 * shows the refund under way; neither offers a review (job 51).
 */
@RunWith(RobolectricTestRunner.class)
public class CarCharteredFlowTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void aCarBookedFromTheHomeIsPricedByItsDaysUpToTheCashier() throws Exception {
        StandIn.signIn("13900000050");
        Activity order = orderFromTheHome("yyn://chartere?type=1");
        assertTrue(shown(cashier(order)).contains("1160.00"));
    }

    @Test
    public void aBusinessTripCarGoesOnForItsPassengerUpToTheCashier() throws Exception {
        StandIn.signIn("13900000052");
        ApiServices.getApiService().savePassenger(null, "王磊", null, null, "1", "13900000052", "1990-05-05",
                "[{\"id_type\":\"ID\",\"id_num\":\"530102199005050011\"}]", 0, null).execute();  // the user's contact
        Activity order = orderFromTheHome("yyn://chartere?type=2");
        until(() -> shown(order).contains("王磊"));
        click(order.getWindow().getDecorView(), "王磊");  // an official car takes at least one passenger
        assertTrue(shown(cashier(order)).contains("1160.00"));

        // 我的订单: the order's row opens its own detail, with its date, passenger and total; then it is cancelled
        View orderRow = StandIn.pendingRow("舒适五座");
        List<String> row = texts(orderRow);
        assertTrue(row.toString(), row.contains("2天 ¥1160.00"));
        orderRow.performClick();
        FragmentActivity detail = StandIn.next();
        until(() -> shown(detail).contains("待支付"));
        assertEquals("订单详情", ((TextView) detail.findViewById(R.id.title_bar_text)).getText().toString());
        assertTrue(shown(detail), shown(detail).contains("王磊") && shown(detail).contains("530102199005050011")
                && shown(detail).contains("¥1160.0"));
        String day = ((TextView) detail.findViewById(ViewIds.car_chartered_order_detail_aim_from_times)).getText().toString();
        String[] weekdayAndTime = ((TextView) detail.findViewById(ViewIds.car_chartered_order_detail_weekday_and_aim_from_times_start))
                .getText().toString().split(" ");
        assertTrue(weekdayAndTime[0].startsWith("周"));
        assertTrue(row.toString(), row.stream().anyMatch(line -> line.startsWith("出行时间：") && line.contains("-" + day + " " + weekdayAndTime[1] + " 至 ")));
        // its buttons stand side by side in their bar below the content, words centred
        Rect bar = new Rect(), heading = new Rect();
        detail.findViewById(ViewIds.car_chartered_order_bottom_cl).getGlobalVisibleRect(bar);
        assertTrue(inWindow(detail.findViewById(ViewIds.car_chartered_detail_tv_rider_num)));
        detail.findViewById(ViewIds.car_chartered_detail_tv_rider_num).getGlobalVisibleRect(heading);
        assertFalse(Rect.intersects(bar, heading));
        Rect[] buttons = {new Rect(), new Rect()};
        int[] ids = {R.id.order_detail_footer_one_btn, R.id.order_detail_footer_two_btn};
        for (int i = 0; i < 2; i++) {
            TextView button = detail.findViewById(ViewIds.car_chartered_order_bottom_cl).findViewById(ids[i]);
            assertTrue(button.getGlobalVisibleRect(buttons[i]) && bar.contains(buttons[i]));
            assertEquals(Gravity.CENTER, button.getGravity() & (Gravity.HORIZONTAL_GRAVITY_MASK | Gravity.VERTICAL_GRAVITY_MASK));
        }
        assertFalse(Rect.intersects(buttons[0], buttons[1]));
        confirm(detail, "取消订单", "确定取消");
        until(() -> shown(detail).contains("已取消"));
        assertFalse(shown(detail), shown(detail).contains("去评价"));  // only a finished order is reviewed
    }

    /**
     * From the home of the route: where the car is taken and where it goes, two days, the cars
     * and their fleets' prices, then the order of the first fleet.
     */
    private static Activity orderFromTheHome(String route) {
        Activity cars = StandIn.launch(carsFromTheHome(route));
        until(() -> shown(cars).contains("春城旅游车队"));
        assertEquals("选择车型", ((TextView) cars.findViewById(R.id.title_bar_text)).getText().toString());
        assertTrue(shown(cars), shown(cars).contains("¥1160"));  // two days at ¥580
        click(cars.getWindow().getDecorView(), "春城旅游车队");
        Activity order = StandIn.next();
        until(() -> shown(order).contains("大理古城"));
        return order;
    }

    /** From the home of the route: where the car is taken and where it goes, two days; the cars screen it opens. */
    private static Intent carsFromTheHome(String route) {
        Activity home = StandIn.route(route);
        View getAddress = home.findViewById(ViewIds.activity_car_chartered_home_get_address_layout);
        assertTrue(inWindow(getAddress));
        getAddress.performClick();
        Activity from = StandIn.next();
        until(() -> shown(from).contains("昆明火车站"));
        click(from.getWindow().getDecorView(), "昆明火车站");
        home.findViewById(ViewIds.activity_car_chartered_home_destination_layout).performClick();
        Activity to = StandIn.next();
        until(() -> shown(to).contains("大理"));
        click(to.getWindow().getDecorView(), "大理");
        until(() -> shown(to).contains("大理古城"));
        click(to.getWindow().getDecorView(), "大理古城");
        home.findViewById(R.id.btn_view_counter_plus).performClick();  // two days
        View select = home.findViewById(ViewIds.activity_car_chartered_home_select_text_view);
        until(select::isEnabled);
        assertTrue(inWindow(select));

        select.performClick();
        return StandIn.nextIntent();
    }

    /** Submits the order for a contact, signs its contract and opens the cashier. */
    private static CheckoutActivity cashier(Activity order) {
        ((EditText) order.findViewById(R.id.et_car_chartered_order_create_contact)).setText("周敏");
        ((EditText) order.findViewById(R.id.et_car_chartered_order_create_phone)).setText("13900000050");
        View submit = order.findViewById(R.id.btn_car_chartered_order_create_submit);
        assertTrue(inWindow(submit) && inWindow(order.findViewById(R.id.tv_car_chartered_order_create_price)));
        submit.performClick();
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent contract = StandIn.nextIntent();  // the contract page; signing it returns here
        shadowOf(order).receiveResult(contract, Activity.RESULT_OK, null);
        until(order::isFinishing);
        CheckoutActivity cashier = StandIn.next();
        until(() -> shown(cashier).contains("舒适五座"));
        return cashier;
    }

    @Test
    public void confirmedOrderAsksForItsRefund() throws Exception {
        StandIn.signIn("13800000000"); // the seeded user whose chartered order this is
        FragmentActivity detail = StandIn.open(from -> CarCharteredOrderDetailActivity.Companion.start(from, "k100"));
        until(() -> shown(detail).contains("已确认"));
        confirm(detail, "申请退款", "取消行程");
        until(() -> shown(detail).contains("退款中"));
        assertFalse(shown(detail), shown(detail).contains("去评价"));
        StandIn.signIn("13900000051");  // another user can't open it
        assertEquals(20003, ApiServices.getApiService().getCharteredOrderDetail("k100").execute().body().getErrorcode());
    }

    /** The date picker open on the home outlives a rotation without a crash, and is not left with a 确定 that sets nothing. */
    @Test
    public void theDatePickerOpenOnTheHomeIsNotLeftDeadByARotation() {
        SchemeRouter.routeUrl(Robolectric.buildActivity(Activity.class).setup().get(), "yyn://chartere?type=1");
        ActivityController<FragmentActivity> home = StandIn.controller(StandIn.nextIntent());
        StandIn.settle(1500);
        home.get().findViewById(ViewIds.activity_car_chartered_home_get_date_text_view).performClick();
        shadowOf(getMainLooper()).idle();
        home.recreate();
        shadowOf(getMainLooper()).idle();
        assertNull(home.get().getSupportFragmentManager().findFragmentByTag("date-picker"));  // closed: the date is picked again
    }

    /** The days picker open on the cars screen is not left by a rotation with a 确定 that sets nothing. */
    @Test
    public void theDaysPickerOpenOnTheCarsScreenIsNotLeftDeadByARotation() {
        ActivityController<FragmentActivity> cars = StandIn.controller(carsFromTheHome("yyn://chartere?type=1"));
        until(() -> shown(cars.get()).contains("春城旅游车队"));
        cars.get().findViewById(R.id.btn_car_chartered_car_select_days).performClick();
        shadowOf(getMainLooper()).idle();
        cars.recreate();
        shadowOf(getMainLooper()).idle();
        assertNull(cars.get().getSupportFragmentManager().findFragmentByTag("days-picker"));  // closed: the days are picked again
    }

    /** Taps the detail's button, then the choice of the dialog it asks in. */
    private static void confirm(FragmentActivity detail, String button, String choice) {
        click(detail.getWindow().getDecorView(), button);
        shadowOf(getMainLooper()).idle();
        CommonDialog dialog = (CommonDialog) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommonDialog).findFirst().get();
        click(dialog.requireDialog().getWindow().getDecorView(), choice);
    }
}
