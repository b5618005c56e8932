/*
 * Looks up the thirteen views of a comment row in LiveListAdapter, stores them in the holder's
 * fields, and nulls all of them on unbind. The row has a top divider, a header group with the
 * total count, the author's head image, name and time, and a like area with a static icon, a
 * Lottie animation view and a count. It also has a reply count, the comment text and a more
 * button. Each typed lookup throws if the id is missing from the inflated layout or the view has
 * another type.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class LiveListAdapter$LiveCommentViewHolder_ViewBinding implements Unbinder {
  private LiveListAdapter.LiveCommentViewHolder target;

  @UiThread
  public LiveListAdapter$LiveCommentViewHolder_ViewBinding(LiveListAdapter.LiveCommentViewHolder target,
      View source) {
    this.target = target;

    // The divider and the more button are found as plain Views, since the adapter only toggles
    // their visibility or click listener.
    target.mTopDivider = Utils.findRequiredView(source, R.id.item_live_detail_comment_divider, "field 'mTopDivider'");
    target.mGroupLlt = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_group_llt, "field 'mGroupLlt'", ConstraintLayout.class);
    target.mTotalCountTxt = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_total_count_txt, "field 'mTotalCountTxt'", TextView.class);
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_head_iv, "field 'mHeadIv'", AsyncImageView.class);
    target.mPersonNameTxt = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_person_name_txt, "field 'mPersonNameTxt'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_time_txt, "field 'mTimeTxt'", TextView.class);
    target.mGoodRlt = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_good_rlt, "field 'mGoodRlt'", RelativeLayout.class);
    target.mGoodIv = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_good_iv, "field 'mGoodIv'", ImageView.class);
    // The adapter hides this Lottie view when no animation runs, and passes it to onGoodClick.
    target.mGoodAnimationView = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_good_animation, "field 'mGoodAnimationView'", LottieAnimationView.class);
    target.mGoodCountTxt = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_good_count_txt, "field 'mGoodCountTxt'", TextView.class);
    target.mCommentCountTxt = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_count_txt, "field 'mCommentCountTxt'", TextView.class);
    target.mCommentContentTxt = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_content_txt, "field 'mCommentContentTxt'", TextView.class);
    // mMoreBtn is bound to the view with the share id.
    target.mMoreBtn = Utils.findRequiredView(source, R.id.item_live_detail_comment_share_iv, "field 'mMoreBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListAdapter.LiveCommentViewHolder target = this.target;
    // Once target is cleared, another unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopDivider = null;
    target.mGroupLlt = null;
    target.mTotalCountTxt = null;
    target.mHeadIv = null;
    target.mPersonNameTxt = null;
    target.mTimeTxt = null;
    target.mGoodRlt = null;
    target.mGoodIv = null;
    target.mGoodAnimationView = null;
    target.mGoodCountTxt = null;
    target.mCommentCountTxt = null;
    target.mCommentContentTxt = null;
    target.mMoreBtn = null;
  }
}
