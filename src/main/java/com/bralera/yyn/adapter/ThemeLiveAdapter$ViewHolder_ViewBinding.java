/*
 * Binds the nine view fields of a themed-live row holder to views found by id in the row layout,
 * and nulls them again on unbind. The constructor fills every field before the holder is used.
 * Unbind releases the references, and calling it twice throws.
 */
package com.bralera.yyn.adapter;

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

public class ThemeLiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings are already released.
   */
  private ThemeLiveAdapter.ViewHolder target;

  @UiThread
  public ThemeLiveAdapter$ViewHolder_ViewBinding(ThemeLiveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or if the view is not of the stated
    // type, and the error message names the field.
    target.mGroupTitle = Utils.findRequiredViewAsType(source, R.id.item_theme_live_title_tv, "field 'mGroupTitle'", TextView.class);
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.item_theme_live_cover_iv, "field 'mCoverIv'", AsyncImageView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.item_theme_live_title_txt, "field 'mTitleTxt'", TextView.class);
    target.mTagTxt = Utils.findRequiredViewAsType(source, R.id.item_theme_live_tag_txt, "field 'mTagTxt'", TextView.class);
    target.mLiveBroadcastTime = Utils.findRequiredViewAsType(source, R.id.item_theme_live_broadcast_time_txt, "field 'mLiveBroadcastTime'", TextView.class);
    target.mScanCountTxt = Utils.findRequiredViewAsType(source, R.id.item_theme_live_scan_count_txt, "field 'mScanCountTxt'", TextView.class);
    // Both small icons are bound as AppCompatImageView to match the holder's field type, while the
    // share icon is a plain ImageView.
    target.mScanCountIv = Utils.findRequiredViewAsType(source, R.id.item_theme_live_scan_count_iv, "field 'mScanCountIv'", AppCompatImageView.class);
    target.mBroadcastTimeIv = Utils.findRequiredViewAsType(source, R.id.item_theme_live_broadcast_time_iv, "field 'mBroadcastTimeIv'", AppCompatImageView.class);
    target.mShareIv = Utils.findRequiredViewAsType(source, R.id.item_theme_live_share_iv, "field 'mShareIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeLiveAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails at the check above.
    this.target = null;

    target.mGroupTitle = null;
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
