package com.bralera.yyn.viedoplayer;

/**
 * Each field copies the same-named R.layout value, like ViewIds and StringIds beside it.
 */
public final class LayoutResources {
    public static final int libvideo_view_media_cover_player_controller_layout = R.layout.libvideo_view_media_cover_player_controller_layout;
}
