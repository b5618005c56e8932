/*
 * Binds the air-ticket list screen's widgets from a root view into fields of AirTicketListActivity
 * and wires six clickable views to its single onClick(View) handler, using ButterKnife's lookup
 * helpers. The constructor does all lookups and listener setup in one pass on the UI thread.
 * unbind() later reverses that by nulling the activity's fields and detaching the six listeners.
 * The six clicked views are also held in this object's own fields, so unbind() can still reach
 * them after the activity's fields are cleared.
 */
package com.bralera.yyn.ui.airticket;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AirFilterLayout;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class AirTicketListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind(); a null value marks the binding as
   * already released.
   */
  private AirTicketListActivity target;

  /**
   * Kept only so unbind() can remove this view's click listener, because the activity's mPreDayTv
   * is nulled before the listeners are detached.
   */
  private View preDayView;

  private View nextDayView;

  private View filterView;

  private View dateView;

  private View priceView;

  /**
   * The date frame view has no field on the activity, so this reference is the only handle
   * unbind() has for detaching its listener.
   */
  private View dateFrameView;

  @UiThread
  public AirTicketListActivity_ViewBinding(final AirTicketListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_airlist_title_tb, "field 'mTitleBar'", TitleBar.class);
    // Looked up as a plain View and cast separately, because the same object serves both as the
    // TextView field and as the click target kept in preDayView.
    view = Utils.findRequiredView(source, R.id.activity_airlist_pre_day_tv, "field 'mPreDayTv' and method 'onClick'");
    target.mPreDayTv = Utils.castView(view, R.id.activity_airlist_pre_day_tv, "field 'mPreDayTv'", TextView.class);
    preDayView = view;
    // The debouncing listener ignores clicks on any debounced view until the main thread runs once
    // after the previous click, so a quick double tap reaches target.onClick only once. The
    // listener captures target, which is why unbind() must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_airlist_next_day_tv, "field 'mNextDayTv' and method 'onClick'");
    target.mNextDayTv = Utils.castView(view, R.id.activity_airlist_next_day_tv, "field 'mNextDayTv'", TextView.class);
    nextDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as untyped View, so any widget class under these ids is accepted; only the typed
    // lookups enforce a class.
    target.mToadyLayout = Utils.findRequiredView(source, R.id.activity_airlist_today_rl, "field 'mToadyLayout'");
    target.mToadyMove1Layout = Utils.findRequiredView(source, R.id.activity_airlist_move1_rl, "field 'mToadyMove1Layout'");
    target.mToadyMove2Layout = Utils.findRequiredView(source, R.id.activity_airlist_move2_rl, "field 'mToadyMove2Layout'");
    target.mTodayDate1Tv = Utils.findRequiredViewAsType(source, R.id.activity_airlist_td_date1_tv, "field 'mTodayDate1Tv'", TextView.class);
    target.mTodayPrice1Tv = Utils.findRequiredViewAsType(source, R.id.activity_airlist_td_price1_tv, "field 'mTodayPrice1Tv'", TextView.class);
    target.mTodayDate2Tv = Utils.findRequiredViewAsType(source, R.id.activity_airlist_td_date2_tv, "field 'mTodayDate2Tv'", TextView.class);
    target.mTodayPrice2Tv = Utils.findRequiredViewAsType(source, R.id.activity_airlist_td_price2_tv, "field 'mTodayPrice2Tv'", TextView.class);
    // Must be the app's PullToRefreshRecyclerView, not a plain RecyclerView, or the typed lookup
    // throws.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_airlist_recycler_rv, "field 'mListView'", PullToRefreshRecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_airlist_loading_lv, "field 'mLoadingView'", LoadingView.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.activity_airlist_bottom_ll, "field 'mBottomView'");
    // The filter, date and price containers all share target.onClick, so the view passed in is the
    // only thing that tells onClick which one was tapped.
    view = Utils.findRequiredView(source, R.id.activity_airlist_filter_ll, "field 'mFilterView' and method 'onClick'");
    target.mFilterView = view;
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_airlist_date_ll, "field 'mDateView' and method 'onClick'");
    target.mDateView = view;
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The icons are typed as AppCompatImageView, so a plain ImageView under these ids would fail
    // the lookup.
    target.mFilterAciv = Utils.findRequiredViewAsType(source, R.id.activity_airlist_filter_aciv, "field 'mFilterAciv'", AppCompatImageView.class);
    target.mFilterTv = Utils.findRequiredViewAsType(source, R.id.activity_airlist_filter_tv, "field 'mFilterTv'", TextView.class);
    target.mPriceAciv = Utils.findRequiredViewAsType(source, R.id.activity_airlist_price_aciv, "field 'mPriceAciv'", AppCompatImageView.class);
    target.mDateAciv = Utils.findRequiredViewAsType(source, R.id.activity_airlist_date_aciv, "field 'mDateAciv'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_airlist_prcie_ll, "field 'mPrcieView' and method 'onClick'");
    target.mPrcieView = view;
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.activity_airlist_date_tv, "field 'mDateTv'", TextView.class);
    target.mPrcieTv = Utils.findRequiredViewAsType(source, R.id.activity_airlist_prcie_tv, "field 'mPrcieTv'", TextView.class);
    target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.activity_airlist_filter_layout, "field 'mFilterLayout'", AirFilterLayout.class);
    // The description names only the method, so an error for a missing view points at onClick
    // rather than at a field.
    view = Utils.findRequiredView(source, R.id.activity_airlist_date_fl, "method 'onClick'");
    dateFrameView = view;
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
    // Reads target into a local and clears the field before anything else, so a second unbind()
    // hits the null check and throws instead of touching released views.
    AirTicketListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views while the activity object
    // itself may live on.
    target.mTitleBar = null;
    target.mPreDayTv = null;
    target.mNextDayTv = null;
    target.mToadyLayout = null;
    target.mToadyMove1Layout = null;
    target.mToadyMove2Layout = null;
    target.mTodayDate1Tv = null;
    target.mTodayPrice1Tv = null;
    target.mTodayDate2Tv = null;
    target.mTodayPrice2Tv = null;
    target.mListView = null;
    target.mLoadingView = null;
    target.mBottomView = null;
    target.mFilterView = null;
    target.mDateView = null;
    target.mFilterAciv = null;
    target.mFilterTv = null;
    target.mPriceAciv = null;
    target.mDateAciv = null;
    target.mPrcieView = null;
    target.mDateTv = null;
    target.mPrcieTv = null;
    target.mFilterLayout = null;

    // Listeners are removed as well as references dropped, because each listener holds the
    // activity and would otherwise keep it reachable from the view tree.
    preDayView.setOnClickListener(null);
    preDayView = null;
    nextDayView.setOnClickListener(null);
    nextDayView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    dateFrameView.setOnClickListener(null);
    dateFrameView = null;
  }
}
