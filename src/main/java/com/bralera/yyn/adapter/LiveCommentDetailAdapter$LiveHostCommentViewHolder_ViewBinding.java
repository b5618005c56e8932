/*
 * Binds the four views of a top-level comment row in LiveCommentDetailAdapter to the holder's
 * fields by resource id, and clears them again in unbind. The holder's constructor calls
 * ButterKnife.bind, which creates this class. Each lookup throws if the layout lacks the id or the
 * view has another type.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class LiveCommentDetailAdapter$LiveHostCommentViewHolder_ViewBinding implements Unbinder {
  private LiveCommentDetailAdapter.LiveHostCommentViewHolder target;

  @UiThread
  public LiveCommentDetailAdapter$LiveHostCommentViewHolder_ViewBinding(
      LiveCommentDetailAdapter.LiveHostCommentViewHolder target, View source) {
    this.target = target;

    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.item_live_host_comment_head_iv, "field 'mHeadIv'", AsyncImageView.class);
    target.mPersonNameTxt = Utils.findRequiredViewAsType(source, R.id.item_live_host_comment_person_name_txt, "field 'mPersonNameTxt'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.item_live_host_comment_time_txt, "field 'mTimeTxt'", TextView.class);
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.item_live_host_comment_content_txt, "field 'mContentTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCommentDetailAdapter.LiveHostCommentViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadIv = null;
    target.mPersonNameTxt = null;
    target.mTimeTxt = null;
    target.mContentTxt = null;
  }
}
