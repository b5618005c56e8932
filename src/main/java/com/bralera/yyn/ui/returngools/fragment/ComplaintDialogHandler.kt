/*
 * Rolls the complaint conversation back when the dialog's right button is clicked. It cancels any
 * pending delay timer, picks the node to restart from and removes adapter rows at or after it. It
 * then calls currentOrNextNode(false) and scrolls to the end 100 ms later.
 */
package com.bralera.yyn.ui.returngools.fragment

import com.bralera.yyn.ui.returngools.event.ReturnGoodsVoiceOperatingType
import com.bralera.yyn.ui.view.CommonComplaintDialog

internal class ComplaintDialogHandler internal constructor(val fragment: ComplaintVoiceV32Fragment) : CommonComplaintDialog.ComplaintClickListener {

    override fun doRightClick() {
        if (fragment.mDelayTimer != null) {
            fragment.mDelayTimer?.cancel()
            fragment.mDelayTimer = null
        }
        val adapter = fragment.mAdapter ?: return
        fragment.mCurrentNodes = fragment.mRenewNode
        if (fragment.mMsgList[fragment.mRenewNode].type == ReturnGoodsVoiceOperatingType.IMAGES.type && (fragment.mMsgList[fragment.mRenewNode].sub_type?.isNotEmpty() == true)) {
            // For an IMAGES node with a non-empty sub_type, the restart node becomes the last
            // CHECKBOX index in mMsgList, because later matches overwrite earlier ones.
            fragment.mMsgList.forEachIndexed { index, node ->
                if (node.type == ReturnGoodsVoiceOperatingType.CHECKBOX.type) {
                    fragment.mCurrentNodes = index
                }
            }
        }
        // Removing from the end keeps unvisited indices valid; rows with nodes [0,1,2,3] and
        // mCurrentNodes 2 leave [0,1].
        for (i in adapter.data.lastIndex downTo 0) {
            val node = adapter.data[i].node
            if (node >= fragment.mCurrentNodes) {
                adapter.data.removeAt(i)
            }
        }
        adapter.notifyDataSetChanged()
        fragment.isSub = fragment.mMsgList[fragment.mCurrentNodes].is_sub
        fragment.currentOrNextNode(false)
        fragment.mHandler.postDelayed(RightClickScrollRunnable(adapter, this), 100)
    }

    override fun doLeftClick() {
        // do nothing
    }
}
