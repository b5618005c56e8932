/*
 * Scrolls the fragment's RecyclerView to the adapter's last item; ComplaintCallback posts it after
 * the rolled-back list is refreshed.
 */
package com.bralera.yyn.ui.returngools.fragment

import com.bralera.yyn.ui.returngools.adapter.VoiceV32Adapter

internal class DoRightClickRunnable(private val adapter: VoiceV32Adapter, private val callback: ComplaintCallback) : Runnable {
    override fun run() {
        callback.fragment.mRecyclerView?.let {
            it.scrollToPosition(adapter.data.size - 1)
        }
    }
}
