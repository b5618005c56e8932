/*
 * Looks up the twelve views of the weather row and assigns them to a WeatherViewHolder. These are
 * the title, the event icon, conditions, temperature, a detail RelativeLayout, wind power,
 * humidity and air texts with their icons, and a separating line. Unbind clears them. The lookups
 * run from the holder's constructor on the UI thread. Each one is required, so the inflated
 * weather layout must contain every id with the declared type. Unbind can run only once, since it
 * clears the target first and throws if it is already null.
 */
package com.bralera.yyn.adapter;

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
    public SecretaryListItemAdapter$WeatherViewHolder_ViewBinding(SecretaryListItemAdapter.WeatherViewHolder target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_secretary_weather_title, "field 'mTitle'", TextView.class);
        // The event icon is an AsyncImageView, so it can be given a url rather than a drawable.
        target.mEventIcon = Utils.findRequiredViewAsType(source, R.id.aiv_secretary_weather_event_icon, "field 'mEventIcon'", AsyncImageView.class);
        target.mConditions = Utils.findRequiredViewAsType(source, R.id.textview_secretary_weather_conditions, "field 'mConditions'", TextView.class);
        target.mTemperature = Utils.findRequiredViewAsType(source, R.id.textview_secretary_weather_temperature, "field 'mTemperature'", TextView.class);
        target.mLayoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_secretary_weather_detail, "field 'mLayoutDetail'", RelativeLayout.class);
        target.mWindPower = Utils.findRequiredViewAsType(source, R.id.textview_secretary_weather_wind_power, "field 'mWindPower'", TextView.class);
        // The wind icon is a plain ImageView, whereas the humidity and air icons below are
        // AppCompatImageView; each lookup casts to the field's own type.
        target.mImageWindDegree = Utils.findRequiredViewAsType(source, R.id.image_secretary_weather_wind_power, "field 'mImageWindDegree'", ImageView.class);
        target.mHumidity = Utils.findRequiredViewAsType(source, R.id.textview_secretary_weather_humidity, "field 'mHumidity'", TextView.class);
        target.mImageHumidity = Utils.findRequiredViewAsType(source, R.id.image_secretary_weather_humidity, "field 'mImageHumidity'", AppCompatImageView.class);
        target.mAir = Utils.findRequiredViewAsType(source, R.id.textview_secretary_weather_air, "field 'mAir'", TextView.class);
        target.mImageAir = Utils.findRequiredViewAsType(source, R.id.image_secretary_weather_air, "field 'mImageAir'", AppCompatImageView.class);
        // The line is taken as an untyped View, so its lookup checks only that the id exists.
        target.mLine = Utils.findRequiredView(source, R.id.view_secretary_sub_list_item_weather_common_line, "field 'mLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SecretaryListItemAdapter.WeatherViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twelve fields are nulled so the holder stops referencing the row's views.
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
