/*
 * Fills the mask view and the comment-detail view of a LiveCommentDetailPopupView from its layout
 * by id. It fails if either is missing or if the detail view has the wrong type. unbind clears
 * both fields and throws if it is run twice.
 */
package com.bralera.yyn.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class LiveCommentDetailPopupView_ViewBinding implements Unbinder {
  private LiveCommentDetailPopupView target;

  @UiThread
  public LiveCommentDetailPopupView_ViewBinding(LiveCommentDetailPopupView target, View source) {
    this.target = target;

    target.mMaskView = Utils.findRequiredView(source, R.id.view_live_comment_holder_mask_v, "field 'mMaskView'");
    target.mLiveCommentDetailView = Utils.findRequiredViewAsType(source, R.id.view_live_comment_detail, "field 'mLiveCommentDetailView'", LiveCommentDetailView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCommentDetailPopupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeat unbind hit the check above.
    this.target = null;

    target.mMaskView = null;
    target.mLiveCommentDetailView = null;
  }
}
