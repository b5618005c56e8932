/*
 * Extends the UI listener with per-audio refresh and end-of-playback callbacks.
 */
package com.bralera.yyn.audio;

import com.bralera.yyn.model.Audio;

public interface AudioPlayerListener extends AudioPlayerUiListener {
    void onUpdatePlayerUI(Audio audio);
    void onPlayerEnd();
}
