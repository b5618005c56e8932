/*
 * When run, brings the adapter's final item into view in the fragment's RecyclerView, and skips
 * the scroll if that view is null.
 */
package com.bralera.yyn.ui.returngools.fragment

import com.bralera.yyn.ui.returngools.adapter.VoiceV32Adapter

internal class SendTextImgsScrollRunnable(private val adapter: VoiceV32Adapter, private val fragment: ReturnGoodsVoiceV32Fragment, private val imgs: List<*>) : Runnable {
    override fun run() {
        fragment.mRecyclerView?.let {
            it.scrollToPosition(adapter.data.size - 1)
        }
    }
}
