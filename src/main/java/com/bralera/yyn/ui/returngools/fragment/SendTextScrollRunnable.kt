/*
 * When run, brings the adapter's last row into view in the fragment's list; a null list view means
 * nothing scrolls.
 */
package com.bralera.yyn.ui.returngools.fragment

import com.bralera.yyn.ui.returngools.adapter.VoiceV32Adapter

internal class SendTextScrollRunnable(
        val adapter: VoiceV32Adapter, val fragment: ComplaintVoiceV32Fragment,
        val imgs: List<Any>
) : Runnable {
    override fun run() {
        fragment.mRecyclerView?.scrollToPosition(adapter.data.lastIndex)
    }
}
