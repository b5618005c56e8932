/*
 * Assigns LiveCommentViewHolder's mask view and detail panel from the inflated layout and nulls
 * them on unbind, which may run only once.
 */
package com.bralera.yyn.ui.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class LiveCommentViewHolder_ViewBinding implements Unbinder {
  private LiveCommentViewHolder target;

  public LiveCommentViewHolder_ViewBinding(LiveCommentViewHolder target, View source) {
    this.target = target;

    target.mMaskView = Utils.findRequiredView(source, R.id.view_live_comment_holder_mask_v, "field 'mMaskView'");
    // Throws if the id is missing or is not a LiveCommentDetailView, so the holder layout must
    // contain one.
    target.mLiveCommentDetailView = Utils.findRequiredViewAsType(source, R.id.view_live_comment_detail, "field 'mLiveCommentDetailView'", LiveCommentDetailView.class);
  }

  @Override
  public void unbind() {
    LiveCommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaskView = null;
    target.mLiveCommentDetailView = null;
  }
}
