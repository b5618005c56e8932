/*
 * Connects the inflated view_real_live_header layout to a RealLiveHeader. The constructor looks up
 * each view by id, casts it and assigns it to the header's package-visible fields. For the weather
 * icon, weather text and introduction-more views it also installs click listeners that forward to
 * RealLiveHeader.onClick. Those three views are kept so unbind can detach their listeners, and
 * unbind clears every field it set; a second call throws.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class RealLiveHeader_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, which uses the null to detect a repeated
     * unbind.
     */
    private RealLiveHeader target;

    /**
     * Held only so unbind can remove the click listeners set on these three views.
     */
    private View weatherIconView;
    private View weatherTextView;
    private View introductionMoreView;

    /**
     * source is the root that holds the inflated layout; every lookup below is by id under it.
     */
    @UiThread
    public RealLiveHeader_ViewBinding(final RealLiveHeader target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the error raised when a required view is absent or of
        // the wrong type.
        target.mPlayBackRv = Utils.findRequiredViewAsType(source, R.id.view_real_live_header_video_rv, "field 'mPlayBackRv'", RecyclerView.class);
        target.mToLiveRl = Utils.findRequiredViewAsType(source, R.id.rlToLive, "field 'mToLiveRl'", RelativeLayout.class);
        target.mScanCountTxt = Utils.findRequiredViewAsType(source, R.id.view_real_live_header_scan_count_txt, "field 'mScanCountTxt'", TextView.class);
        target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.view_real_live_header_title_txt, "field 'mTitleTxt'", TextView.class);
        // A view that carries both a field and a click handler is looked up once, then cast for
        // the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.view_real_live_header_weather_icon, "field 'mWeatherAiv' and method 'onClick'");
        target.mWeatherAiv = Utils.castView(view, R.id.view_real_live_header_weather_icon, "field 'mWeatherAiv'", AsyncImageView.class);
        weatherIconView = view;
        // The debouncing listener suppresses rapid repeated clicks before forwarding to the
        // header.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_real_live_header_weather_txt, "field 'mWeatherTv' and method 'onClick'");
        target.mWeatherTv = Utils.castView(view, R.id.view_real_live_header_weather_txt, "field 'mWeatherTv'", TextView.class);
        weatherTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_real_live_header_introduction_more_tv, "field 'mScenicTv' and method 'onClick'");
        target.mScenicTv = Utils.castView(view, R.id.view_real_live_header_introduction_more_tv, "field 'mScenicTv'", TextView.class);
        introductionMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining views only fill fields; none of them gets a listener here.
        target.mTagTxt = Utils.findRequiredViewAsType(source, R.id.view_real_live_header_tag_txt, "field 'mTagTxt'", TextView.class);
        target.nightText = Utils.findRequiredViewAsType(source, R.id.view_real_live_header_night_txt, "field 'nightText'", TextView.class);
        target.mRankTv = Utils.findRequiredViewAsType(source, R.id.view_real_live_header_rank_txt, "field 'mRankTv'", TextView.class);
        target.mVoteLav = Utils.findRequiredViewAsType(source, R.id.view_real_live_header_rank_vote_lav, "field 'mVoteLav'", LottieAnimView.class);
        target.mAudioView = Utils.findRequiredViewAsType(source, R.id.view_real_live_header_audio_ldav, "field 'mAudioView'", LiveAudioView.class);
        target.mImageScrollView = Utils.findRequiredViewAsType(source, R.id.view_real_live_header_image_lhiv, "field 'mImageScrollView'", LiveScrollItemView.class);
        target.mPlayBackView = Utils.findRequiredViewAsType(source, R.id.view_real_live_header_video_lhiv, "field 'mPlayBackView'", LiveScrollItemView.class);
        target.mTicketView = Utils.findRequiredViewAsType(source, R.id.view_real_live_header_tickets_sdtv, "field 'mTicketView'", ScenicDetailLiveDetailTicketsView.class);
        target.mSameCityView = Utils.findRequiredViewAsType(source, R.id.view_real_live_header_samecity_lschv, "field 'mSameCityView'", LiveSameCityHeaderView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RealLiveHeader target = this.target;
        // Unbinding is allowed once; target is nulled before anything else, so a second call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPlayBackRv = null;
        target.mToLiveRl = null;
        target.mScanCountTxt = null;
        target.mTitleTxt = null;
        target.mWeatherAiv = null;
        target.mWeatherTv = null;
        target.mScenicTv = null;
        target.mTagTxt = null;
        target.nightText = null;
        target.mRankTv = null;
        target.mVoteLav = null;
        target.mAudioView = null;
        target.mImageScrollView = null;
        target.mPlayBackView = null;
        target.mTicketView = null;
        target.mSameCityView = null;

        // Detaching the listeners drops the references from the views back to this binding and the
        // header.
        weatherIconView.setOnClickListener(null);
        weatherIconView = null;
        weatherTextView.setOnClickListener(null);
        weatherTextView = null;
        introductionMoreView.setOnClickListener(null);
        introductionMoreView = null;
    }
}
