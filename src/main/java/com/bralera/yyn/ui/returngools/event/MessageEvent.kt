package com.bralera.yyn.ui.returngools.event

/**
 * 消息事件
 */
class MessageEvent(val message: String)
