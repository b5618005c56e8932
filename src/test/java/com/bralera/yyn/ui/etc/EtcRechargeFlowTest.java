/*
 * Drives the ETC screens under Robolectric against one local server started for the whole class.
 * Most tests sign in, open the home through the scheme router, then act on views. Because data
 * loads asynchronously, each check first waits with StandIn.until before asserting on shown text,
 * titles, started intents or shared state. The records test walks the bills, an order's detail,
 * the statements and a refund, then signs in as a second user and expects every list empty. The
 * reader test feeds a device straight into the dialog's view model, and the payment test posts a
 * card event and replays the cashier's result.
 */
package com.bralera.yyn.ui.etc;

import static com.bralera.yyn.StandIn.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.ViewIds;

import com.bralera.yyn.StandIn;
import com.bralera.yyn.event.CardInfoEvent;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.ui.EtcCheckoutActivity;
import com.bralera.yyn.ui.etc.dialog.EtcDialog;
import com.bralera.yyn.ui.etc.dialog.EtcPaySelectDialog;
import com.bralera.yyn.ui.etc.etc.EtcManager;
import com.bralera.yyn.ui.etc.etc.EtcViewStatus;
import com.bralera.yyn.ui.etc.model.CardInfo;
import com.bralera.yyn.ui.etc.viewmodel.EtcViewModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;


/**
 * The ETC card: its home (yyn://etc_home) offers the configured amounts and looks for the card
 * reader, which the test machine lacks (job 61); its records list the bills with an order's detail
 * and the card's statements, and a failed load is refunded; another user sees none of them (job 62).
 */
@RunWith(RobolectricTestRunner.class)
public class EtcRechargeFlowTest {

    /**
     * Runs once before every test, so all tests share the server and its seeded data.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void homeOffersAmountsAndFindsNoCardReader() throws Exception {
        // Opening by scheme URL instead of starting the activity also covers the router's mapping
        // to EtcHomeActivity.
        EtcHomeActivity home = StandIn.open(from -> SchemeRouter.routeUrl(from, "yyn://etc_home"));
        RecyclerView amounts = home.findViewById(ViewIds.activity_etc_home_rv_amount);
        // Checking the adapter for null first keeps the count call from failing before the list is
        // bound; the wait ends only at exactly four amounts.
        StandIn.until(() -> amounts.getAdapter() != null && amounts.getAdapter().getItemCount() == 4);
        assertEquals("ETC充值", title(home));

        home.findViewById(ViewIds.activity_etc_home_tv_recharge).performClick();  // no card yet: link it
        // Idling the main looper runs the pending fragment transaction, so getFragments() holds
        // the dialog the click added.
        shadowOf(Looper.getMainLooper()).idle();
        // get() on the empty Optional throws if no EtcDialog was added, which fails the test.
        EtcDialog dialog = (EtcDialog) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EtcDialog).findFirst().get();
        // With no usable reader in the run, the dialog's no-Bluetooth panel must be the one shown.
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(ViewIds.dialog_etc_cl_no_support_bluetooth).getVisibility());
    }

    @Test
    public void recordsShowAnOrdersDetailACardsStatementsAndRefundAFailedLoad() throws Exception {
        // The signed-in account decides which bills, statements and refunds the records show.
        StandIn.signIn("13800000000"); // the seeded user whose card this is
        EtcOrderActivity orders = records();
        // findViewById returns null until a failed order's row is bound, so the wait doubles as a
        // load check.
        StandIn.until(() -> orders.findViewById(ViewIds.item_etc_order_tv_refund) != null);
        TextView refund = orders.findViewById(ViewIds.item_etc_order_tv_refund);
        assertEquals("申请退款", refund.getText().toString());
        assertEquals("充值记录", title(orders));

        // The failed order is clicked by its shown text, and the detail is the next activity
        // started.
        StandIn.click(orders.getWindow().getDecorView(), "充值失败");
        Activity detail = StandIn.next();
        StandIn.until(() -> StandIn.shown(detail).contains("充值失败"));
        // Passing the shown text as the message makes a failure print what the screen held.
        assertTrue(StandIn.shown(detail), StandIn.shown(detail).contains("53011806220100012345"));
        assertEquals("订单详情", title(detail));

        orders.findViewById(ViewIds.activity_etc_order_fl_more).performClick();
        // Settling lets the statements screen start before StandIn.next reads it.
        StandIn.settle(500);
        Activity statements = StandIn.next();  // the one card's statements
        // The expected text is joined by newlines, so it also fixes the order: each value sits
        // between the labels around it.
        StandIn.until(() -> StandIn.shown(statements).contains("交易类型\n¥100\n交易⾦额\n微信支付"));
        assertEquals("流水明细", title(statements));  // its title bar on top, then the card's plate and number, labelled
        assertTrue(StandIn.shown(statements), StandIn.shown(statements).contains("车牌\n云A·12345\n卡号\n53011806220100012345"));
        StandIn.tap(statements.findViewById(ViewIds.title_bar_btn_back));
        // The title bar's back button must finish the statements screen, not just hide it.
        assertTrue(statements.isFinishing());

        // The refund button must still show on the records after returning from the other screens.
        assertEquals(View.VISIBLE, refund.getVisibility());
        refund.performClick();
        // After the request the order shows as refunding, which is how the refund is seen to go
        // through.
        StandIn.until(() -> StandIn.shown(orders).contains("退款中"));  // the order moved to the refund tab

        // A user with nothing on record; records() reopens the home for them.
        StandIn.signIn("13900000062"); // another user has no card, orders or refunds
        EtcOrderActivity theirs = records();
        StandIn.click(theirs.getWindow().getDecorView(), "退款单");
        // Each tab shows its own empty placeholder, so at least two appear only once both bills
        // and refunds have loaded empty.
        StandIn.until(() -> Collections.frequency(StandIn.texts(theirs.getWindow().getDecorView()), "暂无数据") >= 2); // bills, refunds
        assertFalse(StandIn.shown(theirs), StandIn.shown(theirs).contains("退款中") || StandIn.shown(theirs).contains("充值失败"));
        theirs.findViewById(ViewIds.activity_etc_order_fl_more).performClick();
        // With no card, the more button shows a toast instead of opening statements; the wait
        // polls the latest toast.
        StandIn.until(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRechargedOrdersDetailShowsTheCardAndReserveBalances() throws Exception {
        // Card balance 23.5 + 100 loaded = 123.5; the reserve balance of 50 is shown separately.
        StandIn.signIn("13800000000"); // e1 loaded 100 onto a card that held 23.5; 50 stays in reserve
        Activity detail = StandIn.open(from -> EtcRechargeDetailActivity.Companion.startIntent(from, "e1", 0));
        StandIn.until(() -> StandIn.shown(detail).contains("充值成功"));
        assertTrue(StandIn.shown(detail), StandIn.shown(detail).contains("¥123.5\n卡内余额"));
        RecyclerView rows = detail.findViewById(ViewIds.activity_etc_recharge_status_rv);
        // The reserve row is last in the status list; scrolling there and settling binds it so its
        // text is shown.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        StandIn.settle(300);
        assertTrue(StandIn.shown(detail), StandIn.shown(detail).contains("¥50\n储备金余额"));
    }

    @Test
    public void foundReadersAreListedAndOneIsPicked() {
        EtcHomeActivity home = StandIn.open(from -> SchemeRouter.routeUrl(from, "yyn://etc_home"));
        home.findViewById(ViewIds.activity_etc_home_tv_default_start_link).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EtcDialog dialog = (EtcDialog) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EtcDialog).findFirst().get();
        EtcViewModel model = ViewModelProviders.of(dialog).get(EtcViewModel.class);
        // The default adapter yields a device for the address, and its shadow gives it the name
        // the row is found by.
        BluetoothDevice reader = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(reader).setName("YTB-0001");
        // Switching to the list status and posting one device stands for a scan result without
        // scanning.
        model.setStatus(EtcViewStatus.LIST_BLUETOOTCH, false); // the scan found one reader
        model.getMListBleDevicesLiveData().setValue(new ArrayList<>(Collections.singletonList(reader)));
        StandIn.settle(500);

        StandIn.tap(StandIn.row(dialog.requireView(), "YTB-0001"));
        // The picked device and its name are kept in EtcManager's companion, which outlives the
        // test, hence reset() afterwards.
        assertSame(reader, EtcManager.Companion.getSelectBluetoothDevice());
        assertEquals("YTB-0001", EtcManager.Companion.getMBluetoothDeviceName());
        EtcManager.Companion.reset();
    }

    @Test
    public void aPaidRechargeOpensTheRechargeScreen() throws Exception {
        StandIn.signIn("13800000000");
        EtcHomeActivity home = StandIn.open(from -> SchemeRouter.routeUrl(from, "yyn://etc_home"));
        RecyclerView amounts = home.findViewById(ViewIds.activity_etc_home_rv_amount);
        StandIn.until(() -> amounts.getAdapter() != null && amounts.getAdapter().getItemCount() == 4);
        CardInfo card = new CardInfo(); // the card the reader read
        card.setCardInsideId("53011806220100012345");
        card.setPlateNum("云A12345");
        // Posting the card on the default EventBus makes the home see a linked card, so recharge
        // opens the pay dialog rather than the link dialog of the first test.
        EventBus.getDefault().post(new CardInfoEvent(card));
        StandIn.click(home.getWindow().getDecorView(), "100");
        home.findViewById(ViewIds.activity_etc_home_tv_recharge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EtcPaySelectDialog pay = (EtcPaySelectDialog) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EtcPaySelectDialog).findFirst().get();
        StandIn.click(pay.requireView(), "使用微信、支付宝进行充值");
        pay.requireView().findViewById(ViewIds.dialog_etc_selct_pay_tv_sure).performClick();
        // A non-null getMData shows the pay request answered before the checkout intent is read.
        StandIn.until(() -> pay.getMData() != null);

        Intent checkout = StandIn.nextIntent();
        assertEquals(EtcCheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        // Replays an OK result from checkout with its channel; idling runs the result handler,
        // which must start EtcRechargeActivity.
        shadowOf(home).receiveResult(checkout, Activity.RESULT_OK, new Intent().putExtra("channelCode", "wechat"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent recharge = StandIn.nextIntent();
        assertNotNull("the recharge screen did not open", recharge);
        assertEquals(EtcRechargeActivity.class.getName(), recharge.getComponent().getClassName());
    }

    /** The records, from the ETC home. */
    private static EtcOrderActivity records() {
        // Records are reached from the home, as a user would, so each call builds a fresh home for
        // whoever is signed in.
        EtcHomeActivity home = StandIn.open(from -> SchemeRouter.routeUrl(from, "yyn://etc_home"));
        home.findViewById(ViewIds.activity_etc_home_tv_recharge_record).performClick();
        return StandIn.next();
    }
}
