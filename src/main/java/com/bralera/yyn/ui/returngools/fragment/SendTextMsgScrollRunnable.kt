/*
 * Scrolls the fragment's list to the adapter's final row when run; if the fragment has no list
 * view, the call is skipped.
 */
package com.bralera.yyn.ui.returngools.fragment

import com.bralera.yyn.ui.returngools.adapter.VoiceV32Adapter

internal class SendTextMsgScrollRunnable(
        val adapter: VoiceV32Adapter, val fragment: ComplaintVoiceV32Fragment,
        val msg: String
) : Runnable {
    override fun run() {
        fragment.mRecyclerView?.scrollToPosition(adapter.data.lastIndex)

    }
}
