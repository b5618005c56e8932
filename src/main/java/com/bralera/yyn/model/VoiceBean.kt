package com.bralera.yyn.model

import com.bralera.yyn.adapter.PicUploadAdapter
import com.bralera.yyn.network.model.MsgData

/**
 * A row of the voice conversation: type is the row kind (ReturnGoodsVoiceItemType code: message,
 * text, image ...), text what is said, tips the hint of the node, image the pictures sent, node the
 * index of the conversation node it answers (rows at or after a node are dropped when the user
 * answers that node again), msg that node and voiceData the recording the text came from.
 */
class VoiceBean(
    var type: Int,
    var text: String,
    var tips: String?,
    var image: MutableList<PicUploadAdapter.PicItem>,
    var isEnable: Boolean,
    var node: Int,
    var msg: MsgData,
    var voiceData: VoiceData?
)
