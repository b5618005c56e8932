/*
 * Binds the card layout's child views to the fields of a CyclelArticelViewPager.ViewHolder. The
 * constructor looks up each view by id in source and casts it to the field's type, and the quoted
 * field name goes into the error raised when a required view is missing. unbind drops the holder
 * and nulls every field, and a second call throws IllegalStateException.
 */
package com.bralera.yyn.ui.view.cycleview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class CyclelArticelViewPager$ViewHolder_ViewBinding implements Unbinder {
  private CyclelArticelViewPager.ViewHolder target;

  @UiThread
  public CyclelArticelViewPager$ViewHolder_ViewBinding(CyclelArticelViewPager.ViewHolder target,
      View source) {
    this.target = target;

    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.item_theme_live_cover_iv, "field 'mCoverIv'", AsyncImageView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.item_theme_live_title_txt, "field 'mTitleTxt'", TextView.class);
    target.mTagTxt = Utils.findRequiredViewAsType(source, R.id.item_theme_live_tag_txt, "field 'mTagTxt'", TextView.class);
    target.mLiveBroadcastTime = Utils.findRequiredViewAsType(source, R.id.item_theme_live_broadcast_time_txt, "field 'mLiveBroadcastTime'", TextView.class);
    target.mScanCountTxt = Utils.findRequiredViewAsType(source, R.id.item_theme_live_scan_count_txt, "field 'mScanCountTxt'", TextView.class);
    target.mScanCountIv = Utils.findRequiredViewAsType(source, R.id.item_theme_live_scan_count_iv, "field 'mScanCountIv'", AppCompatImageView.class);
    target.mBroadcastTimeIv = Utils.findRequiredViewAsType(source, R.id.item_theme_live_broadcast_time_iv, "field 'mBroadcastTimeIv'", AppCompatImageView.class);
    target.mShareIv = Utils.findRequiredViewAsType(source, R.id.item_theme_live_share_iv, "field 'mShareIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CyclelArticelViewPager.ViewHolder target = this.target;
    // target is nulled before the fields, so any later unbind fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverIv = null;
    target.mTitleTxt = null;
    target.mTagTxt = null;
    target.mLiveBroadcastTime = null;
    target.mScanCountTxt = null;
    target.mScanCountIv = null;
    target.mBroadcastTimeIv = null;
    target.mShareIv = null;
  }
}
