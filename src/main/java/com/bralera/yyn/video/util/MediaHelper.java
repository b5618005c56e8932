/*
 * Holds one shared MediaPlayerManager so a back press can leave its fullscreen; onDestory drops
 * the reference.
 */
package com.bralera.yyn.video.util;

import com.bralera.yyn.video.manager.MediaPlayerManager;

public enum MediaHelper {
    INSTANCE;

    private MediaPlayerManager mediaPlayer;

    public void setMediaPlayer(MediaPlayerManager mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public boolean onBackPressed() {
        return mediaPlayer != null && mediaPlayer.isFullScreenPlaying();
    }

    public void onDestory() {
        mediaPlayer = null;
    }
}
