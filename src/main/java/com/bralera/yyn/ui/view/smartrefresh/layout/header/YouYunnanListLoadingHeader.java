/*
 * Drives a Lottie animation as the pull-to-refresh header of a SmartRefreshLayout. While the
 * header moves, onMoving passes the current offset, the previous offset and the header height to
 * AppConfigStore.animateLottieProgress to update the animation. It then stores the offset for the
 * next call. onStateChanged rewinds the animation to progress 0 when the pull returns to None, is
 * canceled or finishes refreshing, and resumes playback while refreshing. onFinish cancels the
 * animation.
 */
package com.bralera.yyn.ui.view.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.bralera.yyn.R;
import com.bralera.yyn.config.AppConfigStore;

public class YouYunnanListLoadingHeader extends SimpleComponent implements RefreshHeader {
    private LottieAnimationView loadingAnimation;

    /**
     * Holds -1 until the first onMoving call. Only onMoving updates it and it is never reset, so
     * it carries the last offset over into the next pull.
     */
    private int lastOffset = -1;

    public YouYunnanListLoadingHeader(Context context) {
        this(context, null);
    }

    public YouYunnanListLoadingHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouYunnanListLoadingHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.pull_to_refresh_header, this);

        loadingAnimation = findViewById(R.id.pull_to_refresh_header);
        findViewById(R.id.pull_to_refresh_header_root);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        loadingAnimation.cancelAnimation();

        return super.onFinish(refreshLayout, success);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        super.onInitialized(kernel, height, maxDragHeight);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        AppConfigStore.animateLottieProgress(loadingAnimation, offset, lastOffset, height);
        // Stored after the call, so on the next frame the helper compares the new offset with this
        // one.
        lastOffset = offset;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        switch (newState) {
            case None:
            case PullDownCanceled:
                loadingAnimation.clearAnimation();
                // Rewinds to the first frame so the next drag starts the animation from progress
                // 0.
                loadingAnimation.setProgress(0.0F);
                break;
            case RefreshFinish:
                loadingAnimation.clearAnimation();
                loadingAnimation.setProgress(0.0F);
                break;
            case Refreshing:
                // Continues playback from whatever progress the drag reached, instead of
                // restarting from frame zero.
                loadingAnimation.resumeAnimation();
                break;
        }
    }
}
