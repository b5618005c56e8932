package com.bralera.yyn.ui.returngools.event

/**
 * 小语-对话行类型：MESSAGE 小语的提问，TEXT 用户的文字或语音回答，IMAGE 用户发的图片。
 */
enum class ReturnGoodsVoiceItemType(val code: Int) {
    MESSAGE(0),
    TEXT(1),
    IMAGE(2)
}
