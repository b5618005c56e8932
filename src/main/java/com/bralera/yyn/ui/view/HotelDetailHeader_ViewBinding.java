/*
 * Binds the nineteen view fields of a HotelDetailHeader to views in its inflated layout by id, and
 * clears them on unbind. All lookups happen once in the constructor, on the UI thread. A missing
 * id or a view of the wrong class stops construction with an IllegalStateException. unbind can
 * succeed only once, because it drops its own reference to the header before clearing the fields.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class HotelDetailHeader_ViewBinding implements Unbinder {
  /**
   * Holds the header between construction and unbind; null means the bindings are already cleared.
   */
  private HotelDetailHeader target;

  @UiThread
  public HotelDetailHeader_ViewBinding(HotelDetailHeader target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; the quoted
    // description names the field in the error message when that fails.
    target.mHotelCoverIv = Utils.findRequiredViewAsType(source, R.id.view_hotel_detail_header_cover_iv, "field 'mHotelCoverIv'", AsyncImageView.class);
    // This field is typed as a plain View, so the untyped lookup is used and only the id's
    // presence is checked.
    target.mIntergrityLayout = Utils.findRequiredView(source, R.id.view_hotel_detail_header_layout, "field 'mIntergrityLayout'");
    target.mIntergrityTxt = Utils.findRequiredViewAsType(source, R.id.view_hotel_detail_header_intergrity, "field 'mIntergrityTxt'", TextView.class);
    target.mCheckInDateTxt = Utils.findRequiredViewAsType(source, R.id.view_hotel_detail_header_checkin_date, "field 'mCheckInDateTxt'", TextView.class);
    target.mCheckOutDateTxt = Utils.findRequiredViewAsType(source, R.id.view_hotel_detail_header_checkout_date, "field 'mCheckOutDateTxt'", TextView.class);
    target.mStayAllNightTxt = Utils.findRequiredViewAsType(source, R.id.view_hotel_detail_header_stay_all_time, "field 'mStayAllNightTxt'", TextView.class);
    target.mHotelNameTxt = Utils.findRequiredViewAsType(source, R.id.view_hotel_detail_header_name, "field 'mHotelNameTxt'", TextView.class);
    target.mHotelPhoneTxt = Utils.findRequiredViewAsType(source, R.id.view_hotel_detail_header_phone_number, "field 'mHotelPhoneTxt'", TextView.class);
    target.mAddressTxt = Utils.findRequiredViewAsType(source, R.id.view_hotel_detail_header_location, "field 'mAddressTxt'", TextView.class);
    target.mPicCountTxt = Utils.findRequiredViewAsType(source, R.id.view_hotel_detail_header_pic_count, "field 'mPicCountTxt'", TextView.class);
    target.mNoHouseTipTxt = Utils.findRequiredViewAsType(source, R.id.view_hotel_detail_header_no_house_tip, "field 'mNoHouseTipTxt'", TextView.class);
    target.mAddressRlt = Utils.findRequiredViewAsType(source, R.id.view_hotel_detail_header_address_rlt, "field 'mAddressRlt'", RelativeLayout.class);
    target.mTelRlt = Utils.findRequiredViewAsType(source, R.id.view_hotel_detail_header_tel_rlt, "field 'mTelRlt'", RelativeLayout.class);
    target.mViewHotelDetailHeaderCoverIvNoPic = Utils.findRequiredViewAsType(source, R.id.view_hotel_detail_header_cover_iv_no_pic, "field 'mViewHotelDetailHeaderCoverIvNoPic'", TextView.class);
    // The nearby-scenic views are always bound, even when bindData later hides their container
    // because there is no nearest scenic spot.
    target.viewHotelDetailHeaderNearbyScenicImg = Utils.findRequiredViewAsType(source, R.id.view_hotel_detail_header_nearby_scenic_img, "field 'viewHotelDetailHeaderNearbyScenicImg'", AsyncImageView.class);
    target.viewHotelDetailHeaderNearbyScenicLine0 = Utils.findRequiredViewAsType(source, R.id.view_hotel_detail_header_nearby_scenic_line0, "field 'viewHotelDetailHeaderNearbyScenicLine0'", TextView.class);
    target.viewHotelDetailHeaderNearbyScenicLine1 = Utils.findRequiredViewAsType(source, R.id.view_hotel_detail_header_nearby_scenic_line1, "field 'viewHotelDetailHeaderNearbyScenicLine1'", TextView.class);
    target.viewHotelDetailHeaderNearbyScenicContainer = Utils.findRequiredViewAsType(source, R.id.view_hotel_detail_header_nearby_scenic_container, "field 'viewHotelDetailHeaderNearbyScenicContainer'", ConstraintLayout.class);
    // The arrow is typed as AppCompatImageView, so the layout's view at this id must be one or a
    // subclass.
    target.viewHotelDetailHeaderLocationArrow = Utils.findRequiredViewAsType(source, R.id.view_hotel_detail_header_location_arrow, "field 'viewHotelDetailHeaderLocationArrow'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelDetailHeader target = this.target;
    // Calling unbind twice throws here rather than clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even if clearing stopped partway,
    // a later unbind would still fail at the check above.
    this.target = null;

    // After these assignments, every field on the header is null; setNoHouseTipVisibility checks
    // for that, but bindData and updateDates do not and would throw.
    target.mHotelCoverIv = null;
    target.mIntergrityLayout = null;
    target.mIntergrityTxt = null;
    target.mCheckInDateTxt = null;
    target.mCheckOutDateTxt = null;
    target.mStayAllNightTxt = null;
    target.mHotelNameTxt = null;
    target.mHotelPhoneTxt = null;
    target.mAddressTxt = null;
    target.mPicCountTxt = null;
    target.mNoHouseTipTxt = null;
    target.mAddressRlt = null;
    target.mTelRlt = null;
    target.mViewHotelDetailHeaderCoverIvNoPic = null;
    target.viewHotelDetailHeaderNearbyScenicImg = null;
    target.viewHotelDetailHeaderNearbyScenicLine0 = null;
    target.viewHotelDetailHeaderNearbyScenicLine1 = null;
    target.viewHotelDetailHeaderNearbyScenicContainer = null;
    target.viewHotelDetailHeaderLocationArrow = null;
  }
}
