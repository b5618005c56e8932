/*
 * Assigns the image view, city name and subtitle of a DestTabScenicCityHeader by resource id,
 * failing when any is absent or of another type. unbind nulls the three fields and may run only
 * once.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class DestTabScenicCityHeader_ViewBinding implements Unbinder {
  private DestTabScenicCityHeader target;

  @UiThread
  public DestTabScenicCityHeader_ViewBinding(DestTabScenicCityHeader target, View source) {
    // Kept so unbind can clear the same fields set here.
    this.target = target;

    target.mDestScenicCityHeaderAiv = Utils.findRequiredViewAsType(source, R.id.dest_scenic_city_header_aiv, "field 'mDestScenicCityHeaderAiv'", AsyncImageView.class);
    target.mDestScenicCityHeaderNameTv = Utils.findRequiredViewAsType(source, R.id.dest_scenic_city_header_name_tv, "field 'mDestScenicCityHeaderNameTv'", TextView.class);
    target.destScenicCityHeaderSubTitleTv = Utils.findRequiredViewAsType(source, R.id.dest_scenic_city_header_subTitle_tv, "field 'destScenicCityHeaderSubTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DestTabScenicCityHeader target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the target first makes a second unbind throw.
    this.target = null;

    // The header keeps the views, but its fields no longer point to them after unbind.
    target.mDestScenicCityHeaderAiv = null;
    target.mDestScenicCityHeaderNameTv = null;
    target.destScenicCityHeaderSubTitleTv = null;
  }
}
