// Stand-in for the voice recognizer's result (see com.qq.wx.voice.recognizer.VoiceRecognizer).
package com.qq.wx.voice.recognizer;

public class VoiceRecognizerResult {
    public String text;
    /** A sentence is complete; later results start a new one. */
    public boolean isSentenceEnd;
    /** The recorded voice as 16-bit PCM. */
    public byte[] voiceRecordPCMData;
    /** The last result of the recording. */
    public boolean isEnd;

    public VoiceRecognizerResult(String text, boolean isSentenceEnd, byte[] voiceRecordPCMData, boolean isEnd) {
        this.text = text;
        this.isSentenceEnd = isSentenceEnd;
        this.voiceRecordPCMData = voiceRecordPCMData;
        this.isEnd = isEnd;
    }
}
