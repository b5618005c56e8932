/*
 * Connects a ScenicHeatAdapter.ViewHolder to its row layout. The constructor looks up three
 * required views by id (an image, a name text and a crowd status text) and assigns them to the
 * holder's fields. unbind nulls those fields and its own target, so a second call throws.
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

public class ScenicHeatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScenicHeatAdapter.ViewHolder target;

  @UiThread
  public ScenicHeatAdapter$ViewHolder_ViewBinding(ScenicHeatAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.list_scenic_heat_monitoring_iv, "field 'mImageView'", AsyncImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.list_scenic_heat_monitoring_name_tv, "field 'mNameTv'", TextView.class);
    target.mCrowdTv = Utils.findRequiredViewAsType(source, R.id.list_scenic_heat_monitoring_crowd_status_tv, "field 'mCrowdTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicHeatAdapter.ViewHolder target = this.target;
    // Clearing the target first means any later unbind call reaches this check and fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mNameTv = null;
    target.mCrowdTv = null;
  }
}
