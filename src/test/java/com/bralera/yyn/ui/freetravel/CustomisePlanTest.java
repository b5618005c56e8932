package com.bralera.yyn.ui.freetravel;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.title;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.FreeTravelOrderDetail;
import com.bralera.yyn.ui.CheckoutActivity;
import com.bralera.yyn.ui.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 42: the plan made for a request, listed with its place, services and price and shown with its hotel, dates and
 * places, is accepted, given its traveller and ordered; the cashier shows its amount and
 * the order stays unpaid. A self-made plan to Dali and Kunming: the trip settings leave from and return to one city,
 * as its legs do; a 2-night Dali room picked in the journey customiser (once taken off by
 * its row's delete button, whose picture shows, and picked again), saved (save_free) and ordered at the room's
 * price, listed under both cities with what it contains; from the order, its plan (查看方案) opens under its title row
 * with the hotel's days and nights, 自助定制 and what it contains, and its back arrow takes the user back. Each
 * screen's title row names it; the agency plan's back arrow shows over its cover before a scroll.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomisePlanTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13912340161");
    }

    @Test
    public void anAcceptedPlanIsOrderedAndLeftUnpaid() throws Exception {
        View home = StandIn.route("yyn://free_travel").getWindow().getDecorView();
        assertEquals("自由行", title(home));
        StandIn.click(home, "我的方案");
        View plans = StandIn.next().getWindow().getDecorView();
        until(() -> texts(plans).contains("方案已出"));
        assertEquals("我的方案", title(plans));
        assertTrue(texts(plans).containsAll(Arrays.asList("丽江", "包含：酒店+门票", "¥1060")));
        StandIn.click(plans, "丽江");
        View plan = StandIn.next().getWindow().getDecorView();
        until(() -> texts(plan).contains("玉龙雪山"));
        assertNotNull(((ImageView) plan.findViewById(R.id.activity_free_travel_detail_title_bar_left)).getDrawable()); // before a scroll
        for (String words : Arrays.asList("2027-04-01", "丽江古城花间堂", "入住：2027年04月01日", "离店：2027年04月02日", "玉龙雪山")) {
            ArrayList<View> views = new ArrayList<>();
            plan.findViewsWithText(views, words, View.FIND_VIEWS_WITH_TEXT);
            assertTrue(words, views.stream().anyMatch(view -> view.isShown() && view.getWidth() > 0 && StandIn.inWindow(view)));
        }
        StandIn.click(plan, "接受方案");

        String orderId = order(StandIn.next(), "1060.00");
        FreeTravelOrderDetail.OrderDetail order = ApiServices.getApiService().getFreeTravelOrderDetail(orderId).execute().body().getData();
        assertEquals("丽江二日自由行", order.getOrder_name());
        assertEquals(0, order.getOrder_status());
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp") // a phone's height, so that the first room shows below the hotel's cover
    public void aSelfMadePlanIsCustomisedSavedAndOrdered() throws Exception {
        StandIn.click(StandIn.route("yyn://free_travel").getWindow().getDecorView(), "自助定制");
        Activity date = StandIn.next();
        assertEquals("出行日期", title(date.getWindow().getDecorView()));
        StandIn.tap(date.findViewById(R.id.activity_free_travel_calendar_select_next));
        Activity targets = StandIn.next();
        View targetsView = targets.getWindow().getDecorView();
        until(() -> texts(targetsView).contains("大理"));
        assertEquals("选择目的地", title(targetsView));
        StandIn.tap(StandIn.row(targetsView, "大理").findViewById(R.id.list_target_item_add_btn));
        StandIn.tap(StandIn.row(targetsView, "昆明").findViewById(R.id.list_target_item_add_btn));
        StandIn.tap(targets.findViewById(R.id.next));
        Activity sequence = StandIn.next();
        StandIn.settle(500);
        String home = ((TextView) sequence.findViewById(R.id.activity_free_travel_sequential_change_hodometer_textview_start_city)).getText().toString();
        assertEquals(home, ((TextView) sequence.findViewById(R.id.activity_free_travel_sequential_change_hodometer_textview_end_city)).getText().toString());
        StandIn.tap(StandIn.row(sequence.getWindow().getDecorView(), "大理").findViewById(R.id.textview_hodometer_days)); // 大理 for two nights
        View nightsWheel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((WheelView) nightsWheel.findViewById(R.id.view_day_select_wheel_num)).setCurrentItem(1);
        StandIn.tap(nightsWheel.findViewById(R.id.view_day_select_wheel_confirm));
        StandIn.click(sequence.getWindow().getDecorView(), "开始定制");
        Activity customize = StandIn.next();
        View customizeView = customize.getWindow().getDecorView();
        until(() -> texts(customizeView).contains("添加行程"));
        assertTrue(texts(customizeView).containsAll(Arrays.asList(home + "-大理", "昆明-" + home))); // the legs leave from and return to it
        assertEquals("自助定制", title(customizeView)); // its title row, with a back arrow of a finger's size at the top
        View back = customize.findViewById(R.id.title_bar_btn_back);
        assertTrue(back.isShown() && back.getTop() == 0 && back.getHeight() >= 48 * back.getResources().getDisplayMetrics().density);
        for (int pick = 0; pick < 2; pick++) { // the first pick is taken off by its row's delete button, then picked again
            StandIn.click(customizeView, "添加行程");
            shadowOf(getMainLooper()).idle();
            StandIn.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "酒店");
            View hotels = StandIn.next().getWindow().getDecorView();
            until(() -> texts(hotels).contains("洱海观景客栈"));
            StandIn.click(hotels, "洱海观景客栈");
            Activity hotel = StandIn.next();
            until(() -> texts(hotel.getWindow().getDecorView()).contains("海景大床房"));
            hotel.findViewById(R.id.layout_hotel_detail_product_book_iv).performClick();
            Activity room = StandIn.next();
            until(() -> texts(room.getWindow().getDecorView()).contains("海景大床房-含早"));
            room.findViewById(R.id.activity_hotel_add_order_select).performClick();
            until(() -> customize.findViewById(R.id.submit_btn).isEnabled());
            if (pick == 0) {
                ImageView delete = StandIn.row(customizeView, "洱海观景客栈").findViewById(R.id.journey_item_del_iv);
                assertNotNull(delete.getDrawable()); // it shows its picture
                StandIn.tap(delete);
                assertFalse(texts(customizeView).contains("洱海观景客栈"));
            }
        }
        String stay = ((TextView) StandIn.row(customizeView, "洱海观景客栈").findViewById(R.id.journey_item_sub_title_tv)).getText().toString();
        String nights = ((TextView) StandIn.row(customizeView, "洱海观景客栈").findViewById(R.id.journey_item_count_tv)).getText().toString();
        assertEquals("2天", nights); // a two-night stay
        StandIn.tap(customize.findViewById(R.id.submit_btn));

        String orderId = order(StandIn.next(), "716.00"); // two nights at 358
        FreeTravelOrderDetail.OrderDetail order = ApiServices.getApiService().getFreeTravelOrderDetail(orderId).execute().body().getData();
        assertEquals(0, order.getOrder_status());
        assertTrue(texts(StandIn.pendingRow("大理、昆明")).contains("包含：酒店")); // its row in 我的订单
        assertEquals("洱海观景客栈", ApiServices.getApiService().getFreeTravelCustomizePlan(order.getPlan_id()).execute().body()
                .getData().getPlan().get(1).getItem_list().get(0).getHotel().getHotel_name());
        View ordered = StandIn.open(a -> FreeTravelOrderDetailActivity.startIntent(a, orderId)).getWindow().getDecorView();
        until(() -> texts(ordered).contains("查看方案"));
        StandIn.click(ordered, "查看方案");
        Activity plan = StandIn.next();
        until(() -> ((TextView) plan.findViewById(R.id.title_bar_sub_title_text)).length() > 0);
        assertEquals("方案详情", title(plan.getWindow().getDecorView()));
        View planView = plan.getWindow().getDecorView(); // the hotel on the days booked, then the plan's way and contents
        RecyclerView days = plan.findViewById(R.id.activity_free_travel_journey_customize_content);
        days.scrollToPosition(1);
        until(() -> texts(planView).contains("洱海观景客栈"));
        assertEquals(stay, ((TextView) StandIn.row(planView, "洱海观景客栈").findViewById(R.id.journey_item_sub_title_tv)).getText().toString());
        assertEquals(nights, ((TextView) StandIn.row(planView, "洱海观景客栈").findViewById(R.id.journey_item_count_tv)).getText().toString());
        days.scrollToPosition(days.getAdapter().getItemCount() - 1);
        until(() -> texts(planView).containsAll(Arrays.asList("方式：自助定制", "包含：酒店")));
        StandIn.tap(plan.findViewById(R.id.title_bar_btn_back));
        assertTrue(plan.isFinishing());
    }

    /** Picks the traveller on the confirm screen, submits, and returns the order id the cashier shows the amount of. */
    private static String order(Activity confirm, String amount) {
        View confirmView = confirm.getWindow().getDecorView();
        until(() -> texts(confirmView).contains("选择出行人"));
        assertEquals("填写订单", title(confirmView));
        StandIn.click(confirmView, "选择出行人");
        Intent pick = StandIn.nextIntent();
        Activity picker = StandIn.launch(pick);
        until(() -> texts(picker.getWindow().getDecorView()).contains("张三"));
        Activity adding = StandIn.opened(picker, "新增出行人"); // the new traveller's fields and save button say what they are
        assertEquals("姓名", ((TextView) adding.findViewById(R.id.activity_passenger_name_input)).getHint().toString());
        assertTrue(texts(adding.getWindow().getDecorView()).contains("保存"));
        StandIn.click(picker.getWindow().getDecorView(), "张三");
        StandIn.click(picker.getWindow().getDecorView(), "确定");
        ShadowActivity shadowPicker = shadowOf(picker);
        shadowOf(confirm).receiveResult(pick, shadowPicker.getResultCode(), shadowPicker.getResultIntent());
        until(() -> texts(confirmView).contains("张三"));
        StandIn.tap(confirm.findViewById(R.id.submit_btn));
        StandIn.settle(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        Intent[] started = new Intent[1];
        until(() -> (started[0] = StandIn.nextIntent()) != null);
        assertEquals(CheckoutActivity.class.getName(), started[0].getComponent().getClassName());
        View cashier = StandIn.launch(started[0]).getWindow().getDecorView();
        until(() -> texts(cashier).contains("支付¥" + amount));
        return started[0].getStringExtra(CheckoutActivity.EXTRA_ORDER_ID);
    }
}
