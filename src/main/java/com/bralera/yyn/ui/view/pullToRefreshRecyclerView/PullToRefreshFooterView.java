/*
 * Shows the list's bottom row either as an animated Lottie indicator or as a text message, tracked
 * by an int state. setAutoLoading and updateFooterState pick the display: retry, all loaded or a
 * custom end text, and otherwise auto-loading or click-to-load. Each text state hides and stops
 * the animation, while the loading state only makes it visible; playLoadingIfShown starts it
 * later. The click listener from setFooterLoadingListener maps the current state to onRetry or
 * onLoading.
 */
package com.bralera.yyn.ui.view.pullToRefreshRecyclerView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;

public class PullToRefreshFooterView extends LinearLayout {

    private static final int FOOTER_IDLE = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_CLICK_FOR_LOADING = 2;
    private static final int FOOTER_ALL_LOADING = 3;
    private static final int FOOTER_LOADING_RETRY = 4;

    /**
     * FOOTER_IDLE is only the initial value; the constructor moves straight to FOOTER_LOADING
     * through setAutoLoading(true).
     */
    private int state = FOOTER_IDLE;
    private boolean autoLoading;

    /*** 加载的进度控件 */
    private LottieAnimationView loadingView;
    /*** 提示文字的容器 */
    private ViewGroup textContainer;
    /*** 提示文字控件 */
    private TextView loadingText;

    public PullToRefreshFooterView(Context context) {
        this(context, null);
    }

    public PullToRefreshFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(getContext(), R.layout.pull_to_refresh_recyclerview_view_loading_footer, this);
        loadingView = (LottieAnimationView) findViewById(R.id.loading_progress);
        textContainer = (ViewGroup) findViewById(R.id.loading_txt_container);
        loadingText = (TextView) findViewById(R.id.loading_text);
        setAutoLoading(true);
    }

    /***
     * 开始自动加载状态
     */
    private void startAutoLoading() {
        // Only makes the indicator visible; the animation starts when playLoadingIfShown is
        // called.
        showLoadingView();
        state = FOOTER_LOADING;
    }

    /***
     * 点击加载更多状态
     */
    private void showClickToLoad() {
        loadingView.setVisibility(GONE);
        loadingView.cancelAnimation();
        textContainer.setVisibility(VISIBLE);
        loadingText.setText(R.string.pull_to_refresh_recyclerView_click_for_loading_more);
        state = FOOTER_CLICK_FOR_LOADING;
    }

    /***
     * 加载中状态
     */
    private void showLoadingView() {
        loadingView.setVisibility(VISIBLE);
        textContainer.setVisibility(GONE);
    }

    /***
     * 显示加载到底状态
     */
    private void showAllLoaded() {
        loadingView.setVisibility(GONE);
        loadingView.cancelAnimation();
        textContainer.setVisibility(VISIBLE);
        loadingText.setText(R.string.pull_to_refresh_recyclerView_all_has_show);
        state = FOOTER_ALL_LOADING;
    }

    /***
     * 显示重新加载状态
     */
    private void showRetry() {
        loadingView.setVisibility(GONE);
        loadingView.cancelAnimation();
        textContainer.setVisibility(VISIBLE);
        loadingText.setText(R.string.pull_to_refresh_recyclerView_loading_reset);
        state = FOOTER_LOADING_RETRY;
    }

    /***
     * 显示提示内容
     * @param message 提示语
     */
    private void showFooterText(String message){
        loadingView.setVisibility(GONE);
        loadingView.cancelAnimation();
        textContainer.setVisibility(VISIBLE);
        loadingText.setText(message);
        // Uses the same state as showAllLoaded, so a footer showing custom end text also ignores
        // clicks.
        state = FOOTER_ALL_LOADING;
    }

    /***
     * 返回是否为自动加载状态
     * @return true 为自动加载状态
     */
    boolean getAutoLoading() {
        return autoLoading;
    }

    /***
     * 设置是否自动加载
     * @param autoLoading true 为自动加载
     */
    void setAutoLoading(boolean autoLoading) {
        this.autoLoading = autoLoading;
        if (this.autoLoading) {
            startAutoLoading();
        } else {
            showClickToLoad();
        }
    }

    /***
     * 设置点击事件
     * @param listener 底部点击监听
     */
    void setFooterLoadingListener(final LoadStateListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing once everything is loaded, and that includes a custom end
                // message.
                if (state == FOOTER_ALL_LOADING) {
                    return;
                }
                // The indicator is shown and played before the callback. The state field is not
                // changed here, so it stays at retry or click-to-load until updateFooterState
                // runs. In FOOTER_LOADING a click only restarts the indicator and calls no
                // listener.
                showLoadingView();
                playLoadingIfShown();
                if (FOOTER_LOADING_RETRY == state) {
                    listener.onRetry();
                } else if (FOOTER_CLICK_FOR_LOADING == state) {
                    listener.onLoading();
                }
            }
        });
    }

    /***
     * RecyclerView 回调的设置状态
     * @param isAutoLoading 是否支持继续加载
     * @param hasMoreData 是否有更多数据
     * @param needRetry 是否需要重新加载
     * @param allLoadingString 在没有更多数据的情况下，显示自定义提示语
     */
    void updateFooterState(boolean isAutoLoading, boolean hasMoreData, boolean needRetry,String allLoadingString) {
        // needRetry wins over hasMoreData, e.g. (true, false, true, "x") shows retry.
        // isAutoLoading matters only when more data exists and no retry is needed.
        if (needRetry) {
            showRetry();
        } else if (!hasMoreData) {
            // A null or empty custom string falls back to the built-in all-loaded text.
            if(TextUtils.isEmpty(allLoadingString)){
                showAllLoaded();
            }else{
                showFooterText(allLoadingString);
            }
        } else {
            setAutoLoading(isAutoLoading);
        }
    }

    /*** 开始播放 LoadingView */
    void playLoadingIfShown() {
        // isShown needs this view and every ancestor to be visible and attached, so an invisible
        // footer does not start playing.
        if (loadingView.isShown()) {
            loadingView.playAnimation();
        }
    }

}
