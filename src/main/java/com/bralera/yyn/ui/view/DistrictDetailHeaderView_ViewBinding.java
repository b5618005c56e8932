/*
 * Connects the header's view fields to the children of the inflated layout and clears them again.
 * The constructor finds each child by id and casts it to the field's type through
 * findRequiredViewAsType, which fails when a view is absent or has another type. unbind nulls the
 * same eight fields and can succeed only once per binding.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.video.manager.MediaPlayerView;

/**
 * 区县名片头视图.
 */
public class DistrictDetailHeaderView_ViewBinding implements Unbinder {

    /**
     * Kept until unbind, and null afterwards marks the binding as cleared.
     */
    private DistrictDetailHeaderView target;

    /**
     * Must run on the UI thread. source is the view the ids are searched under, which is the root
     * that DistrictDetailHeaderView passes to ButterKnife.bind.
     */
    @UiThread
    public DistrictDetailHeaderView_ViewBinding(DistrictDetailHeaderView target, View source) {
        this.target = target;

        target.mDistrictDetailHeaderBgIv = Utils.findRequiredViewAsType(source, R.id.district_detail_header_bg_iv,
                "field 'mDistrictDetailHeaderBgIv'", AsyncImageView.class);
        target.mDistrictDetailHeaderCityTv = Utils.findRequiredViewAsType(source, R.id.district_detail_header_city_tv,
                "field 'mDistrictDetailHeaderCityTv'", TextView.class);
        target.mDistrictDetailHeaderDistrictTv = Utils.findRequiredViewAsType(source, R.id.district_detail_header_district_tv,
                "field 'mDistrictDetailHeaderDistrictTv'", TextView.class);
        target.mDistrictWeatherIconAiv = Utils.findRequiredViewAsType(source, R.id.district_detail_header_weather_icon_aiv,
                "field 'mDistrictWeatherIconAiv'", AsyncImageView.class);
        target.mDistrictDetailWeatherTemperatureTv = Utils.findRequiredViewAsType(source, R.id.district_detail_header_weather_temperature_tv,
                "field 'mDistrictDetailWeatherTemperatureTv'", TextView.class);
        target.mDistrictDetailWeatherAirTv = Utils.findRequiredViewAsType(source, R.id.district_detail_header_weather_air_tv,
                "field 'mDistrictDetailWeatherAirTv'", TextView.class);
        target.mMediaPlayerView = Utils.findRequiredViewAsType(source, R.id.district_detail_header_media_player,
                "field 'mMediaPlayerView'", MediaPlayerView.class);
        target.mIntroductionView = Utils.findRequiredViewAsType(source, R.id.district_detail_header_introduction_tiv,
                "field 'mIntroductionView'", TextIntroductionView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DistrictDetailHeaderView target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call reach the exception above.
        this.target = null;

        // Dropping these references lets the child views be freed while the header object itself
        // may still be referenced.
        target.mDistrictDetailHeaderBgIv = null;
        target.mDistrictDetailHeaderCityTv = null;
        target.mDistrictDetailHeaderDistrictTv = null;
        target.mDistrictWeatherIconAiv = null;
        target.mDistrictDetailWeatherTemperatureTv = null;
        target.mDistrictDetailWeatherAirTv = null;
        target.mMediaPlayerView = null;
        target.mIntroductionView = null;
    }
}
