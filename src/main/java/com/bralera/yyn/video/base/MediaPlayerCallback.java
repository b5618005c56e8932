package com.bralera.yyn.video.base;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The view side of a VideoPlayer: where it renders, and what it tells the view.
 */
public interface MediaPlayerCallback {

    TXCloudVideoView getVideoView();

    void onPlayStateChanged(int playState);

    /**
     * The position or buffer changed.
     */
    void updateProgress();

    /**
     * The player was released; the view goes back to its idle state.
     */
    void reset();
}
