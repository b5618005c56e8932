/*
 * Drives the travel line sign-up under Robolectric against the StandIn server. The form starts a
 * passenger picker, and the picker starts a traveller form. Each started intent is taken with
 * nextIntent and launched by hand, and each result is passed back by hand with receiveResult. The
 * steps must run in this order, because each screen only shows what the screen before it returned.
 * The test then picks a coupon, submits the order, and checks the cashier's amount, the unpaid
 * order list and the pay status.
 */
package com.bralera.yyn.ui.travelline;

import static android.os.Looper.getMainLooper;
import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.OrderData;
import com.bralera.yyn.ui.CheckoutActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 38: sign up two travellers for a line (yyn://travel_line_signup): one saved, one added through the app's own
 * form; the first open day, a single room, the group-tour coupon the amount reaches; the order goes to the cashier at
 * its amount, unpaid, and is listed among my unpaid orders.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Runs once for the class, so the test below uses the one server already started.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    /**
     * Runs before each test and after the class-wide server start, so the sign-in goes to that
     * server.
     */
    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13912340156");
    }

    @Test
    public void twoTravellersAreSignedUpAndTheOrderWaitsAtTheCashier() throws Exception {
        // The query asks for two adults and no children; once both travellers are picked, the form
        // reads "需选2人，还差0人".
        Activity form = StandIn.route("yyn://travel_line_signup?id=tl3&need_sign=0&adult_count=2&child_count=0");
        View formView = form.getWindow().getDecorView();
        // until polls until the text appears; clicking earlier would find no view with that text.
        until(() -> texts(formView).contains("添加乘机人"));
        StandIn.click(formView, "添加乘机人");
        // Robolectric only records the started intent; launching it builds the picker as a real
        // activity, and pick is kept as the request key for the later receiveResult.
        Intent pick = StandIn.nextIntent();
        Activity picker = StandIn.launch(pick);
        View pickerView = picker.getWindow().getDecorView();
        until(() -> texts(pickerView).contains("张三"));
        StandIn.click(pickerView, "张三");

        // The picker's add button starts the traveller form; add is the intent its result is later
        // matched to.
        picker.findViewById(R.id.activity_select_air_passenger_add).performClick();
        Intent add = StandIn.nextIntent();
        Activity traveller = StandIn.launch(add);
        assertEquals("请输入证件号码", ((EditText) traveller.findViewById(R.id.activity_air_passenger_identify_num_tv)).getHint().toString());
        assertEquals("请选择证件类型", ((TextView) traveller.findViewById(R.id.activity_air_passenger_identify_type_tv)).getHint().toString());
        ImageView me = traveller.findViewById(R.id.activity_passenger_ticket_self_select); // 本人: shows its check
        // getCurrent gives the drawable of the view's present state, kept here as the unselected
        // picture to compare against.
        Drawable off = me.getDrawable().getCurrent();
        StandIn.tap(me);
        assertTrue(me.isSelected());
        assertNotSame(off, me.getDrawable().getCurrent());
        StandIn.click(traveller.getWindow().getDecorView(), "本人"); // its words take the tap too: not me again
        // After the label's tap the unselected drawable is back, so one tap on the icon and one on
        // its label cancel out.
        assertSame(off, me.getDrawable().getCurrent());
        ((EditText) traveller.findViewById(R.id.activity_air_passenger_name_cet)).setText("李四");
        traveller.findViewById(R.id.activity_air_passenger_identify_type_tv).performClick();
        // Running the main looper lets the identity type dialog show before getLatestDialog reads
        // it.
        shadowOf(getMainLooper()).idle();
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog_list_lv);
        types.performItemClick(types.getChildAt(0), 0, 0); // 身份证
        ((EditText) traveller.findViewById(R.id.activity_air_passenger_identify_num_tv)).setText("530102199505050018");
        ((EditText) traveller.findViewById(R.id.activity_air_passenger_tel_cet)).setText("13912340199");
        // Saving finishes the form, but not at once, so the result code and intent are read only
        // after isFinishing turns true.
        traveller.findViewById(R.id.activity_passenger_save).performClick();
        until(traveller::isFinishing);
        ShadowActivity shadowTraveller = shadowOf(traveller);
        // The traveller form's result goes to the picker under the same add intent that started
        // it.
        shadowOf(picker).receiveResult(add, shadowTraveller.getResultCode(), shadowTraveller.getResultIntent());
        until(() -> texts(pickerView).contains("李四"));
        StandIn.click(pickerView, "确定");
        ShadowActivity shadowPicker = shadowOf(picker);
        // The picker's result reaches the sign-up form only through this call, keyed by pick.
        shadowOf(form).receiveResult(pick, shadowPicker.getResultCode(), shadowPicker.getResultIntent());
        until(() -> texts(formView).contains("需选2人，还差0人"));
        assertTrue(texts(formView).contains("身份证 : 530102199505050018"));
        form.findViewById(R.id.number_add_tv).performClick(); // a single room
        TextView coupon = form.findViewById(R.id.coupon_entrance_btn);
        // The coupon entry is shown with its count only once the amount qualifies, so the wait
        // checks both visibility and the "张可用" suffix.
        until(() -> coupon.isShown() && coupon.getText().toString().endsWith("张可用"));
        form.findViewById(R.id.coupon_entrance_layout).performClick();
        Intent choose = StandIn.nextIntent();
        Activity coupons = StandIn.launch(choose);
        until(() -> texts(coupons.getWindow().getDecorView()).contains("跟团游立减券"));
        StandIn.row(coupons.getWindow().getDecorView(), "跟团游立减券").findViewById(R.id.coupon_use_usable_item_go_to_use_tv).performClick();
        // The chosen coupon returns to the form under choose, and the form then reprices to the
        // amount checked next.
        shadowOf(form).receiveResult(choose, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        until(() -> texts(formView).contains("¥2498"));

        form.findViewById(R.id.travel_order_submit_tv).performClick();
        // A one-slot array lets the lambda store the intent that the polling finally returns.
        Intent[] started = new Intent[1];
        until(() -> (started[0] = StandIn.nextIntent()) != null);
        assertEquals(CheckoutActivity.class.getName(), started[0].getComponent().getClassName());
        View cashier = StandIn.launch(started[0]).getWindow().getDecorView();
        until(() -> texts(cashier).contains("支付¥2498.00")); // 2 × 1299 + 100 - 200
        String orderId = started[0].getStringExtra(CheckoutActivity.EXTRA_ORDER_ID);
        OrderData order = null;
        // The loop keeps the last order whose id matches; if none matches, order stays null and
        // the next assertion fails with a NullPointerException.
        for (OrderData o : ApiServices.getApiService().getUnpaidOrderList().execute().body().getData().getList()) {
            order = orderId.equals(o.getOrder_id()) ? o : order;
        }
        assertEquals("丽江玉龙雪山三日游", order.getGoods_name());
        // The server's pay status for the new order must still be unpaid after the cashier opens.
        assertEquals("unpaid", ApiServices.getApiService().getPayStatus(orderId).execute().body().getData().getPay_status());
    }
}
