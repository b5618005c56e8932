/*
 * Shows a district card header with city name, abbreviation, background image, optional weather,
 * an introduction and an inline video player sized to the screen. The constructor inflates the
 * layout, binds the child views, and builds a MediaPlayerManager around the player view. It then
 * registers this view as the player's share listener and, on phones only, as its screen-change
 * listener. bindData fills the views and stores the district id, source ref, video and share data
 * that canShare, playVideo and the share callback later read. The changingScreen flag set before a
 * screen switch is passed into the player setup on the restart that follows.
 */
package com.bralera.yyn.ui.view;

import com.bralera.yyn.video.listener.ScreenChangeListener;
import com.bralera.yyn.video.listener.ShareClickListener;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.EventTrackManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.model.HomeWeatherModel;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.model.ShareReporteModel;
import com.bralera.yyn.model.Video;
import com.bralera.yyn.network.model.DistrictCardInfo;
import com.bralera.yyn.network.model.ShareData;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.AppUtils2;
import com.bralera.yyn.video.manager.MediaPlayerManager;
import com.bralera.yyn.video.manager.MediaPlayerView;

import java.util.Properties;

public class DistrictDetailHeaderView extends LinearLayout implements ScreenChangeListener, ShareClickListener {

    /**
     * Assigned by the binding class during ButterKnife.bind in initViews, so they are null before
     * that call and again after unbind.
     */
    AsyncImageView mDistrictDetailHeaderBgIv;
    TextView mDistrictDetailHeaderCityTv;
    TextView mDistrictDetailHeaderDistrictTv;
    AsyncImageView mDistrictWeatherIconAiv;
    TextView mDistrictDetailWeatherTemperatureTv;
    TextView mDistrictDetailWeatherAirTv;
    MediaPlayerView mMediaPlayerView;
    TextIntroductionView mIntroductionView;

    /**
     * Set by bindData and read later by canShare, playVideo and the share callback; they stay null
     * until bindData runs with non-null info.
     */
    private Video video;
    private MediaPlayerManager playerController;
    private String sourceRef;
    private String districtId;
    private ShareData shareData;
    private Context context;
    /**
     * True from onBeforeChangeScreen until onAfterChangeScreen restarts playback; it is cleared
     * there only when a video is stored, and playVideo passes it as the last setUp argument.
     */
    private boolean changingScreen = false;

    public DistrictDetailHeaderView(Context context) {
        this(context, null);
    }

    public DistrictDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here. initViews must run before setListeners, because
     * setListeners uses the player view that binding assigns.
     */
    public DistrictDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        setListeners();
    }

    private void setListeners() {
        mMediaPlayerView.setOnMediaShareClickListener(this);
        // On tablets the screen-change listener is not registered, and both screen callbacks also
        // return early there.
        if (!AppUtils2.isTablet()) {
            mMediaPlayerView.setIMediaPlayerChangeScreenListener(this);
        }
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        // With attachToRoot true the layout becomes children of this LinearLayout, and the
        // returned root is this view, which ButterKnife binds from.
        View root = LayoutInflater.from(context).inflate(R.layout.view_district_detail_header, this, true);
        ButterKnife.bind(this, root);
        // Created after binding because it needs the bound player view.
        playerController = new MediaPlayerManager(context, mMediaPlayerView);
        // Width is the screen width minus the common margin on each side, and the height keeps
        // 16:9 with integer division. For example, a 1080 px screen with a 30 px margin gives a
        // width of 1020 and a height of 1020*9/16 = 573.
        int width = PhoneInfoManager.INSTANCE.getScreenWidthPx() -
                (int) context.getResources().getDimension(R.dimen.common_margin) * 2;
        ViewGroup.LayoutParams params = mMediaPlayerView.getLayoutParams();
        params.width = width;
        params.height = width * 9 / 16;
        mMediaPlayerView.setLayoutParams(params);
    }

    /**
     * Sharing needs share data with a non-empty url and a non-empty district id, and both come
     * from bindData.
     */
    private boolean canShare() {
        return shareData != null && !TextUtils.isEmpty(shareData.getUrl())
                && !TextUtils.isEmpty(districtId);
    }

    public void bindData(final DistrictCardInfo.DataBean districtInfo, final String sourceRef) {
        // Null info leaves every view and all stored state unchanged.
        if (districtInfo == null) {
            return;
        }
        mDistrictDetailHeaderCityTv.setText(districtInfo.getCity_name());
        mDistrictDetailHeaderDistrictTv.setText(districtInfo.getAbbr());
        mDistrictDetailHeaderBgIv.loadImageWithSize(districtInfo.getImage(),
                25, 4, 4);

        HomeWeatherModel weather = districtInfo.getWeather();
        // Weather views are shown only for a non-null, valid model. Otherwise all three are set to
        // GONE, so values from an earlier bind do not stay visible.
        if (weather != null && weather.isValid()) {
            mDistrictWeatherIconAiv.setVisibility(View.VISIBLE);
            mDistrictDetailWeatherTemperatureTv.setVisibility(View.VISIBLE);
            mDistrictDetailWeatherAirTv.setVisibility(View.VISIBLE);
            mDistrictWeatherIconAiv.loadImageResource(weather.getIcon(), R.color.transparent);
            mDistrictDetailWeatherTemperatureTv.setText(weather.getTemperature());
            mDistrictDetailWeatherAirTv.setText(weather.getAir());
        } else {
            mDistrictWeatherIconAiv.setVisibility(View.GONE);
            mDistrictDetailWeatherTemperatureTv.setVisibility(View.GONE);
            mDistrictDetailWeatherAirTv.setVisibility(View.GONE);
        }

        mIntroductionView.setContent(CodeUtil.getStringResource(R.string.introduction),
                districtInfo.getBrief());

        // Stored before the share flag and playback because canShare and playVideo read these
        // fields.
        this.sourceRef = sourceRef;
        this.districtId = districtInfo.getId();
        this.video = districtInfo.getVideo();
        this.shareData = districtInfo.getShare();
        mMediaPlayerView.setShareEnabled(false, canShare());
        playVideo();
    }

    public boolean isPlaying() {
        return playerController != null && playerController.isFullScreenPlaying();
    }

    public void pause() {
        if (playerController != null) {
            playerController.release();
        }
    }

    public void resume() {
        if (playerController != null) {
            playerController.pause();
        }
    }

    public void release() {
        if (playerController != null) {
            playerController.stop();
        }
    }

    /**
     * Releases the player before the switch and marks changingScreen so the next playVideo call is
     * set up as a restart.
     */
    @Override
    public void onBeforeChangeScreen(boolean isToFullScreen) {
        if (!AppUtils2.isTablet()) {
            //切换屏幕之前，停止播放
            if (playerController != null) {
                changingScreen = true;
                playerController.release();
            }
        }
    }

    /**
     * Restarts playback with the stored video. With no video, nothing plays and changingScreen
     * stays true.
     */
    @Override
    public void onAfterChangeScreen(boolean isToFullScreen) {
        if (!AppUtils2.isTablet()) {
            //切换屏幕之后，开始播放
            if (video != null) {
                playVideo();
                changingScreen = false;
            }
        }
    }

    /**
     * Does nothing unless canShare holds. Otherwise it builds a report with the district id, the
     * district resource type and the source ref, and passes it with the share info to
     * ShareManager. The share info may be null and is flagged for full screen only when it is not.
     */
    @Override
    public void onShareButtonClicked(boolean isCurrentFullScreen) {
        //准备分享内容
        if (canShare()) {
            //上报分享
            ShareReporteModel shareReporteModel = new ShareReporteModel();
            shareReporteModel.setId(districtId);
            shareReporteModel.setResourceType(EventTrackManager.ReportItemType.DISTRICT.toString());
            shareReporteModel.set__ref(sourceRef);
            ShareInfo shareInfo = shareData.toShareInfoH5();
            if (shareInfo != null) {
                shareInfo.setFullScreenLiveShare(isCurrentFullScreen);
            }
            ShareManager.getInstance().share(context, shareInfo,
                    ShareManager.SHARE_TYPE.SHARE_TYPE_WEIXIN_QQ_ZONE, null, shareReporteModel);
        }
    }

    /**
     * Needs a video, the player manager and a context. It sets up the player with the play url,
     * title, cover and the changingScreen flag, then records an analytics event with the title and
     * a fixed type label, so screen-switch restarts are tracked too.
     */
    public void playVideo() {
        if (video != null && playerController != null && context != null) {
            playerController.setUp(video.getPlayUrl(), false,
                    video.getTitle(), video.getCoverUrl(), false, true, changingScreen);
            Properties properties = new Properties();
            properties.put("title", video.getTitle());
            properties.put("type", "区县名片视频");
            AnalyticsManager.trackEvent("yyn_video_scenic_click", properties);
        }
    }

}
