/*
 * Callback for a share button press; the flag selects sharing a photo.
 */
package com.bralera.yyn.video.listener;

public interface ShareClickListener {
    void onShareButtonClicked(boolean sharePhoto);
}
