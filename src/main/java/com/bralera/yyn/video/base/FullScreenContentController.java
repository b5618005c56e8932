package com.bralera.yyn.video.base;

import android.view.ViewGroup;

/**
 * Takes over a player's fullscreen: it is handed the player view when the player goes fullscreen
 * and again when it leaves, and tells whether the view is currently attached to it.
 */
public interface FullScreenContentController {
    void attachFullScreenView(ViewGroup playerView);

    void detachFullScreenView(ViewGroup playerView);

    boolean isFullScreenAttached();
}
