/*
 * Binds the hotel list screen's layout to the activity's fields and sends its taps to `onClick`.
 * The constructor looks up each id under `source`, casts where a type is needed and attaches a
 * debouncing listener to tappable views, keeping those views in private fields. `unbind` later
 * nulls the activity's fields and removes those listeners, and throws if called a second time.
 */
package com.bralera.yyn.ui.hotel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.HotelListFilterView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

/**
 * State lives between construction and `unbind`: the activity reference and the tappable views
 * whose listeners need detaching.
 */
public class HotelListActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag checked at the start of `unbind`.
   */
  private HotelListActivity target;

  /**
   * Tracked only so `unbind` can clear this view's listener; the same holds for the other `view*`
   * fields below.
   */
  private View viewCityTxt;

  private View viewSmartOrderTxt;

  private View viewPriceGradeTxt;

  private View viewRegionScenicTxt;

  private View viewKeywordLlt;

  private View viewDaySelect;

  private View viewDateSelect;

  @UiThread
  public HotelListActivity_ViewBinding(final HotelListActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id or a view of the wrong class throws, and the
    // quoted string names the field in that message.
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.activity_hotel_list_title_bar_back, "field 'mBackIv'", AppCompatImageView.class);
    target.mKeywordTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_list_title_bar_keywrod, "field 'mKeywordTxt'", TextView.class);
    // Bound with no cast, so the field only gets plain `View` behaviour and any layout widget at
    // this id is accepted.
    target.mTopSearchView = Utils.findRequiredView(source, R.id.activity_hotel_list_title_bar_date_select_ll, "field 'mTopSearchView'");
    target.mCheckInDateTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_list_title_bar_checkin_date, "field 'mCheckInDateTxt'", TextView.class);
    target.mCheckOutDateTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_list_title_bar_checkout_date, "field 'mCheckOutDateTxt'", TextView.class);
    // Both stored as `mCityTxt` and tracked in `viewCityTxt`, since it is shown as text and also
    // tappable.
    view = Utils.findRequiredView(source, R.id.activity_hotel_list_city_select_txt, "field 'mCityTxt' and method 'onClick'");
    target.mCityTxt = Utils.castView(view, R.id.activity_hotel_list_city_select_txt, "field 'mCityTxt'", TextView.class);
    viewCityTxt = view;
    // Every listener calls the same `target.onClick(v)`, so the activity must tell sources apart
    // by the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_hotel_list_smart_order, "field 'mSmartOrderTxt' and method 'onClick'");
    target.mSmartOrderTxt = Utils.castView(view, R.id.activity_hotel_list_smart_order, "field 'mSmartOrderTxt'", TextView.class);
    viewSmartOrderTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_hotel_list_price_grade, "field 'mPriceGradeTxt' and method 'onClick'");
    target.mPriceGradeTxt = Utils.castView(view, R.id.activity_hotel_list_price_grade, "field 'mPriceGradeTxt'", TextView.class);
    viewPriceGradeTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_hotel_list_region_scenic, "field 'mRegionScenicTxt' and method 'onClick'");
    target.mRegionScenicTxt = Utils.castView(view, R.id.activity_hotel_list_region_scenic, "field 'mRegionScenicTxt'", TextView.class);
    viewRegionScenicTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // List and loading views have no listeners here; the activity drives them directly.
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_hotel_list_recycler_view, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_hotel_list_loading_view, "field 'mLoadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.activity_hotel_list_keyword_root, "field 'mKeywordLlt' and method 'onClick'");
    target.mKeywordLlt = Utils.castView(view, R.id.activity_hotel_list_keyword_root, "field 'mKeywordLlt'", LinearLayout.class);
    viewKeywordLlt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mHotelListFilterView = Utils.findRequiredViewAsType(source, R.id.acitivty_hotel_list_filter_view, "field 'mHotelListFilterView'", HotelListFilterView.class);
    // Both date-bar taps bind no activity field; their only trace is the tracked view kept for
    // `unbind`.
    view = Utils.findRequiredView(source, R.id.activity_hotel_list_title_bar_day_select, "method 'onClick'");
    viewDaySelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_hotel_list_title_bar_date_select, "method 'onClick'");
    viewDateSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds `this.target` null and throws `IllegalStateException`, so callers must
    // unbind exactly once.
    HotelListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mKeywordTxt = null;
    target.mTopSearchView = null;
    target.mCheckInDateTxt = null;
    target.mCheckOutDateTxt = null;
    target.mCityTxt = null;
    target.mSmartOrderTxt = null;
    target.mPriceGradeTxt = null;
    target.mRegionScenicTxt = null;
    target.mPullToRefreshRecyclerView = null;
    target.mLoadingView = null;
    target.mKeywordLlt = null;
    target.mHotelListFilterView = null;

    // Removing each listener drops the view's hold on the captured activity before the tracked
    // reference is cleared.
    viewCityTxt.setOnClickListener(null);
    viewCityTxt = null;
    viewSmartOrderTxt.setOnClickListener(null);
    viewSmartOrderTxt = null;
    viewPriceGradeTxt.setOnClickListener(null);
    viewPriceGradeTxt = null;
    viewRegionScenicTxt.setOnClickListener(null);
    viewRegionScenicTxt = null;
    viewKeywordLlt.setOnClickListener(null);
    viewKeywordLlt = null;
    viewDaySelect.setOnClickListener(null);
    viewDaySelect = null;
    viewDateSelect.setOnClickListener(null);
    viewDateSelect = null;
  }
}
