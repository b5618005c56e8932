/*
 * Rolls a ReturnGoodsVoiceV32Fragment conversation back when the complaint dialog's right button
 * is pressed, while the left button does nothing. It edits the fragment's timer, node index and
 * adapter list directly, then asks the fragment to replay the chosen node.
 */
package com.bralera.yyn.ui.returngools.fragment

import com.bralera.yyn.ui.returngools.event.ReturnGoodsVoiceOperatingType
import com.bralera.yyn.ui.view.CommonComplaintDialog

internal class ComplaintCallback(val fragment:ReturnGoodsVoiceV32Fragment) : CommonComplaintDialog.ComplaintClickListener{

    override fun doLeftClick() {

    }

    override fun doRightClick() {
        //回到上一步，移除下一步的所有
        fragment.mDelayTimer?.let {
            it.cancel()
            fragment.mDelayTimer = null
        }
        fragment.mAdapter?.let {
            fragment.mCurrentNodes = fragment.mRenewNode
            // For an IMAGES node with a non-empty sub_type, the restart node becomes the last
            // CHECKBOX index in mMsgList, because the loop keeps overwriting it; with no CHECKBOX
            // it stays at mRenewNode.
            if(fragment.mMsgList[fragment.mRenewNode].type == ReturnGoodsVoiceOperatingType.IMAGES.type){
                fragment.mMsgList[fragment.mRenewNode].sub_type?.let {
                    if(it.isNotEmpty()){
                        for((index,type) in fragment.mMsgList.withIndex()){
                            if(type.type == ReturnGoodsVoiceOperatingType.CHECKBOX.type){
                                fragment.mCurrentNodes = index
                            }
                        }
                    }
                }
            }
            // Walking backwards keeps removeAt from shifting items not yet visited.
            for (index in (it.data.size - 1) downTo 0) {
                if (it.data[index].node >= fragment.mCurrentNodes) {
                    it.data.removeAt(index)
                }
            }
            it.notifyDataSetChanged()
            fragment.isSub = fragment.mMsgList[fragment.mCurrentNodes].is_sub
            fragment.currentOrNextNode(false)
            //数据刷新后滚动到最后一条
            fragment.mHandler.postDelayed(DoRightClickRunnable(it,this), 100)
        }
    }
}
