package com.bralera.yyn.audiotrack;

class AudioRecordManager$1 implements Runnable {
    final AudioRecordManager owner;

    AudioRecordManager$1(AudioRecordManager audioRecordManager) {
        this.owner = audioRecordManager;
    }

    @Override
    public void run() {
        try {
            // -19 is THREAD_PRIORITY_URGENT_AUDIO.
            android.os.Process.setThreadPriority(-19);
            byte[] tempBuffer = new byte[this.owner.bufferSize];
            // 1 is AudioRecord.STATE_INITIALIZED. Any other state goes to stopRecording() instead.
            if (this.owner.recorder.getState() == 1) {
                this.owner.recorder.startRecording();
                while (this.owner.recording) {
                    if (this.owner.recorder != null) {
                        int readBytes = this.owner.recorder.read(tempBuffer, 0, this.owner.bufferSize);
                        // -3 and -2 (invalid operation, bad value) skip the chunk and keep
                        // looping. A result of 0 or -1 (error) ends the thread.
                        if (readBytes != -3 && readBytes != -2) {
                            if (readBytes != 0 && readBytes != -1) {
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
