/*
 * Renders the load-more footer of a SmartRefreshLayout list: a Lottie animation while loading and
 * a text line otherwise. The refresh layout drives it through onStateChanged, which maps each
 * refresh state to one of the show* methods. It also drives it through setNoMoreData, which
 * switches to an "all shown" message. The noMoreData flag is the state these share. While it is
 * set, state changes are ignored and onFinish leaves the animation alone, so the end-of-list text
 * stays until setNoMoreData(false) restores the pull prompt.
 */
package com.bralera.yyn.ui.view.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.bralera.yyn.R;

public class YouYunnanListLoadingFooter extends SimpleComponent implements RefreshFooter {
    private LottieAnimationView loadingAnimation;
    private TextView loadingText;
    private ViewGroup loadingTextContainer;
    /**
     * Starts false and is changed only by setNoMoreData.
     */
    private boolean noMoreData;

    public YouYunnanListLoadingFooter(Context context) {
        this(context, null);
    }

    public YouYunnanListLoadingFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouYunnanListLoadingFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before the findViewById lookups below.
        // Otherwise they return null and every show* method would throw.
        LayoutInflater.from(getContext()).inflate(R.layout.pull_to_refresh_recyclerview_view_loading_footer, this);

        loadingAnimation = findViewById(R.id.loading_progress);
        loadingTextContainer = findViewById(R.id.loading_txt_container);
        loadingText = findViewById(R.id.loading_text);
    }

    public void showNoMoreData() {
        loadingAnimation.setVisibility(GONE);
        loadingAnimation.cancelAnimation();
        loadingTextContainer.setVisibility(VISIBLE);
        loadingText.setText(R.string.pull_to_refresh_recyclerView_all_has_show);
    }

    /**
     * Shows the animation and hides the whole text container, leaving the text itself unchanged.
     */
    public void showLoading() {
        loadingAnimation.setVisibility(VISIBLE);
        loadingAnimation.playAnimation();
        loadingTextContainer.setVisibility(GONE);
    }

    public void showPullToLoad() {
        loadingAnimation.setVisibility(GONE);
        loadingAnimation.cancelAnimation();
        loadingTextContainer.setVisibility(VISIBLE);
        loadingText.setText(R.string.pull_to_refresh_recyclerView_pull_for_loading_more);
    }

    public void showIdle() {
        loadingAnimation.setVisibility(GONE);
        loadingAnimation.cancelAnimation();
        loadingTextContainer.setVisibility(VISIBLE);
        loadingText.setText(R.string.pull_to_refresh_recyclerView_pull_for_loading_more);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Skipped while noMoreData is set, since showNoMoreData has already hidden the animation
        // and called cancelAnimation().
        if (!noMoreData) {
            loadingAnimation.cancelAnimation();
        }

        return super.onFinish(refreshLayout, success);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        super.onInitialized(kernel, height, maxDragHeight);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        if (!noMoreData) {
            // States not listed here leave the current display as it is.
            switch (newState) {
                case None:
                    showIdle();
                    showPullToLoad();
                    break;
                case PullUpToLoad:
                    showPullToLoad();
                    break;
                // All of these states, including Refreshing, show the playing animation.
                case Loading:
                case LoadReleased:
                case ReleaseToLoad:
                case Refreshing:
                    showLoading();
                    break;
            }
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only when the value changes, so repeated calls with the same flag do not redraw.
        // For example, calling true twice shows the end-of-list text once. A later false switches
        // back to the pull prompt. The method returns true in every case.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            if (noMoreData) {
                showNoMoreData();
            } else {
                showPullToLoad();
            }
        }
        return true;
    }
}
