package com.bralera.yyn.ui.charter;

import static com.bralera.yyn.StandIn.click;
import static com.bralera.yyn.StandIn.inWindow;
import static com.bralera.yyn.StandIn.shown;
import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.title;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.ui.CheckoutActivity;
import com.bralera.yyn.ui.view.wheelview.WheelView;
import com.bralera.yyn.utils.CodeUtil;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Charter with driver: from the charter home (its day picker laid out within the window) a package
 * and a first-day place price the fleets by the trip's days and car group, each group tab and each
 * swipe of the car row the card it brings to the front; the order's budget and the cashier follow
 * them (job 48). The new order's row in 我的订单 opens its own detail, and cancelled unpaid it offers
 * neither payment nor refund; a paid order awaiting its car is cancelled for a reason picked on the
 * wheel, and its refund row opens its refund, its amount and its boot's size (job 49). A later day of
 * the trip takes its place in another city of the province.
 */
@RunWith(RobolectricTestRunner.class)
public class CharterOrderFlowTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // the text measured as drawn
    public void aCharterIsPricedByItsDaysAndGroupUpToTheCashier() throws Exception {
        StandIn.signIn("13900000048");
        FragmentActivity home = (FragmentActivity) StandIn.route("yyn://charter_car_home");
        until(() -> shown(home).contains("舒适五座-5座") && shown(home).contains("共3天"));
        assertTrue(texts(home.getWindow().getDecorView()).contains("包车") && home.findViewById(R.id.charter_home_iv_back).isShown());
        for (int row : new int[]{R.id.charter_home_recyclerview_title, R.id.tv_get_date, R.id.tv_duration,
                R.id.charter_home_tv_service, R.id.charter_home_tv_address}) {  // car groups, dates, days, service, place
            assertTrue(inWindow(home.findViewById(row)));
        }
        StandIn.tap(home.findViewById(R.id.view_get_time_click));  // the day picker: its title bar and the trip's days in the window
        Activity days = StandIn.next();
        until(() -> shown(days).contains("共3天"));
        assertEquals("选择用车时间", title(days));
        assertTrue(inWindow(days.findViewById(R.id.activity_charter_time_select_title_bar))
                && inWindow(days.findViewById(R.id.activity_charter_time_select_tv_duration)));
        click(days.getWindow().getDecorView(), "取消");
        assertTrue(days.isFinishing());
        home.findViewById(R.id.charter_home_cl_service).performClick();
        Activity service = StandIn.next();
        until(() -> shown(service).contains("10小时200公里"));
        assertEquals("选择套餐", title(service));
        click(service.getWindow().getDecorView(), "10小时200公里");
        service.findViewById(R.id.tv_sure).performClick();
        home.findViewById(R.id.charter_home_cl_address).performClick();
        Activity place = StandIn.next();
        until(() -> shown(place).contains("昆明火车站"));
        click(place.getWindow().getDecorView(), "昆明火车站");
        TextView lowest = home.findViewById(R.id.charter_price_value);
        until(() -> "600".equals(lowest.getText().toString()));  // the lowest day price of the 5 seats
        click(home.getWindow().getDecorView(), "7座以上");  // the tab's first group comes to the front, priced as its own
        until(() -> shown(home).contains("中巴十九座-19座") && "1500".equals(lowest.getText().toString()));
        click(home.getWindow().getDecorView(), "1-7座");
        until(() -> shown(home).contains("舒适五座-5座") && "600".equals(lowest.getText().toString()));
        swipe(home.findViewById(R.id.charter_home_recyclerview_car));  // a card's width: the next card settles in front, named and priced
        until(() -> shown(home).contains("商务七座-7座") && "800".equals(lowest.getText().toString()));
        click(home.getWindow().getDecorView(), "1-7座");
        until(() -> shown(home).contains("舒适五座-5座") && "600".equals(lowest.getText().toString()));

        home.findViewById(R.id.charter_price).performClick();
        DialogFragment tips = dialog(home);
        click(tips.requireDialog().getWindow().getDecorView(), "继续下单");
        FragmentActivity order = StandIn.next();
        TextView price = order.findViewById(R.id.charter_create_order_tv_price);
        until(() -> price.getText().length() > 0);
        assertEquals("¥1920", price.getText().toString());  // 3 days at ¥600 and the seats' insurance, ¥10 a seat a day
        assertEquals("填写订单", title(order));
        click(order.getWindow().getDecorView(), "行程详情");  // the trip's days, under their title bar; its back arrow leads back
        Activity trip = StandIn.next();
        assertEquals("行程详情", title(trip));
        RecyclerView tripDays = trip.findViewById(R.id.activity_charter_trip_detail_rv);  // unscrolled: days 1 and 2 one after the other in the window
        until(() -> tripDays.getChildCount() > 0);
        assertTrue(shown(trip), tripDays.getChildCount() > 1 && tripDays.getChildAt(1).getBottom() <= tripDays.getHeight());
        for (int day = 0; day < 2; day++) {  // each from its 起点 to its 终点
            assertTrue(shown(trip), String.join("\n", texts(tripDays.getChildAt(day))).matches("\\d\\d月\\d\\d日\n周.\n昆明火车站\n起点\n昆明火车站\n终点"));
        }
        StandIn.tap(trip.findViewById(R.id.title_bar_btn_back));
        assertTrue(trip.isFinishing());
        assertTrue(inWindow(price));
        order.findViewById(R.id.charter_create_order_tv_submit).performClick();
        until(order::isFinishing);
        CheckoutActivity cashier = StandIn.next();
        until(() -> shown(cashier).contains("舒适五座"));
        assertTrue(shown(cashier).contains("1920.00"));

        // 我的订单: the new order's row, its own detail (date, contact, total), then cancelled unpaid: no refund
        View orderRow = StandIn.pendingRow("舒适五座");
        List<String> row = texts(orderRow);
        assertTrue(row.toString(), row.contains("3天 ¥1920.00"));
        orderRow.performClick();
        FragmentActivity detail = StandIn.next();
        until(() -> shown(detail).contains("待付款"));
        assertEquals("订单详情", title(detail));
        TextView start = detail.findViewById(R.id.tv_start_time);
        assertTrue(row.toString(), row.stream().anyMatch(line -> line.startsWith("出行时间：" + start.getText() + " 至 ")));
        assertTrue(shown(detail), shown(detail).contains("13900000048") && shown(detail).contains("订单金额\n¥\n1920"));  // the amount as money, after its caption
        StandIn.tap(detail.findViewById(R.id.iv_navi));  // the start's navigation: its place and address, the map marking it
        FragmentActivity navi = StandIn.next();
        assertTrue(shown(navi), shown(navi).startsWith("昆明火车站\n") && shown(navi).contains("官渡区北京路\n导航"));
        SupportMapFragment map = (SupportMapFragment) navi.getSupportFragmentManager().findFragmentById(R.id.activity_map_detail_map_ft);
        assertTrue(inWindow(map.getView()) && new LatLng(25.02, 102.72).equals(map.getMap().getMarkers().get(0).getPosition()));
        detail.findViewById(R.id.fragment_charter_order_status_to_be_paid_tv_cancel).performClick();
        dialog(detail).requireDialog().findViewById(R.id.tv_tips_btn).performClick();
        until(() -> shown(detail).contains("已取消"));
        assertFalse(shown(detail), shown(detail).contains("笔退款订单") || shown(detail).contains("去支付"));
    }

    @Test
    public void aPaidOrderAwaitingItsCarIsCancelledAndShowsItsRefund() throws Exception {
        StandIn.signIn("13800000000"); // the seeded user whose charter order this is
        FragmentActivity detail = (FragmentActivity) StandIn.route("yyn://charter_car_order?id=880001");
        until(() -> shown(detail).contains("待派车") && shown(detail).contains("取消订单"));
        View trip = detail.findViewById(R.id.fragment_charter_order_status_to_be_dispatch_trip_view);  // its two days, each from its 起点 to its 终点
        assertTrue(inWindow(trip));
        assertEquals("05月01日\n周六\n昆明长水机场\n起点\n大理古城\n终点\n05月02日\n周日\n大理古城\n起点\n大理古城\n终点", String.join("\n", texts(trip)));
        for (int button : new int[]{R.id.charter_order_detail_driver_info_iv_tell, R.id.iv_navi}) {  // the driver's call button, the start's navigation
            assertNotNull(((ImageView) detail.findViewById(button)).getDrawable());
        }
        click(detail.getWindow().getDecorView(), "取消订单");
        FragmentActivity cancel = StandIn.next();
        until(() -> shown(cancel).contains("¥1152"));  // ¥1280 paid, ¥128 kept for cancelling
        cancel.findViewById(R.id.activity_carrental_cancel_tv_reason).performClick();
        View wheel = dialog(cancel).requireView();
        ((WheelView) wheel.findViewById(R.id.dialog_carrental_cancel_reason_wheel_view)).setCurrentItem(1);
        wheel.findViewById(R.id.dialog_carrental_cancel_reason_tv_confirm).performClick();
        StandIn.settle(300);
        cancel.findViewById(R.id.activity_carrental_cancel_tv_sure).performClick();
        dialog(cancel).requireDialog().findViewById(R.id.tv_tips_btn).performClick();
        until(cancel::isFinishing);
        Activity cancelled = StandIn.next();  // the cancelled screen says so and leads back to the order
        assertTrue(shown(cancelled), shown(cancelled).contains("取消成功\n订单已取消\n查看订单"));
        click(cancelled.getWindow().getDecorView(), "查看订单");

        until(() -> shown(detail).contains("您有 1 笔退款订单"));  // back on the cancelled order: its refund row opens the refund
        click(detail.getWindow().getDecorView(), "取消订单退款");
        Activity refund = StandIn.next();
        until(() -> shown(refund).contains("选错车型"));
        assertTrue(shown(refund), shown(refund).contains("退款将原路退回，1-3个工作日到账"));
        assertEquals("退款详情", title(refund));
        assertTrue(shown(refund), shown(refund).contains("退款金额\n¥\n1152\n退款订单号  880001"));  // the refund's own amount and number
        StandIn.tap(refund.findViewById(R.id.charter_order_detail_tv_car_boot_size));  // the boot's size: the luggage it holds
        View boot = dialog((FragmentActivity) refund).requireView();
        assertTrue(texts(boot).toString(), texts(boot).contains("后备箱可放行李3件"));
        click(boot, "我知道了");
        TextView again = refund.findViewById(R.id.tv_sure);  // below the refund: charter again
        assertEquals("再次包车", again.getText().toString());
        StandIn.tap(again);
        assertEquals(CharterHomeActivity.class.getName(), StandIn.nextIntent().getComponent().getClassName());
        StandIn.signIn("13900000049");  // another user can't open it
        assertEquals(20003, ApiServices.getApiService().getCharterOrderDetail(CodeUtil.createJsonBody("{\"paymentMainOrderId\":\"880001\"}"))
                .execute().body().getErrorcode());
    }

    @Test
    public void aLaterDaysPlaceIsPickedInAnotherCityOfTheProvince() throws Exception {
        StandIn.signIn("13900000081");
        FragmentActivity home = (FragmentActivity) StandIn.route("yyn://charter_car_home");
        until(() -> shown(home).contains("共3天"));
        click(home.getWindow().getDecorView(), "完善行程");
        Activity trip = StandIn.next();
        RecyclerView days = trip.findViewById(R.id.recyclerView);
        until(() -> days.getChildCount() == 3);
        StandIn.tap(days.getChildAt(1).findViewById(R.id.item_charter_trip_cl));  // the second day opens for editing
        until(() -> days.getChildAt(1).findViewById(R.id.item_charter_trip_ll_start) != null);
        StandIn.tap(days.getChildAt(1).findViewById(R.id.item_charter_trip_ll_start));
        Activity place = StandIn.next();
        until(() -> shown(place).contains("昆明火车站"));
        StandIn.tap(place.findViewById(R.id.ll_city));  // a later day's city: the province's cities, the hot ones first
        Activity cities = StandIn.next();
        until(() -> shown(cities).contains("热门城市\n昆明市\n大理州\n全部城市\n昆明市\n大理州\n西双版纳州\n丽江市"));
        assertEquals("选择城市", title(cities));
        click(cities.getWindow().getDecorView(), "大理州");
        assertTrue(cities.isFinishing());
        TextView city = place.findViewById(R.id.activity_carrental_map_select_tv);
        until(() -> "大理州".contentEquals(city.getText()) && shown(place).contains("大理古城"));  // the picker goes on in that city
        click(place.getWindow().getDecorView(), "大理古城");
        assertTrue(place.isFinishing());
        until(() -> shown(trip).contains("大理古城"));
    }

    /**
     * Drags the row leftwards by its first card's width, as a finger does, and holds still before
     * letting go (no fling).
     */
    private static void swipe(View row) {
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float y = at[1] + row.getHeight() / 2f;
        float from = at[0] + row.getWidth() - 10f;
        float to = from - ((RecyclerView) row).getChildAt(0).getWidth();
        long down = SystemClock.uptimeMillis();
        View root = row.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 10; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + 30 * step, MotionEvent.ACTION_MOVE, from + (to - from) * step / 10, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_MOVE, to, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, to, y, 0));
    }

    /** The dialog the screen shows last. */
    private static DialogFragment dialog(FragmentActivity screen) {
        StandIn.settle(300);
        return (DialogFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).reduce((a, b) -> b).get();
    }
}
