/*
 * Binds the filter view's mask and scenic rank panel by id into its fields, and clears them in
 * unbind. The panel is cast to LiveScenicRankView, so a layout with another view type at that id
 * fails at bind time. A second unbind throws.
 */
package com.bralera.yyn.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class LiveListFilterView_ViewBinding implements Unbinder {
  private LiveListFilterView target;

  @UiThread
  public LiveListFilterView_ViewBinding(LiveListFilterView target, View source) {
    this.target = target;

    target.mMaskView = Utils.findRequiredView(source, R.id.view_live_list_filter_mask_v, "field 'mMaskView'");
    target.mLiveScenicRankView = Utils.findRequiredViewAsType(source, R.id.view_live_list_scenic_rank, "field 'mLiveScenicRankView'", LiveScenicRankView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListFilterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaskView = null;
    target.mLiveScenicRankView = null;
  }
}
