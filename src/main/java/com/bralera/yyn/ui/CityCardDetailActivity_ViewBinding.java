/*
 * Binds the views of CityCardDetailActivity's layout into its fields and clears them again. The
 * constructor looks up each view by resource id under the given source view and assigns it to the
 * matching field on the target, checking the class where a specific view type is needed. unbind
 * then drops the target reference and nulls every field the constructor set, so the activity stops
 * holding the view tree. The constructor needs the layout to be inflated already, and unbind can
 * succeed only once.
 */
package com.bralera.yyn.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.CityCardDetailHotelView;
import com.bralera.yyn.ui.view.CityCardDetailTravelStrategyView;
import com.bralera.yyn.ui.view.CityCardHeader;
import com.bralera.yyn.ui.view.FunctionModuleLongItemView;
import com.bralera.yyn.ui.view.FunctionModuleView;
import com.bralera.yyn.ui.view.HeadZoomNestedScrollView;
import com.bralera.yyn.ui.view.ImmersionTitleBar;
import com.bralera.yyn.ui.view.LoadingView;

public class CityCardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the bindings as cleared, and unbind uses that to
   * reject a second call.
   */
  private CityCardDetailActivity target;

  @UiThread
  public CityCardDetailActivity_ViewBinding(CityCardDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or, for the typed lookups, if the
    // view is not of the given class; the quoted description is used in that exception's message.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.activity_city_detail_scroll_view, "field 'mNestedScrollView'", HeadZoomNestedScrollView.class);
    target.mCityCardHeader = Utils.findRequiredViewAsType(source, R.id.activity_city_detail_header, "field 'mCityCardHeader'", CityCardHeader.class);
    target.mOnlineLiveModule = Utils.findRequiredViewAsType(source, R.id.activity_city_card_detail_online_live, "field 'mOnlineLiveModule'", FunctionModuleView.class);
    target.mHowToPlayModule = Utils.findRequiredViewAsType(source, R.id.activity_city_card_detail_how_to_play, "field 'mHowToPlayModule'", FunctionModuleView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_city_card_detail_title_bar, "field 'mTitleBar'", ImmersionTitleBar.class);
    target.mCityCardDetailHotelView = Utils.findRequiredViewAsType(source, R.id.activity_city_card_detail_hotel, "field 'mCityCardDetailHotelView'", CityCardDetailHotelView.class);
    target.mCityCardDetailTravelStrategyView = Utils.findRequiredViewAsType(source, R.id.activity_city_card_detail_travel_strategy, "field 'mCityCardDetailTravelStrategyView'", CityCardDetailTravelStrategyView.class);
    target.mActivityCityCardDetailScenic = Utils.findRequiredViewAsType(source, R.id.activity_city_card_detail_scenic, "field 'mActivityCityCardDetailScenic'", FunctionModuleView.class);
    target.mActivityCityCardDetailDistrict = Utils.findRequiredViewAsType(source, R.id.activity_city_card_detail_district, "field 'mActivityCityCardDetailDistrict'", FunctionModuleView.class);
    target.mActivityCityCardDetailTravelNotes = Utils.findRequiredViewAsType(source, R.id.activity_city_card_detail_travel_notes, "field 'mActivityCityCardDetailTravelNotes'", FunctionModuleLongItemView.class);
    // The four divider fields are bound as plain View, so no class check is made for them.
    target.mActivityCityCardDetailTravelNotesDivider = Utils.findRequiredView(source, R.id.activity_city_card_detail_travel_notes_divider, "field 'mActivityCityCardDetailTravelNotesDivider'");
    target.mActivityCityCardDetailHowToPlayDivider = Utils.findRequiredView(source, R.id.activity_city_card_detail_how_to_play_divider, "field 'mActivityCityCardDetailHowToPlayDivider'");
    target.mActivityCityCardDetailHotelDivider = Utils.findRequiredView(source, R.id.activity_city_card_detail_hotel_divider, "field 'mActivityCityCardDetailHotelDivider'");
    target.mActivityCityCardDetailOnlineDivider = Utils.findRequiredView(source, R.id.activity_city_card_detail_online_divider, "field 'mActivityCityCardDetailOnlineDivider'");
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_city_detail_loading_view, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first because the field is cleared below, while the activity's fields
    // still have to be nulled through it.
    CityCardDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this reference is what makes any later call fail with the exception above.
    this.target = null;

    // Nulls every field the constructor assigned, in the same order, so the activity keeps no view
    // references after unbinding.
    target.mNestedScrollView = null;
    target.mCityCardHeader = null;
    target.mOnlineLiveModule = null;
    target.mHowToPlayModule = null;
    target.mTitleBar = null;
    target.mCityCardDetailHotelView = null;
    target.mCityCardDetailTravelStrategyView = null;
    target.mActivityCityCardDetailScenic = null;
    target.mActivityCityCardDetailDistrict = null;
    target.mActivityCityCardDetailTravelNotes = null;
    target.mActivityCityCardDetailTravelNotesDivider = null;
    target.mActivityCityCardDetailHowToPlayDivider = null;
    target.mActivityCityCardDetailHotelDivider = null;
    target.mActivityCityCardDetailOnlineDivider = null;
    target.mLoadingView = null;
  }
}
