package com.bralera.yyn.ui.carrental;

import static com.bralera.yyn.StandIn.shown;
import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.ui.CheckoutActivity;
import com.bralera.yyn.ui.view.cycleview.CycleImageViewPager;
import com.bralera.yyn.ui.view.ratingbar.BaseRatingBar;
import com.bralera.yyn.ui.view.wheelview.WheelView;
import com.bralera.yyn.utils.CodeUtil;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job: an active rental. From a car in use, the detail's refund button leads to the cancel screen
 * with its costs (and no review offered yet); cancelling for a reason picked on the wheel cancels the
 * order in the store. A finished rental is reviewed from its detail, and the stored review shows there. A rental is
 * renewed by the days picked on the wheel, paid at the cashier. Each screen's title bar stands at its top with its
 * name; the refund's back arrow closes it, and its 再次预订 opens the rental home again: its banner, services
 * (更多 on a panel most of the screen wide), cities and cars, a car of which is booked through the sheet that shows
 * its 取还车地点 (whose address map shows the places near its centre, its first-time guide's words below its title bar
 * and its search field above the places found), to the cashier, at the store the sheet shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActiveRentalTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void cancelFromTheDetailCancelsTheOrderAndAReviewIsStored() throws Exception {
        StandIn.signIn("13800000000"); // the seeded user whose rental orders these are
        Activity inUse = StandIn.route("yyn://car_rental_order_new?id=r1002");
        until(() -> shown(inUse).contains("使用中"));
        assertTrue(shown(inUse).contains("订单号：r1002"));
        assertFalse(shown(inUse), shown(inUse).contains("null") || shown(inUse).contains("SmartRefreshLayout")
                || shown(inUse).contains("去评价"));  // only a finished rental is reviewed
        inUse.findViewById(R.id.tv_order_refund).performClick();
        CarrentalCancelActivity cancel = StandIn.next();
        TextView back = cancel.findViewById(R.id.activity_carrental_cancel_tv_back_money);
        until(() -> back.getText().length() > 0);
        assertEquals("¥236", back.getText().toString());
        assertEquals("取消订单", title(cancel));
        assertTrue(shown(cancel), shown(cancel).contains("退款金额\n¥236"));
        cancel.findViewById(R.id.activity_carrental_cancel_tv_reason).performClick();
        pick(dialog(cancel).requireView(), 1);
        assertEquals("价格不合适", ((TextView) cancel.findViewById(R.id.activity_carrental_cancel_tv_reason)).getText().toString());
        cancel.findViewById(R.id.activity_carrental_cancel_tv_sure).performClick();
        dialog(cancel).getDialog().findViewById(R.id.tv_tips_btn).performClick();
        until(cancel::isFinishing);
        assertEquals(CarrentalCancelSuccessActivity.class.getName(), StandIn.nextIntent().getComponent().getClassName());
        assertEquals(501, ApiServices.getApiService().getCarRentalOrderDetail(CodeUtil.createJsonBody("{\"orderId\":\"r1002\"}"))
                .execute().body().getData().getOrderInfo().getOrderState());

        Activity done = StandIn.route("yyn://car_rental_order_new?id=r1003");
        until(() -> done.findViewById(R.id.view_car_comment_tv_go).isShown());
        done.findViewById(R.id.view_car_comment_tv_go).performClick();
        CarRentalAddCommenActivity review = StandIn.next();
        assertEquals("发表评价", title(review));
        ((BaseRatingBar) review.findViewById(R.id.activity_carrental_add_commont_ragtingbar_car)).setRating(5);
        ((BaseRatingBar) review.findViewById(R.id.activity_carrental_add_commont_ragtingbar_service)).setRating(4);
        ((EditText) review.findViewById(R.id.activity_carrental_add_commont_input)).setText("车况很好");
        review.findViewById(R.id.activity_carrental_add_commont_submit_btn).performClick();
        until(review::isFinishing);
        until(() -> shown(done).contains("已评价 5分 车况很好"));
    }

    @Test
    public void aRenewalForTheDaysPickedOpensTheCashierWithTheirPrice() throws Exception {
        StandIn.signIn("13800000000"); // the seeded user whose rental orders these are
        Activity order = StandIn.route("yyn://car_rental_order_new?id=r1004");
        until(() -> shown(order).contains("再次续租"));
        StandIn.click(order.getWindow().getDecorView(), "再次续租");
        StandIn.settle(1000);
        FragmentActivity renewal = StandIn.next();
        TextView amount = renewal.findViewById(R.id.activity_carrental_renewal_tv_pay_money);
        until(() -> amount.getText().length() > 0);
        assertEquals("¥128", amount.getText().toString());  // one day at ¥128
        assertEquals("续租", title(renewal));
        assertTrue(shown(renewal), shown(renewal).matches("(?s).*原还车时间\n20\\d\\d-.*续租后还车时间\n20\\d\\d-.*"));
        renewal.findViewById(R.id.activity_carrental_renewal_ll_day).performClick();
        pick(dialog(renewal).requireView(), 2);
        until(() -> amount.getText().toString().equals("¥384"));
        View costs = renewal.findViewById(R.id.activity_carrental_renewal_price_detail); // 费用明细 headed by the renewal's rent
        assertEquals("¥ 384", ((TextView) costs.findViewById(R.id.tv_price)).getText().toString());
        renewal.findViewById(R.id.activity_carrental_renewal_tv_pay).performClick();
        until(renewal::isFinishing);
        CheckoutActivity cashier = StandIn.next();
        until(() -> shown(cashier).contains("大众朗逸"));
        assertTrue(shown(cashier).contains("384.00"));
    }

    @Test
    public void theRefundRowOfARefundedOrderOpensItsDetail() throws Exception {
        StandIn.signIn("13800000000"); // the seeded user whose rental orders these are
        Activity done = StandIn.route("yyn://car_rental_order_new?id=r1003");
        until(() -> done.findViewById(R.id.order_detail_tv_refund).isShown());
        done.findViewById(R.id.order_detail_tv_refund).performClick();
        CarrentalRefundListActivity list = StandIn.next();
        until(() -> shown(list).contains("车辆押金退款"));
        assertEquals("退款记录", title(list));
        StandIn.click(list.getWindow().getDecorView(), "车辆押金退款");
        CarRentalRefundV2Activity refund = StandIn.next();
        until(() -> shown(refund).contains("退款成功"));
        assertEquals("rf1", ((TextView) refund.findViewById(R.id.tv_carrental_refund_order_id)).getText().toString());
        assertTrue(shown(refund), shown(refund).contains("昆明市-长水机场停车楼") && shown(refund).contains("¥286"));
        assertFalse(shown(refund), shown(refund).contains("null"));
        assertEquals("退款详情", title(refund));
        View state = refund.findViewById(R.id.tv_carrental_refund_order_state);  // the dates stand below the state, not over it
        int[] stateAt = new int[2], datesAt = new int[2];
        state.getLocationInWindow(stateAt);
        refund.findViewById(R.id.carrental_refund_car_take_time_view).getLocationInWindow(datesAt);
        assertTrue(datesAt[1] >= stateAt[1] + state.getHeight());
        assertTrue(shown(refund), shown(refund).contains("取车时间\n2021-05-01\n周六 10:00\n还车时间\n2021-05-03\n周一 10:00\n租期\n2天"));
        StandIn.click(refund.getWindow().getDecorView(), "再次预订");  // the rental home opens again
        assertEquals(CarRentalHomeActivity.class.getName(), StandIn.nextIntent().getComponent().getClassName());
        StandIn.tap(refund.findViewById(R.id.title_bar_btn_back));
        assertTrue(refund.isFinishing());
    }

    @Test
    public void theRebookHomeShowsItsCitiesCarsAndServicesAndBooksACar() throws Exception {
        StandIn.signIn("13800000000"); // the seeded user, whose driver 张三 is
        FragmentActivity home = StandIn.open(CarRentalHomeActivity.Companion::startIntent);  // as 再次预订 opens it
        until(() -> shown(home).contains("大众朗逸"));
        assertTrue(home.findViewById(R.id.activity_carrental_content_layout).getHeight() > 0);  // the scroll view that holds them has its size
        assertTrue(shown(home), shown(home).matches("(?s).*免押金.*昆明\n大理\n.*大众朗逸\n¥128\n.*丰田RAV4\n¥268.*"));
        assertFalse(((CycleImageViewPager) home.findViewById(R.id.activity_carrental_home_banner)).itemViews.isEmpty());
        StandIn.tap(home.findViewById(R.id.tv_header_more));  // the services, on a panel most of the screen wide
        View services = dialog(home).requireView();
        assertTrue(texts(services).containsAll(Arrays.asList("免押金", "信用免押")));
        assertTrue(services.getWidth() > home.getWindow().getDecorView().getWidth() * 3 / 4);
        StandIn.tap(services.findViewById(R.id.iv_carrental_service_list_close));
        StandIn.click(home.getWindow().getDecorView(), "大理");  // that city's cars
        until(() -> shown(home).contains("别克GL8"));
        StandIn.click(home.getWindow().getDecorView(), "别克GL8");  // a car of two stores
        View sheet = dialog(home).requireView();
        until(() -> sheet.findViewById(R.id.loading_view).getVisibility() == View.GONE);
        TextView place = sheet.findViewById(R.id.tv_address_hint);
        assertTrue(StandIn.inWindow(place) && "取还车地点".contentEquals(place.getText()));
        assertEquals("大理-大理古城店", ((TextView) sheet.findViewById(R.id.tv_address)).getText().toString());
        StandIn.tap(sheet.findViewById(R.id.tv_address));  // its place screen's map picture opens the address map
        Activity places = StandIn.next();
        StandIn.tap(places.findViewById(R.id.title_right_img));
        Activity map = StandIn.next();
        RecyclerView nearby = map.findViewById(R.id.activity_carrental_map_address_rv);  // under it, the places near its centre
        until(() -> texts(nearby).contains("大理古城"));  // the nearest first
        nearby.scrollToPosition(nearby.getAdapter().getItemCount() - 1);  // the list scrolled to its end
        until(() -> texts(nearby).contains("大理火车站"));
        until(() -> map.findViewById(R.id.car_rental_map_guide_ll) != null);  // the first-time guide's words, on the map below its title bar
        View bar = map.findViewById(R.id.activity_carrental_map_title_bar);
        assertTrue(top(map.findViewById(R.id.car_rental_map_guide_ll)) >= top(bar) + bar.getHeight());
        StandIn.tap(map.findViewById(R.id.carrental_map_guide_known_lav));  // 知道了
        StandIn.tap(map.findViewById(R.id.activity_carrental_map_search_cet));  // its search page: the field above the places found
        EditText field = map.findViewById(R.id.fragment_carrental_address_select_search_cet);
        field.setText("大理");
        View found = map.findViewById(R.id.fragment_carrental_address_select_search_result_rv);
        until(() -> texts(found).contains("大理古城"));
        View city = map.findViewById(R.id.activity_carrental_map_select_tv);
        assertTrue(top(found) >= top(field) + field.getHeight() && top(map.findViewById(R.id.activity_carrental_map_search_fl)) <= top(city));
        StandIn.tap(sheet.findViewById(R.id.tv_toselectcar));  // 去下单
        FragmentActivity order = StandIn.next();
        TextView total = order.findViewById(R.id.car_rental_order_total_price_tv);
        until(() -> total.getText().length() > 0);
        assertEquals("¥428", total.getText().toString());  // a day of the car tapped, at ¥398, and the ¥30 service
        assertEquals("大理市人民路", ((TextView) order.findViewById(R.id.cl_start_address).findViewById(R.id.tv_end_address)).getText().toString());  // the store the sheet showed
        order.findViewById(R.id.car_rental_order_ll_driver).performClick();
        View drivers = dialog(order).requireView();
        until(() -> texts(drivers).contains("张三"));
        StandIn.click(drivers, "张三");
        drivers.findViewById(R.id.carrental_select_driver_tv_submit).performClick();
        order.findViewById(R.id.car_rental_order_submit_tv).performClick();
        until(order::isFinishing);
        CheckoutActivity cashier = StandIn.next();  // the order the stand-in now holds
        until(() -> shown(cashier).contains("别克GL8"));
        assertTrue(shown(cashier), shown(cashier).contains("428.00"));
    }

    @Test
    public void theSheetsSwitchForAnotherReturnPlaceShowsTheReturnPlace() throws Exception {
        StandIn.signIn("13800000000");
        FragmentActivity home = StandIn.open(CarRentalHomeActivity.Companion::startIntent);
        until(() -> shown(home).contains("大众朗逸"));
        StandIn.click(home.getWindow().getDecorView(), "大理");
        until(() -> shown(home).contains("别克GL8"));
        StandIn.click(home.getWindow().getDecorView(), "别克GL8");  // its sheet
        View sheet = dialog(home).requireView();
        until(() -> sheet.findViewById(R.id.loading_view).getVisibility() == View.GONE);
        View returnPlace = sheet.findViewById(R.id.cl_return_address);
        assertFalse(returnPlace.isShown());  // one place for both
        sheet.findViewById(R.id.ss_address).performClick();  // returned elsewhere
        until(returnPlace::isShown);
    }

    /** The words of the screen's title bar, which stands at the top of the screen with a back arrow that shows. */
    static String title(Activity screen) {
        int[] barAt = new int[2], contentAt = new int[2];
        screen.findViewById(R.id.title_bar_layout).getLocationInWindow(barAt);
        screen.findViewById(android.R.id.content).getLocationInWindow(contentAt);
        assertEquals(contentAt[1], barAt[1]);
        assertNotNull(((ImageView) screen.findViewById(R.id.title_bar_btn_back)).getDrawable());
        return StandIn.title(screen);
    }

    /** The view's top in its window. */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** Turns the wheel of a choice dialog to the item, which the wheel draws, and confirms it. */
    private static void pick(View dialog, int item) {
        WheelView wheel = dialog.findViewById(R.id.dialog_carrental_cancel_reason_wheel_view);
        wheel.setCurrentItem(item);
        Bitmap drawn = Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888);
        wheel.draw(new Canvas(drawn));
        int dark = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                dark += drawn.getPixel(x, y) >>> 24 > 0x80 && (drawn.getPixel(x, y) & 0xff) < 0x80 ? 1 : 0;
            }
        }
        assertTrue("the wheel draws its items", dark > 0);
        dialog.findViewById(R.id.dialog_carrental_cancel_reason_tv_confirm).performClick();
        StandIn.settle(300);
    }

    /** The dialog the screen shows last. */
    private static DialogFragment dialog(FragmentActivity screen) {
        StandIn.settle(100);
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        return (DialogFragment) shown.get(shown.size() - 1);
    }
}
