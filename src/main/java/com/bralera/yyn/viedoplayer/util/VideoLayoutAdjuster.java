package com.bralera.yyn.viedoplayer.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes a video view to the screen width with a 16:9 height, centred in its parent.
 */
public enum VideoLayoutAdjuster {

    INSTANCE;

    public void adjustVideoLayout(View videoView, int screenWidth) {
        if (videoView == null || screenWidth <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(screenWidth, screenWidth * 9 / 16);
        } else {
            params.width = screenWidth;
            params.height = screenWidth * 9 / 16;
        }
        videoView.setLayoutParams(params);
    }
}
