/*
 * Shows an ExoPlayer's state and drives that player. setPlayer moves a listener from the old
 * player to the new one. Every play-state change then runs updateAll, which swaps the play/pause
 * icon and restarts a main-thread ticker. The ticker refreshes the seek bar and the time labels
 * every 500 ms while the player is playing, then stops by itself. While the user drags the bar, a
 * flag keeps the ticker off the bar, and the seek happens only when the drag is released.
 * Detaching the view removes any pending tick.
 */
package com.bralera.yyn.ui.mapguide.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.bralera.yyn.R
import java.util.Locale

/**
 * The controls of the audio player: play/pause, the previous and next audio, and the position,
 * which the bar also seeks. clickView is the part that opens the audio's details.
 */
class AudioPlayerControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    private var player: ExoPlayer? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True only between the start and end of a drag, so the ticker doesn't pull the thumb back
     * while the user moves it.
     */
    private var tracking = false
    private val ticker = object : Runnable {
        override fun run() {
            updateProgress()
            if (player?.isPlaying == true) {
                // The ticker re-posts itself only while playing, so pausing or ending lets it
                // lapse with no explicit cancel.
                handler.postDelayed(this, 500L)
            }
        }
    }
    private val listener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            updateAll()
        }

        override fun onPlaybackStateChanged(state: Int) {
            updateAll()
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            updateAll()
        }
    }

    val clickView: View

    init {
        LayoutInflater.from(context).inflate(R.layout.view_audio_player_control, this)
        clickView = findViewById(R.id.llContent)
        findViewById<View>(R.id.ivPlay).setOnClickListener {
            // The toggle follows the icon: when pause shows it sets playWhenReady false, otherwise
            // true, including after playback has ended.
            player?.let { it.playWhenReady = !showsPause(it) }
        }
        findViewById<View>(R.id.ivPrevious).setOnClickListener { player?.takeIf { it.hasPrevious() }?.previous() }
        findViewById<View>(R.id.ivNext).setOnClickListener { player?.takeIf { it.hasNext() }?.next() }
        findViewById<SeekBar>(R.id.progress).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                tracking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                tracking = false
                // The bar's max is the duration in ms, so its progress is a position in ms and
                // goes straight to seekTo.
                player?.seekTo(seekBar.progress.toLong())
            }
        })
    }

    fun setPlayer(player: ExoPlayer?) {
        // The listener is removed from the old player first, so a replaced player can't keep
        // updating this view.
        this.player?.removeListener(listener)
        this.player = player
        player?.addListener(listener)
        updateAll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacks(ticker)
    }

    private fun updateAll() {
        val playing = player?.let { showsPause(it) } == true
        findViewById<AppCompatImageView>(R.id.ivPlay)
                .setImageResource(if (playing) R.drawable.ic_guide_title_pause else R.drawable.ic_guide_title_play)
        // Removing before running leaves at most one ticker queued, however many listener
        // callbacks arrive at once.
        handler.removeCallbacks(ticker)
        ticker.run()
    }

    /** Buffering with playback requested shows pause, so a tap pauses it. */
    private fun showsPause(p: Player): Boolean {
        // For example, playWhenReady true while buffering shows pause, but the same flag in
        // STATE_ENDED shows play.
        return p.playWhenReady && p.playbackState != Player.STATE_ENDED && p.playbackState != Player.STATE_IDLE
    }

    private fun updateProgress() {
        val p = player ?: return
        // A negative duration becomes 0, and the position is then clamped into 0..duration, so the
        // bar never gets a negative max or progress.
        val duration = p.duration.coerceAtLeast(0L)
        val position = p.currentPosition.coerceIn(0L, duration)
        val bar = findViewById<SeekBar>(R.id.progress)
        bar.max = duration.toInt()
        if (!tracking) {
            bar.progress = position.toInt()
        }
        findViewById<TextView>(R.id.tvPosition).text = format(position)
        findViewById<TextView>(R.id.tvDuration).text = format(duration)
    }

    /** 75000 ms is "01:15". */
    private fun format(ms: Long): String {
        val seconds = ms / 1000
        // Minutes don't wrap into hours: 3,700,000 ms is 3700 s, shown as "61:40".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }
}
