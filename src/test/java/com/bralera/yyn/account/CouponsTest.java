package com.bralera.yyn.account;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.maps.QrCodes;
import com.bralera.yyn.ui.CouponActivity;
import com.bralera.yyn.ui.CouponUseActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job: the Mine tab's coupons: usable ones listed with their amounts, a coupon code exchanged into the list (the
 * user's own: another user's list does not get it); an order's coupons split by whether the order's scene and amount
 * reach them; an unused fuel card's QR code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CouponsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    /** After the application's start, which loads the saved user. */
    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13912340079");
    }

    @Test
    public void exchangedCodeJoinsTheUsableCoupons() throws Exception {
        CouponActivity coupons = StandIn.open(CouponActivity.Companion::startIntent);
        View screen = coupons.getWindow().getDecorView();
        until(() -> texts(screen).contains("景区门票立减券"));
        assertFalse(texts(screen).contains("线路立减券"));
        assertTrue(texts(StandIn.row(screen, "景区门票立减券")).contains("¥10"));
        until(() -> texts(screen).contains("已经到底了"));
        TextView end = StandIn.row(screen, "已经到底了").findViewById(R.id.loading_text);
        int[] at = new int[2];
        end.getLocationInWindow(at);
        float middle = at[0] + end.getTotalPaddingLeft() + end.getLayout().getLineLeft(0) + end.getLayout().getLineWidth(0) / 2;
        assertEquals("已经到底了 centred", screen.getWidth() / 2f, middle, screen.getWidth() / 100f);

        coupons.findViewById(R.id.coupon_exchange_tv).performClick();
        StandIn.until(() -> dialog(coupons) != null);
        View dialog = dialog(coupons).requireView();
        ((EditText) dialog.findViewById(R.id.coupon_exchange_dialog_code_edt)).setText("YN2021C");
        dialog.findViewById(R.id.coupon_exchange_dialog_code_btn).performClick();
        until(() -> texts(screen).contains("线路立减券"));

        StandIn.signIn("13912340179");
        View other = StandIn.open(CouponActivity.Companion::startIntent).getWindow().getDecorView();
        until(() -> texts(other).contains("景区门票立减券"));
        assertFalse(texts(other).contains("线路立减券"));
    }

    /** As the ticket order opens it for one ¥175 ticket: 满100 reaches, 满500 and the line coupon do not. */
    @Test
    public void anOrderCanUseTheCouponsItsAmountReaches() {
        CouponUseActivity use = StandIn.open(before -> CouponUseActivity.startIntent(before,
                CouponUseActivity.SceneId.TICKET.getValue(), "r1", 17500, null, false, ""));
        View screen = use.getWindow().getDecorView();
        until(() -> texts(screen).contains("景区门票立减券"));

        assertNotNull(StandIn.row(screen, "景区门票立减券").findViewById(R.id.coupon_use_usable_item_title_tv));
        assertNotNull(StandIn.row(screen, "门票满500减50券").findViewById(R.id.coupon_use_disabled_item_title_tv));
        assertNotNull(StandIn.row(screen, "跟团游立减券").findViewById(R.id.coupon_use_disabled_item_title_tv));
    }

    /** An order's coupon shows its rules folded, and the first tap on its rules toggle unfolds them. */
    @Test
    public void anOrderCouponsRulesUnfoldOnTheFirstTap() {
        CouponUseActivity use = StandIn.open(before -> CouponUseActivity.startIntent(before,
                CouponUseActivity.SceneId.TICKET.getValue(), "r1", 17500, null, false, ""));
        View screen = use.getWindow().getDecorView();
        until(() -> texts(screen).contains("景区门票立减券"));
        StandIn.settle(200);
        View row = StandIn.row(screen, "景区门票立减券");
        assertEquals(View.GONE, row.findViewById(R.id.coupon_use_usable_item_rules_details_tv).getVisibility());

        StandIn.tap(row.findViewById(R.id.coupon_use_usable_item_rules_tv));
        StandIn.settle(200);
        assertEquals(View.VISIBLE, StandIn.row(screen, "景区门票立减券")
                .findViewById(R.id.coupon_use_usable_item_rules_details_tv).getVisibility());
    }

    /** 我的加油卡: an unused card's QR code, opened from its row, holds the card's code. */
    @Test
    public void unusedFuelCardShowsItsCode() throws Exception {
        StandIn.signIn("13800000000"); // the seeded owner of the fuel cards
        FragmentActivity cards = (FragmentActivity) StandIn.route("yyn://my_oil_card_list");
        View screen = cards.getWindow().getDecorView();
        until(() -> texts(screen).contains("中石化加油卡"));
        StandIn.tap(StandIn.row(screen, "中石化加油卡").findViewById(R.id.item_oil_card_list_iv_qrcode));
        until(() -> dialog(cards) != null && "SINOPEC8800428001".equals(QrCodes.read(dialog(cards).requireView().findViewById(R.id.dialog_oil_qr_code_iv_code))));
    }

    private static DialogFragment dialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }
}
