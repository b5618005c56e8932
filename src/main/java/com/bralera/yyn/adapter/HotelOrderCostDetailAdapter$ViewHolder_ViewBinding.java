/*
 * Fills the date and cost text fields of HotelOrderCostDetailAdapter.ViewHolder with views looked
 * up by id, and nulls them in unbind, which works once per binding.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class HotelOrderCostDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotelOrderCostDetailAdapter.ViewHolder target;

  @UiThread
  public HotelOrderCostDetailAdapter$ViewHolder_ViewBinding(HotelOrderCostDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView, so a layout mismatch fails when
    // the holder is built.
    target.mHotelOrderDayTxt = Utils.findRequiredViewAsType(source, R.id.item_hotel_order_day, "field 'mHotelOrderDayTxt'", TextView.class);
    target.mHotelOrderDayCostTxt = Utils.findRequiredViewAsType(source, R.id.item_hotel_order_day_cost, "field 'mHotelOrderDayCostTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelOrderCostDetailAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotelOrderDayTxt = null;
    target.mHotelOrderDayCostTxt = null;
  }
}
