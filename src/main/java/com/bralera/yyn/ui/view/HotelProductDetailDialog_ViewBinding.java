/*
 * Wires the dialog's seven view fields to views in its inflated layout and clears them again on
 * unbind. The constructor resolves each field by resource id and checks the view's type. unbind
 * detaches from the target and then nulls every field, so a second unbind call is rejected.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.cycleview.CycleImageViewPager;

public class HotelProductDetailDialog_ViewBinding implements Unbinder {
  private HotelProductDetailDialog target;

  @UiThread
  public HotelProductDetailDialog_ViewBinding(HotelProductDetailDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type; the quoted field name appears in that error message.
    target.mAllNightTxt = Utils.findRequiredViewAsType(source, R.id.dialog_hotel_product_detail_all_night, "field 'mAllNightTxt'", TextView.class);
    target.mTotalPriceTxt = Utils.findRequiredViewAsType(source, R.id.dialog_hotel_product_detail_total_price, "field 'mTotalPriceTxt'", TextView.class);
    target.mBookBtn = Utils.findRequiredViewAsType(source, R.id.dialog_hotel_product_detail_book, "field 'mBookBtn'", Button.class);
    target.mFakeRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_hotel_product_detail_room_facility, "field 'mFakeRecyclerView'", FakeRecyclerView.class);
    target.mCycleViewPager = Utils.findRequiredViewAsType(source, R.id.dialog_hotel_product_detail_view_pager, "field 'mCycleViewPager'", CycleImageViewPager.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.dialog_hotel_product_detail_title, "field 'mTitleTxt'", TextView.class);
    target.mCloseIv = Utils.findRequiredViewAsType(source, R.id.dialog_hotel_product_detail_close_iv, "field 'mCloseIv'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelProductDetailDialog target = this.target;
    // Clearing target before nulling the fields makes unbind one-shot: a repeated call stops at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllNightTxt = null;
    target.mTotalPriceTxt = null;
    target.mBookBtn = null;
    target.mFakeRecyclerView = null;
    target.mCycleViewPager = null;
    target.mTitleTxt = null;
    target.mCloseIv = null;
  }
}
