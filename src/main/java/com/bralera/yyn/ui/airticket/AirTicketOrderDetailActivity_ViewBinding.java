/*
 * Binds the air-ticket order detail screen's widgets into fields of AirTicketOrderDetailActivity,
 * covering the header and status, flight, passengers, postal voucher details, the adult and child
 * price breakdown, provider details and two bottom buttons. Four views route clicks to the
 * activity's onViewClicked(View): the refund detail view, the refund/endorse view and the left and
 * right buttons. Those four are also kept in this object's own fields. The constructor must run on
 * the UI thread with source already holding every id. unbind() then clears the activity's fields,
 * detaches those four listeners, and may be called only once.
 */
package com.bralera.yyn.ui.airticket;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AirOrderPassengerView;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class AirTicketOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind(); while it is non-null, the four click
   * listeners are still attached.
   */
  private AirTicketOrderDetailActivity target;

  /**
   * Each of these four references is the same view a listener was set on. unbind() uses them to
   * detach the listeners, because the matching activity fields are nulled before that step.
   */
  private View refundDetailView;

  private View refundEndorseView;

  private View leftBtnView;

  private View rightBtnView;

  /**
   * Every lookup is required. If an id is absent from source, or a typed lookup finds a different
   * widget class, ButterKnife throws IllegalStateException naming the field from the description
   * string, and no lookup after it runs. target is final so the anonymous listeners can capture
   * it.
   */
  @UiThread
  public AirTicketOrderDetailActivity_ViewBinding(final AirTicketOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_air_order_title_bar, "field 'mTitleBar'", TitleBar.class);
    // Container fields like this one are bound as untyped View, which accepts any widget under the
    // id; only the typed lookups enforce a class.
    target.mContentView = Utils.findRequiredView(source, R.id.activity_air_order_content_nsv, "field 'mContentView'");
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_air_order_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.activity_air_order_status_tv, "field 'mStatusTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.activity_air_order_price_tv, "field 'mPriceTv'", TextView.class);
    target.mOrderNoTv = Utils.findRequiredViewAsType(source, R.id.activity_air_order_order_no, "field 'mOrderNoTv'", TextView.class);
    // The refund-detail view is stored on the activity as a plain View, so no cast happens here,
    // unlike the refund/endorse view below.
    view = Utils.findRequiredView(source, R.id.activity_air_order_refund_detail_tv, "field 'mRefundDetailView' and method 'onViewClicked'");
    target.mRefundDetailView = view;
    refundDetailView = view;
    // onViewClicked is shared by all four clickable views, so the view argument is what separates
    // them. The debouncing base class ignores clicks on any debounced view until the main thread
    // has run once after the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFlightView = Utils.findRequiredViewAsType(source, R.id.activity_air_order_flight_cl, "field 'mFlightView'", ConstraintLayout.class);
    // Must be the app's AsyncImageView, not a plain image view, or the typed lookup throws.
    target.mCarrierIconAciv = Utils.findRequiredViewAsType(source, R.id.activity_air_order_carrier_aciv, "field 'mCarrierIconAciv'", AsyncImageView.class);
    target.mIsShareTv = Utils.findRequiredViewAsType(source, R.id.activity_air_order_isShare_tv, "field 'mIsShareTv'", TextView.class);
    target.mCarrierTv = Utils.findRequiredViewAsType(source, R.id.activity_air_order_carrier_tv, "field 'mCarrierTv'", TextView.class);
    // Found as a plain View and then cast to TextView, so the same object serves as the activity's
    // text field and as the click target kept in refundEndorseView.
    view = Utils.findRequiredView(source, R.id.activity_air_order_refundendorse_tv, "field 'mRefundEndorseTv' and method 'onViewClicked'");
    target.mRefundEndorseTv = Utils.castView(view, R.id.activity_air_order_refundendorse_tv, "field 'mRefundEndorseTv'", TextView.class);
    refundEndorseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mStartTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_air_order_start_time_tv, "field 'mStartTimeTv'", TextView.class);
    target.mStartAirportTv = Utils.findRequiredViewAsType(source, R.id.activity_air_order_start_airport_tv, "field 'mStartAirportTv'", TextView.class);
    target.mStopCityTv = Utils.findRequiredViewAsType(source, R.id.activity_air_order_stop_city_tv, "field 'mStopCityTv'", TextView.class);
    target.mStopTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_air_order_end_time_tv, "field 'mStopTimeTv'", TextView.class);
    target.mStopAirportTv = Utils.findRequiredViewAsType(source, R.id.activity_air_order_end_airport_tv, "field 'mStopAirportTv'", TextView.class);
    target.mDaysTv = Utils.findRequiredViewAsType(source, R.id.activity_air_order_days_tv, "field 'mDaysTv'", TextView.class);
    target.mPassengersView = Utils.findRequiredViewAsType(source, R.id.activity_air_order_passengers_aopv, "field 'mPassengersView'", AirOrderPassengerView.class);
    target.mMobileTv = Utils.findRequiredViewAsType(source, R.id.activity_air_order_tel_tv, "field 'mMobileTv'", TextView.class);
    target.mPostVoucherView = Utils.findRequiredView(source, R.id.activity_air_order_voucher_cl, "field 'mPostVoucherView'");
    target.mPostRecipientTv = Utils.findRequiredViewAsType(source, R.id.activity_air_order_recipient_tv, "field 'mPostRecipientTv'", TextView.class);
    target.mPostTelTv = Utils.findRequiredViewAsType(source, R.id.activity_air_order_post_tel_tv, "field 'mPostTelTv'", TextView.class);
    target.mPostDistricTv = Utils.findRequiredViewAsType(source, R.id.activity_air_order_distric_tv, "field 'mPostDistricTv'", TextView.class);
    target.mPostAddressTv = Utils.findRequiredViewAsType(source, R.id.activity_air_order_address_tv, "field 'mPostAddressTv'", TextView.class);
    target.mPostCodeTv = Utils.findRequiredViewAsType(source, R.id.activity_air_order_postalcode_tv, "field 'mPostCodeTv'", TextView.class);
    target.mPostCostTv = Utils.findRequiredViewAsType(source, R.id.activity_air_order_cost_tv, "field 'mPostCostTv'", TextView.class);
    target.mPriceDetailView = Utils.findRequiredView(source, R.id.activity_air_order_price_details_cl, "field 'mPriceDetailView'");
    // The price breakdown ids use a different prefix from the rest of the screen, but they are
    // searched under the same source. That price layout must therefore sit inside this screen's
    // hierarchy, or binding throws here.
    target.mAdultLayout = Utils.findRequiredView(source, R.id.view_air_price_adult_cl, "field 'mAdultLayout'");
    target.mAdultTotalTv = Utils.findRequiredViewAsType(source, R.id.view_airprice_adult_price_tv, "field 'mAdultTotalTv'", TextView.class);
    target.mAdultCountTv = Utils.findRequiredViewAsType(source, R.id.view_airprice_adult_count_tv, "field 'mAdultCountTv'", TextView.class);
    target.mAdultTicketPriceTv = Utils.findRequiredViewAsType(source, R.id.view_airprice_adult_ticket_price_tv, "field 'mAdultTicketPriceTv'", TextView.class);
    target.mAdultOilPriceTv = Utils.findRequiredViewAsType(source, R.id.view_airprice_adult_oil_price_tv, "field 'mAdultOilPriceTv'", TextView.class);
    target.mBetweenLineView = Utils.findRequiredView(source, R.id.view_air_price_between_line_v, "field 'mBetweenLineView'");
    target.mChildLayout = Utils.findRequiredView(source, R.id.view_air_price_child_cl, "field 'mChildLayout'");
    target.mChildTotalTv = Utils.findRequiredViewAsType(source, R.id.view_airprice_child_price_tv, "field 'mChildTotalTv'", TextView.class);
    target.mChildCountTv = Utils.findRequiredViewAsType(source, R.id.view_airprice_child_count_tv, "field 'mChildCountTv'", TextView.class);
    target.mChildTicketPriceTv = Utils.findRequiredViewAsType(source, R.id.view_airprice_child_ticket_price_tv, "field 'mChildTicketPriceTv'", TextView.class);
    target.mChildOilPriceTv = Utils.findRequiredViewAsType(source, R.id.view_airprice_child_oil_price_tv, "field 'mChildOilPriceTv'", TextView.class);
    target.mPostFeeLayout = Utils.findRequiredView(source, R.id.view_airprice_post_cl, "field 'mPostFeeLayout'");
    target.mPostPriceTv = Utils.findRequiredViewAsType(source, R.id.view_airprice_post_price_tv, "field 'mPostPriceTv'", TextView.class);
    target.mProviderView = Utils.findRequiredView(source, R.id.activity_air_order_provider_cl, "field 'mProviderView'");
    target.mProviderNameTv = Utils.findRequiredViewAsType(source, R.id.activity_air_order_provider_name_tv, "field 'mProviderNameTv'", TextView.class);
    target.mProviderTelTv = Utils.findRequiredViewAsType(source, R.id.activity_air_order_provider_tel_tv, "field 'mProviderTelTv'", TextView.class);
    target.mProviderIdTv = Utils.findRequiredViewAsType(source, R.id.activity_air_order_provider_id_tv, "field 'mProviderIdTv'", TextView.class);
    target.mProviderDateTv = Utils.findRequiredViewAsType(source, R.id.activity_air_order_provider_date_tv, "field 'mProviderDateTv'", TextView.class);
    target.mProviderPayMethodTv = Utils.findRequiredViewAsType(source, R.id.activity_air_order_provider_pay_tv, "field 'mProviderPayMethodTv'", TextView.class);
    target.mBottomButtonLayout = Utils.findRequiredView(source, R.id.activity_air_order_bottom_ll, "field 'mBottomButtonLayout'");
    // Both bottom buttons are typed as TextView, so a Button or any other TextView subclass under
    // these ids passes the cast.
    view = Utils.findRequiredView(source, R.id.activity_air_order_left_btn, "field 'mLeftBtn' and method 'onViewClicked'");
    target.mLeftBtn = Utils.castView(view, R.id.activity_air_order_left_btn, "field 'mLeftBtn'", TextView.class);
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_air_order_right_btn, "field 'mRightBtn' and method 'onViewClicked'");
    target.mRightBtn = Utils.castView(view, R.id.activity_air_order_right_btn, "field 'mRightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound after all four listeners are set, so if this lookup throws, those listeners are
    // already attached and capturing target.
    target.tv_tags_hint = Utils.findRequiredViewAsType(source, R.id.tv_tags_hint, "field 'tv_tags_hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second call fail fast on the
    // null check instead of clearing an already released activity.
    AirTicketOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound activity field is reset, typed and untyped alike, so the activity no longer
    // holds any of this screen's views.
    target.mTitleBar = null;
    target.mContentView = null;
    target.mLoadingView = null;
    target.mStatusTv = null;
    target.mPriceTv = null;
    target.mOrderNoTv = null;
    target.mRefundDetailView = null;
    target.mFlightView = null;
    target.mCarrierIconAciv = null;
    target.mIsShareTv = null;
    target.mCarrierTv = null;
    target.mRefundEndorseTv = null;
    target.mStartTimeTv = null;
    target.mStartAirportTv = null;
    target.mStopCityTv = null;
    target.mStopTimeTv = null;
    target.mStopAirportTv = null;
    target.mDaysTv = null;
    target.mPassengersView = null;
    target.mMobileTv = null;
    target.mPostVoucherView = null;
    target.mPostRecipientTv = null;
    target.mPostTelTv = null;
    target.mPostDistricTv = null;
    target.mPostAddressTv = null;
    target.mPostCodeTv = null;
    target.mPostCostTv = null;
    target.mPriceDetailView = null;
    target.mAdultLayout = null;
    target.mAdultTotalTv = null;
    target.mAdultCountTv = null;
    target.mAdultTicketPriceTv = null;
    target.mAdultOilPriceTv = null;
    target.mBetweenLineView = null;
    target.mChildLayout = null;
    target.mChildTotalTv = null;
    target.mChildCountTv = null;
    target.mChildTicketPriceTv = null;
    target.mChildOilPriceTv = null;
    target.mPostFeeLayout = null;
    target.mPostPriceTv = null;
    target.mProviderView = null;
    target.mProviderNameTv = null;
    target.mProviderTelTv = null;
    target.mProviderIdTv = null;
    target.mProviderDateTv = null;
    target.mProviderPayMethodTv = null;
    target.mBottomButtonLayout = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.tv_tags_hint = null;

    // Detaching matters because each anonymous listener captures target; left attached, the views
    // would keep the activity reachable after unbind().
    refundDetailView.setOnClickListener(null);
    refundDetailView = null;
    refundEndorseView.setOnClickListener(null);
    refundEndorseView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
