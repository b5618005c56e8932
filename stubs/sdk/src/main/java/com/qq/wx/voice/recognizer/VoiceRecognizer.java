// Stand-in for the WeChat voice recognizer (com.qq.wx.voice.recognizer), a recording and speech engine
// no registry serves. Written from the app's calls. Nothing is recorded or recognised here: after start,
// stop ends the recording with an empty final result (no text, no voice data); cancel ends it with none.
// Listener calls arrive on the main thread.
package com.qq.wx.voice.recognizer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VoiceRecognizer {
    private static final VoiceRecognizer INSTANCE = new VoiceRecognizer();
    private final Handler main = new Handler(Looper.getMainLooper());
    private VoiceRecognizerListener listener;
    private boolean initialized;
    private boolean recording;

    public static VoiceRecognizer getInstance() {
        return INSTANCE;
    }

    public void setListener(VoiceRecognizerListener listener) {
        this.listener = listener;
    }

    public void setContRes(boolean contRes) {
    }

    public void setSaveVoice(boolean saveVoice) {
    }

    public void setVadEnable(boolean vadEnable) {
    }

    public void setResultType(int resultType) {
    }

    public void setSilentTime(int millis) {
    }

    /**
     * @return 0 when ready, negative on error
     */
    public int init(Context context, String appId) {
        initialized = context != null;
        return initialized ? 0 : -1;
    }

    public int start() {
        if (!initialized || listener == null) {
            return -1;
        }
        recording = true;
        final VoiceRecognizerListener l = listener;
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onGetVoiceRecordState(VoiceRecordState.Start);
            }
        });
        return 0;
    }

    public int stop() {
        if (!recording) {
            return -1;
        }
        recording = false;
        final VoiceRecognizerListener l = listener;
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onGetVoiceRecordState(VoiceRecordState.Complete);
                l.onGetResult(new VoiceRecognizerResult("", true, new byte[0], true));
            }
        });
        return 0;
    }

    public int cancel() {
        recording = false;
        return 0;
    }

    public int destroy() {
        recording = false;
        initialized = false;
        listener = null;
        return 0;
    }
}
