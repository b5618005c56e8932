package com.bralera.yyn.video.base;

/**
 * Clicks on a TravelMediaPlayerController that its host handles.
 */
public interface ITravelMediaPlayerControllerClickListener {

    void onShareClick(boolean isFullScreen);
}
