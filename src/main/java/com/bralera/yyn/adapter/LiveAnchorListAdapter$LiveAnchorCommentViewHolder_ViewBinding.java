/*
 * Fills the six view fields of LiveAnchorListAdapter.LiveAnchorCommentViewHolder (divider, avatar,
 * name, time, content text and more button) with views looked up by id. unbind nulls them again
 * and works once per binding.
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

public class LiveAnchorListAdapter$LiveAnchorCommentViewHolder_ViewBinding implements Unbinder {
  private LiveAnchorListAdapter.LiveAnchorCommentViewHolder target;

  @UiThread
  public LiveAnchorListAdapter$LiveAnchorCommentViewHolder_ViewBinding(
      LiveAnchorListAdapter.LiveAnchorCommentViewHolder target, View source) {
    this.target = target;

    // findRequiredView checks only that the view exists, since the divider and mMoreBtn are held
    // as plain View; the other fields also check the view's type.
    target.mTopDivider = Utils.findRequiredView(source, R.id.item_live_detail_comment_divider, "field 'mTopDivider'");
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_head_iv, "field 'mHeadIv'", AsyncImageView.class);
    target.mPersonNameTxt = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_person_name_txt, "field 'mPersonNameTxt'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_time_txt, "field 'mTimeTxt'", TextView.class);
    target.mCommentContentTxt = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_content_txt, "field 'mCommentContentTxt'", TextView.class);
    // The field named mMoreBtn is bound to the view with the share id.
    target.mMoreBtn = Utils.findRequiredView(source, R.id.item_live_detail_comment_share_iv, "field 'mMoreBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAnchorListAdapter.LiveAnchorCommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above.
    this.target = null;

    target.mTopDivider = null;
    target.mHeadIv = null;
    target.mPersonNameTxt = null;
    target.mTimeTxt = null;
    target.mCommentContentTxt = null;
    target.mMoreBtn = null;
  }
}
