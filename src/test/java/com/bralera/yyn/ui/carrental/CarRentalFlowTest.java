package com.bralera.yyn.ui.carrental;

import static com.bralera.yyn.StandIn.click;
import static com.bralera.yyn.StandIn.inWindow;
import static com.bralera.yyn.StandIn.shown;
import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.config.AppConfigStore;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.City;
import com.bralera.yyn.network.model.Site;
import com.bralera.yyn.ui.CheckoutActivity;
import com.bralera.yyn.ui.carrental.view.OrderPriceDetailView;
import com.bralera.yyn.ui.view.wheelview.WheelView;
import com.bralera.yyn.utils.CodeUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Self-drive rental: from the rental home a user picks another city's place and finds that city's
 * cars with their stations' distances and prices in yuan, and times picked on the wheel give the
 * list and the order their days, and a price picked under 价格 (on a panel of its own, the prices in view) keeps the cars of that price, named in the condition
 * row (job 44); a car of the list is booked for
 * a driver added on the way, its total follows the days (its 费用明细: the rent of each day booked, the service fee and
 * the labelled deposits), the cashier opens and its row in 我的订单 shows
 * its days and total, and 我的订单 draws its tabs and each row's buttons whole (job 45); an order opened
 * by its route shows its state, to its owner only (job 47).
 */
@RunWith(RobolectricTestRunner.class)
public class CarRentalFlowTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void carsOfTheCityAskedWithDistancesAndPrices() {
        Activity home = StandIn.route("yyn://car_rental");
        until(() -> shown(home).contains("昆明-昆明长水国际机场"));
        home.findViewById(R.id.activity_carrental_home_scrollview).scrollTo(0, 100);  // pushed up, the bar shows its name
        until(() -> "自驾租车".equals(StandIn.title(home)));
        assertNotNull(((ImageView) home.findViewById(R.id.title_bar_btn_back)).getDrawable());
        home.findViewById(R.id.activity_carrental_home_scrollview).scrollTo(0, 0);
        StandIn.tap(home.findViewById(R.id.tv_header_more));  // the services, closed by their ✕
        DialogFragment services = dialog((FragmentActivity) home);
        assertTrue(texts(services.requireView()).containsAll(Arrays.asList("免押金", "信用免押", "24小时救援", "全天道路救援")));
        ImageView close = services.requireView().findViewById(R.id.iv_carrental_service_list_close);
        assertNotNull(close.getDrawable());
        StandIn.tap(close);
        assertNull(services.getDialog());
        home.findViewById(R.id.tv_address).performClick();
        Activity place = StandIn.next();
        place.findViewById(R.id.ll_city).performClick();
        Activity cities = StandIn.next();
        until(() -> shown(cities).contains("大理"));
        assertEquals("选择城市", ActiveRentalTest.title(cities));
        click(cities.getWindow().getDecorView(), "大理");
        until(() -> shown(place).contains("大理古城"));
        click(place.getWindow().getDecorView(), "大理古城");
        until(() -> shown(home).contains("大理-大理古城"));

        home.findViewById(R.id.tv_toselectcar).performClick();
        Activity list = StandIn.next();
        until(() -> shown(list).contains("别克GL8"));
        assertFalse(shown(list).contains("大众朗逸"));  // a car of 昆明
        String rows = shown(list);
        assertTrue(rows, rows.contains("云游租车·大理古城店") && rows.contains("距您所选位置约1.0公里"));
        assertTrue(rows, rows.contains("云游租车·大理站店") && rows.contains("距您所选位置约14.3公里"));
        assertTrue(rows, rows.contains("总价 398"));  // one day at ¥398

        ImageView icon = list.findViewById(R.id.item_carrental_car_list_price_calendar);
        assertNotNull(icon.getDrawable());
        StandIn.tap(icon);  // a station's price calendar
        Activity calendar = StandIn.next();
        assertEquals("价格日历", ActiveRentalTest.title(calendar));
        RecyclerView months = calendar.findViewById(R.id.activity_calendar_view);
        until(() -> months.getChildCount() > 0 && drawn(months.getChildAt(0)).contains("¥398"));  // from today on, the station's ¥398 a day
        StandIn.tap(calendar.findViewById(R.id.activity_calendar_ok));
        assertTrue(calendar.isFinishing());
    }

    /** The place picker's 切换地图 shows the map with its tips bar, which its ✕ closes, and the places near its centre (job 44). */
    @Test
    public void thePlacesMapShowsTheMapAndTipsThatTheirCloseCloses() {
        AppConfigStore.markCarrentalMapGuideShown();  // a user who has seen the map's first-time guide
        Activity home = StandIn.route("yyn://car_rental");
        until(() -> shown(home).contains("昆明-昆明长水国际机场"));
        StandIn.tap(home.findViewById(R.id.tv_address));
        Activity place = StandIn.next();
        click(place.getWindow().getDecorView(), "切换地图");
        View map = place.findViewById(R.id.activity_carrental_map);
        View tips = place.findViewById(R.id.ll_tips);
        assertTrue(map.isShown() && map.getWidth() > 0 && map.getHeight() > 0);
        assertTrue(shown(place).contains("拖动地图，选择取还车地点"));
        View loading = place.findViewById(R.id.activity_carrental_map_loading_view);
        until(() -> !loading.isShown());  // the city's service area is answered, with no 暂无数据 over the map
        RecyclerView nearby = place.findViewById(R.id.activity_carrental_map_address_rv);  // under the map, the places near its centre
        until(() -> texts(nearby).contains("昆明长水国际机场"));  // the nearest first
        nearby.scrollToPosition(nearby.getAdapter().getItemCount() - 1);  // the list scrolled to its end
        until(() -> texts(nearby).contains("昆明火车站"));
        StandIn.tap(tips.findViewById(R.id.iv_tips_close));
        assertFalse(tips.isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // the options measured as drawn
    public void timesPickedOnTheWheelGiveTheListAndTheOrderTheirDays() throws Exception {
        StandIn.signIn("13900000044");
        FragmentActivity home = (FragmentActivity) StandIn.route("yyn://car_rental"); // the travel store tab's 租车
        until(() -> shown(home).contains("昆明-昆明长水国际机场"));
        home.findViewById(R.id.view_get_time_click).performClick();
        View wheel = dialog(home).requireView();
        turn(wheel.findViewById(R.id.layout_carrental_date_picker_wheel_date));  // picked up a day later
        wheel.findViewById(R.id.layout_carrental_date_picker_wheel_return_layout).performClick();
        turn(wheel.findViewById(R.id.layout_carrental_date_picker_wheel_date));  // returned two days after
        wheel.findViewById(R.id.layout_carrental_date_picker_wheel_confirm).performClick();
        home.findViewById(R.id.tv_toselectcar).performClick();
        ActivityController<FragmentActivity> shownList = StandIn.controller(StandIn.nextIntent());
        FragmentActivity list = shownList.get();
        until(() -> shown(list).contains("总价 256"));  // two days at ¥128
        assertEquals("¥286", orderTotal(list));  // and the ¥30 service

        list.findViewById(R.id.carrental_carlist_tv_end_time).performClick();
        View again = dialog(list).requireView();
        turn(again.findViewById(R.id.layout_carrental_date_picker_wheel_date));  // a third day
        again.findViewById(R.id.layout_carrental_date_picker_wheel_confirm).performClick();
        until(() -> shown(list).contains("总价 384"));
        assertEquals("¥414", orderTotal(list));

        StandIn.tap(list.findViewById(R.id.carrental_carlist_cl_filter_price));  // 价格: ¥200以下 only
        View prices = list.findViewById(R.id.carlist_layout_filter_price);
        RecyclerView options = prices.findViewById(R.id.view_car_select_filter_more_rv);
        until(() -> options.getAdapter() != null && options.getAdapter().getItemCount() > 0);
        StandIn.settle(600);  // slid down
        assertNotNull(((ViewGroup) prices).getChildAt(0).getBackground());  // on its own ground, not over the cars
        assertTrue(seenWhole(StandIn.row(prices, "¥200以下")));  // in view without a drag
        click(prices, "¥200以下");
        prices.findViewById(R.id.view_scenic_more_filter_confirm).performClick();
        View condition = list.findViewById(R.id.carrental_carlist_cl_search_condition);
        until(() -> texts(condition).contains("¥200以下") && !shown(list).contains("丰田RAV4"));  // the row names it
        shownList.pause().stop().destroy();  // the list does not stay resumed into later tests
    }

    /** Whether the view lies whole within its window, as it stands. */
    private static boolean seenWhole(View view) {
        Rect seen = new Rect();
        return view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight();
    }

    /** Drags the wheel up by one item, as a finger does, and lets it go. */
    private static void turn(WheelView wheel) {
        View item = wheel.getViewAdapter().getItem(0, null, null);
        item.measure(0, 0);
        float to = 1000f - item.getMeasuredHeight();
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 1000f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_MOVE, 10f, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10f, to, 0));
    }

    /** The total of the order the list's Kunming airport store opens. */
    private static String orderTotal(Activity list) {
        click(list.getWindow().getDecorView(), "云游租车·昆明长水机场店");
        Activity order = StandIn.next();
        TextView total = order.findViewById(R.id.car_rental_order_total_price_tv);
        until(() -> total.getText().length() > 0);
        return total.getText().toString();
    }

    @Test
    public void aBookingForThreeDaysCostsThreeDaysAndOpensTheCashier() throws Exception {
        StandIn.signIn("13900000045");
        String site = URLEncoder.encode("{\"name\":\"大理古城\",\"address\":\"复兴路\",\"cityCode\":\"532900\","
                + "\"location\":{\"latitude\":25.69,\"longitude\":100.16}}", "utf-8");
        Activity list = StandIn.route("yyn://car_rent_list?address=" + site
                + "&startTime=2030-05-01 10:00:00&endTime=2030-05-04 10:00:00&carId=c3");
        until(() -> shown(list).contains("总价 1194"));
        click(list.getWindow().getDecorView(), "云游租车·大理古城店");
        FragmentActivity order = StandIn.next();
        assertEquals("填写订单", ((TextView) order.findViewById(R.id.title_bar_text)).getText().toString());
        TextView total = order.findViewById(R.id.car_rental_order_total_price_tv);
        until(() -> total.getText().length() > 0);
        assertEquals("¥1224", total.getText().toString());  // 3 days at ¥398 and the ¥30 service
        StandIn.tap(order.findViewById(R.id.car_rental_order_total_price_detail_ll)); // its price detail slides up
        until(((OrderPriceDetailView) order.findViewById(R.id.car_rental_order_price_detail_view))::getMIsOpen);
        StandIn.settle(300);
        View panel = order.findViewById(R.id.view_travel_price_detail_root_ll);  // the rent of the days booked, each day, the fee, the deposits
        assertTrue(texts(panel).toString(), texts(panel).containsAll(Arrays.asList("车辆租金", "¥ 1194", "05/01", "05/03",
                "基础服务费", "¥ 30", "车辆押金", "3000元", "违章押金", "2000元")));
        assertTrue(inWindow(StandIn.row(panel, "基础服务费")));

        order.findViewById(R.id.car_rental_order_ll_driver).performClick();
        View picker = dialog(order).requireView();
        addDriver(picker, "王芳", "13900000451");
        addDriver(picker, "赵强", "13900000452");
        until(() -> StandIn.texts(picker).contains("赵强")); // the sheet lists the user's own contacts: the two added
        assertFalse(StandIn.texts(picker).contains("张三")); // another user's contact
        click(picker, "赵强");
        picker.findViewById(R.id.carrental_select_driver_tv_submit).performClick();
        until(() -> ((TextView) order.findViewById(R.id.car_rental_order_tv_driver)).getText().toString().equals("赵强 13900000452"));

        order.findViewById(R.id.car_rental_order_submit_tv).performClick();
        until(order::isFinishing);
        CheckoutActivity cashier = StandIn.next();
        until(() -> shown(cashier).contains("别克GL8"));
        assertTrue(shown(cashier), shown(cashier).contains("1224.00"));

        List<String> row = texts(StandIn.pendingRow("别克GL8")); // 我的订单: its row
        assertTrue(row.toString(), row.contains("取：2030-05-01 10:00 大理市人民路\n还：2030-05-04 10:00 大理市人民路"));
        assertTrue(row.toString(), row.contains("3天 ¥1224.00"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // the text measured as drawn
    public void theOrderListDrawsItsTabsAndEachRowsButtonsWhole() throws Exception {
        StandIn.signIn("13800000000"); // the seeded user, whose unpaid orders these are
        View pending = StandIn.pendingRow("待支付");  // its first unpaid order
        assertTrue(whole(pending.findViewById(R.id.item_order_cancel)) && whole(pending.findViewById(R.id.item_order_confirm)));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) pending.getRootView().findViewById(R.id.activity_order_tab_layout)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            assertTrue(((TextView) tabs.getChildAt(i)).getText().toString(), whole((TextView) tabs.getChildAt(i)));
        }
    }

    /** Whether the view's text fits its height, its lines and paddings drawn whole. */
    private static boolean whole(TextView view) {
        return view.isShown() && view.getLayout().getHeight() + view.getTotalPaddingTop() + view.getTotalPaddingBottom() <= view.getHeight();
    }

    /** Adds a driver through the picker's 添加驾驶人. */
    private static void addDriver(View picker, String name, String phone) {
        picker.findViewById(R.id.carrental_select_driver_ll_add).performClick();
        Activity add = StandIn.next();
        assertEquals("添加驾驶人", ActiveRentalTest.title(add));
        ((EditText) add.findViewById(R.id.carrental_add_driver_et_name)).setText(name);
        ((EditText) add.findViewById(R.id.carrental_add_driver_et_phone)).setText(phone);
        add.findViewById(R.id.carrental_add_driver_ll_submit).performClick();
        until(add::isFinishing);
    }

    /** The texts the view draws. */
    public static List<String> drawn(View view) {
        List<String> texts = new ArrayList<>();
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    private static DialogFragment dialog(FragmentActivity screen) {
        StandIn.settle(300);
        return (DialogFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).reduce((a, b) -> b).get();
    }

    /** On the rental's place picker a second search shows its own places, not the first search's as well. */
    @Test
    public void aSecondSearchOfThePlacePickerShowsOnlyItsOwnPlaces() {
        City kunming = new City("385", "昆明");
        Site airport = new Site("ks1", "昆明长水国际机场", "385");
        Activity places = StandIn.open(from -> CarRentalAddressSelectActivity.Companion.startIntent(from, true, kunming, airport, airport));
        until(() -> shown(places).contains("昆明火车站"));  // the city's sites
        EditText search = places.findViewById(R.id.fragment_carrental_address_select_search_cet);
        RecyclerView found = places.findViewById(R.id.fragment_carrental_address_select_search_result_rv);
        search.setText("机场");
        until(() -> texts(found).contains("昆明长水国际机场"));
        search.setText("火车站");
        until(() -> texts(found).contains("昆明火车站"));  // not below the first search's places
        assertFalse(texts(found).toString(), texts(found).contains("昆明长水国际机场"));
    }

    @Test
    public void orderRouteShowsTheOrderStateToItsOwnerOnly() throws Exception {
        StandIn.signIn("13800000000"); // the seeded user whose rental order this is
        Activity detail = StandIn.route("yyn://car_rental_order_new?id=r1001");
        until(() -> shown(detail).contains("待取车") && shown(detail).contains("张三") && shown(detail).contains("139 **** 0001"));  // its driver
        assertEquals("订单详情", ((TextView) detail.findViewById(R.id.title_bar_text)).getText().toString());
        StandIn.signIn("13900000045");
        assertNull(ApiServices.getApiService().getCarRentalOrderDetail(CodeUtil.createJsonBody("{\"orderId\":\"r1001\"}"))
                .execute().body().getData());
    }
}
