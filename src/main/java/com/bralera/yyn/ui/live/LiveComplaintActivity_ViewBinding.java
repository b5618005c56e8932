/*
 * Binds LiveComplaintActivity's title bar, two text views, reason list and submit button from a
 * root view, and routes submit clicks to the activity's onClick. unbind nulls all five fields and
 * removes the click listener.
 */
package com.bralera.yyn.ui.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class LiveComplaintActivity_ViewBinding implements Unbinder {
  private LiveComplaintActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view.
   */
  private View submitView;

  @UiThread
  public LiveComplaintActivity_ViewBinding(final LiveComplaintActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_live_complaint_title_tb, "field 'mTitleBar'", TitleBar.class);
    target.mComplaintUserTv = Utils.findRequiredViewAsType(source, R.id.activity_live_complaint_user_tv, "field 'mComplaintUserTv'", TextView.class);
    target.mComplaintContentTv = Utils.findRequiredViewAsType(source, R.id.activity_live_complaint_content_tv, "field 'mComplaintContentTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_live_complaint_reason_prv, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
    // One lookup serves two uses: the found view becomes mSubmitTv and also gets the click
    // listener.
    view = Utils.findRequiredView(source, R.id.activity_live_complaint_btn, "field 'mSubmitTv' and method 'onClick'");
    target.mSubmitTv = Utils.castView(view, R.id.activity_live_complaint_btn, "field 'mSubmitTv'", TextView.class);
    submitView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that comes too soon after the
    // previous one, which limits repeated reportLiveComment calls from quick double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveComplaintActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mComplaintUserTv = null;
    target.mComplaintContentTv = null;
    target.mRecyclerView = null;
    target.mSubmitTv = null;

    // Removing the listener drops the listener's captured reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
