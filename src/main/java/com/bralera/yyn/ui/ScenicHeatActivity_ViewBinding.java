/*
 * Connects `ScenicHeatActivity`'s view fields to the views with the matching ids in its layout,
 * and clears them again on unbind. Each lookup is required: if a view is missing or has the wrong
 * type, binding fails instead of leaving the field null.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class ScenicHeatActivity_ViewBinding implements Unbinder {
  private ScenicHeatActivity target;

  @UiThread
  public ScenicHeatActivity_ViewBinding(ScenicHeatActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.scenic_heat_trends_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.scenic_heat_name_tv, "field 'mNameTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.scenic_heat_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.scenic_heat_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mMonitoringTv = Utils.findRequiredViewAsType(source, R.id.scenic_heat_video_monitoring_tv, "field 'mMonitoringTv'", TextView.class);
    target.scenic_heat_tag_view = Utils.findRequiredViewAsType(source, R.id.scenic_heat_tag_view, "field 'scenic_heat_tag_view'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicHeatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mNameTv = null;
    target.mRecyclerView = null;
    target.mLoadingView = null;
    target.mMonitoringTv = null;
    target.scenic_heat_tag_view = null;
  }
}
