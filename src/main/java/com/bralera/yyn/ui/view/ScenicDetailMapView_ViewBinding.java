/*
 * Fills ScenicDetailMapView's map image and three count text fields from a source hierarchy and
 * nulls them in unbind. The target reference records whether the bindings are live, so a second
 * unbind throws.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class ScenicDetailMapView_ViewBinding implements Unbinder {
  private ScenicDetailMapView target;

  @UiThread
  public ScenicDetailMapView_ViewBinding(ScenicDetailMapView target, View source) {
    this.target = target;

    // Each lookup throws through Utils if the id is absent or the view is not the requested type;
    // the quoted text names the field in that error.
    target.mMapImage = Utils.findRequiredViewAsType(source, R.id.scenic_detail_map_image, "field 'mMapImage'", AsyncImageView.class);
    target.mTicketText = Utils.findRequiredViewAsType(source, R.id.scenic_detail_map_ticket_text, "field 'mTicketText'", TextView.class);
    target.mWcText = Utils.findRequiredViewAsType(source, R.id.scenic_detail_map_wc_text, "field 'mWcText'", TextView.class);
    target.mParkText = Utils.findRequiredViewAsType(source, R.id.scenic_detail_map_park_text, "field 'mParkText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicDetailMapView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapImage = null;
    target.mTicketText = null;
    target.mWcText = null;
    target.mParkText = null;
  }
}
