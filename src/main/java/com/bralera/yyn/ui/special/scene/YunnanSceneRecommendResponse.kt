/*
 * Gson wrapper for recommend data, possibly null; companion constants are the itemType strings the
 * adapter switches on.
 */
package com.bralera.yyn.ui.special.scene

import com.google.gson.annotations.SerializedName
import com.bralera.yyn.network.NetResponse

data class YunnanSceneRecommendResponse(@SerializedName("data") val data: YunnanSceneRecommendModel? = null) :
    NetResponse() {
    companion object {
        val TYPE_VIDEO = "video"
        val TYPE_IMAGE = "image"
        val TYPE_LIVE = "live"
    }
}
