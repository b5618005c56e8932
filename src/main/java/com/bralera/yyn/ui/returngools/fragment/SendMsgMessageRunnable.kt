/*
 * Scrolls the fragment's RecyclerView to the adapter's last position when run; if the RecyclerView
 * is null, it does nothing.
 */
package com.bralera.yyn.ui.returngools.fragment

import com.bralera.yyn.ui.returngools.adapter.VoiceV32Adapter

internal class SendMsgMessageRunnable(private val adapter: VoiceV32Adapter, private val fragment: ReturnGoodsVoiceV32Fragment, private val msg: String?) : Runnable {
    override fun run() {
        fragment.mRecyclerView?.let {
            it.scrollToPosition(adapter.data.size - 1)
        }
    }
}
