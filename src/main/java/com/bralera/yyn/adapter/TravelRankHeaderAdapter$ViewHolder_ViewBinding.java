/*
 * Binds a ranking row's image, text views and the two groups that switch between ad and price
 * layouts into the holder's fields by resource id, failing at once if a view is missing or has
 * another type. unbind nulls every one of those fields and forgets the holder, and a second call
 * throws because target is already null.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class TravelRankHeaderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TravelRankHeaderAdapter.ViewHolder target;

  @UiThread
  public TravelRankHeaderAdapter$ViewHolder_ViewBinding(TravelRankHeaderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImgIv = Utils.findRequiredViewAsType(source, R.id.travel_rank_iv, "field 'mImgIv'", AsyncImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.travel_rank_title_tv, "field 'mTitleTv'", TextView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.travel_rank_people_count_tv, "field 'mCountTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.travel_rank_price_tv, "field 'mPriceTv'", TextView.class);
    target.mTagTv = Utils.findRequiredViewAsType(source, R.id.tv_travle_self_support, "field 'mTagTv'", TextView.class);
    // Group is the ConstraintLayout helper whose visibility applies to every view it references,
    // which lets one call show or hide a whole ad or price block.
    target.mGroupAdContainer = Utils.findRequiredViewAsType(source, R.id.group_ad_container, "field 'mGroupAdContainer'", Group.class);
    target.mTvAdHint = Utils.findRequiredViewAsType(source, R.id.tv_ad_hit, "field 'mTvAdHint'", TextView.class);
    target.mTvAdOwner = Utils.findRequiredViewAsType(source, R.id.tv_ad_owner, "field 'mTvAdOwner'", TextView.class);
    target.mGroupPriceAndCountContainer = Utils.findRequiredViewAsType(source, R.id.group_price_and_count_container, "field 'mGroupPriceAndCountContainer'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelRankHeaderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the holder can't be unbound twice.
    this.target = null;

    target.mImgIv = null;
    target.mTitleTv = null;
    target.mCountTv = null;
    target.mPriceTv = null;
    target.mTagTv = null;
    target.mGroupAdContainer = null;
    target.mTvAdHint = null;
    target.mTvAdOwner = null;
    target.mGroupPriceAndCountContainer = null;
  }
}
