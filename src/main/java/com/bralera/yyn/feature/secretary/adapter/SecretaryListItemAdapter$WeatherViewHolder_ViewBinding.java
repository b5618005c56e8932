/*
 * Looks up twelve views of the weather row, the title, event icon, conditions, temperature, a
 * detail container, wind, humidity and air texts with their icons, and a line, and stores them in
 * the weather holder. The holder's constructor triggers this through ButterKnife.bind; unbind
 * clears all twelve fields after the one-shot target check. Unlike the other row bindings, the ids
 * here start with the widget kind, such as textview_ or image_, rather than item_secretary_.
 */
package com.bralera.yyn.feature.secretary.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class SecretaryListItemAdapter$WeatherViewHolder_ViewBinding implements Unbinder {
  private SecretaryListItemAdapter.WeatherViewHolder target;

  @UiThread
  public SecretaryListItemAdapter$WeatherViewHolder_ViewBinding(
      SecretaryListItemAdapter.WeatherViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_secretary_weather_title, "field 'mTitle'", TextView.class);
    target.mEventIcon = Utils.findRequiredViewAsType(source, R.id.aiv_secretary_weather_event_icon, "field 'mEventIcon'", AsyncImageView.class);
    target.mConditions = Utils.findRequiredViewAsType(source, R.id.textview_secretary_weather_conditions, "field 'mConditions'", TextView.class);
    target.mTemperature = Utils.findRequiredViewAsType(source, R.id.textview_secretary_weather_temperature, "field 'mTemperature'", TextView.class);
    // The detail group must be a RelativeLayout in the layout; a different container class makes
    // findRequiredViewAsType throw.
    target.mLayoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_secretary_weather_detail, "field 'mLayoutDetail'", RelativeLayout.class);
    target.mWindPower = Utils.findRequiredViewAsType(source, R.id.textview_secretary_weather_wind_power, "field 'mWindPower'", TextView.class);
    // The wind icon is requested as a plain ImageView while the humidity and air icons below must
    // be AppCompatImageView, so the three icons are not interchangeable in the layout.
    target.mImageWindDegree = Utils.findRequiredViewAsType(source, R.id.image_secretary_weather_wind_power, "field 'mImageWindDegree'", ImageView.class);
    target.mHumidity = Utils.findRequiredViewAsType(source, R.id.textview_secretary_weather_humidity, "field 'mHumidity'", TextView.class);
    target.mImageHumidity = Utils.findRequiredViewAsType(source, R.id.image_secretary_weather_humidity, "field 'mImageHumidity'", AppCompatImageView.class);
    target.mAir = Utils.findRequiredViewAsType(source, R.id.textview_secretary_weather_air, "field 'mAir'", TextView.class);
    target.mImageAir = Utils.findRequiredViewAsType(source, R.id.image_secretary_weather_air, "field 'mImageAir'", AppCompatImageView.class);
    // The line is fetched untyped with findRequiredView, so any View with this id satisfies it.
    target.mLine = Utils.findRequiredView(source, R.id.view_secretary_sub_list_item_weather_common_line, "field 'mLine'");
  }

  @CallSuper
  @Override
  public void unbind() {
    SecretaryListItemAdapter.WeatherViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mEventIcon = null;
    target.mConditions = null;
    target.mTemperature = null;
    target.mLayoutDetail = null;
    target.mWindPower = null;
    target.mImageWindDegree = null;
    target.mHumidity = null;
    target.mImageHumidity = null;
    target.mAir = null;
    target.mImageAir = null;
    target.mLine = null;
  }
}
