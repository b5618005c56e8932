package com.bralera.yyn.ui.information

/**
 * 消息类型：code 是接口 messageType 的取值，也是 InformationAdapter 的行布局类型。
 * PERSONAL 是"我的消息"标签页，不是单一类型：请求时发送 code - 100，即 0，表示除公告外的全部个人消息。
 */
enum class MessageType(val code: Int) {
    PERSONAL(100),
    ANNOUNCEMENT(1),
    TRAVEL(2),
    LOGISTICS(3),
    INTERACTIVE(4),
    OFFER(5),
    COMPLAINT(6),
    RETURN(7)
}
