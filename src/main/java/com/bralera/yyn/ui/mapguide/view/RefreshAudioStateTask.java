/*
 * Runnable that calls refreshAudioState on the AudioControlView it was given when run.
 */
package com.bralera.yyn.ui.mapguide.view;

class RefreshAudioStateTask implements Runnable {
    final AudioControlView owner;

    RefreshAudioStateTask(AudioControlView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshAudioState();
    }
}
