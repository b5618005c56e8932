/*
 * Sets up a TyMediaPlayer and its controller before playback. One path builds a live-capable
 * playlist with guide and idle URLs, and the other plays a single non-live URL with loop and mute.
 */
package com.bralera.yyn.viedoplayer

import com.bralera.yyn.viedoplayer.core.MediaPlayerController

object VideoPlayerHelper {
    fun preparePlaylist(player: TyMediaPlayer, control: TyMediaPlayerControl,
                        playUrls: List<String>,
                        idlePlayUrl: String?,
                        isLive: Boolean = true,
                        guideUrl: String? = null,
                        guideUrl2: String? = null,
                        title: String?,
                        coverImage: String?,
                        backBtnVisible: Boolean = false,
                        autoPlay: Boolean = true,
                        prepareOnly: Boolean = false) {
        // The controller is attached before the control setters run, and the URLs are set before
        // start.
        player.setController(control)
        coverImage?.run { control.setCoverImage(coverImage) }
        control.setTitle(title)
        control.setBackBtnVisible(backBtnVisible)
        control.setIsLive(isLive)
        player.setGuideUrls(guideUrl, guideUrl2)
        player.setIdlePlayUrl(idlePlayUrl)
        player.setIsLive(isLive)
        player.setPlayUrls(playUrls)
        // autoPlay takes precedence. prepareOnly is checked only when autoPlay is false, and even
        // then prepareSwitch runs only if idlePlayUrl is non-null.
        if (autoPlay) {
            player.start()
        } else if (prepareOnly) {
            idlePlayUrl?.let { player.prepareSwitch() }
        }
    }

    fun preparePlayUrl(player: TyMediaPlayer, control: MediaPlayerController,
                       playUrl: String,
                       coverImage: String?,
                       autoStart: Boolean,
                       loop: Boolean,
                       mute: Boolean) {
        player.setController(control)
        coverImage?.run { control.setCoverImage(coverImage) }
        player.setPlayUrl(playUrl)
        // isLive is forced to false for a single URL.
        player.setIsLive(false)
        player.setLoop(loop)
        if (autoStart) {
            player.start()
        }
        // Mute is applied after the optional start, whatever autoStart is.
        player.setMute(mute)
    }
}
