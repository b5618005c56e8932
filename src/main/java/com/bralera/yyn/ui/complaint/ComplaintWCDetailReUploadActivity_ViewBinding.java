/*
 * Binds the title bar and photo fields of ComplaintWCDetailReUploadActivity and routes clicks on
 * the activity_complaint_detail_phone view to its onViewClicked method. unbind clears both fields,
 * removes the click listener and drops every reference, so it can be called only once.
 */
package com.bralera.yyn.ui.complaint;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.TitleBar;

public class ComplaintWCDetailReUploadActivity_ViewBinding implements Unbinder {
  private ComplaintWCDetailReUploadActivity target;

  /**
   * The clicked view is kept so that unbind can remove its listener.
   */
  private View phoneView;

  @UiThread
  public ComplaintWCDetailReUploadActivity_ViewBinding(ComplaintWCDetailReUploadActivity target,
      View source) {
    this.target = target;

    target.mActivityComplaintDetailTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_title_bar, "field 'mActivityComplaintDetailTitleBar'", TitleBar.class);
    target.mActivityComplaintDetailPhoto = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_photo, "field 'mActivityComplaintDetailPhoto'", AsyncImageView.class);
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted string names
    // the bound method in that error.
    view = Utils.findRequiredView(source, R.id.activity_complaint_detail_phone, "method 'onViewClicked'");
    phoneView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap runs
    // onViewClicked, and with it setResult and finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintWCDetailReUploadActivity target = this.target;
    // A repeated unbind fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityComplaintDetailTitleBar = null;
    target.mActivityComplaintDetailPhoto = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
