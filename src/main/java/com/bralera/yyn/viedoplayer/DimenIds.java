package com.bralera.yyn.viedoplayer;

/**
 * Each field copies the same-named R.dimen value, like ViewIds and StringIds beside it.
 */
public final class DimenIds {
    public static final int libvideo_display_4_text_size = R.dimen.libvideo_display_4_text_size;
}
