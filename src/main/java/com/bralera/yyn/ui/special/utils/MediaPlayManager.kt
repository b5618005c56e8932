/*
 * Keeps the video players a page registers and passes pause, resume and release to them, where
 * pause and resume act only on the first player found in the matching playState.
 */
package com.bralera.yyn.ui.special.utils

import com.bralera.yyn.video.manager.VideoMediaPlayer

/**
 * 管理页面中的视频播放器
 */
class MediaPlayManager {
    private var mMediaPlayerList: ArrayList<VideoMediaPlayer>? = ArrayList()

    /**
     * 加入播放器
     */
    fun addItem(mediaPlayer: VideoMediaPlayer) {
        mMediaPlayerList?.add(mediaPlayer)
    }

    /**
     * 暂停播放
     */
    fun pauseItem() {
        // 2: 播放中
        mMediaPlayerList?.find { it.videoPlayer?.playState == 2 }?.pause()
    }

    /**
     * 销毁视频资源
     */
    fun releaseItem() {
        // Every registered player is released, whatever its state.
        mMediaPlayerList?.forEach { it.release() }
        // Once this runs the list is null, so later addItem, pauseItem and resumeItem calls
        // silently do nothing.
        mMediaPlayerList = null
    }

    /**
     * 重启播放
     */
    fun resumeItem() {
        // 3: 已暂停
        mMediaPlayerList?.find { it.videoPlayer?.playState == 3 }?.startPlayback()
    }
}
