/*
 * Plays one article's video in a player that fills the screen width at 16:9, under a black title
 * bar. startIntent puts the article into the "article" extra, and onCreate reads it back. With no
 * article the activity finishes; otherwise initPlayer builds the MediaPlayerManager and sizes the
 * view, then loadVideo passes it the play URL, title and picture. Pause, resume and destroy
 * forward to the manager. On phones, a screen change first releases the player and afterwards
 * reloads the video and restyles the status and navigation bars.
 */
package com.bralera.yyn.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.ImmersionTitleBar;
import com.bralera.yyn.utils.AppUtils2;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.StatusBarUtils;
import com.bralera.yyn.video.manager.MediaPlayerManager;
import com.bralera.yyn.video.manager.MediaPlayerView;

import com.bralera.yyn.video.listener.ScreenChangeListener;
import com.bralera.yyn.video.listener.ShareClickListener;

/**
 * 美食直播界面
 *
 */
public class FoodLiveVideoActivity extends BaseActivity implements ShareClickListener, ScreenChangeListener {
    /**
     * Set by FoodLiveVideoActivity_ViewBinding when ButterKnife.bind runs in onCreate, and nulled
     * again by unbind.
     */
    ImmersionTitleBar mTitleBar;
    MediaPlayerView mMediaPlayerView;
    /**
     * Created only in initPlayer, so it stays null when no article arrived; each lifecycle
     * callback checks it for null first.
     */
    private MediaPlayerManager videoPlayerHelper;


    /**
     * Read from the "article" extra in onCreate; when it is null the activity finishes before any
     * player is built.
     */
    private Article article;

    /**
     * Runs once from onCreate and again after every phone screen change, because
     * onBeforeChangeScreen releases the player and it must be set up again.
     */
    private void loadVideo() {
        if (null != article) {
            mMediaPlayerView.setShowGprsMonthlyBtn(true);
            videoPlayerHelper.setUp(article.getPlay_url(), true, article.getTitle(), article.getPic(), false, true, true);

        }
    }


    private void initPlayer() {
        // 播放器按 16:9 铺满屏幕宽度
        int screenWidthPx = PhoneInfoManager.INSTANCE.getScreenWidthPx();
        // Integer math drops the fraction: a 1080 px wide screen gives 1080 * 9 / 16 = 607 px.
        int screenHeightPx = screenWidthPx * 9 / 16;

        // Needs mMediaPlayerView, so it must run after ButterKnife.bind in onCreate.
        videoPlayerHelper = new MediaPlayerManager(this, mMediaPlayerView);


        // Changes the view's existing layout params and sets them back so the new size is applied.
        ViewGroup.LayoutParams layoutParams = mMediaPlayerView.getLayoutParams();
        layoutParams.width = screenWidthPx;
        layoutParams.height = screenHeightPx;
        mMediaPlayerView.setLayoutParams(layoutParams);

        mMediaPlayerView.setShareEnabled(false, false);
        mMediaPlayerView.setOnMediaShareClickListener(this);

        // Only phones register for screen changes, so the two change callbacks below run only
        // there.
        if (!AppUtils2.isTablet()) {
            mMediaPlayerView.setIMediaPlayerChangeScreenListener(this);
        }
    }

    /**
     * Does nothing when either argument is null; the extra key must match the one onCreate reads.
     */
    public static void startIntent(Context context, Article article) {
        if (context == null || article == null) {
            return;
        }
        Intent intent = new Intent(context, FoodLiveVideoActivity.class);
        intent.putExtra("article", article);
        context.startActivity(intent);
    }


    /**
     * Keeps the base settings and overrides only the status bar colour with black.
     */
    @Override
    protected ImmersionBar immersionConfig(ImmersionBar immersionBar) {
        return super.immersionConfig(immersionBar).statusBarColor(R.color.black);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_video);
        ButterKnife.bind(this);

        mTitleBar.setTitleText(R.string.food_live);

        // Same key that startIntent writes.
        article = (Article) BundleExtraUtils.getParcelableExtra(getIntent(), "article");

        mTitleBar.setBackClickListener(this);
        mTitleBar.setBackBtnResource(R.drawable.ic_back_white);
        // The title bar's right image goes to the share callback with non-full-screen mode.
        mTitleBar.setRightImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onShareButtonClicked(false);
            }
        });
        // The player is set up only when an article is present; otherwise the activity closes
        // right away.
        if (article != null) {
            initPlayer();
            loadVideo();
        } else {
            finish();
        }
    }


    @Override
    public void onShareButtonClicked(boolean isFullScreenMode) {
    }

    /**
     * Releases the player last, after the base class has handled destruction.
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
     * Back is ignored while the manager reports full-screen playback; otherwise normal back
     * handling closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (null != videoPlayerHelper && videoPlayerHelper.isFullScreenPlaying()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * On phones this reloads the video released in onBeforeChangeScreen. Full screen resets the
     * bars, makes the status bar transparent and the navigation bar black with automatic dark
     * icons; normal mode makes both bars black.
     */
    @Override
    public void onAfterChangeScreen(boolean isFull) {
        if (!AppUtils2.isTablet()) {
            if (article != null) {
                loadVideo();
            }
        }
        if (isFull) {
            StatusBarUtils.applyDefaultBar(mImmersionBar).reset().transparentStatusBar().navigationBarColor(R.color.black)
                          .autoNavigationBarDarkModeEnable(true).init();
        } else {
            StatusBarUtils.applyDefaultBar(mImmersionBar).barColor(R.color.black).init();
        }
    }

    /**
     * On phones, frees the current player before the screen changes; onAfterChangeScreen sets it
     * up again.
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
