/*
 * Holds the state of one recording session that RecordingTask reads from its worker thread: the
 * AudioRecord, buffer size, recording flag and output stream. release tears everything down in
 * order: it stops the capture thread, stops and frees the recorder, then flushes and closes the
 * stream, printing and swallowing any exception.
 */
package com.bralera.yyn.audiotrack;

import android.media.AudioRecord;

import java.io.DataOutputStream;

public class AudioRecorder {
    AudioRecord recorder;
    private Thread thread;
    int bufferSize;
    volatile boolean recording;
    DataOutputStream outputStream;

    private void stopThread() {
        try {
            // Only a RUNNABLE thread gets the flag cleared and an interrupt; in any other state
            // just the reference is dropped.
            if (null != thread  &&Thread.State.RUNNABLE == thread.getState()) {
                try {
                    Thread.sleep(500);
                    recording = false;
                    thread.interrupt();
                } catch (Exception e) {
                    thread = null;
                }
            }
            thread = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            thread = null;
        }
    }

    public void release() {
        try {
            stopThread();
            if (null != recorder) {
                if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                    recorder.stop();
                }
                if (null != recorder) {
                    recorder.release();
                    recorder = null;
                }
            }
            if (null != outputStream) {
                outputStream.flush();
                outputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
