package com.bralera.yyn.ui.carrental;

import static com.bralera.yyn.StandIn.shown;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.ui.view.ratingbar.BaseRatingBar;
import com.bralera.yyn.utils.CodeUtil;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: an active rental. From a car in use, the detail's refund button leads to the cancel screen
 * with its costs; cancelling for a reason cancels the order in the store. A finished rental is
 * reviewed from its detail, and the stored review shows there.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveRentalTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void cancelFromTheDetailCancelsTheOrderAndAReviewIsStored() throws Exception {
        StandIn.signIn("13900000046");
        Activity inUse = StandIn.route("yyn://car_rental_order_new?id=r1002");
        until(() -> shown(inUse).contains("使用中"));
        inUse.findViewById(R.id.tv_order_refund).performClick();
        CarrentalCancelActivity cancel = StandIn.next();
        TextView back = cancel.findViewById(R.id.activity_carrental_cancel_tv_back_money);
        until(() -> back.getText().length() > 0);
        assertEquals("¥236", back.getText().toString());
        cancel.findViewById(R.id.activity_carrental_cancel_tv_reason).performClick();
        dialog(cancel).getView().findViewById(R.id.dialog_carrental_cancel_reason_tv_confirm).performClick();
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
        ((BaseRatingBar) review.findViewById(R.id.activity_carrental_add_commont_ragtingbar_car)).setRating(5);
        ((BaseRatingBar) review.findViewById(R.id.activity_carrental_add_commont_ragtingbar_service)).setRating(4);
        ((EditText) review.findViewById(R.id.activity_carrental_add_commont_input)).setText("车况很好");
        review.findViewById(R.id.activity_carrental_add_commont_submit_btn).performClick();
        until(review::isFinishing);
        until(() -> shown(done).contains("已评价 5分 车况很好"));
    }

    @Test
    public void theRefundRowOfARefundedOrderOpensItsDetail() throws Exception {
        StandIn.signIn("13900000046");
        Activity done = StandIn.route("yyn://car_rental_order_new?id=r1003");
        until(() -> done.findViewById(R.id.order_detail_tv_refund).isShown());
        done.findViewById(R.id.order_detail_tv_refund).performClick();
        CarrentalRefundListActivity list = StandIn.next();
        until(() -> shown(list).contains("车辆押金退款"));
        StandIn.click(list.getWindow().getDecorView(), "车辆押金退款");
        CarRentalRefundV2Activity refund = StandIn.next();
        until(() -> shown(refund).contains("退款成功"));
        assertEquals("rf1", ((TextView) refund.findViewById(R.id.tv_carrental_refund_order_id)).getText().toString());
    }

    /** The dialog the screen shows last. */
    private static DialogFragment dialog(FragmentActivity screen) {
        StandIn.settle(100);
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        return (DialogFragment) shown.get(shown.size() - 1);
    }
}
