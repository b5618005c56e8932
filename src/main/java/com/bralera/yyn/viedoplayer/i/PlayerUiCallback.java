/*
 * MediaPlayerController's progress timer calls updateProgress on the UI thread once a second.
 */
package com.bralera.yyn.viedoplayer.i;

public interface PlayerUiCallback {

    void setSecondaryProgress(int progress);

    void updateProgress();
}
