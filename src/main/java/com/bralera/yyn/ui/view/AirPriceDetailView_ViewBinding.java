/*
 * Connects AirPriceDetailView's fields to the child views of its inflated layout, looking each one
 * up by resource id. It also makes the mask view forward taps to onClickView. unbind reverses
 * this, nulling every field and detaching the click listener, and may run only once per binding.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class AirPriceDetailView_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private AirPriceDetailView target;

  /**
   * Kept so unbind can remove the click listener after the target's own field has been nulled.
   */
  private View maskView;

  @UiThread
  public AirPriceDetailView_ViewBinding(final AirPriceDetailView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.view_air_price_detail_mask_v, "field 'mMaskView' and method 'onClickView'");
    target.mMaskView = view;
    maskView = view;
    // DebouncingOnClickListener drops taps that come in quick succession after one that was just
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mContentView = Utils.findRequiredView(source, R.id.view_air_price_detail_root_ll, "field 'mContentView'");
    target.mAdultLayout = Utils.findRequiredView(source, R.id.view_air_price_adult_cl, "field 'mAdultLayout'");
    // The AsType lookups also check the view's class and throw if it is not a TextView.
    target.mAdultTotalTv = Utils.findRequiredViewAsType(source, R.id.view_airprice_adult_price_tv, "field 'mAdultTotalTv'", TextView.class);
    target.mAdultCountTv = Utils.findRequiredViewAsType(source, R.id.view_airprice_adult_count_tv, "field 'mAdultCountTv'", TextView.class);
    target.mAdultTicketPriceTv = Utils.findRequiredViewAsType(source, R.id.view_airprice_adult_ticket_price_tv, "field 'mAdultTicketPriceTv'", TextView.class);
    target.mAdultOilPriceTv = Utils.findRequiredViewAsType(source, R.id.view_airprice_adult_oil_price_tv, "field 'mAdultOilPriceTv'", TextView.class);
    target.mChildLayout = Utils.findRequiredView(source, R.id.view_air_price_child_cl, "field 'mChildLayout'");
    target.mChildTotalTv = Utils.findRequiredViewAsType(source, R.id.view_airprice_child_price_tv, "field 'mChildTotalTv'", TextView.class);
    target.mChildCountTv = Utils.findRequiredViewAsType(source, R.id.view_airprice_child_count_tv, "field 'mChildCountTv'", TextView.class);
    target.mChildTicketPriceTv = Utils.findRequiredViewAsType(source, R.id.view_airprice_child_ticket_price_tv, "field 'mChildTicketPriceTv'", TextView.class);
    target.mChildOilPriceTv = Utils.findRequiredViewAsType(source, R.id.view_airprice_child_oil_price_tv, "field 'mChildOilPriceTv'", TextView.class);
    target.mPostFeeLayout = Utils.findRequiredView(source, R.id.view_airprice_post_cl, "field 'mPostFeeLayout'");
    target.mPostPriceTv = Utils.findRequiredViewAsType(source, R.id.view_airprice_post_price_tv, "field 'mPostPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirPriceDetailView target = this.target;
    // A second unbind call throws here instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaskView = null;
    target.mContentView = null;
    target.mAdultLayout = null;
    target.mAdultTotalTv = null;
    target.mAdultCountTv = null;
    target.mAdultTicketPriceTv = null;
    target.mAdultOilPriceTv = null;
    target.mChildLayout = null;
    target.mChildTotalTv = null;
    target.mChildCountTv = null;
    target.mChildTicketPriceTv = null;
    target.mChildOilPriceTv = null;
    target.mPostFeeLayout = null;
    target.mPostPriceTv = null;

    // Removes the listener that holds a reference to the target view.
    maskView.setOnClickListener(null);
    maskView = null;
  }
}
