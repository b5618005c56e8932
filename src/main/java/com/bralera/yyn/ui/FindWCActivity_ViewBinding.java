/*
 * Connects an activity's layout to it: the constructor looks up each view by resource id and
 * stores it in a field of the target activity, and it routes four clickable views to the
 * activity's single onViewClicked method. The views and the activity must be bound by the
 * constructor before unbind is called, and unbind may run only once. Between the two calls the
 * activity's view fields are non-null. After unbind they are null again and the click listeners
 * are gone.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class FindWCActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; it is set to null once unbind has run, and
   * that null is how a second unbind is detected.
   */
  private FindWCActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the activity gets no field for this view
   * or for the other clickable views below.
   */
  private View goButton;

  private View notInYunnanConfirmButton;

  private View noAvailableConfirmButton;

  private View locationButton;

  @UiThread
  public FindWCActivity_ViewBinding(final FindWCActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the quoted field when the id is missing
    // from the layout or the view is not of the given class, so a layout change surfaces at bind
    // time, not later as a null field.
    target.mActivityFindWcTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_title_bar, "field 'mActivityFindWcTitleBar'", TitleBar.class);
    target.mActivityFindWcNotInYunnan = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_not_in_yunnan, "field 'mActivityFindWcNotInYunnan'", ConstraintLayout.class);
    target.mViewFindWcNotInYunnanImg = Utils.findRequiredViewAsType(source, R.id.view_find_wc_not_in_yunnan_img, "field 'mViewFindWcNotInYunnanImg'", LottieAnimationView.class);
    target.mActivityFindWcContainerRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_container_recycler_view, "field 'mActivityFindWcContainerRecyclerView'", RecyclerView.class);
    target.mActivityFindWcNoAvailable = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_no_available, "field 'mActivityFindWcNoAvailable'", ConstraintLayout.class);
    target.mActivityFindWcContainer = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_container, "field 'mActivityFindWcContainer'", LinearLayout.class);
    target.mActivityFindWcDistanceTxt = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_distance_txt, "field 'mActivityFindWcDistanceTxt'", TextView.class);
    target.mLocationTipsTv = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_location_tips_tv, "field 'mLocationTipsTv'", TextView.class);
    target.mActivityFindWcLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_loading_view, "field 'mActivityFindWcLoadingView'", LoadingView.class);
    // One local is reused for all four clickable views; each is saved to its own field before the
    // next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.activity_find_wc_go, "method 'onViewClicked'");
    goButton = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, which prevents double submissions from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views call the same method with the clicked view, so the activity
        // must tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_find_wc_not_in_yunnan_confirm, "method 'onViewClicked'");
    notInYunnanConfirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_find_wc_no_available_confirm, "method 'onViewClicked'");
    noAvailableConfirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_find_wc_location, "method 'onViewClicked'");
    locationButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local first, then nulling the field, lets the rest of the method
    // clear the activity while a second call hits the check and throws.
    FindWCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityFindWcTitleBar = null;
    target.mActivityFindWcNotInYunnan = null;
    target.mViewFindWcNotInYunnanImg = null;
    target.mActivityFindWcContainerRecyclerView = null;
    target.mActivityFindWcNoAvailable = null;
    target.mActivityFindWcContainer = null;
    target.mActivityFindWcDistanceTxt = null;
    target.mLocationTipsTv = null;
    target.mActivityFindWcLoadingView = null;

    // Listeners are removed as well as the references, so the anonymous listeners no longer hold
    // the activity through the views.
    goButton.setOnClickListener(null);
    goButton = null;
    notInYunnanConfirmButton.setOnClickListener(null);
    notInYunnanConfirmButton = null;
    noAvailableConfirmButton.setOnClickListener(null);
    noAvailableConfirmButton = null;
    locationButton.setOnClickListener(null);
    locationButton = null;
  }
}
