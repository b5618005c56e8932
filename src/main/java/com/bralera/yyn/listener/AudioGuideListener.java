package com.bralera.yyn.listener;

import com.bralera.yyn.model.AudioLine;

/**
 * The audio guide's line list reports the line the user picks, or that the pick was cleared.
 */
public interface AudioGuideListener {
    void onAudioLineSelected(AudioLine audioLine);

    void onAudioLineCleared();
}
