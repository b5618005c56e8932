/*
 * Looks up the mask and the four filter panels of a ScenicLiveDetailFilterView by id in the given
 * source view and assigns them to its fields, and unbind clears those fields.
 */
package com.bralera.yyn.ui.live.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class ScenicLiveDetailFilterView_ViewBinding implements Unbinder {
  private ScenicLiveDetailFilterView target;

  @UiThread
  public ScenicLiveDetailFilterView_ViewBinding(ScenicLiveDetailFilterView target, View source) {
    this.target = target;

    // The mask is found as a plain View, while the four panels are cast to SceniLiveFilter, and
    // any missing id or wrong type throws right here.
    target.mMaskView = Utils.findRequiredView(source, R.id.view_scenic_live_filter_mask_v, "field 'mMaskView'");
    target.mThemeView = Utils.findRequiredViewAsType(source, R.id.theme_filter_view, "field 'mThemeView'", SceniLiveFilter.class);
    target.mSpotView = Utils.findRequiredViewAsType(source, R.id.spot_filter_view, "field 'mSpotView'", SceniLiveFilter.class);
    target.mAllView = Utils.findRequiredViewAsType(source, R.id.all_filter_view, "field 'mAllView'", SceniLiveFilter.class);
    target.mStarView = Utils.findRequiredViewAsType(source, R.id.star_filter_view, "field 'mStarView'", SceniLiveFilter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicLiveDetailFilterView target = this.target;
    // Calling unbind twice throws, since the first call nulls target before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaskView = null;
    target.mThemeView = null;
    target.mSpotView = null;
    target.mAllView = null;
    target.mStarView = null;
  }
}
