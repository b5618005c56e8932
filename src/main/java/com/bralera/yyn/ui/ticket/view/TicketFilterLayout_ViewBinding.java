/*
 * Connects TicketFilterLayout's mask and four panel fields to views inside the given source view
 * by id, failing at once if any is missing or of the wrong type. unbind sets them all to null and
 * throws if it is called a second time.
 */
package com.bralera.yyn.ui.ticket.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.FilterView;

public class TicketFilterLayout_ViewBinding implements Unbinder {
  private TicketFilterLayout target;

  @UiThread
  public TicketFilterLayout_ViewBinding(TicketFilterLayout target, View source) {
    this.target = target;

    // The mask is taken as a plain View, while the panels are checked against FilterView or
    // TicketFilterMoreView.
    target.mMaskView = Utils.findRequiredView(source, R.id.ticket_filter_mask_v, "field 'mMaskView'");
    target.mDistrictFilterView = Utils.findRequiredViewAsType(source, R.id.ticket_filter_district_dfv, "field 'mDistrictFilterView'", FilterView.class);
    target.mPriceFilterView = Utils.findRequiredViewAsType(source, R.id.ticket_filter_price_fv, "field 'mPriceFilterView'", FilterView.class);
    target.mSortFilterView = Utils.findRequiredViewAsType(source, R.id.ticket_filter_sort_fv, "field 'mSortFilterView'", FilterView.class);
    target.mMoreFilterView = Utils.findRequiredViewAsType(source, R.id.ticket_filter_more_fv, "field 'mMoreFilterView'", TicketFilterMoreView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketFilterLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaskView = null;
    target.mDistrictFilterView = null;
    target.mPriceFilterView = null;
    target.mSortFilterView = null;
    target.mMoreFilterView = null;
  }
}
