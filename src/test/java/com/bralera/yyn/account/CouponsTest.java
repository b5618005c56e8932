package com.bralera.yyn.account;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.CouponActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: the Mine tab's coupons: usable ones listed, a coupon code exchanged into the list. */
@RunWith(RobolectricTestRunner.class)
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
    public void exchangedCodeJoinsTheUsableCoupons() {
        CouponActivity coupons = StandIn.open(CouponActivity.Companion::startIntent);
        View screen = coupons.getWindow().getDecorView();
        until(() -> texts(screen).contains("景区门票立减券"));
        assertFalse(texts(screen).contains("线路立减券"));

        coupons.findViewById(R.id.coupon_exchange_tv).performClick();
        StandIn.until(() -> dialog(coupons) != null);
        View dialog = dialog(coupons).requireView();
        ((EditText) dialog.findViewById(R.id.coupon_exchange_dialog_code_edt)).setText("YN2021C");
        dialog.findViewById(R.id.coupon_exchange_dialog_code_btn).performClick();
        until(() -> texts(screen).contains("线路立减券"));
    }

    private static DialogFragment dialog(CouponActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }
}
