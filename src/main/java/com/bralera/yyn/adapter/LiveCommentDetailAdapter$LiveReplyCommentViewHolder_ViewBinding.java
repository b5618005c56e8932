/*
 * Binds the five views of a reply row in LiveCommentDetailAdapter to its holder's fields,
 * including the divider the adapter shows or hides, and nulls them again in unbind. Each typed
 * lookup checks the view's class and throws on a mismatch or a missing id.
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

public class LiveCommentDetailAdapter$LiveReplyCommentViewHolder_ViewBinding implements Unbinder {
  private LiveCommentDetailAdapter.LiveReplyCommentViewHolder target;

  @UiThread
  public LiveCommentDetailAdapter$LiveReplyCommentViewHolder_ViewBinding(
      LiveCommentDetailAdapter.LiveReplyCommentViewHolder target, View source) {
    this.target = target;

    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.item_live_reply_comment_head_iv, "field 'mHeadIv'", AsyncImageView.class);
    target.mPersonNameTxt = Utils.findRequiredViewAsType(source, R.id.item_live_reply_comment_person_name_txt, "field 'mPersonNameTxt'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.item_live_reply_comment_time_txt, "field 'mTimeTxt'", TextView.class);
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.item_live_reply_comment_content_txt, "field 'mContentTxt'", TextView.class);
    // The divider is looked up without a type check because the field is a plain View and only its
    // visibility is changed.
    target.mCommentDivider = Utils.findRequiredView(source, R.id.item_live_reply_comment_divider, "field 'mCommentDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCommentDetailAdapter.LiveReplyCommentViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind fails at once instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadIv = null;
    target.mPersonNameTxt = null;
    target.mTimeTxt = null;
    target.mContentTxt = null;
    target.mCommentDivider = null;
  }
}
