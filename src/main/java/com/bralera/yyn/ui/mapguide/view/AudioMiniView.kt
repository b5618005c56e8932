package com.bralera.yyn.ui.mapguide.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.audio.AudioPlayerManager
import com.bralera.yyn.model.Audio

/**
 * The small bar of the audio being played on a scenic area's map guide; a tap opens the full
 * player controls.
 */
class AudioMiniView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    private var controlView: AudioControlView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_audio_mini, this)
        visibility = View.GONE
    }

    fun attach(activity: Activity, controlView: AudioControlView?) {
        this.controlView = controlView
        setOnClickListener {
            hide()
            AudioPlayerManager.getInstance().showControlView(activity)
        }
        setAudio(AudioPlayerManager.getInstance().playingAudio)
    }

    /** Shows the audio's name, or hides the bar when nothing plays. */
    fun setAudio(audio: Audio?) {
        findViewById<TextView>(R.id.audio_mini_title_tv).text = audio?.name
        visibility = if (audio == null) View.GONE else View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    fun release() {
        controlView = null
        setOnClickListener(null)
    }
}
