/*
 * Holds three string constants that name the payment channels.
 */
package com.bralera.yyn.ui.etc.model

class PayChannel {
    /**
     * Compile-time constants, so they can be read without an instance.
     */
    companion object{
        //微信
        const val PAY_CHANNEL_WECHAT = "wechat"

        //楚呗金
        const val PAY_CHANNEL_CHUBEIJING = "chubeijin"

        //支付宝
        const val PAY_CHANNEL_ALIPAY = "alipay"


    }
}
