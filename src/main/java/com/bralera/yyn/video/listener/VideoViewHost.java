package com.bralera.yyn.video.listener;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 被视频播放器持有的视频窗口
 */
public interface VideoViewHost {

    /**
     * 显示视频窗口
     */
    void show();

    /**
     * 隐藏视频窗口
     */
    void hide();

    /**
     * 修改视频窗口的显示控制，参见参数 {@link android.view.View#setVisibility(int)}
     */
    void setVisibility(int visibility);

    /**
     * 获得腾讯提供的{@link TXCloudVideoView} 实例
     */
    TXCloudVideoView getVideoView();

    /**
     * The player's state changed: -1 error, 0 idle, 1 preparing, 2 playing, 3 paused, 4 buffering,
     * 6 completed.
     */
    void onPlayStateChanged(int playState);
}
