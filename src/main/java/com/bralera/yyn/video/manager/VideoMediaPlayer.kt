package com.bralera.yyn.video.manager

/**
 * The list and feed players' name for [MediaPlayerManager]: one player bound to one MediaPlayerView.
 */
typealias VideoMediaPlayer = MediaPlayerManager
