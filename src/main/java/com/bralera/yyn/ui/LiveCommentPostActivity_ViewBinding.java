/*
 * Binds the two views of LiveCommentPostActivity in ButterKnife style; each lookup fails if its id
 * is missing or has the wrong type. No click handlers are wired here, so unbind only clears the
 * fields, and a second unbind throws.
 */
package com.bralera.yyn.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LiveCommentPostView;

public class LiveCommentPostActivity_ViewBinding implements Unbinder {
  private LiveCommentPostActivity target;

  /**
   * The mask is bound as a plain View, since only its click listener is used.
   */
  public LiveCommentPostActivity_ViewBinding(LiveCommentPostActivity target, View source) {
    this.target = target;

    target.mMaskView = Utils.findRequiredView(source, R.id.activity_live_comment_post_mask_v, "field 'mMaskView'");
    target.mLiveCommentPostView = Utils.findRequiredViewAsType(source, R.id.activity_live_comment_post_view, "field 'mLiveCommentPostView'", LiveCommentPostView.class);
  }

  @Override
  public void unbind() {
    LiveCommentPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaskView = null;
    target.mLiveCommentPostView = null;
  }
}
