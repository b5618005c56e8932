package com.bralera.yyn.ui.returngools.fragment

import com.bralera.yyn.ui.returngools.event.ReturnGoodsVoiceOperatingType
import com.bralera.yyn.ui.view.CommonComplaintDialog

internal class ComplaintCallback(val fragment:ReturnGoodsVoiceV32Fragment) : CommonComplaintDialog.ComplaintClickListener{

    override fun doLeftClick() {

    }

    override fun doRightClick() {
        //回到上一步，移除下一步的所有
        fragment.delayTimer?.let {
            // Cancel and clear the delay timer before rewinding the conversation.
            it.cancel()
            fragment.delayTimer = null
        }
        fragment.adapter?.let {
            fragment.currentNodes = fragment.renewNode
            // An IMAGES node with a non-empty sub_type rewinds instead to the last CHECKBOX node
            // in msgList.
            if(fragment.msgList[fragment.renewNode].type == ReturnGoodsVoiceOperatingType.IMAGES.type){
                fragment.msgList[fragment.renewNode].sub_type?.let {
                    if(it.isNotEmpty()){
                        for((index,type) in fragment.msgList.withIndex()){
                            if(type.type == ReturnGoodsVoiceOperatingType.CHECKBOX.type){
                                fragment.currentNodes = index
                            }
                        }
                    }
                }
            }
            // Walks backwards so removals don't shift unvisited indexes; every item whose node is
            // at or past currentNodes goes.
            for (index in (it.data.size - 1) downTo 0) {
                if (it.data[index].node >= fragment.currentNodes) {
                    it.data.removeAt(index)
                }
            }
            it.notifyDataSetChanged()
            fragment.sub = fragment.msgList[fragment.currentNodes].is_sub
            fragment.callCurrentOrNextNode(false)
            //数据刷新后滚动到最后一条
            fragment.mHandler.postDelayed(DoRightClickRunnable(it,this), 100)
        }
    }
}
