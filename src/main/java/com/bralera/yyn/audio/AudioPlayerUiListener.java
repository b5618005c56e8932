/*
 * Callbacks for a player UI: playback ended, or redraw for the given Audio.
 */
package com.bralera.yyn.audio;

import com.bralera.yyn.model.Audio;

public interface AudioPlayerUiListener {
    void onPlayerEnd();
    void onUpdatePlayerUI(Audio audio);
}
