/*
 * Wires the views of an air ticket booking screen into fields of an AirTicketBookingActivity and
 * routes clicks on three of them to its onClick method. The constructor looks up each view by id
 * under a given root, checks it against the field's type and stores it on the activity. For the
 * district field, the total-detail area and the submit button it also keeps the View and installs
 * a listener. unbind reverses all of this once and must follow the constructor.
 */
package com.bralera.yyn.ui.airticket;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AirPassengerSelectView;
import com.bralera.yyn.ui.view.AirPriceDetailView;
import com.bralera.yyn.ui.view.AppCompatClearEditText;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.SlideSwitch;
import com.bralera.yyn.ui.view.TitleBar;

/**
 * Holds the activity plus the three clickable views so that unbind can undo exactly what the
 * constructor set up.
 */
public class AirTicketBookingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which treats null as the sign that the bindings
     * were already cleared.
     */
    private AirTicketBookingActivity target;

    /**
     * Saved only so unbind can remove the click listener set on this view.
     */
    private View viewPostDistric;

    private View viewTotalDetail;

    private View viewSubmit;

    /**
     * Must run on the main thread. Every required lookup throws if source holds no view with that
     * id or the view has the wrong type, so the layout must contain all these ids; the quoted text
     * only names the field or method in that error.
     */
    @UiThread
    public AirTicketBookingActivity_ViewBinding(final AirTicketBookingActivity target, View source) {
        this.target = target;

        View view;
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.activity_air_booking_root_rl, "field 'mRootView'", RelativeLayout.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_air_booking_title_tb, "field 'mTitleBar'", TitleBar.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.activity_air_booking_content_sv, "field 'mScrollView'", ScrollView.class);
        // Looked up without a type check, so this field receives the view as a plain View whatever
        // its class.
        target.mBottomView = Utils.findRequiredView(source, R.id.activity_air_booking_bottom_rl, "field 'mBottomView'");
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_air_booking_loading_lv, "field 'mLoadingView'", LoadingView.class);
        target.mCarrierAiv = Utils.findRequiredViewAsType(source, R.id.activity_air_booking_carrier_aciv, "field 'mCarrierAiv'", AsyncImageView.class);
        target.mCarrierTv = Utils.findRequiredViewAsType(source, R.id.activity_air_booking_carrier_tv, "field 'mCarrierTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_air_booking_time_tv, "field 'mTimeTv'", TextView.class);
        target.mAdultPriceTv = Utils.findRequiredViewAsType(source, R.id.activity_air_booking_price_adult_tv, "field 'mAdultPriceTv'", TextView.class);
        target.mChildPriceTv = Utils.findRequiredViewAsType(source, R.id.activity_air_booking_price_child_tv, "field 'mChildPriceTv'", TextView.class);
        target.mOilPriceTv = Utils.findRequiredViewAsType(source, R.id.activity_air_booking_oil_tv, "field 'mOilPriceTv'", TextView.class);
        target.mPassengerView = Utils.findRequiredViewAsType(source, R.id.activity_air_booking_passengers_apsv, "field 'mPassengerView'", AirPassengerSelectView.class);
        target.mTelPhoneTv = Utils.findRequiredViewAsType(source, R.id.activity_air_booking_tel_et, "field 'mTelPhoneTv'", EditText.class);
        target.mVoucherSlideView = Utils.findRequiredViewAsType(source, R.id.activity_air_booking_voucher_ss, "field 'mVoucherSlideView'", SlideSwitch.class);
        target.mVoucherLayout = Utils.findRequiredViewAsType(source, R.id.activity_air_booking_post_cl, "field 'mVoucherLayout'", ConstraintLayout.class);
        target.mPostRecipientEt = Utils.findRequiredViewAsType(source, R.id.activity_air_booking_recipient_tv, "field 'mPostRecipientEt'", AppCompatClearEditText.class);
        target.mPostTelEt = Utils.findRequiredViewAsType(source, R.id.activity_air_booking_tel_tv, "field 'mPostTelEt'", AppCompatClearEditText.class);
        // The uncast View is fetched first because the same object is needed for both the field
        // and the listener; castView then checks that it is a TextView before assigning it.
        view = Utils.findRequiredView(source, R.id.activity_air_booking_distric_tv, "field 'mPostDistricTv' and method 'onClick'");
        target.mPostDistricTv = Utils.castView(view, R.id.activity_air_booking_distric_tv, "field 'mPostDistricTv'", TextView.class);
        viewPostDistric = view;
        // The anonymous listener captures the final target parameter. Every click handler here
        // forwards to the same onClick, which therefore has to tell the views apart by v. The
        // debouncing base class drops a click that arrives before it has re-enabled itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mPostAddressEt = Utils.findRequiredViewAsType(source, R.id.activity_air_booking_address_tv, "field 'mPostAddressEt'", AppCompatClearEditText.class);
        target.mPostCodeEt = Utils.findRequiredViewAsType(source, R.id.activity_air_booking_postalcode_tv, "field 'mPostCodeEt'", AppCompatClearEditText.class);
        target.mPostCostTv = Utils.findRequiredViewAsType(source, R.id.activity_air_booking_cost_tv, "field 'mPostCostTv'", TextView.class);
        target.mTipContentTv = Utils.findRequiredViewAsType(source, R.id.activity_air_booking_voucher_tip_content_tv, "field 'mTipContentTv'", TextView.class);
        target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.activity_air_booking_total_tv, "field 'mTotalTv'", TextView.class);
        // Same pattern as the district field, but the activity field is a plain View, so no cast
        // is needed.
        view = Utils.findRequiredView(source, R.id.activity_air_booking_total_detail_ll, "field 'mTotalDetailView' and method 'onClick'");
        target.mTotalDetailView = view;
        viewTotalDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mPriceDetailView = Utils.findRequiredViewAsType(source, R.id.activity_air_booking_detail_apdv, "field 'mPriceDetailView'", AirPriceDetailView.class);
        target.tv_tags_hint = Utils.findRequiredViewAsType(source, R.id.tv_tags_hint, "field 'tv_tags_hint'", TextView.class);
        // The submit button has no activity field; only its listener is bound, and viewSubmit is
        // the sole reference kept to it.
        view = Utils.findRequiredView(source, R.id.activity_air_booking_submit_tv, "method 'onClick'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Callable once: a second call throws IllegalStateException. Subclasses overriding it must
     * call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        AirTicketBookingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling this before the clearing below makes any later call fail the check instead of
        // dereferencing views that are already gone.
        this.target = null;

        // After this, code in the activity that reads these fields sees null.
        target.mRootView = null;
        target.mTitleBar = null;
        target.mScrollView = null;
        target.mBottomView = null;
        target.mLoadingView = null;
        target.mCarrierAiv = null;
        target.mCarrierTv = null;
        target.mTimeTv = null;
        target.mAdultPriceTv = null;
        target.mChildPriceTv = null;
        target.mOilPriceTv = null;
        target.mPassengerView = null;
        target.mTelPhoneTv = null;
        target.mVoucherSlideView = null;
        target.mVoucherLayout = null;
        target.mPostRecipientEt = null;
        target.mPostTelEt = null;
        target.mPostDistricTv = null;
        target.mPostAddressEt = null;
        target.mPostCodeEt = null;
        target.mPostCostTv = null;
        target.mTipContentTv = null;
        target.mTotalTv = null;
        target.mTotalDetailView = null;
        target.mPriceDetailView = null;
        target.tv_tags_hint = null;

        // The listeners are removed because each anonymous listener keeps a reference to the
        // activity. Without this, a view that outlived the activity would keep the activity alive.
        viewPostDistric.setOnClickListener(null);
        viewPostDistric = null;
        viewTotalDetail.setOnClickListener(null);
        viewTotalDetail = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
