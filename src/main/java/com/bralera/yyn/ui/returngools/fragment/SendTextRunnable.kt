/*
 * Scroll-to-bottom runnable: moves the fragment's RecyclerView to adapter position size minus one,
 * or does nothing without a RecyclerView.
 */
package com.bralera.yyn.ui.returngools.fragment

import com.bralera.yyn.ui.returngools.adapter.VoiceV32Adapter

internal class SendTextRunnable(private val adapter: VoiceV32Adapter, private val fragment: ReturnGoodsVoiceV32Fragment, private val msg: String) : Runnable {
    override fun run() {
        fragment.mRecyclerView?.let {
            it.scrollToPosition(adapter.data.size - 1)
        }
    }
}
