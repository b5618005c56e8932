package com.bralera.yyn.ticket;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.event.CalendarSelectEvent;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.TicketOrderDetail;
import com.bralera.yyn.ui.CalendarActivity;
import com.bralera.yyn.ui.CheckoutActivity;
import com.bralera.yyn.ui.ticket.TicketOrderDetailActivity;
import com.bralera.yyn.ui.ticket.TicketSelectContractDialog;
import com.bralera.yyn.ui.ticket.view.TicketOrderCalendarView;
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter;

import java.time.LocalDate;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 34: two tickets for tomorrow are bought from the spot's page (date, a visitor added and picked through the
 * contact picker) with a coupon their amount reaches (满100减10 on ¥180), the order is created for tomorrow at ¥170
 * and the cashier opens; the order's detail shows the ticket, the day, the visitor and the amount. The form's rows say
 * what they hold; its title row names it and its back arrow takes the user back. A real-name ticket's form lists the
 * visitor picked on one line, the picked day's words stand out, and a visitor renamed from its row shows and is
 * ordered under the new name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class TicketBuyTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13912340033");
    }

    @Test
    public void buyingTicketsWithACouponCreatesTheOrderAtTheReducedAmount() throws Exception {
        Activity detail = StandIn.route("yyn://ticket_detail?id=s3");
        View page = detail.getWindow().getDecorView();
        until(() -> texts(page).contains("云南民族村门票"));
        StandIn.click(page, "预订");
        Activity left = StandIn.next(); // the form's title row: its name, and a back arrow that takes the user back
        until(() -> texts(left.getWindow().getDecorView()).contains("明天"));
        assertEquals("填写订单", ((TextView) left.findViewById(R.id.title_bar_text)).getText().toString());
        StandIn.tap(left.findViewById(R.id.title_bar_btn_back));
        assertTrue(left.isFinishing());
        StandIn.click(page, "预订");
        Activity order = StandIn.next();
        View form = order.getWindow().getDecorView();
        until(() -> texts(form).contains("明天"));
        assertTrue(texts(form).containsAll(Arrays.asList("购票数量", "游客姓名", "手机号码")));
        assertEquals("请填写游客姓名", ((EditText) order.findViewById(R.id.ticket_select_user_contact_et)).getHint().toString());
        StandIn.click(form, "明天");
        StandIn.settle(300);
        order.findViewById(R.id.ticket_order_ticket_number_add_tv).performClick();
        until(() -> texts(form).contains("2") && order.findViewById(R.id.coupon_entrance_layout).isShown());

        order.findViewById(R.id.coupon_entrance_layout).performClick();
        Intent pick = StandIn.nextIntent();
        Activity coupons = StandIn.launch(pick);
        View list = coupons.getWindow().getDecorView();
        until(() -> texts(list).contains("景区门票立减券"));
        StandIn.row(list, "景区门票立减券").findViewById(R.id.coupon_use_usable_item_go_to_use_tv).performClick();
        ShadowActivity picked = shadowOf(coupons);
        shadowOf(order).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());
        until(() -> "¥170".contentEquals(((TextView) order.findViewById(R.id.ticket_order_total_price)).getText()));

        // The visitor comes from the contact picker (its button and the rows' checks and edit icons show pictures, its
        // panel stands on white): 添加出行人 adds 张三, who is listed, selected and fills the form.
        ImageView contacts = order.findViewById(R.id.ticket_select_user_contact_iv);
        assertNotNull(contacts.getDrawable());
        StandIn.tap(contacts);
        View panel = ((AppCompatActivity) order).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TicketSelectContractDialog).findFirst().get().requireView();
        until(() -> texts(panel).contains("添加出行人"));
        assertNotNull(panel.getBackground());
        StandIn.click(panel, "添加出行人");
        Intent add = StandIn.nextIntent();
        Activity adding = StandIn.launch(add);
        ((EditText) adding.findViewById(R.id.activity_passenger_name_input)).setText("张三");
        ((EditText) adding.findViewById(R.id.activity_passenger_tel_input)).setText("13912340033");
        ((EditText) adding.findViewById(R.id.activity_passenger_ticket_id_input)).setText("530102199001010011");
        // the form's fields and button say what they hold
        assertEquals("姓名", ((EditText) adding.findViewById(R.id.activity_passenger_name_input)).getHint().toString());
        StandIn.click(adding.getWindow().getDecorView(), "保存");
        until(adding::isFinishing);
        shadowOf(order).receiveResult(add, shadowOf(adding).getResultCode(), shadowOf(adding).getResultIntent());
        until(() -> texts(panel).contains("张三"));
        View added = StandIn.row(panel, "张三");
        ImageView check = added.findViewById(R.id.ticket_select_user_contact_select_iv);
        assertNotNull(((ImageView) added.findViewById(R.id.ticket_select_user_contact_edit_iv)).getDrawable());
        Drawable unselected = check.getDrawable().getCurrent();
        StandIn.tap(added);
        assertNotSame(unselected, check.getDrawable().getCurrent());
        StandIn.click(panel, "确定");
        assertEquals("张三", ((EditText) order.findViewById(R.id.ticket_select_user_contact_et)).getText().toString());
        StandIn.settle(1000);
        order.findViewById(R.id.ticket_order_submit_tv).performClick();
        StandIn.settle(1000);

        Intent checkout = StandIn.nextIntent();
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        String orderId = checkout.getStringExtra(CheckoutActivity.EXTRA_ORDER_ID);
        TicketOrderDetail created = ApiServices.getApiService().getTicketOrderDetail(orderId).execute().body();
        assertEquals("s3", created.getSpotId());
        assertEquals("r31", created.getResourcesId());
        assertEquals("170.00", ApiServices.getApiService().initOrderCashier(orderId).execute().body().getData().getPay_amount_yuan());

        Activity ordered = StandIn.open(before -> TicketOrderDetailActivity.startIntent(before, orderId));
        View shown = ordered.getWindow().getDecorView();
        until(() -> texts(shown).contains("云南民族村门票"));
        assertEquals("订单详情", ((TextView) ordered.findViewById(R.id.title_bar_text)).getText().toString());
        assertTrue(texts(shown).containsAll(Arrays.asList(LocalDate.now().plusDays(1).toString(), "张三", "2张", "¥170.00")));

        // A real-name ticket's form lists each visitor picked on one line: the name, the ID, its edit and delete icons.
        View stone = StandIn.route("yyn://ticket_detail?id=s2").getWindow().getDecorView();
        until(() -> texts(stone).contains("石林风景区成人票"));
        StandIn.click(stone, "预订");
        AppCompatActivity named = StandIn.next();
        until(() -> "石林风景区成人票".contentEquals(((TextView) named.findViewById(R.id.ticket_order_name_tv)).getText())
                && named.findViewById(R.id.ll_ticket_order_add_contract_center).isShown());
        StandIn.tap(named.findViewById(R.id.ll_ticket_order_add_contract_center));
        View visitors = named.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TicketSelectContractDialog).findFirst().get().requireView();
        until(() -> texts(visitors).contains("张三"));
        StandIn.tap(StandIn.row(visitors, "张三"));
        StandIn.click(visitors, "确定");
        View visitor = StandIn.row(named.getWindow().getDecorView(), "张三");
        assertEquals(Arrays.asList("张三", "530102**********11"), texts(visitor));
        assertTrue(visitor.getHeight() <= 56 * visitor.getResources().getDisplayMetrics().density);

        // The picked day's words (明天) stand out from its background (at least 3:1).
        StandIn.click(named.getWindow().getDecorView(), "明天");
        StandIn.settle(300);
        TextView day = named.findViewById(R.id.ticket_order_time_two_tv);
        int ground = ((GradientDrawable) named.findViewById(R.id.ticket_order_time_two_ll).getBackground()).getColor().getDefaultColor();
        double light = ColorUtils.calculateLuminance(day.getCurrentTextColor()), dark = ColorUtils.calculateLuminance(ground);
        assertTrue((Math.max(light, dark) + 0.05) / (Math.min(light, dark) + 0.05) >= 3);

        // Editing the visitor on its row (编辑出行人) renames the row, before and after 提交, and the order.
        StandIn.tap(visitor.findViewById(R.id.ticket_select_user_contact_edit_iv));
        Activity editing = StandIn.next();
        assertEquals("编辑出行人", StandIn.title(editing));
        ((EditText) editing.findViewById(R.id.activity_passenger_name_input)).setText("张三丰");
        StandIn.click(editing.getWindow().getDecorView(), "保存");
        until(editing::isFinishing);
        assertEquals("张三丰", texts(StandIn.row(named.getWindow().getDecorView(), "530102**********11")).get(0));
        StandIn.click(named.getWindow().getDecorView(), "提交订单");
        StandIn.settle(1000);
        assertEquals("张三丰", texts(StandIn.row(named.getWindow().getDecorView(), "530102**********11")).get(0));
        String renamed = StandIn.nextIntent().getStringExtra(CheckoutActivity.EXTRA_ORDER_ID);
        assertEquals("张三丰", ApiServices.getApiService().getTicketOrderDetail(renamed).execute().body()
                .getPassengerInfoList().get(0).getName());
    }

    /** A day from 1 to 9 picked on the full calendar (更多) is the form's date as yyyy-MM-dd, e.g. 2027-01-05. */
    @Test
    public void aSingleDigitDayPickedOnTheFullCalendarIsTheOrdersDate() {
        Activity detail = StandIn.route("yyn://ticket_detail?id=s3");
        View page = detail.getWindow().getDecorView();
        until(() -> texts(page).contains("云南民族村门票"));
        StandIn.click(page, "预订");
        Activity order = StandIn.next();
        until(() -> texts(order.getWindow().getDecorView()).contains("明天"));
        LocalDate fifth = LocalDate.now().plusMonths(1).withDayOfMonth(5);
        CalendarMonthAdapter.CalendarDay day = new CalendarMonthAdapter.CalendarDay(fifth.getYear(), fifth.getMonthValue() - 1, 5);
        day.setTag("9000");
        EventBus.getDefault().post(new CalendarSelectEvent(new CalendarActivity.CalendarParam(3, null, null, day)));
        assertEquals(fifth.toString(), ((TicketOrderCalendarView) order.findViewById(R.id.ticket_order_calendar_layout)).getDate());
    }
}
