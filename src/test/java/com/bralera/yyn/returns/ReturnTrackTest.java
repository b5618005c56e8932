/*
 * Signs in as one user before each test and follows that user's returns from the refund list. A
 * return's schedule leads to its detail page, and to a courier form whose number and company show
 * up again on its logistics page. The same schedule leads to a receiver-phone change confirmed by
 * a code that the server records, and to an evidence form that stays open without a photo. A
 * refunded return is rated, and its grade is read back through the API. ReturnRequestTest calls
 * the helpers schedule and turn for its own return and for its date and place wheels.
 */
package com.bralera.yyn.returns;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.stubserver.StubServer;
import com.bralera.yyn.ui.view.wheelview.WheelView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 59: track a return from my returns: its schedule and detail, the parcel sent back, the rating of a refund. */
@RunWith(RobolectricTestRunner.class)
public class ReturnTrackTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Before
    public void signIn() throws Exception {
        // Every test starts signed in as this number. The receiver-phone test treats it as the
        // field's value before the change.
        StandIn.signIn("13912340057");
    }

    @Test
    public void scheduleLeadsToDetailAndTheSentParcel() {
        // Waits until the schedule shows the instruction to send the goods within seven days, so
        // the buttons clicked next are present.
        View schedule = schedule("勐海普洱茶砖", "请在7日内将商品寄至退货中心");
        StandIn.click(schedule, "退货详情");
        View detail = StandIn.next().getWindow().getDecorView();
        until(() -> texts(detail).contains("勐海老茶庄"));

        // The same schedule view is clicked again after the detail screen was opened from it, and
        // its buttons still start the next screen.
        StandIn.click(schedule, "填写快递单号");
        FragmentActivity express = StandIn.next();
        until(() -> express.findViewById(R.id.return_goods_address_logistics_company_input).isShown());
        // Settles for an extra 500 ms once the field is shown, before the first picker is opened.
        StandIn.settle(500);
        express.findViewById(R.id.return_goods_address_logistics_company_input).performClick();
        // Confirms the company wheel without turning it, so the item saved is the one it opened
        // on, which the logistics page later names as 顺丰速运.
        ReturnRequestTest.dialog(express).findViewById(R.id.layout_common_single_wheel_confirm).performClick();
        express.findViewById(R.id.return_goods_address_my_shipping_address_region_input).performClick();
        // The region wheel is also confirmed at its opening items.
        ReturnRequestTest.dialog(express).findViewById(R.id.layout_date_picker_wheel_confirm).performClick();
        ((EditText) express.findViewById(R.id.return_goods_address_logistics_number_input)).setText("SF1234567890");
        ((EditText) express.findViewById(R.id.return_goods_address_my_shipping_address_detailed_hint)).setText("青年路88号");
        express.findViewById(R.id.activity_return_goods_next_btn).performClick();
        // The form finishing itself marks the end of the submission.
        until(express::isFinishing);

        StandIn.click(schedule, "物流信息");
        View address = StandIn.next().getWindow().getDecorView();
        // The logistics page shows the number typed into the form, which reaches it only through
        // the saved courier record.
        until(() -> texts(address).contains("快递单号：SF1234567890"));
        assertTrue(texts(address).contains("快递公司：顺丰速运")); // the company picked, by its name
    }

    /** The receiver's phone changed in its dialog is the number the parcel form holds and sends, not a masked one. */
    @Test
    public void changedReceiverPhoneIsKeptAsVerified() throws Exception {
        View schedule = schedule("勐海普洱茶砖", "请在7日内将商品寄至退货中心");
        StandIn.click(schedule, "填写快递单号");
        FragmentActivity express = StandIn.next();
        TextView phone = express.findViewById(R.id.return_goods_address_my_shipping_address_receiver_call_input);
        until(phone::isShown);
        StandIn.settle(500);
        phone.performClick();
        View code = ReturnRequestTest.dialog(express);
        ((TextView) code.findViewById(R.id.et_input_phone)).setText("13800000057");
        StandIn.click(code, "获取验证码");
        StubServer server = StandIn.server();
        // codeSentTo stays null until the server has sent a code to that number. The test then
        // types that same code back.
        until(() -> server.codeSentTo("13800000057") != null);
        ((TextView) code.findViewById(R.id.et_input_code)).setText(server.codeSentTo("13800000057"));
        StandIn.click(code, "确定");
        // The field first holds the signed-in number. Waiting for it to change and then comparing
        // the whole text checks that the verified number replaced it as typed.
        until(() -> !"13912340057".contentEquals(phone.getText()));
        assertEquals("13800000057", phone.getText().toString());
    }

    /** 补充凭证 with no photo picked asks for one and sends nothing: the add tile is no photo. */
    @Test
    public void evidenceWithoutAPhotoIsNotSent() {
        View schedule = schedule("勐海普洱茶砖", "请在7日内将商品寄至退货中心");
        StandIn.click(schedule, "退货详情");
        Activity detail = StandIn.next();
        until(() -> detail.findViewById(R.id.activity_return_goods_evidence_add_evidence).isShown());
        detail.findViewById(R.id.activity_return_goods_evidence_add_evidence).performClick();
        Activity evidence = StandIn.next();
        RecyclerView picks = evidence.findViewById(R.id.activity_return_goods_supplement_certificate_view);
        // A count of one is only the add tile, so no photo has been picked.
        assertEquals(1, picks.getAdapter().getItemCount()); // the add tile
        evidence.findViewById(R.id.btn_return_goods_submit).performClick();
        StandIn.settle(1000);
        // After a second of settling, the latest toast asks for receipts or invoices, and the next
        // line shows the screen did not finish.
        assertEquals("请上传购物小票、发票等凭证", ShadowToast.getTextOfLatestToast());
        assertFalse(evidence.isFinishing());
    }

    /** The schedule of the return of the goods, opened from my returns, once it shows the text. */
    static View schedule(String goods, String text) {
        View rows = StandIn.route("yyn://refund_list").getWindow().getDecorView();
        until(() -> texts(rows).contains(goods));
        // Opens the return by clicking the row with its goods name. The wait for text on the next
        // screen lets each caller pin the state it expects.
        StandIn.click(rows, goods);
        View schedule = StandIn.next().getWindow().getDecorView();
        until(() -> texts(schedule).contains(text));
        return schedule;
    }

    /**
     * Turns the wheel by the items (fewer than none: back to earlier ones) as a finger drags it, an item's height
     * at a time, and holds still before letting go (no fling).
     */
    public static void turn(WheelView wheel, int items) {
        // Item 0 measured with MeasureSpec 0 (unspecified) gives one item's height, which is used
        // as the drag step.
        View item = wheel.getViewAdapter().getItem(0, null, null);
        item.measure(0, 0);
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        // The centre is taken in window coordinates because the events are sent to the root view,
        // which routes them down to the wheel.
        float x = at[0] + wheel.getWidth() / 2f;
        float y = at[1] + wheel.getHeight() / 2f;
        View root = wheel.getRootView();
        long down = SystemClock.uptimeMillis();
        int step = 0;
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (; step < Math.abs(items); step++) {
            // A positive count moves the finger up by one item height per step. For example, items
            // = -2 with 40 px items moves y down 40 px twice, 80 px in all.
            y -= Integer.signum(items) * item.getMeasuredHeight();
            // Each move is stamped 2000 ms after the previous one, so the drag is slow.
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + 2000 * (step + 1), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // After the loop, step equals |items|. With items = 2, the moves come at 2000 and 4000 ms,
        // and this still move and the release come at 8000 ms. The finger is therefore at rest
        // when it lifts, so no fling follows.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 2000 * (step + 2), MotionEvent.ACTION_MOVE, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 2000 * (step + 2), MotionEvent.ACTION_UP, x, y, 0));
        // Gives the wheel 100 ms to settle on its item after the release.
        StandIn.settle(100);
    }

    /** The result button of a refunded return opens its rating (a return in progress opens its address instead). */
    @Test
    public void refundedReturnIsRated() throws Exception {
        View rows = StandIn.route("yyn://refund_list").getWindow().getDecorView();
        until(() -> texts(rows).contains("去评价"));
        StandIn.click(rows, "去评价");
        Activity rating = StandIn.next();
        View form = rating.getWindow().getDecorView();
        until(() -> texts(form).contains("瑞丽市市场监管局"));
        // Picks the happy face, whose grade read back below is 5.
        rating.findViewById(R.id.radio_button_happy).performClick();
        ((EditText) rating.findViewById(R.id.activity_return_goods_evaluation_input)).setText("退款很快");
        rating.findViewById(R.id.btn_return_goods_submit).performClick();
        until(rating::isFinishing);
        // Reads the rating back through the API by the return's number, so the check covers what
        // the server stored and not only what the screen showed.
        assertEquals("5", ApiServices.getApiService().getReturnCommentDepart("TH2021052002").execute().body().getData().getGrade());
    }
}
