/*
 * Tests the hotel booking form, signing in before each test after the server has started once. The
 * first test goes from the hotel's page through 预订 to the form. It raises the room count, checks
 * the guest rows, the saved-guest picker, the dates row, the invoice form and the cost dialog,
 * pays, and then checks the cashier, the order page and the stored order. The second test checks
 * that the latest arrival slot survives a reload. stay() pulls the five texts of the dates row so
 * the form and the order can be compared.
 */
package com.bralera.yyn.hotel;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.ui.CheckoutActivity;
import com.bralera.yyn.ui.hotel.HotelDetailActivity;
import com.bralera.yyn.ui.hotel.HotelOrderDetailActivity;
import com.bralera.yyn.ui.hotel.HotelSelectPassengerActivity;
import com.bralera.yyn.ui.view.HotelOrderCostDetailDialog;
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter;
import com.bralera.yyn.ui.view.calendar.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 27: two rooms for the two nights picked before the hotel's page (a guest and phone each) cost the room's rate
 * four times on the form, in its 费用明细 (paid from there) and at the cashier (unpaid), and the order is stored for the
 * picked dates. The form's rows say what they hold (a guest row's picture opens the saved guests), and its 发票 opens
 * the invoice form, each row labelled. The form and the order read 入住, the date, the nights, 离店 and the date apart.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelBookTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13912340026");
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp") // a phone's height, so that the first room shows below the hotel's cover
    public void bookingTwoRoomsForTwoNightsCostsFourTimesTheRateAtTheCashierAndInTheOrder() throws Exception {
        // Check-in is tomorrow and check-out is two days after it, giving the 2 nights that 共2晚
        // asserts.
        CalendarMonthAdapter.CalendarDay checkInDay = CalendarUtils.getToday().getCalendarTomorrow();
        CalendarMonthAdapter.CalendarDay checkOutDay = checkInDay.getCalendarTomorrow().getCalendarTomorrow();
        Activity detail = StandIn.open(before -> HotelDetailActivity.startIntent(before, "h1", checkInDay, checkOutDay));
        View page = detail.getWindow().getDecorView();
        until(() -> texts(page).contains("高级大床房"));
        StandIn.click(page, "预订");
        FragmentActivity add = StandIn.next();
        View form = add.getWindow().getDecorView();
        // Waiting for both 去支付 and ¥936 means the price has loaded: 1 room × 2 nights × 468 = 936.
        until(() -> texts(form).contains("去支付") && texts(form).contains("¥936"));
        assertTrue(texts(form).contains("共2晚"));
        // The form starts at one room.
        assertEquals("1间", ((TextView) add.findViewById(R.id.activity_hotel_add_order_room_count)).getText().toString());

        add.findViewById(R.id.activity_hotel_add_order_room).performClick();
        StandIn.settle(500);
        // The room-count row opens a dialog fragment. Only the fragment whose dialog exists is
        // searched for its list.
        for (Fragment f : add.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                ListView counts = ((DialogFragment) f).getDialog().findViewById(R.id.list_dialog_list_lv);
                // The index of 2间 among the list's texts serves as its item position. The view is
                // null and the id is 0.
                counts.performItemClick(null, texts(counts).indexOf("2间"), 0);
            }
        }
        // Two rooms double the total: 2 rooms × 2 nights × 468 = 1872.
        until(() -> texts(form).contains("¥1872"));
        ViewGroup guests = add.findViewById(R.id.activity_hotel_add_order_person_root);
        // One guest row per room.
        assertEquals(2, guests.getChildCount());
        assertTrue(texts(form).containsAll(Arrays.asList("房间数", "2间", "最晚到店", "入住人1", "手机号1", "入住人2", "手机号2")));
        // Row 1 is the second guest's row, added when the count changed.
        assertEquals("请填写入住人姓名", ((EditText) guests.getChildAt(1).findViewById(R.id.layout_hotel_contact_person_txt)).getHint().toString());
        assertEquals("请填写入住人手机号", ((EditText) guests.getChildAt(1).findViewById(R.id.layout_hotel_contact_phone_txt)).getHint().toString());
        ImageView saved = guests.getChildAt(1).findViewById(R.id.layout_hotel_contact_person_select);
        assertNotNull(saved.getDrawable());
        StandIn.tap(saved);
        // The picture's tap is captured as an intent. It is launched here and its 新增出行人 page is
        // opened from it.
        Intent pickGuest = StandIn.nextIntent();
        assertEquals(HotelSelectPassengerActivity.class.getName(), pickGuest.getComponent().getClassName());
        Activity guest = StandIn.opened(StandIn.launch(pickGuest), "新增出行人"); // its fields, 本人 and 保存 say what they are
        assertEquals("姓名", ((EditText) guest.findViewById(R.id.activity_passenger_name_input)).getHint().toString());
        assertTrue(texts(guest.getWindow().getDecorView()).containsAll(Arrays.asList("本人", "保存")));
        // The first guest's phone is the signed-in number.
        String[][] guestsTyped = {{"张三", "13912340026"}, {"李四", "13912340027"}};
        for (int i = 0; i < 2; i++) {
            ((EditText) guests.getChildAt(i).findViewById(R.id.layout_hotel_contact_person_txt)).setText(guestsTyped[i][0]);
            ((EditText) guests.getChildAt(i).findViewById(R.id.layout_hotel_contact_phone_txt)).setText(guestsTyped[i][1]);
        }
        // The dates are read from the form's own fields, so the check depends on the row's order
        // and not on a date format.
        String checkIn = ((TextView) add.findViewById(R.id.activity_hotel_add_order_check_in_date)).getText().toString();
        String checkOut = ((TextView) add.findViewById(R.id.activity_hotel_add_order_check_out_date)).getText().toString();
        List<String> stay = Arrays.asList("入住", checkIn, "共2晚", "离店", checkOut);
        assertEquals(stay, stay(form));
        // Settles before opening the invoice form.
        StandIn.settle(1000);
        StandIn.tap(add.findViewById(R.id.activity_hotel_add_order_invocie_container));
        View invoice = StandIn.next().getWindow().getDecorView();
        for (String label : new String[]{"开具发票", "发票类型", "电子普通发票", "发票抬头", "发票内容", "住宿费", "配送方式", "邮寄地址"}) {
            // A count of exactly 1 fails on both a missing label and a repeated one.
            assertEquals(label, 1, Collections.frequency(texts(invoice), label));
        }
        assertEquals("请选择发票抬头", ((TextView) invoice.findViewById(R.id.activity_invoice_name_txt)).getHint().toString());
        assertEquals("请选择邮寄地址", ((TextView) invoice.findViewById(R.id.activity_invoice_mail_address_name_and_phone)).getHint().toString());

        StandIn.click(form, "费用明细");
        // The cost dialog is found among the form's fragments by its class.
        View costs = add.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HotelOrderCostDetailDialog).findFirst().get().requireView();
        List<String> rows = texts(costs); // each figure after its label, no invoice postage, the form's bar last
        // The dialog shows amounts with the full-width ￥, while the form and the cashier use ¥.
        assertEquals(Arrays.asList("订单总额", "￥1872", "在线付房费", "￥1872"), rows.subList(0, 4));
        assertEquals(Arrays.asList("￥1872", "费用明细", "去支付"), rows.subList(rows.size() - 3, rows.size()));
        assertFalse(rows.contains("发票邮费"));
        // Pays from inside the cost dialog rather than from the form.
        StandIn.click(costs, "去支付");
        StandIn.settle(1500);

        Intent checkout = StandIn.nextIntent();
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        Activity cashier = StandIn.launch(checkout);
        // The cashier shows the amount with two decimals, both alone and in its pay button.
        until(() -> texts(cashier.getWindow().getDecorView()).containsAll(Arrays.asList("翠湖宾馆", "¥1872.00", "支付¥1872.00")));

        // The order id carried by the checkout intent opens that same order's page.
        String orderId = checkout.getStringExtra(CheckoutActivity.EXTRA_ORDER_ID);
        Activity order = StandIn.open(before -> HotelOrderDetailActivity.startIntent(before, orderId));
        View screen = order.getWindow().getDecorView();
        until(() -> texts(screen).contains("翠湖宾馆"));
        assertTrue(texts(screen).containsAll(Arrays.asList("¥1872", "高级大床房-含双早", "张三", "李四", "待支付")));
        assertEquals(stay, stay(screen));
        rows = texts(screen); // the order's time (today) and the hotel's phone after their labels
        // Only the date part of the order time is compared, as yyyy-MM-dd for today.
        assertTrue(rows.get(rows.indexOf("下单时间") + 1).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertEquals("0871-60000001", rows.get(rows.indexOf("客服电话") + 1));
        // Asks the API directly, with a synchronous Retrofit call, so the stored arrival date is
        // checked apart from any screen.
        assertEquals(checkInDay.getCalendarDay(),
                ApiServices.getApiService().getHotelOrderDetail(orderId).execute().body().getData().getArrival_date());
    }

    /** The latest arrival slot (the hotel's last arrival time, on the half hour) stays picked when the form reloads. */
    @Test
    @Config(qualifiers = "w360dp-h720dp")
    public void theLatestArrivalSlotPickedStaysPicked() {
        // A one-night stay from tomorrow.
        CalendarMonthAdapter.CalendarDay checkInDay = CalendarUtils.getToday().getCalendarTomorrow();
        Activity detail = StandIn.open(before -> HotelDetailActivity.startIntent(before, "h1", checkInDay, checkInDay.getCalendarTomorrow()));
        until(() -> texts(detail.getWindow().getDecorView()).contains("高级大床房"));
        StandIn.click(detail.getWindow().getDecorView(), "预订");
        FragmentActivity add = StandIn.next();
        until(() -> texts(add.getWindow().getDecorView()).contains("去支付"));
        add.findViewById(R.id.activity_hotel_add_order_arrival_time_rlt).performClick();
        StandIn.settle(500);
        TextView arrival = add.findViewById(R.id.activity_hotel_add_order_arrival_time);
        String picked = null;
        for (Fragment f : add.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                ListView slots = ((DialogFragment) f).getDialog().findViewById(R.id.list_dialog_list_lv);
                // The last item in the list is the latest slot.
                slots.performItemClick(null, slots.getCount() - 1, 0);
                // The text is read right after the click, then compared again after the 1500
                // settle lets the form reload.
                picked = arrival.getText().toString();
            }
        }
        assertNotNull(picked);
        StandIn.settle(1500);
        assertEquals(picked, arrival.getText().toString());
    }

    /** The five texts of a stay's dates row, from its 入住. */
    private static List<String> stay(View screen) {
        // The first 入住 in reading order must begin the row. If it is absent or fewer than five
        // texts follow it, subList throws.
        List<String> texts = texts(screen);
        int from = texts.indexOf("入住");
        return texts.subList(from, from + 5);
    }
}
