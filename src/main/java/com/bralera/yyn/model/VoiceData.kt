package com.bralera.yyn.model

/**
 * A recording of the voice conversation: the local file, its start and end times in milliseconds
 * and, once uploaded, its url. duration is in whole seconds, 0 until the recording ended.
 */
class VoiceData {
    var filepath: String = ""
    var startTime: Double = 0.0
    var endTime: Double = 0.0
    var url: String? = null

    val duration: Int
        get() = if (endTime <= startTime) 0 else Math.ceil((endTime - startTime) / 1000.0).toInt()
}
