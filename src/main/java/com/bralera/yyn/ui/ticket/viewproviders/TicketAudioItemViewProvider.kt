/*
 * Binds a ticket audio item to a MediaPlayerView, building a new MediaPlayerManager on each bind
 * and setting it up with the audio's play URL, title and cover. Only one manager is kept in the
 * field, so the playback methods act on the manager from the most recent bind.
 */
package com.bralera.yyn.ui.ticket.viewproviders

import com.bralera.yyn.R
import com.bralera.yyn.network.model.TicketDetail
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.AppUtils2
import com.bralera.yyn.video.manager.MediaPlayerManager
import com.bralera.yyn.video.manager.MediaPlayerView

class TicketAudioItemViewProvider : ItemViewProvider<TicketDetail.TicketAudio>() {
    private var playerManager: MediaPlayerManager? = null

    override fun getLayoutId(): Int {
        return R.layout.item_ticket_detail_header_audio_layout
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: TicketDetail.TicketAudio?, position: Int) {
        val mediaPlayerView = holder.getView(R.id.mpv_scenic_detail_livevideoimage_video) as MediaPlayerView
        this.playerManager = MediaPlayerManager(holder.context, mediaPlayerView)
        mediaPlayerView.setOnMediaShareClickListener(null)
        AppUtils2.init()
        playAudio(this.playerManager, entity)
        mediaPlayerView.setMuteWithNoPlay(true)
    }

    fun pausePlayback() {
        this.playerManager?.pause()
    }

    fun resumePlayback() {
        // Stops the current manager, and does nothing if no item has been bound yet.
        this.playerManager?.stop()
    }

    private fun playAudio(manager: MediaPlayerManager?, ticketAudio: TicketDetail.TicketAudio?) {
        // Nothing is set up when either the entity or the manager is null.
        if (ticketAudio != null && manager != null) {
            manager.setUp(ticketAudio.play_url, false, ticketAudio.title, ticketAudio.cover_url, false, true, false)
        }
    }

    fun startPlayback() {
        // Releases the current manager; no setup or play call happens here.
        this.playerManager?.release()
    }
}
