/*
 * Shows a featured article's video in a player that fills the screen width at 16:9, with the
 * article title in the title bar and optional sharing. startIntent sends the article as the
 * "article" extra, which onCreate reads back; without it the activity finishes. Otherwise
 * initPlayer builds the MediaPlayerManager and sizes the view, then loadVideo sets the share icon
 * and starts the video. Sharing from the title bar or the player goes through
 * onShareButtonClicked, which needs hasShareInfo to be true. On phones, screen changes release the
 * player and then reload it.
 */
package com.bralera.yyn.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.model.ShareModelFromSever;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.ImmersionTitleBar;
import com.bralera.yyn.utils.AppUtils2;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.video.manager.MediaPlayerManager;
import com.bralera.yyn.video.manager.MediaPlayerView;

import com.bralera.yyn.video.listener.ScreenChangeListener;
import com.bralera.yyn.video.listener.ShareClickListener;

/**
 * 首页视频专题界面
 *
 */
public class HomeVideoFeatureActivity extends BaseActivity implements ShareClickListener, ScreenChangeListener {
    /**
     * Set by HomeVideoFeatureActivity_ViewBinding during ButterKnife.bind in onCreate.
     */
    ImmersionTitleBar mTitleBar;
    MediaPlayerView mMediaPlayerView;
    /**
     * Created only in initPlayer; it stays null without an article, so the lifecycle callbacks
     * check it for null first.
     */
    private MediaPlayerManager videoPlayerHelper;


    /**
     * From the "article" extra; hasShareInfo and both share paths read it.
     */
    private Article article;

    /**
     * Also refreshes the title bar share icon on every reload: visible when hasShareInfo is true,
     * otherwise INVISIBLE, which still keeps its space.
     */
    private void loadVideo() {
        if (null != article) {
            mTitleBar.getRightImage().setVisibility(hasShareInfo() ? View.VISIBLE : View.INVISIBLE);
            mMediaPlayerView.setShowGprsMonthlyBtn(false);
            videoPlayerHelper.setUp(article.getPlay_url(), false, article.getTitle(), article.getPic(), false, true, true);

        }
    }


    private void initPlayer() {
        // 播放器按 16:9 铺满屏幕宽度
        int screenWidthPx = PhoneInfoManager.INSTANCE.getScreenWidthPx();
        // Integer math drops the fraction: a 720 px wide screen gives 720 * 9 / 16 = 405 px.
        int screenHeightPx = screenWidthPx * 9 / 16;

        // Needs mMediaPlayerView, so it must run after ButterKnife.bind.
        videoPlayerHelper = new MediaPlayerManager(this, mMediaPlayerView);


        ViewGroup.LayoutParams layoutParams = mMediaPlayerView.getLayoutParams();
        layoutParams.width = screenWidthPx;
        layoutParams.height = screenHeightPx;
        mMediaPlayerView.setLayoutParams(layoutParams);

        // The second argument ties the player's share option to whether the article carries a
        // share URL.
        mMediaPlayerView.setShareEnabled(false, hasShareInfo());
        mMediaPlayerView.setOnMediaShareClickListener(this);

        // Only phones register for screen changes, so the change callbacks run only there.
        if (!AppUtils2.isTablet()) {
            mMediaPlayerView.setIMediaPlayerChangeScreenListener(this);
        }
    }

    /**
     * True only when the article, its share block and a non-empty share URL all exist; a null URL
     * and an empty URL both count as no share info.
     */
    private boolean hasShareInfo() {
        return article != null && article.getShare() != null && !TextUtils.isEmpty(article.getShare().getUrl());
    }

    /**
     * Does nothing if either argument is null; the extra key must match the one onCreate reads.
     */
    public static void startIntent(Context context, Article article) {
        if (context == null || article == null) {
            return;
        }
        Intent intent = new Intent(context, HomeVideoFeatureActivity.class);
        intent.putExtra("article", article);
        context.startActivity(intent);
    }


    @Override
    protected ImmersionBar immersionConfig(ImmersionBar immersionBar) {
        return super.immersionConfig(immersionBar).statusBarColor(R.color.black);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_video);
        ButterKnife.bind(this);

        // Same key that startIntent writes.
        article = (Article) BundleExtraUtils.getParcelableExtra(getIntent(), "article");

        mTitleBar.setBackClickListener(this);

        // The title bar's right image shares in non-full-screen mode; the player calls
        // onShareButtonClicked itself with its own mode.
        mTitleBar.setRightImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onShareButtonClicked(false);
            }
        });
        // The title comes from the article, so it is set only once the article is known to be
        // present.
        if (article != null) {
            mTitleBar.setTitleText(article.getTitle());
            initPlayer();
            loadVideo();

        } else {
            finish();
        }
    }


    /**
     * Builds a ShareInfo from the article's share URL, picture, title and content, marks it as not
     * a mini program, and records whether the request came from full screen. Without share info,
     * taps do nothing.
     */
    @Override
    public void onShareButtonClicked(boolean isFullScreenMode){
        if (hasShareInfo()) {
            ShareModelFromSever share = article.getShare();
            ShareInfo shareInfo = new ShareInfo(share.getUrl(), share.getPic(), share.getTitle());
            shareInfo.setShare_content(share.getContent());
            shareInfo.setMiniProgram(false);
            shareInfo.setFullScreenLiveShare(isFullScreenMode);
            ShareManager.getInstance().share(this, shareInfo, ShareManager.SHARE_TYPE.SHARE_TYPE_WEIXIN_QQ_ZONE, null, null);
        }
    }

    /**
     * Releases the player after the base class has handled destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayerHelper != null)
        videoPlayerHelper.release();
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (null != videoPlayerHelper) {
            videoPlayerHelper.pause();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (null != videoPlayerHelper) {
            videoPlayerHelper.resume();
        }
    }

    /**
     * Back is ignored while the manager reports full-screen playback.
     */
    @Override
    public void onBackPressed() {
        if (null != videoPlayerHelper && videoPlayerHelper.isFullScreenPlaying()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * On phones this reloads the video released in onBeforeChangeScreen, which also refreshes the
     * share icon; the system bars are left as they are.
     */
    @Override
    public void onAfterChangeScreen(boolean isFull) {
        if (!AppUtils2.isTablet()) {
            if (article != null) {
                loadVideo();
            }
        }
    }

    /**
     * On phones, frees the player before the screen changes; onAfterChangeScreen sets it up again.
     */
    @Override
    public void onBeforeChangeScreen(boolean isFull) {
        if (!AppUtils2.isTablet()) {
            if (videoPlayerHelper != null) {
                videoPlayerHelper.release();
            }
        }
    }
}
