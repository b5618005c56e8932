/*
 * Looks up the header's child views in a source hierarchy, stores them in the target
 * ScenicDetailHeaderView's fields, and routes clicks on six of them to the target's single onClick
 * method. The constructor does all binding at once. unbind reverses it by nulling every target
 * field and detaching the six click listeners. The six clickable views are also kept in this
 * object's own fields, because two of them have no target field and unbind still needs to reach
 * them. unbind may run only once, because the target reference also records whether the bindings
 * are live.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.video.manager.MediaPlayerView;

public class ScenicDetailHeaderView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings have already been
   * cleared.
   */
  private ScenicDetailHeaderView target;

  /**
   * Holds the distance view only so unbind can remove its click listener; the weather, more-video
   * and hot-more fields below serve the same purpose.
   */
  private View distanceView;

  private View weatherIconView;

  private View weatherTemperatureView;

  private View weatherAirView;

  private View moreVideoView;

  private View hotMoreClickView;

  @UiThread
  public ScenicDetailHeaderView_ViewBinding(final ScenicDetailHeaderView target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is absent from source or the view has another
    // type; the quoted text names the field in that error.
    target.mHeaderBgIv = Utils.findRequiredViewAsType(source, R.id.scenic_detail_header_bg_iv, "field 'mHeaderBgIv'", AsyncImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.scenic_detail_header_name_tv, "field 'mNameTv'", TextView.class);
    // A view that both fills a field and takes clicks is fetched as a plain View first, so the
    // same instance can be type-checked by castView, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.scenic_detail_header_distance_tv, "field 'mDistanceTv' and method 'onClick'");
    target.mDistanceTv = Utils.castView(view, R.id.scenic_detail_header_distance_tv, "field 'mDistanceTv'", TextView.class);
    distanceView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a quick
    // burst of taps reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same target.onClick, so the target must tell them apart
        // by v.getId().
        target.onClick(v);
      }
    });
    target.mStarLevelTv = Utils.findRequiredViewAsType(source, R.id.scenic_detail_header_star_level_tv, "field 'mStarLevelTv'", TextView.class);
    target.mMediaPlayerView = Utils.findRequiredViewAsType(source, R.id.scenic_detail_header_media_player, "field 'mMediaPlayerView'", MediaPlayerView.class);
    target.mHotTv = Utils.findRequiredViewAsType(source, R.id.scenic_detail_header_hot_tv, "field 'mHotTv'", TextView.class);
    target.mOneMinuteTv = Utils.findRequiredViewAsType(source, R.id.scenic_detail_header_one_minute_tv, "field 'mOneMinuteTv'", TextView.class);
    target.mScenicDetailHeaderTrandsIv = Utils.findRequiredViewAsType(source, R.id.scenic_detail_header_trands_iv, "field 'mScenicDetailHeaderTrandsIv'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.scenic_detail_header_weather_icon_aiv, "field 'mScenicWeatherIconAiv' and method 'onClick'");
    target.mScenicWeatherIconAiv = Utils.castView(view, R.id.scenic_detail_header_weather_icon_aiv, "field 'mScenicWeatherIconAiv'", AsyncImageView.class);
    weatherIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scenic_detail_header_weather_temperature_tv, "field 'mScenicDetailWeatherTemperatureTv' and method 'onClick'");
    target.mScenicDetailWeatherTemperatureTv = Utils.castView(view, R.id.scenic_detail_header_weather_temperature_tv, "field 'mScenicDetailWeatherTemperatureTv'", TextView.class);
    weatherTemperatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scenic_detail_header_weather_air_tv, "field 'mScenicDetailWeatherAirTv' and method 'onClick'");
    target.mScenicDetailWeatherAirTv = Utils.castView(view, R.id.scenic_detail_header_weather_air_tv, "field 'mScenicDetailWeatherAirTv'", TextView.class);
    weatherAirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mScenicDetailHeaderHotMoreIv = Utils.findRequiredViewAsType(source, R.id.scenic_detail_header_hot_more_iv, "field 'mScenicDetailHeaderHotMoreIv'", AppCompatImageView.class);
    target.mScenicDetailHeaderOneMinuteLayout = Utils.findRequiredViewAsType(source, R.id.scenic_detail_header_one_minute_layout, "field 'mScenicDetailHeaderOneMinuteLayout'", LinearLayout.class);
    target.mIntroductionView = Utils.findRequiredViewAsType(source, R.id.scenic_detail_header_introduction_tiv, "field 'mIntroductionView'", TextIntroductionView.class);
    target.mScenicHeaderCover = Utils.findRequiredViewAsType(source, R.id.scenic_detail_header_cover, "field 'mScenicHeaderCover'", AsyncImageView.class);
    // This view and the hot-more click view are bound only for clicks; no target field receives
    // them.
    view = Utils.findRequiredView(source, R.id.scenic_detail_header_more_video_tv, "method 'onClick'");
    moreVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scenic_detail_header_hot_more_click_view, "method 'onClick'");
    hotMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because the first call nulls this.target before
   * clearing anything else.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScenicDetailHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderBgIv = null;
    target.mNameTv = null;
    target.mDistanceTv = null;
    target.mStarLevelTv = null;
    target.mMediaPlayerView = null;
    target.mHotTv = null;
    target.mOneMinuteTv = null;
    target.mScenicDetailHeaderTrandsIv = null;
    target.mScenicWeatherIconAiv = null;
    target.mScenicDetailWeatherTemperatureTv = null;
    target.mScenicDetailWeatherAirTv = null;
    target.mScenicDetailHeaderHotMoreIv = null;
    target.mScenicDetailHeaderOneMinuteLayout = null;
    target.mIntroductionView = null;
    target.mScenicHeaderCover = null;

    // Detaching the listeners drops the anonymous listeners, each of which holds the target, so
    // these views no longer reference it after unbind.
    distanceView.setOnClickListener(null);
    distanceView = null;
    weatherIconView.setOnClickListener(null);
    weatherIconView = null;
    weatherTemperatureView.setOnClickListener(null);
    weatherTemperatureView = null;
    weatherAirView.setOnClickListener(null);
    weatherAirView = null;
    moreVideoView.setOnClickListener(null);
    moreVideoView = null;
    hotMoreClickView.setOnClickListener(null);
    hotMoreClickView = null;
  }
}
