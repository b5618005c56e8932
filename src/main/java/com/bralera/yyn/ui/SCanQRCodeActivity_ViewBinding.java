/*
 * Links the scan screen's five view fields to their layout views by id, and clears them again on
 * unbind. It backs the ButterKnife.bind call in the scan activity's onCreate.
 */
package com.bralera.yyn.ui;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TitleBar;

public class SCanQRCodeActivity_ViewBinding implements Unbinder {
  private SCanQRCodeActivity target;

  @UiThread
  public SCanQRCodeActivity_ViewBinding(SCanQRCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // is used in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.scan_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mScanImage = Utils.findRequiredViewAsType(source, R.id.scan_box_iv, "field 'mScanImage'", ImageView.class);
    target.mTipsText = Utils.findRequiredViewAsType(source, R.id.scan_tips_tv, "field 'mTipsText'", TextView.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.scan_preview_sv, "field 'mSurfaceView'", SurfaceView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.scan_content_layout, "field 'mContentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SCanQRCodeActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's view references after unbind.
    target.mTitleBar = null;
    target.mScanImage = null;
    target.mTipsText = null;
    target.mSurfaceView = null;
    target.mContentLayout = null;
  }
}
