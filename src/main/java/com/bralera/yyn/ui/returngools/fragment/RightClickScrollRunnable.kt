/*
 * Posted 100 ms after a dialog right click, once rows are trimmed, it scrolls the fragment's list
 * to the adapter's last row; a null list is skipped.
 */
package com.bralera.yyn.ui.returngools.fragment

import com.bralera.yyn.ui.returngools.adapter.VoiceV32Adapter

internal class RightClickScrollRunnable(val adapter: VoiceV32Adapter,
                                        val handler: ComplaintDialogHandler) : Runnable {

    override fun run() {
        val recyclerView = handler.fragment.mRecyclerView
        recyclerView?.scrollToPosition(adapter.data.lastIndex)
    }
}
