// Stand-in for the voice recognizer's recording state (see com.qq.wx.voice.recognizer.VoiceRecognizer).
package com.qq.wx.voice.recognizer;

public enum VoiceRecordState {
    Start, Complete
}
