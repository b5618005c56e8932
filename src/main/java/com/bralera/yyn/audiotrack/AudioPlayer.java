/*
 * Plays a file's bytes as 8 kHz stereo 16-bit PCM through an AudioTrack on a worker thread,
 * posting every state change to the given Handler as message 16 with the state in obj. The call
 * order is prepare, which creates the track and sets state 1, then play, which stores the path
 * and, from state 1 or 3, sets state 2 and starts one worker. stop signals the worker, releases
 * the track and sets state 0. The worker loads the whole file, writes it in chunks and reports
 * completion through finishIfCurrent, which ignores workers that were already replaced.
 */
package com.bralera.yyn.audiotrack;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class AudioPlayer implements PlaybackControl {
    private AudioTrack audioTrack;
    private int bufferSize;
    private boolean prepared;
    /**
     * Set by stopPlayThread and polled by the worker between writes; volatile so the worker sees
     * the change without locking.
     */
    private volatile boolean stopRequested;
    private String filePath;
    /**
     * 0 after stop, 1 after prepare or a pause, 2 once play starts a worker; 3 is never set here,
     * but play accepts it and onPlaybackFinished keeps it.
     */
    private int state;
    private Handler handler;
    /**
     * The current worker; a worker that finds this field pointing elsewhere stops writing.
     */
    private volatile PlayAudioThread playThread;

    public AudioPlayer(Handler videoPlayerHandler) {
        this.prepared = false;
        this.stopRequested = false;
        this.bufferSize = 0;
        this.state = 0;
        this.handler = videoPlayerHandler;
    }

    private void initAudioTrack() {
        // 8 kHz stereo, 16-bit PCM on the music stream. Each write is at most twice
        // the platform minimum buffer.
        int bufSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        // Doubles the platform minimum, so a minimum of 1024 bytes would give a 2048-byte track
        // buffer and 2048-byte write chunks.
        this.bufferSize = bufSize * 2;
        this.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, this.bufferSize, AudioTrack.MODE_STREAM);
    }

    public boolean play(String path) {
        this.setFilePath(path);
        // With no track yet, play returns false, though the path has already been stored.
        if(!this.prepared) {
            return false;
        } else {
            // Any other state leaves playback as it is and still returns true.
            switch(this.state) {
                case 1:
                    this.setState(2);
                    this.startPlayThread();
                    break;
                case 3:
                    this.setState(2);
                    this.startPlayThread();
            }

            return true;
        }
    }

    public boolean prepare() {
        if(this.prepared) {
            return true;
        } else {
            this.initAudioTrack();
            this.prepared = true;
            this.setState(1);
            return true;
        }
    }

    /**
     * Reads the whole file into memory in 8 KB reads. A missing file throws from the
     * FileInputStream constructor, while a read error partway through is printed and the bytes
     * read so far are returned.
     */
    private byte[] readFileBytes() throws Exception{
        File file = new File(filePath);  //File对象
        FileInputStream input = new FileInputStream(file);  //File --> 文件输入流
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        byte[] buf = new byte[8192];
        try {
            int size;
            while((size = input.read(buf)) != -1) {
                output.write(buf, 0, size);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                output.flush();
                output.close();
                input.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }

        return output.toByteArray();
    }


    public boolean stop() {
        // pausePlayback signals the worker and sends state 1 before the track is released and
        // state 0 is sent.
        this.pausePlayback();
        this.releaseTrack();
        this.prepared = false;
        this.setState(0);
        return true;
    }

    private void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Every call posts a message, even when the state does not change.
     */
    private synchronized void setState(int state) {
        this.state = state;
        if(this.handler != null) {
            Message msg = this.handler.obtainMessage(16);
            msg.obj = this.state;
            msg.sendToTarget();
        }

    }

    private void releaseTrack() {
        if(this.audioTrack != null) {
            this.audioTrack.stop();
            this.audioTrack.release();
            this.audioTrack = null;
        }

    }

    private synchronized void startPlayThread() {
        // At most one worker is started; a new one clears the flag left by the previous stop.
        if(this.playThread == null) {
            this.stopRequested = false;
            this.playThread = new PlayAudioThread();
            this.playThread.start();
        }
    }

    private boolean pausePlayback() {
        if(!this.prepared) {
            return false;
        } else {
            this.setState(1);
            this.stopPlayThread();
            return true;
        }
    }

    private synchronized void stopPlayThread() {
        if(this.playThread != null) {
            this.stopRequested = true;
            // Clearing the reference lets a later play start a fresh worker at once, while the old
            // one exits on the flag or on the changed field.
            this.playThread = null;
        }
    }

    /**
     * Completion from a worker that was already replaced is ignored, so a stale thread cannot
     * reset the state of newer playback.
     */
    private synchronized void finishIfCurrent(PlayAudioThread thread) {
        if(this.playThread == thread) {
            this.onPlaybackFinished();
        }
    }

    public void onPlaybackFinished() {
        this.playThread = null;
        // State 3 survives completion; any other state returns to 1.
        if(this.state != 3) {
            this.setState(1);
        }
    }

    class PlayAudioThread extends Thread {
        private final AudioTrack track;

        PlayAudioThread() {
            // Captures the track when the worker is created, so it keeps its own reference after
            // releaseTrack clears the field.
            this.track = AudioPlayer.this.audioTrack;
        }

        @Override
        public void run() {
            byte[] audioData = new byte[0];
            int playOffset = 0;

            try {
                Thread.sleep(300);
                audioData = readFileBytes();
            } catch (Exception e) {
                AudioPlayer.this.finishIfCurrent(this);
            }

            try {
                this.track.play();
            } catch (IllegalStateException e) {
                AudioPlayer.this.finishIfCurrent(this);
                return;
            }

            while(true) {
                // Both checks are needed: starting a new worker resets the flag, so an old worker
                // must also exit when the field no longer points to it.
                if(AudioPlayer.this.stopRequested || AudioPlayer.this.playThread != this) {
                    AudioPlayer.this.finishIfCurrent(this);
                    break;
                }

                try {
                    // the last chunk may be shorter than the buffer
                    int chunkSize = Math.min(AudioPlayer.this.bufferSize, audioData.length - playOffset);
                    this.track.write(audioData, playOffset, chunkSize);
                    playOffset += chunkSize;
                } catch (Exception e) {
                    AudioPlayer.this.finishIfCurrent(this);
                    break;
                }

                // Ends once every byte is written; with an empty array the first write is zero
                // bytes and the loop ends here.
                if(playOffset >= audioData.length) {
                    AudioPlayer.this.finishIfCurrent(this);
                    break;
                }
            }

            try {
                // Runs after every loop exit; an IllegalStateException here is only printed.
                this.track.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
}
