/*
 * Gson response wrapper mapping the JSON "data" field to the scene home model.
 */
package com.bralera.yyn.ui.special.scene

import com.google.gson.annotations.SerializedName
import com.bralera.yyn.network.NetResponse

data class YunnanSceneHomeResponse(@SerializedName("data") val data: YunnanSceneHomeModel) :
    NetResponse()
