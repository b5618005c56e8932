/*
 * Binds TravelAgencyView's title text and RecyclerView from the inflated layout and sends clicks
 * on the more icon to the target's onClickView. unbind clears both fields and detaches that
 * listener, and moreView is kept only for that purpose.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class TravelAgencyView_ViewBinding implements Unbinder {
  private TravelAgencyView target;

  private View moreView;

  @UiThread
  public TravelAgencyView_ViewBinding(final TravelAgencyView target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.travel_agency_title_tv, "field 'mTitleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.travel_agency_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The more icon is not stored on the target; it is looked up only to receive the debounced
    // click listener.
    view = Utils.findRequiredView(source, R.id.travel_agency_more_iv, "method 'onClickView'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelAgencyView target = this.target;
    // Calling unbind twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mRecyclerView = null;

    moreView.setOnClickListener(null);
    moreView = null;
  }
}
