/*
 * Supplies service URLs. Each getter prefers the value from RemoteConfigManager's start-page data
 * and falls back to a built-in default when that data or the field is missing or empty. The
 * support URL has no remote override.
 */
package com.bralera.yyn.manager

import android.text.TextUtils

class ServerUrlManager {

    companion object {

        private var authUrl = "https://iauth.wecity.qq.com/new/cgi-bin/"
        private var imageQueryUrl = "https://qblenssdk.html5.qq.com/imagequery"
        private var supportUrl = "https://support.qq.com/product/PRODUCT_ID"
        private var orderUrl = "https://shop.example/htmlrouter/dist/pages/member/order/index"

        fun getSupportUrl(): String {
            return supportUrl
        }

        /**
         * 获取公安验证的url，优先使用线上拉取的，没有的时候使用本地配置的。
         */
        fun getGonganUrl(): String {
            // A null pageStartData and a null or empty field both end here as "", which picks the
            // local default below.
            val url = RemoteConfigManager.pageStartData?.gongan ?: ""
            return if (TextUtils.isEmpty(url)) {
                authUrl
            } else url
        }

        /**
         * 获取识画的url，优先使用线上拉取的，没有的时候使用本地配置的。
         */
        fun getShihuaUrl(): String {
            val url = RemoteConfigManager.pageStartData?.shihua ?: ""
            return if (TextUtils.isEmpty(url)) {
                imageQueryUrl
            } else url
        }

        /**
         * 获取订单的url，优先使用线上拉取的，没有的时候使用本地配置的。
         */
        fun getTechanOrderUrl(): String {
            val url = RemoteConfigManager.pageStartData?.techan_order ?: ""
            return if (TextUtils.isEmpty(url)) {
                orderUrl
            } else url
        }
    }
}
