/*
 * Runs the capture loop of an AudioRecorder on its own thread, using the owner's fields directly.
 * At urgent audio priority it starts the recorder if it is initialized, then writes each chunk it
 * reads into the owner's stream. It stops when the recording flag goes false, the recorder becomes
 * null or a read breaks out; an uninitialized recorder or any exception releases the owner.
 */
package com.bralera.yyn.audiotrack;

import android.media.AudioRecord;

class RecordingTask implements Runnable {
    final AudioRecorder owner;

    RecordingTask(AudioRecorder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            byte[] buffer = new byte[owner.bufferSize];
            if (owner.recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                owner.recorder.startRecording();
                while (owner.recording) {
                    if (owner.recorder != null) {
                        int readSize = owner.recorder.read(buffer, 0, owner.bufferSize);
                        // These two codes retry the read; ERROR or a zero count break out of the
                        // loop.
                        if (readSize == AudioRecord.ERROR_INVALID_OPERATION
                                || readSize == AudioRecord.ERROR_BAD_VALUE) {
                            continue;
                        } else if (readSize != AudioRecord.ERROR && readSize != AudioRecord.SUCCESS) {
                            owner.outputStream.write(buffer, 0, readSize);
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                }
            } else {
                owner.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            owner.release();
        }
    }
}
