/*
 * Moves the fragment's list to the adapter's last row so the newest entry shows; nothing happens
 * when the list view is null.
 */
package com.bralera.yyn.ui.returngools.fragment

import com.bralera.yyn.ui.returngools.adapter.VoiceV32Adapter

internal class SendMsgScrollRunnable(
        val adapter: VoiceV32Adapter, val fragment: ComplaintVoiceV32Fragment,
        val msg: String
) : Runnable {
    override fun run() {
        fragment.mRecyclerView?.scrollToPosition(adapter.data.lastIndex)

    }
}
