/*
 * Connects CityCardHeader to its inflated layout. The constructor looks up each child by id,
 * stores it in the header's package-visible fields, and attaches debouncing click listeners that
 * all forward to the header's onViewClick, which then branches on the view id. It keeps its own
 * references to the six clickable views so that unbind can detach their listeners after clearing
 * the header's fields. unbind may be called once; a second call throws.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.video.manager.MediaPlayerView;

public class CityCardHeader_ViewBinding implements Unbinder {
  private CityCardHeader target;

  /**
   * Held only so unbind can remove the click listener; where the header has a field for the same
   * view, this is a second reference to it.
   */
  private View viewCityNameTxt;

  private View viewWeatherImg;

  private View viewTemperatureTxt;

  private View viewAirTxt;

  private View viewChangeCityImg;

  private View viewMoreVideoTxt;

  @UiThread
  public CityCardHeader_ViewBinding(final CityCardHeader target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view has the wrong
    // type, naming the field in the message, so a broken layout fails at construction rather than
    // as a later null.
    target.mCityHeaderBgImg = Utils.findRequiredViewAsType(source, R.id.layout_city_detail_header_bg_img, "field 'mCityHeaderBgImg'", AsyncImageView.class);
    target.mMediaPlayerView = Utils.findRequiredViewAsType(source, R.id.layout_city_card_detail_media_player, "field 'mMediaPlayerView'", MediaPlayerView.class);
    target.mProviceTxt = Utils.findRequiredViewAsType(source, R.id.layout_city_detail_header_province_txt, "field 'mProviceTxt'", TextView.class);
    // The city name view is both a bound field and a click source, so it is found once, cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.layout_city_detail_header_city_txt, "field 'mCityNameTxt' and method 'onViewClick'");
    target.mCityNameTxt = Utils.castView(view, R.id.layout_city_detail_header_city_txt, "field 'mCityNameTxt'", TextView.class);
    viewCityNameTxt = view;
    // Debouncing ignores further clicks on any debounced view until a reset posted to the main
    // thread runs, so a quick double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_city_detail_header_weather_img, "field 'mWeatherImg' and method 'onViewClick'");
    target.mWeatherImg = Utils.castView(view, R.id.layout_city_detail_header_weather_img, "field 'mWeatherImg'", AsyncImageView.class);
    viewWeatherImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_city_detail_header_temperature_txt, "field 'mTemperatureTxt' and method 'onViewClick'");
    target.mTemperatureTxt = Utils.castView(view, R.id.layout_city_detail_header_temperature_txt, "field 'mTemperatureTxt'", TextView.class);
    viewTemperatureTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_city_detail_header_air_txt, "field 'mAirTxt' and method 'onViewClick'");
    target.mAirTxt = Utils.castView(view, R.id.layout_city_detail_header_air_txt, "field 'mAirTxt'", TextView.class);
    viewAirTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mOneMinuteTxt = Utils.findRequiredViewAsType(source, R.id.layout_city_card_detail_one_minute_txt, "field 'mOneMinuteTxt'", TextView.class);
    target.mIntroductionView = Utils.findRequiredViewAsType(source, R.id.layout_city_detail_header_introduction_tiv, "field 'mIntroductionView'", TextIntroductionView.class);
    // The change-city icon and the more-video text have no field in the header; they are looked up
    // only to receive the click listener.
    view = Utils.findRequiredView(source, R.id.layout_city_detail_header_change_city_img, "method 'onViewClick'");
    viewChangeCityImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_city_detail_header_more_video_txt, "method 'onViewClick'");
    viewMoreVideoTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityCardHeader target = this.target;
    // target doubles as the bound flag; clearing it first makes a repeated unbind fail at once
    // instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCityHeaderBgImg = null;
    target.mMediaPlayerView = null;
    target.mProviceTxt = null;
    target.mCityNameTxt = null;
    target.mWeatherImg = null;
    target.mTemperatureTxt = null;
    target.mAirTxt = null;
    target.mOneMinuteTxt = null;
    target.mIntroductionView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture the header.
    viewCityNameTxt.setOnClickListener(null);
    viewCityNameTxt = null;
    viewWeatherImg.setOnClickListener(null);
    viewWeatherImg = null;
    viewTemperatureTxt.setOnClickListener(null);
    viewTemperatureTxt = null;
    viewAirTxt.setOnClickListener(null);
    viewAirTxt = null;
    viewChangeCityImg.setOnClickListener(null);
    viewChangeCityImg = null;
    viewMoreVideoTxt.setOnClickListener(null);
    viewMoreVideoTxt = null;
  }
}
