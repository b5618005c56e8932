/*
 * Callbacks from audio recording, each tagged with an id: creation error, start, data chunks, end,
 * failure.
 */
package com.bralera.yyn.feature.secretary.utils;

/***
 * 音频录制的回调
 */
public interface IAudioRecordListener {

    void onRecordCreateError(long id);

    void onRecordingStart(long id);

    void onRecording(long id, byte[] buffer, int length);

    void onRecordingEnd(long id);

    void onRecordingFailed(long id);
}
