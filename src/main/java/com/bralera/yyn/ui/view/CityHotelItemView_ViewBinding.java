/*
 * Looks up the seven child views of CityHotelItemView by id and assigns them to its fields; unlike
 * the header binding, it attaches no click listeners. unbind clears those fields and may run only
 * once.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class CityHotelItemView_ViewBinding implements Unbinder {
  private CityHotelItemView target;

  @UiThread
  public CityHotelItemView_ViewBinding(CityHotelItemView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, with the field name in the message.
    target.mHotelCoverIv = Utils.findRequiredViewAsType(source, R.id.item_hotel_cover_iv, "field 'mHotelCoverIv'", AsyncImageView.class);
    target.mHotelNameTxt = Utils.findRequiredViewAsType(source, R.id.item_hotel_name, "field 'mHotelNameTxt'", TextView.class);
    target.mHotelAddressTxt = Utils.findRequiredViewAsType(source, R.id.item_hotel_location, "field 'mHotelAddressTxt'", TextView.class);
    target.mHotelPriceTxt = Utils.findRequiredViewAsType(source, R.id.item_hotel_price, "field 'mHotelPriceTxt'", TextView.class);
    target.mItemHotelGoldenIntergrity = Utils.findRequiredViewAsType(source, R.id.item_hotel_golden_intergrity, "field 'mItemHotelGoldenIntergrity'", TextView.class);
    target.mItemHotelLabel = Utils.findRequiredViewAsType(source, R.id.item_hotel_label, "field 'mItemHotelLabel'", TextView.class);
    target.mItemHotelShare = Utils.findRequiredViewAsType(source, R.id.item_hotel_share, "field 'mItemHotelShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityHotelItemView target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotelCoverIv = null;
    target.mHotelNameTxt = null;
    target.mHotelAddressTxt = null;
    target.mHotelPriceTxt = null;
    target.mItemHotelGoldenIntergrity = null;
    target.mItemHotelLabel = null;
    target.mItemHotelShare = null;
  }
}
