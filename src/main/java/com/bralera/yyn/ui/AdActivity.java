/*
 * Shows a full-screen splash for one banner from RemoteConfigManager's cached splash data.
 * startIntent picks either the banner's own fields or its ad data, skips the launch when there is
 * no banner or no image, and passes image, link, title and an "ad" marker as extras. onCreate
 * reads these back, shows the image and an ad label when marked, records a view event and
 * schedules closing. A tap on the image or the skip control then reports analytics and routes or
 * finishes. Opening and closing both use anim_none.
 */
package com.bralera.yyn.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.EventAdReportManager;
import com.bralera.yyn.manager.RemoteConfigManager;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.network.model.AdDateEntry;
import com.bralera.yyn.network.model.PageStart;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.StatusBarUtils;

import java.util.Properties;

public class AdActivity extends BaseActivity {

    AsyncImageView mActivityAdImg;

    AppCompatTextView mActivityAdSkip;

    TextView mAdTv;

    /**
     * Read from the extras in onCreate and used by onViewClicked and reportClick.
     */
    private String adUrl;
    private String adTitle;
    private boolean isAd = false;

    /**
     * type is 1 for an image tap on a non-ad link and 2 for skip. It is sent as a string with the
     * title under "yyn_splash_click_count". Image taps on an ad never call this.
     */
    private void reportClick(int type) {
        Properties properties = new Properties();
        properties.put("title", adTitle);
        properties.put("type", String.valueOf(type));
        AnalyticsManager.trackCustomEvent("yyn_splash_click_count", properties);
    }

    public static void startIntent(Activity activity) {
        PageStart.BannerBean bannerBean = RemoteConfigManager.getCachedSplashBanner();
        if(bannerBean == null){
            return;
        }
        String picUrl = bannerBean.getPic();
        String url = bannerBean.getUrl();
        String title = bannerBean.getTitle();

        // For an ad, all three values come from the ad data and replace the banner's own values.
        if(bannerBean.isAdd()){
            AdDateEntry adDateEntry = bannerBean.getAd_data();
            picUrl = adDateEntry.getImgUrl();
            url = adDateEntry.getLink();
            title = adDateEntry.getTitle();
        }

        // A blank image after trimming means no splash is shown, and the caller simply continues.
        if (TextUtils.isEmpty(picUrl.trim())) {
            return;
        }
        Intent intent = new Intent(activity, AdActivity.class);
        intent.putExtra("param_img_url", picUrl);
        intent.putExtra("param_ad_url", url);
        intent.putExtra("param_title", title);
        // The marker is "ad" or empty, and onCreate checks it for exactly "ad".
        intent.putExtra("param_type", bannerBean.isAdd() ? "ad" : "");
        activity.startActivity(intent);
        // anim_none on both sides, so the splash appears without a transition, as it also closes
        // in finish().
        activity.overridePendingTransition(R.anim.anim_none, R.anim.anim_none);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_none, R.anim.anim_none);
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        ButterKnife.bind(this);
        setTransparentImmersionBar(null);
        StatusBarUtils.hideNavigationBar(mImmersionBar);
        String picUrl = BundleExtraUtils.getStringOrEmpty(getIntent().getExtras(), "param_img_url");
        adUrl = BundleExtraUtils.getStringOrEmpty(getIntent().getExtras(), "param_ad_url");
        adTitle = BundleExtraUtils.getStringOrEmpty(getIntent().getExtras(), "param_title");
        mActivityAdImg.loadImageResource(picUrl, R.color.transparent);
        String type = BundleExtraUtils.getStringOrEmpty(getIntent().getExtras(), "param_type");
        // Only the exact text "ad" sets isAd; an empty or different marker leaves it false and the
        // ad label hidden.
        isAd = !TextUtils.isEmpty(type) && "ad".equals(type);
        if (isAd) {
            mAdTv.setVisibility(View.VISIBLE);
            mAdTv.setText(R.string.ad_category_1);
        }
        // Close the splash automatically after three seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // When a tap has already closed the splash, this check skips a second finish().
                if (!isFinishing()) {
                    finish();
                }
            }
        }, 3000);
        // Widens the skip control's touch area by 100 on each of the four sides, as CodeUtil
        // applies it.
        CodeUtil.expandTouchArea(mActivityAdSkip, 100, 100, 100, 100);

        Properties properties = new Properties();
        properties.put("title",adTitle);
        // Recorded once per creation, whether or not the user taps.
        AnalyticsManager.trackCustomEvent("splash_operation_interview", properties);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_ad_img:
                // With an empty link, a tap on the image does nothing, and the splash stays until
                // the timer or skip.
                if (!TextUtils.isEmpty(adUrl)) {
                    if (isAd) {
                        // An ad opens the web view with its own event and title properties. It
                        // neither reports a click here nor finishes, so the 3000 ms timer still
                        // closes the splash later.
                        BaseWebViewActivity.startIntent(this, adUrl, "yyn_ad_splash_detail_read",
                                AnalyticsManager.buildTitleProperties(adTitle));
                    } else {
                        // For a non-ad link, the URL is routed and also parsed for ad parameters.
                        // A CLICK is reported at START_UP with 0, then the type 1 click event is
                        // sent and the splash closes.
                        SchemeRouter.routeUrl(this, adUrl);
                        EventAdReportManager.AdReportParams adReportParams = EventAdReportManager.Companion.parseAdUrl(adUrl);
                        EventAdReportManager.Companion.report(EventAdReportManager.Action.CLICK.name(),
                                EventAdReportManager.Position.START_UP.getPosition(), 0, adReportParams.getAdId(),
                                adReportParams.getAdName(), adReportParams.getAdExtra());
                        reportClick(1);
                        finish();
                    }
                }
                break;

            case R.id.activity_ad_skip:
                reportClick(2);
                finish();
                break;

            default:
                break;
        }
    }
}
