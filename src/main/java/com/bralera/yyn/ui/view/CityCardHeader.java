/*
 * Shows a city card header: a background image, city and province names, a weather strip, an
 * introduction block and an embedded video player sized to 16:9 across the screen width minus side
 * margins. The constructor inflates the layout and binds the child views. bindCityCard then fills
 * them from a CityCardInfo.DataBean and starts the video through the MediaPlayerManager. On phones
 * the player calls onBeforeChangeScreen and onAfterChangeScreen around full-screen switches, which
 * pause the video and then set it up again while mChangingScreen is raised. Clicks on bound views
 * arrive in onViewClick, and the player's share button goes to onShareButtonClicked, which shares
 * only after bindCityCard has stored share data with a URL and a city id.
 */
package com.bralera.yyn.ui.view;

import com.bralera.yyn.video.listener.ScreenChangeListener;
import com.bralera.yyn.video.listener.ShareClickListener;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.bralera.yyn.network.model.CityCardInfo;
import com.bralera.yyn.network.model.ShareData;
import com.bralera.yyn.ui.DestListActivity;
import com.bralera.yyn.ui.VideoAndPictureListActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.utils.AppUtils2;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.video.manager.MediaPlayerManager;
import com.bralera.yyn.video.manager.MediaPlayerView;

import java.util.Properties;

public class CityCardHeader extends LinearLayout implements ScreenChangeListener, ShareClickListener {
    private Context mContext;

    private String mCityName;
    private String mCityId;
    private String mRef;

    private MediaPlayerManager mPlayerController;
    private CityCardInfo.Video mVideo;

    private HomeWeatherModel mWeather;
    private ShareData mShareData;

    AsyncImageView mCityHeaderBgImg;
    MediaPlayerView mMediaPlayerView;
    TextView mProviceTxt;
    TextView mCityNameTxt;
    AsyncImageView mWeatherImg;
    TextView mTemperatureTxt;
    TextView mAirTxt;
    TextView mOneMinuteTxt;
    TextIntroductionView mIntroductionView;

    public CityCardHeader(Context context) {
        this(context, null);
    }

    public CityCardHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityCardHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        mContext = context;
        // Player width is the screen width less one common_margin on each side; the dimension is
        // truncated to int before doubling, e.g. a 1080 px screen and a 45 px margin give 990 px.
        int width = PhoneInfoManager.INSTANCE.getScreenWidthPx() -
                (int) mContext.getResources().getDimension(R.dimen.common_margin) * 2;
        // Integer 16:9 height, so 990 px wide gives 8910 / 16 = 556 px with the fraction dropped.
        int height = width * 9 / 16;

        LayoutInflater.from(context).inflate(R.layout.view_city_card_detail_header, this, true);
        // Binding must follow inflation because it looks up the inflated children;
        // mMediaPlayerView is null until this line and is used just below.
        ButterKnife.bind(this);

        mPlayerController = new MediaPlayerManager(mContext, mMediaPlayerView);

        ViewGroup.LayoutParams params = mMediaPlayerView.getLayoutParams();
        params.width = width;
        params.height = height;
        mMediaPlayerView.setLayoutParams(params);
        mMediaPlayerView.setOnMediaShareClickListener(this);
        // Full-screen switch callbacks are registered only on phones; on tablets both
        // screen-change methods also return early.
        if (!AppUtils2.isTablet()) {
            mMediaPlayerView.setIMediaPlayerChangeScreenListener(this);
        }
    }

    /**
     * 播放视频
     */
    private void playVideo() {
        // There is nothing to play until bindCityCard has stored a video; after every phone screen
        // switch this runs again with the same mVideo.
        if (mVideo == null || mPlayerController == null || mContext == null) {
            return;
        }

        // mChangingScreen is handed to setUp and is true only between the before and after
        // screen-change callbacks.
        mPlayerController.setUp(mVideo.getPlay_url(), false, mVideo.getTitle(), mVideo.getCover_url(), false,
                true, mChangingScreen);

        Properties properties = new Properties();
        properties.put("title", mVideo.getTitle());
        properties.put("type", "城市名片视频");
        AnalyticsManager.trackEvent("yyn_video_scenic_click", properties);
    }

    /**
     * Raised in onBeforeChangeScreen and cleared in onAfterChangeScreen, right after playVideo has
     * read it.
     */
    private boolean mChangingScreen = false;

    public boolean isVideoPlaying() {
        return mPlayerController != null && mPlayerController.isPlaying();
    }

    public void pauseVideo() {
        if (mPlayerController != null) {
            mPlayerController.pause();
        }
    }

    public void resumeVideo() {
        if (mPlayerController != null) {
            mPlayerController.resume();
        }
    }

    public void releaseVideo() {
        if (mPlayerController != null) {
            mPlayerController.release();
        }
    }

    @Override
    public void onAfterChangeScreen(boolean isFullScreen) {
        if (AppUtils2.isTablet()) {
            return;
        }
        // 屏幕切换后重新播放视频
        if (mVideo != null) {
            // playVideo must run before the flag is cleared, because setUp reads mChangingScreen.
            playVideo();
            mChangingScreen = false;
        }
    }

    @Override
    public void onBeforeChangeScreen(boolean isFullScreen) {
        if (AppUtils2.isTablet()) {
            return;
        }
        // 屏幕切换前暂停当前播放
        if (mPlayerController != null) {
            // The flag is set before pausing so that the set-up in onAfterChangeScreen sees it.
            mChangingScreen = true;
            mPlayerController.pause();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is examined, so each tap on the player area is counted
        // once; returning the parent's result means tracking never takes the event away from the
        // player.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isPointInView(mMediaPlayerView, ev.getRawX(), ev.getRawY())) {
                AnalyticsManager.trackSimpleEvent("yyn_city_card_video_click");
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isPointInView(View v, float x, float y) {
        if (v == null) {
            return false;
        }

        int[] l = new int[2];
        // getLocationOnScreen gives screen coordinates, matching getRawX/getRawY from the event
        // rather than view-local x/y.
        v.getLocationOnScreen(l);
        int l1 = l[0];
        int t1 = l[1];
        int r1 = l1 + v.getMeasuredWidth();
        int b1 = t1 + v.getMeasuredHeight();

        // Edges are inclusive; e.g. a view at left 30 with width 990 accepts x from 30 to 1020.
        return y >= t1 && y <= b1 && x >= l1 && x <= r1;
    }

    private boolean canShare() {
        // Used by bindCityCard to enable the player's share button and here to gate sharing;
        // mCityId must already be assigned when it is called.
        return mShareData != null && !TextUtils.isEmpty(mShareData.getUrl()) && !TextUtils.isEmpty(mCityId);
    }

    @Override
    public void onShareButtonClicked(boolean isFullScreen) {
        if (canShare()) {
            ShareReporteModel shareData = new ShareReporteModel();
            shareData.setId(mCityId);
            shareData.setResourceType(EventTrackManager.ReportItemType.CITY.toString());
            shareData.set__ref(mRef);
            ShareInfo shareInfo = mShareData.toShareInfoH5();
            // The full-screen flag is applied only when toShareInfoH5 returned an object; the
            // share call is made either way.
            if (shareInfo != null) {
                shareInfo.setFullScreenLiveShare(isFullScreen);
            }
            ShareManager.getInstance().share(mContext, shareInfo,
                    ShareManager.SHARE_TYPE.SHARE_TYPE_WEIXIN_QQ_ZONE, null, shareData);
        }
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_city_detail_header_city_txt:
            case R.id.layout_city_detail_header_change_city_img:
                // Both the city name and the change-city icon open the destination list, titled
                // with the city_list string.
                DestListActivity.startIntent(mContext, 2, mContext.getString(
                        R.string.city_list));
                break;
            case R.id.layout_city_detail_header_weather_img:
            case R.id.layout_city_detail_header_air_txt:
            case R.id.layout_city_detail_header_temperature_txt:
                // A weather tap opens the detail page only when a detail URL exists; the list URL
                // is passed along with it.
                if (mWeather != null && !TextUtils.isEmpty(mWeather.getH5_url_detail())) {
                    BaseWebViewActivity.startIntent(mContext, mWeather.getH5_url_detail(), mCityName,  false, true,
                            mWeather.getH5_url_list(), false, true);
                }
                break;
            case R.id.layout_city_detail_header_more_video_txt:
                VideoAndPictureListActivity.startIntent(mContext, mCityId, "", mCityName);
                break;
            default:
                break;
        }
    }

    public void bindCityCard(String cityId, CityCardInfo.DataBean cityCardInfo, String ref) {
        // A null card hides the whole header and returns, leaving the fields and any video from an
        // earlier bind unchanged.
        if (cityCardInfo != null) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
            return;
        }

        mRef = ref;
        mCityId = cityId;
        // mCityId and mShareData are assigned before canShare() is evaluated for the player's
        // share button.
        mShareData = cityCardInfo.getShare();
        mMediaPlayerView.setShareEnabled(false, canShare());
        mCityName = cityCardInfo.getAbbr();
        // 头部背景
        mCityHeaderBgImg.setUrl(cityCardInfo.getImage());
        // 市名
        mCityNameTxt.setText(cityCardInfo.getAbbr());
        // 省名
        mProviceTxt.setText(cityCardInfo.getProvince());
        // 一分钟
        mOneMinuteTxt.setText(CodeUtil.formatString(CodeUtil.getStringResource(R.string.city_card_one_minute), cityCardInfo.getAbbr()));

        mWeather = cityCardInfo.getWeather();
        // Weather views go INVISIBLE rather than GONE, so they keep their space and the header
        // layout does not shift.
        if (mWeather != null && mWeather.isValid()) {
            mAirTxt.setVisibility(VISIBLE);
            mWeatherImg.setVisibility(VISIBLE);
            mTemperatureTxt.setVisibility(VISIBLE);

            // 空气
            mAirTxt.setText(mWeather.getAir());
            // 天气温度
            mTemperatureTxt.setText(mWeather.getTemperature());
            // 天气图标
            mWeatherImg.loadImageResource(mWeather.getIcon(), R.drawable.ic_weather);
        } else {
            mAirTxt.setVisibility(INVISIBLE);
            mWeatherImg.setVisibility(INVISIBLE);
            mTemperatureTxt.setVisibility(INVISIBLE);
        }

        // 简介
        mIntroductionView.setContent(CodeUtil.getStringResource(R.string.introduction), cityCardInfo.getBrief());
        // 播放视频
        mVideo = cityCardInfo.getVideo();
        // Runs last so the player is set up only after every other view is filled; a card without
        // a video returns early in playVideo and leaves the player as it was.
        playVideo();
    }
}
