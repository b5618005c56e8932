/*
 * Scrolls the fragment's list to the adapter's last row when run; the stored voice data and
 * message play no part in the scroll, and a null list is skipped.
 */
package com.bralera.yyn.ui.returngools.fragment

import com.bralera.yyn.model.VoiceData
import com.bralera.yyn.ui.returngools.adapter.VoiceV32Adapter

internal class SendVoiceScrollRunnable(
        val adapter: VoiceV32Adapter, val fragment: ComplaintVoiceV32Fragment,
        val voiceData: VoiceData, val message: String
) : Runnable {
    override fun run() {
        fragment.mRecyclerView?.scrollToPosition(adapter.data.lastIndex)
    }
}
