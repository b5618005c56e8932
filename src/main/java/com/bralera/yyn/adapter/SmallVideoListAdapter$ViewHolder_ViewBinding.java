/*
 * Binds the seven view fields of a small-video row holder to views found by id in the row layout,
 * and nulls them again on unbind. The constructor must run before the holder's views are used.
 * Unbind releases the references, and calling it a second time throws.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.LottieAnimView;

public class SmallVideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. Unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private SmallVideoListAdapter.ViewHolder target;

  @UiThread
  public SmallVideoListAdapter$ViewHolder_ViewBinding(SmallVideoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if no view with this id exists under source or if the view is not of the
    // given type; the quoted text names the field in that error.
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.item_small_video_cover_img, "field 'mCoverIv'", AsyncImageView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.item_small_video_title_txt, "field 'mTitleTxt'", TextView.class);
    target.mScanCountTxt = Utils.findRequiredViewAsType(source, R.id.item_small_video_look_count_txt, "field 'mScanCountTxt'", TextView.class);
    target.mLiveAnimView = Utils.findRequiredViewAsType(source, R.id.item_small_video_live_anim, "field 'mLiveAnimView'", LottieAnimView.class);
    target.mCoverBgTxt = Utils.findRequiredViewAsType(source, R.id.item_small_video_cover, "field 'mCoverBgTxt'", TextView.class);
    target.tv_ad_hit = Utils.findRequiredViewAsType(source, R.id.tv_ad_hit, "field 'tv_ad_hit'", TextView.class);
    target.ll_ad_close = Utils.findRequiredViewAsType(source, R.id.ll_ad_close, "field 'll_ad_close'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallVideoListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails at the check above.
    this.target = null;

    target.mCoverIv = null;
    target.mTitleTxt = null;
    target.mScanCountTxt = null;
    target.mLiveAnimView = null;
    target.mCoverBgTxt = null;
    target.tv_ad_hit = null;
    target.ll_ad_close = null;
  }
}
