/*
 * Binds CitySelectInYunnanActivity's views to its fields and connects the GPS row's click to the
 * activity's onClick; unbind undoes both. Each field is looked up by id under the source view, and
 * the lookup throws if the id is missing or the view has the wrong class. The GPS row is also kept
 * in gpsLayoutView, so unbind can remove its listener after the activity's fields are nulled.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AverageGridLayout;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class CitySelectInYunnanActivity_ViewBinding implements Unbinder {
  private CitySelectInYunnanActivity target;

  /**
   * Kept apart from target.mGpsLayout because unbind nulls the activity's fields before it
   * detaches this view's listener.
   */
  private View gpsLayoutView;

  @UiThread
  public CitySelectInYunnanActivity_ViewBinding(CitySelectInYunnanActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_select_city_yn_tb, "field 'mTitleBar'", TitleBar.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_city_yn_loading_lv, "field 'mLoadingView'", LoadingView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.activity_select_city_yn_nsv, "field 'mContentView'", NestedScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.select_city_yn_gps_ll, "field 'mGpsLayout' and method 'onClick'");
    target.mGpsLayout = view;
    gpsLayoutView = view;
    // DebouncingOnClickListener ignores clicks that follow one another very quickly, so a fast
    // double tap on the GPS row leads to a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Forwards to the activity, which finishes with selectedCity only when
        // hasValidSelectedCity holds.
        target.onClick(clickedView);
      }
    });
    target.mGpsAddressLayout = Utils.findRequiredView(source, R.id.select_city_yn_gps_address_ll, "field 'mGpsAddressLayout'");
    target.mGpsCityLayout = Utils.findRequiredView(source, R.id.select_city_yn_gps_city_ll, "field 'mGpsCityLayout'");
    target.mGpsCityTv = Utils.findRequiredViewAsType(source, R.id.select_city_yn_gps_city_tv, "field 'mGpsCityTv'", TextView.class);
    target.mGpsAddressTv = Utils.findRequiredViewAsType(source, R.id.select_city_yn_gps_addres_tv, "field 'mGpsAddressTv'", TextView.class);
    target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.select_city_yn_history_ll, "field 'mHistoryLayout'", LinearLayout.class);
    target.mHistoryListAgl = Utils.findRequiredViewAsType(source, R.id.select_city_yn_history_agl, "field 'mHistoryListAgl'", AverageGridLayout.class);
    target.mHotLayout = Utils.findRequiredViewAsType(source, R.id.select_city_yn_hot_ll, "field 'mHotLayout'", LinearLayout.class);
    target.mHotListAgl = Utils.findRequiredViewAsType(source, R.id.select_city_yn_hot_agl, "field 'mHotListAgl'", AverageGridLayout.class);
    target.mCityListLayout = Utils.findRequiredViewAsType(source, R.id.select_city_yn_list_ll, "field 'mCityListLayout'", LinearLayout.class);
    target.mCityListAgl = Utils.findRequiredViewAsType(source, R.id.select_city_yn_list_agl, "field 'mCityListAgl'", AverageGridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectInYunnanActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching the
    // activity again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitleBar = null;
    target.mLoadingView = null;
    target.mContentView = null;
    target.mGpsLayout = null;
    target.mGpsAddressLayout = null;
    target.mGpsCityLayout = null;
    target.mGpsCityTv = null;
    target.mGpsAddressTv = null;
    target.mHistoryLayout = null;
    target.mHistoryListAgl = null;
    target.mHotLayout = null;
    target.mHotListAgl = null;
    target.mCityListLayout = null;
    target.mCityListAgl = null;

    // The listener refers to the activity through target, so removing it means the view no longer
    // reaches the activity through it.
    gpsLayoutView.setOnClickListener(null);
    gpsLayoutView = null;
  }
}
