package com.bralera.yyn.ui.returngools.fragment

import com.bralera.yyn.ui.returngools.event.ReturnGoodsVoiceOperatingType
import com.bralera.yyn.ui.view.CommonComplaintDialog

internal class ComplaintDialogHandler internal constructor(val fragment: ComplaintVoiceV32Fragment) : CommonComplaintDialog.ComplaintClickListener {

    /**
     * Rewinds the conversation by cancelling any pending delay timer, dropping rows from the
     * restart node on, then refreshing from that node.
     */
    override fun doRightClick() {
        if (fragment.delayTimer != null) {
            fragment.delayTimer?.cancel()
            fragment.delayTimer = null
        }
        val adapter = fragment.adapter ?: return
        fragment.currentNodes = fragment.renewNode
        // For an image node with sub types, the restart point becomes the last checkbox node in
        // msgList.
        if (fragment.msgList[fragment.renewNode].type == ReturnGoodsVoiceOperatingType.IMAGES.type && (fragment.msgList[fragment.renewNode].sub_type?.isNotEmpty() == true)) {
            fragment.msgList.forEachIndexed { index, node ->
                if (node.type == ReturnGoodsVoiceOperatingType.CHECKBOX.type) {
                    fragment.currentNodes = index
                }
            }
        }
        // Walks backwards so that each removal leaves the indices still to be visited unchanged.
        for (i in adapter.data.lastIndex downTo 0) {
            val node = adapter.data[i].node
            if (node >= fragment.currentNodes) {
                adapter.data.removeAt(i)
            }
        }
        adapter.notifyDataSetChanged()
        fragment.sub = fragment.msgList[fragment.currentNodes].is_sub
        fragment.refreshCurrentNode(false)
        fragment.mHandler.postDelayed(RightClickScrollRunnable(adapter, this), 100)
    }

    override fun doLeftClick() {
        // do nothing
    }
}
