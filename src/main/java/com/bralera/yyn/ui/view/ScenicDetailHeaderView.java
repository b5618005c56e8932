/*
 * Builds the header of a scenic detail page: the name, the blurred cover, grade and opening time,
 * weather, visitor counts, a heat level icon, an introduction and either an inline video or a
 * tappable cover. The constructor inflates and binds the layout, sizes the player to 16:9 and
 * wires share and screen-change callbacks. bindScenic then fills everything from one Scenic. On
 * phones, a full-screen switch releases the player in onBeforeChangeScreen and sets it up again in
 * onAfterChangeScreen, with pausedForScreenChange carrying the state between them. The share
 * button reports a ShareReporteModel and calls ShareManager only when isShareable passes.
 */
package com.bralera.yyn.ui.view;

import com.bralera.yyn.video.listener.ScreenChangeListener;
import com.bralera.yyn.video.listener.ShareClickListener;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.TextViewCompat;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.EventTrackManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.model.HomeWeatherModel;
import com.bralera.yyn.model.Scenic;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.model.ShareReporteModel;
import com.bralera.yyn.model.Video;
import com.bralera.yyn.network.model.ShareData;
import com.bralera.yyn.ui.ScenicHeatActivity;
import com.bralera.yyn.ui.VideoAndPictureListActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.utils.AppUtils2;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.video.manager.MediaPlayerManager;
import com.bralera.yyn.video.manager.MediaPlayerView;

import java.util.Properties;

public class ScenicDetailHeaderView extends LinearLayout implements ScreenChangeListener, ShareClickListener {
    private Context context;

    private Scenic scenic;
    private ShareData shareData;
    private String sourceTag;
    /**
     * Loaded in initViews; shown for any missing visitor count and also used by isEmptyText, so a
     * server value equal to this placeholder counts as empty.
     */
    private String emptyCapacityText;

    /**
     * Passed as the last argument of setUp; it is true only between onBeforeChangeScreen and the
     * playVideo call in onAfterChangeScreen.
     */
    private boolean pausedForScreenChange = false;

    TextView mNameTv;
    AsyncImageView mHeaderBgIv;
    TextView mStarLevelTv;
    AsyncImageView mScenicWeatherIconAiv;
    TextView mScenicDetailWeatherTemperatureTv;
    TextView mScenicDetailWeatherAirTv;


    TextView mHotTv;
    AppCompatImageView mScenicDetailHeaderTrandsIv;

    AppCompatImageView mScenicDetailHeaderHotMoreIv;

    TextView mDistanceTv;

    TextView mOneMinuteTv;
    LinearLayout mScenicDetailHeaderOneMinuteLayout;
    TextIntroductionView mIntroductionView;
    MediaPlayerView mMediaPlayerView;
    private Video video;
    private MediaPlayerManager videoPlayer;
    AsyncImageView mScenicHeaderCover;

    public ScenicDetailHeaderView(Context context) {
        this(context, null);
    }

    public ScenicDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run first because mMediaPlayerView is assigned by the ButterKnife binding
     * inside it.
     */
    public ScenicDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        initMediaPlayer();
    }

    private void initMediaPlayer() {
        mMediaPlayerView.setOnMediaShareClickListener(this);
        // On tablets no screen-change listener is registered, and both screen-change callbacks
        // also skip tablets.
        if(!AppUtils2.isTablet())
            mMediaPlayerView.setIMediaPlayerChangeScreenListener(this);
    }

    /**
     * Sets up the player with the current video and reports an analytics event on every call,
     * including the call made after a screen change.
     */
    private void playVideo() {
        if (context != null && video != null && videoPlayer != null) {
            videoPlayer.setUp(video.getPlayUrl(), false, video.getTitle(), video.getCoverUrl(), false, true, pausedForScreenChange);

            Properties properties = new Properties();
            properties.put("title", video.getTitle());
            properties.put("type", "景区名片视频");
            AnalyticsManager.reportEvent("yyn_video_scenic_click", properties);
        }
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.view_scenic_detail_header, this, true);
        ButterKnife.bind(this, view);

        TextViewCompat.setAutoSizeTextTypeWithDefaults(mNameTv, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // Sets uniform auto-sizing for the name using the preset sizes from the array resource,
        // read as dip values.
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(mNameTv,
                getResources().getIntArray(R.array.scenic_detail_auto_text_sizes),
                TypedValue.COMPLEX_UNIT_DIP);

        // One player manager is created per view and reused across binds and screen changes.
        videoPlayer = new MediaPlayerManager(context, mMediaPlayerView);

        // Player fills the width minus margins at a 16:9 ratio
        int width = PhoneInfoManager.INSTANCE.getScreenWidthPx() - (int)context.getResources().getDimension(R.dimen.common_margin) * 2;
        ViewGroup.LayoutParams params = mMediaPlayerView.getLayoutParams();
        params.width = width;
        // The margin is cast to int before it is doubled. For example, a 1080 px screen with a 48
        // px margin gives a width of 984 and a height of 984*9/16 = 553 after integer division.
        params.height = width * 9 / 16;
        mMediaPlayerView.setLayoutParams(params);

        emptyCapacityText = context.getString(R.string.dest_capacity_level_empty);
    }

    /**
     * The three weather ids open the weather detail page only when a detail URL exists. The
     * more-video id opens the picture and video list, and the heat-more id opens the heat page
     * only when the scenic has a region id.
     */
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.scenic_detail_header_weather_icon_aiv:
            case R.id.scenic_detail_header_weather_temperature_tv:
            case R.id.scenic_detail_header_weather_air_tv:
                if (context != null && scenic != null && scenic.getWeather() != null
                        && !TextUtils.isEmpty(scenic.getWeather().getH5_url_detail())) {
                    BaseWebViewActivity.startIntent(context, scenic.getWeather().getH5_url_detail(), scenic.getName(), false, true, null, false, true);
                }
                break;
            case R.id.scenic_detail_header_more_video_tv:
                if (scenic != null)
                VideoAndPictureListActivity.startIntent(context, "", scenic.getId(), scenic.getName());
                break;
            case R.id.scenic_detail_header_hot_more_click_view:
                if (scenic != null && !TextUtils.isEmpty(scenic.getRegionId())) {
                    ScenicHeatActivity.startIntent(context, scenic.getName(), scenic.getRegionId(), scenic.getId());
                }
            default:
                break;
        }
    }

    /**
     * A null scenic is ignored and all previous content stays. shareData is assigned before
     * setShareEnabled because isShareable reads it.
     */
    public void bindScenic(Scenic scenic, String sourceTag) {
        if (scenic == null) {
            return;
        }

        this.sourceTag = sourceTag;
        this.scenic = scenic;
        shareData = scenic.getShare();
        mMediaPlayerView.setShareEnabled(false, isShareable());

        mNameTv.setText(scenic.getAbbr());

        mHeaderBgIv.loadImageWithSize(scenic.getCoverImage(), 25, 4, 4);

        String openTimeStr = getResources().getString(R.string.scenic_detail_open_time_colon, scenic.getOpenTime());
        // The grade and open time are joined with four spaces, e.g. "5A" followed by the formatted
        // opening time; without a grade only the opening time is shown.
        if (!TextUtils.isEmpty(scenic.getGrade())) {
            mStarLevelTv.setText(scenic.getGrade() + "    " + openTimeStr);
        } else {
            mStarLevelTv.setText(openTimeStr);
        }

        HomeWeatherModel weatherModel = scenic.getWeather();
        if (weatherModel != null && weatherModel.isValid()) {
            mScenicWeatherIconAiv.setVisibility(View.VISIBLE);
            mScenicDetailWeatherTemperatureTv.setVisibility(View.VISIBLE);
            mScenicDetailWeatherAirTv.setVisibility(View.VISIBLE);
            mScenicWeatherIconAiv.loadImageResource(weatherModel.getIcon(), R.color.transparent);
            mScenicDetailWeatherTemperatureTv.setText(weatherModel.getTemperature());
            mScenicDetailWeatherAirTv.setText(weatherModel.getAir());
        } else {
            mScenicWeatherIconAiv.setVisibility(View.GONE);
            mScenicDetailWeatherTemperatureTv.setVisibility(View.GONE);
            mScenicDetailWeatherAirTv.setVisibility(View.GONE);
        }

        // Each of the three counts falls back to the placeholder text when empty, before being put
        // into its labelled string.
        String realCount = (TextUtils.isEmpty(scenic.getPopulation()) ? emptyCapacityText : scenic.getPopulation());
        String realVisitorCount = context.getString(R.string.dest_visitor_real_count_str, realCount);
        String bestCount = (TextUtils.isEmpty(scenic.getFit_capacity()) ? emptyCapacityText : scenic.getFit_capacity());
        String bestVisitorCount = context.getString(R.string.dest_visitor_best_count_str, bestCount);
        String maxCount = (TextUtils.isEmpty(scenic.getMax_capacity()) ? emptyCapacityText : scenic.getMax_capacity());
        String maxVisitorCount = context.getString(R.string.dest_visitor_max_count_str, maxCount);
        // The single "no data" message is used only when all three raw values are empty or equal
        // the placeholder. Otherwise the three labelled parts are joined with three spaces. For
        // example, population "120" with the other two empty shows 120 alongside two placeholder
        // parts.
        if (isEmptyText(scenic.getPopulation()) && isEmptyText(scenic.getFit_capacity()) && isEmptyText(scenic.getMax_capacity())) {
            mHotTv.setText(R.string.dest_confort_level_empty);
        } else {
            String visitorStr = realVisitorCount + "   " + bestVisitorCount + "   " + maxVisitorCount;
            mHotTv.setText(visitorStr);
        }

        setHot(scenic.getHot());

        mOneMinuteTv.setText(getResources().getString(R.string.scenic_detail_one_minute, scenic.getAbbr()));
        // INVISIBLE rather than GONE keeps the arrow's space in the layout when there is no
        // region.
        mScenicDetailHeaderHotMoreIv.setVisibility(TextUtils.isEmpty(scenic.getRegionId()) ? INVISIBLE : VISIBLE);

        mIntroductionView.setContent(CodeUtil.getStringResource(R.string.introduction), scenic.getBrief());

        video = scenic.getVideo();
        // Without a playable URL, the one-minute label and the player are hidden and the cover
        // image is shown; tapping it opens the picture and video list.
        if (video == null || FormatUtils.isBlank(video.getPlayUrl())) {
            mOneMinuteTv.setVisibility(GONE);
            mMediaPlayerView.setVisibility(GONE);
            mScenicHeaderCover.setVisibility(View.VISIBLE);
            mScenicHeaderCover.setUrl(scenic.getCoverImage());
            mScenicHeaderCover.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This reads the field at click time, so after a later bindScenic the tap
                    // opens the newer scenic.
                    if (ScenicDetailHeaderView.this.scenic != null) {
                        VideoAndPictureListActivity.startIntent(context, "", ScenicDetailHeaderView.this.scenic.getId(), ScenicDetailHeaderView.this.scenic.getName());
                    }
                }
            });
        } else {
            // playVideo uses the video assigned just above.
            playVideo();
        }
    }

    private boolean isEmptyText(String text) {
        return TextUtils.isEmpty(text) || text.equals(emptyCapacityText);
    }

    /**
     * Values 1 to 5 map to five heat icons and any other value hides the icon. The icon is made
     * visible first so that an earlier hidden state is undone.
     */
    private void setHot(int hot) {
        mScenicDetailHeaderTrandsIv.setVisibility(View.VISIBLE);
        switch (hot) {
            case 1:
                mScenicDetailHeaderTrandsIv.setImageResource(R.drawable.ic_scenic_shushi_most);
                break;
            case 2:
                mScenicDetailHeaderTrandsIv.setImageResource(R.drawable.ic_scenic_jiaoshushi_more);
                break;
            case 3:
                mScenicDetailHeaderTrandsIv.setImageResource(R.drawable.ic_scenic_lianghao);
                break;
            case 4:
                mScenicDetailHeaderTrandsIv.setImageResource(R.drawable.ic_scenic_jiaofanmang_more);
                break;
            case 5:
                mScenicDetailHeaderTrandsIv.setImageResource(R.drawable.ic_scenic_fanmang_most);
                break;
            default:
                mScenicDetailHeaderTrandsIv.setVisibility(View.GONE);
                break;
        }
    }

    public void releaseVideo() {
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
    }

    public void pauseVideo() {
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    /**
     * Exposes the container under the one-minute section so the host can add its own content
     * there.
     */
    public LinearLayout getBottomContentLayout() {
        return mScenicDetailHeaderOneMinuteLayout;
    }

    @Override
    public void onBeforeChangeScreen(boolean fullScreen) {
        if(!AppUtils2.isTablet() && videoPlayer != null) {
            // Remembered so playback is set up again after the screen change
            pausedForScreenChange = true;
            // The player is released before the screen change, and the flag set above tells the
            // next setUp that this is a re-setup.
            videoPlayer.release();
        }
    }

    @Override
    public void onAfterChangeScreen(boolean fullScreen) {
        // Rebuilds playback only when a video was bound. The flag is cleared after playVideo so
        // that setUp still receives true.
        if(!AppUtils2.isTablet() && video != null && videoPlayer != null) {
            playVideo();
            pausedForScreenChange = false;
        }
    }

    /**
     * Reports true only for full-screen playback, not inline playback.
     */
    public boolean isVideoPlaying() {
        return videoPlayer != null && videoPlayer.isFullScreenPlaying();
    }

    public void resumeVideo() {
        if (videoPlayer != null)
            videoPlayer.release();
    }

    @Override
    public void onShareButtonClicked(boolean fullScreenLiveShare) {
        // isShareable guarantees that scenic and shareData are non-null for the lines below.
        if (isShareable()) {
            ShareReporteModel statisticData = new ShareReporteModel();
            statisticData.setId(scenic.getId());
            statisticData.setResourceType(EventTrackManager.ReportItemType.SCENIC.toString());
            statisticData.set__ref(sourceTag);
            // toShareInfoH5 may return null; the full-screen flag is then skipped, but the null
            // info is still passed to ShareManager.
            ShareInfo shareInfo = shareData.toShareInfoH5();
            if (shareInfo != null) {
                shareInfo.setFullScreenLiveShare(fullScreenLiveShare);
            }
            ShareManager.getInstance().share(context, shareInfo, ShareManager.SHARE_TYPE.SHARE_TYPE_WEIXIN_QQ_ZONE, null, statisticData);
        }
    }

    /**
     * Sharing requires both a share URL and a scenic id; either one being empty disables the share
     * button and the share action.
     */
    private boolean isShareable()

    {

        return shareData != null && !TextUtils.isEmpty(shareData.getUrl()) && scenic != null && !TextUtils.isEmpty(scenic.getId());

    }

}
