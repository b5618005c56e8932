/*
 * Runnable that scrolls the fragment's RecyclerView to the adapter's last position, using the
 * adapter's size at run time rather than when it was created.
 */
package com.bralera.yyn.ui.returngools.fragment

import com.bralera.yyn.model.VoiceData
import com.bralera.yyn.ui.returngools.adapter.VoiceV32Adapter

internal class SendVoiceRunnable(private val adapter: VoiceV32Adapter, private val fragment: ReturnGoodsVoiceV32Fragment, private val voiceData: VoiceData?, private val message: String) : Runnable {
    override fun run() {
        fragment.mRecyclerView?.let {
            it.scrollToPosition(adapter.data.size - 1)
        }
    }
}
