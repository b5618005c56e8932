/*
 * Hooks with no arguments: two lifecycle-named methods and one call to hide an audio button.
 */
package com.bralera.yyn.viedoplayer.i;

public interface PlayerLifecycle {

    void hideAudioButton();

    void onResume2();

    void onDestroy2();
}
