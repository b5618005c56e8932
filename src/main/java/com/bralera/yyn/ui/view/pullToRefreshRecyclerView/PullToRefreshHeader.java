/*
 * Supplies a concrete header that is at most 100 dp tall with a 50 dp refresh threshold, inflated
 * from a layout holding a Lottie view. The animation's progress follows each height change, it
 * plays while refreshing, and it is cancelled on reset.
 */
package com.bralera.yyn.ui.view.pullToRefreshRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.config.AppConfigStore;

public class PullToRefreshHeader extends AbsPullToRefreshHeaderView {

    private View rootView;
    private LottieAnimationView lottieView;
    /**
     * Starts at -1, so the first onHeightChanged call has no real previous height; after that it
     * holds the last height in px.
     */
    private int lastProgress = -1;

    public PullToRefreshHeader(Context context) {
        super(context);
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getHeaderMaxHeightByDP() {
        return 100;
    }

    @Override
    protected int getHeaderLoadingHeightByDP() {
        return 50;
    }

    @Override
    protected View getHeaderView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.pull_to_refresh_header, this, false);
    }

    @Override
    protected void bindHeaderView(View headerView) {
        rootView = headerView.findViewById(R.id.pull_to_refresh_header_root);
        lottieView = (LottieAnimationView) headerView.findViewById(R.id.pull_to_refresh_header);
    }

    @Override
    protected void onPullStart() {
    }

    @Override
    protected void onRefreshing() {
        lottieView.playAnimation();
    }

    @Override
    protected void onPulling() {

    }

    @Override
    protected void onReset() {
        lottieView.cancelAnimation();
    }

    @Override
    protected void onHeightChanged(int height) {
        super.onHeightChanged(height);
        // Passes the new height, the previous height and the loading height in px to
        // AppConfigStore.animateLottieProgress.
        AppConfigStore.animateLottieProgress(lottieView, height, lastProgress, loadingHeight);
        lastProgress = height;
    }

    @Override
    public void setBackgroundColor(int color) {
        // rootView is set in bindHeaderView. Any call made before that is dropped entirely,
        // including the call to the superclass.
        if (rootView != null) {
            super.setBackgroundColor(color);
            rootView.setBackgroundColor(color);
        }
    }
}
