/*
 * Runs the capture loop of an AudioRecordManager, reading the manager's recorder, buffer size,
 * recording flag and output stream directly. It raises the thread to urgent-audio priority, starts
 * the recorder and copies each chunk it reads into the output stream.
 */
package com.bralera.yyn.audiotrack;

import android.media.AudioRecord;

class RecordingRunnable implements Runnable {
    final AudioRecordManager owner;

    RecordingRunnable(AudioRecordManager audioRecordManager) {
        this.owner = audioRecordManager;
    }

    @Override
    public void run() {
        try {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            byte[] tempBuffer = new byte[this.owner.bufferSize];
            // Any other state goes to stopRecording() instead.
            if (this.owner.recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                this.owner.recorder.startRecording();
                // The flag is read before each chunk, so clearing it on the manager ends capture
                // once the read in progress returns.
                while (this.owner.recording) {
                    if (this.owner.recorder != null) {
                        int readBytes = this.owner.recorder.read(tempBuffer, 0, this.owner.bufferSize);
                        // These codes skip the chunk and keep looping. A result of 0 or ERROR
                        // ends the thread.
                        if (readBytes != AudioRecord.ERROR_INVALID_OPERATION && readBytes != AudioRecord.ERROR_BAD_VALUE) {
                            if (readBytes != 0 && readBytes != AudioRecord.ERROR) {
                                this.owner.outputStream.write(tempBuffer, 0, readBytes);
                                continue;
                            }
                            return;
                        }
                    } else {
                        return;
                    }
                }
                return;
            }
            this.owner.stopRecording();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        throw null;
    }
}
