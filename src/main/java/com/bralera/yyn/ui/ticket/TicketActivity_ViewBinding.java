/*
 * Binds the activity's view fields from the layout and wires its click handlers; ButterKnife.bind
 * in onCreate is what runs it. Each required lookup fails if its id is missing or the view has the
 * wrong type. The four filter tab views route to target.onClick and the keyword field routes to
 * target.doSearch, all through debouncing listeners. unbind clears the fields and listeners and
 * may run only once.
 */
package com.bralera.yyn.ui.ticket;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.ticket.view.TicketFilterLayout;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;

public class TicketActivity_ViewBinding implements Unbinder {
  private TicketActivity target;

  /**
   * Views that received listeners are kept so unbind can detach them.
   */
  private View nearByView;

  private View optionView;

  private View priceView;

  private View sortView;

  private View searchKeywordView;

  @UiThread
  public TicketActivity_ViewBinding(final TicketActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or not of the given class; the string names the field in that
    // error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ticket_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTopFilter = Utils.findRequiredViewAsType(source, R.id.ticket_top_filter, "field 'mTopFilter'", ConstraintLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ticket_recycler_view, "field 'mRecyclerView'", PullRefreshRecyclerView.class);
    target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.ticket_filter_layout, "field 'mFilterLayout'", TicketFilterLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.ticket_loading_view, "field 'mLoadingView'", LoadingView.class);
    // Views with click handlers are looked up untyped, cast separately, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.ticket_filter_nearby_tv, "field 'mNearByTv' and method 'onClick'");
    target.mNearByTv = Utils.castView(view, R.id.ticket_filter_nearby_tv, "field 'mNearByTv'", TextView.class);
    nearByView = view;
    // The debouncing listener drops rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket_filter_sort_tv, "field 'mSortTv' and method 'onClick'");
    target.mSortTv = Utils.castView(view, R.id.ticket_filter_sort_tv, "field 'mSortTv'", TextView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket_filter_price_tv, "field 'mPriceTv' and method 'onClick'");
    target.mPriceTv = Utils.castView(view, R.id.ticket_filter_price_tv, "field 'mPriceTv'", TextView.class);
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket_filter_option_tv, "field 'mOptionTv' and method 'onClick'");
    target.mOptionTv = Utils.castView(view, R.id.ticket_filter_option_tv, "field 'mOptionTv'", TextView.class);
    optionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets no listener here; the activity sets its click in initListeners.
    target.ticket_search_location_iv = Utils.findRequiredViewAsType(source, R.id.ticket_search_location_iv, "field 'ticket_search_location_iv'", TextView.class);
    // Bound only for its click; no field receives this view.
    view = Utils.findRequiredView(source, R.id.ticket_search_keyword_cet, "method 'doSearch'");
    searchKeywordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTopFilter = null;
    target.mRecyclerView = null;
    target.mFilterLayout = null;
    target.mLoadingView = null;
    target.mNearByTv = null;
    target.mSortTv = null;
    target.mPriceTv = null;
    target.mOptionTv = null;
    target.ticket_search_location_iv = null;

    // Detaching the listeners drops their references to the activity.
    nearByView.setOnClickListener(null);
    nearByView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    optionView.setOnClickListener(null);
    optionView = null;
    searchKeywordView.setOnClickListener(null);
    searchKeywordView = null;
  }
}
