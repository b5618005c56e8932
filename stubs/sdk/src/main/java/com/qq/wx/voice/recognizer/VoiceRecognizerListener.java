// Stand-in for the voice recognizer's listener (see com.qq.wx.voice.recognizer.VoiceRecognizer).
package com.qq.wx.voice.recognizer;

public interface VoiceRecognizerListener {
    void onGetResult(VoiceRecognizerResult result);

    void onGetVoiceRecordState(VoiceRecordState state);

    void onGetVoicePackage(byte[] data, String json);

    void onVolumeChanged(int volume);

    void onGetError(int errorCode);
}
