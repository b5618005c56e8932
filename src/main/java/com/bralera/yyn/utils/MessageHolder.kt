package com.bralera.yyn.utils

import android.os.Message

/**
 * @param  what  消息类型
 * @param  message  消息携带的数据
 */
class MessageHolder(@property:MessageType val what:Int
                         ,val arg1:Int = 0
                         ,val message: Message? = null)
