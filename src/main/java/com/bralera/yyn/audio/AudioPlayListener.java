package com.bralera.yyn.audio;

import com.bralera.yyn.model.Audio;

/**
 * Told by AudioPlayerManager which audio is playing now and when playback has stopped; a listener
 * that shows progress also hears it.
 */
public interface AudioPlayListener extends AudioPlayerUiListener {
    void onAudioChanged(Audio audio);

    void onAudioStopped();

    default void onAudioProgress(int progress) {
    }

    @Override
    default void onUpdatePlayerUI(Audio audio) {
        onAudioChanged(audio);
    }

    @Override
    default void onPlayerEnd() {
        onAudioStopped();
    }
}
