/*
 * Binds the views of a free travel detail screen to the fields of the given activity, and routes
 * clicks on the title bar's left button to the activity's onViewClicked. The constructor looks up
 * each view under the source view by resource id, fills the activity's fields, and keeps the left
 * button so its listener can be removed later. unbind undoes all of this and must be called at
 * most once per binding, since a second call throws.
 */
package com.bralera.yyn.ui;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.HeadZoomNestedScrollView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.OrderDetailFooterView;
import com.bralera.yyn.ui.view.cycleview.CycleViewPager;

public class FreeTravelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private FreeTravelDetailActivity target;

  /**
   * Kept only so that unbind can detach the click listener set on it.
   */
  private View viewTitleBarLeft;

  public FreeTravelDetailActivity_ViewBinding(final FreeTravelDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mActivityFreeTravelDetailLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_detail_loading_view, "field 'mActivityFreeTravelDetailLoadingView'", LoadingView.class);
    target.mActivityFreeTravelDetailViewpager = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_detail_viewpager, "field 'mActivityFreeTravelDetailViewpager'", CycleViewPager.class);
    target.mActivityFreeTravelDetailName = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_detail_name, "field 'mActivityFreeTravelDetailName'", TextView.class);
    target.mActivityFreeTravelDetailNestedScrollView = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_detail_nested_scroll_view, "field 'mActivityFreeTravelDetailNestedScrollView'", HeadZoomNestedScrollView.class);
    target.mActivityFreeTravelDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_detail_recycler_view, "field 'mActivityFreeTravelDetailRecyclerView'", RecyclerView.class);
    // Fetched untyped first so the same view can be cast into the field and also given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.activity_free_travel_detail_title_bar_left, "field 'mActivityFreeTravelDetailTitleBarLeft' and method 'onViewClicked'");
    target.mActivityFreeTravelDetailTitleBarLeft = Utils.castView(view, R.id.activity_free_travel_detail_title_bar_left, "field 'mActivityFreeTravelDetailTitleBarLeft'", AppCompatImageView.class);
    viewTitleBarLeft = view;
    // The debouncing listener drops clicks that come too soon after one it accepted; the clicked
    // view is passed on so onViewClicked can tell which view fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mActivityFreeTravelDetailTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_detail_title_bar, "field 'mActivityFreeTravelDetailTitleBar'", RelativeLayout.class);
    target.mFooterView = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_detail_bottom_cl, "field 'mFooterView'", OrderDetailFooterView.class);
    target.mActivityFindWcDetailTitleBarCenter = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_detail_title_bar_center, "field 'mActivityFindWcDetailTitleBarCenter'", TextView.class);
  }

  @Override
  public void unbind() {
    FreeTravelDetailActivity target = this.target;
    // Reading and then clearing the target makes any later call fail here instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity stop holding views from a layout that is going away.
    target.mActivityFreeTravelDetailLoadingView = null;
    target.mActivityFreeTravelDetailViewpager = null;
    target.mActivityFreeTravelDetailName = null;
    target.mActivityFreeTravelDetailNestedScrollView = null;
    target.mActivityFreeTravelDetailRecyclerView = null;
    target.mActivityFreeTravelDetailTitleBarLeft = null;
    target.mActivityFreeTravelDetailTitleBar = null;
    target.mFooterView = null;
    target.mActivityFindWcDetailTitleBarCenter = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewTitleBarLeft.setOnClickListener(null);
    viewTitleBarLeft = null;
  }
}
