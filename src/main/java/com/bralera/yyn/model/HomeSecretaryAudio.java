package com.bralera.yyn.model;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * The audio card of the home secretary: the scenic spot it belongs to and its audio guides, the first of which is shown.
 */
@Keep
public class HomeSecretaryAudio {
    private HomeSecretaryScenic sceniccard;
    private ArrayList<Audio> audio;

    public HomeSecretaryScenic getSceniccard() {
        return sceniccard;
    }

    public void setSceniccard(HomeSecretaryScenic sceniccard) {
        this.sceniccard = sceniccard;
    }

    public ArrayList<Audio> getAudio() {
        return audio;
    }

    public void setAudio(ArrayList<Audio> audio) {
        this.audio = audio;
    }
}
