package com.bralera.yyn.audiotrack;

import android.media.AudioRecord;

import java.io.DataOutputStream;

/**
 * Holds the recorder, stream, flag and buffer size that RecordingRunnable uses on its capture
 * thread.
 */
public class AudioRecordManager {
    AudioRecord recorder;
    DataOutputStream outputStream;
    volatile boolean recording;
    int bufferSize;

    public void stopRecording() {
        throw null;
    }

}
