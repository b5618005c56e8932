/*
 * Each constant holds the exact string that callers compare with MsgData.type, and a value outside
 * these eight has no constant.
 */
package com.bralera.yyn.ui.returngools.event

/**
 * 小语-节点类型（MsgData.type 的取值）：决定用户怎样回答，也决定操作区显示哪个组件。
 * MSG 只是提示，不用回答；SUBMIT 是最后的提交节点。
 */
enum class ReturnGoodsVoiceOperatingType(val type: String) {
    MSG("msg"),
    INPUT("input"),
    INPUT_TEXT("input_text"),
    IMAGES("images"),
    CHECKBOX("checkbox"),
    CHOOSE("choose"),
    PHONE("phone"),
    SUBMIT("submit")
}
