/*
 * Gson response type extending NetResponse that maps the JSON "data" key to a
 * SceneryTopResponseModel.
 */
package com.bralera.yyn.ui.special.scenery

import com.google.gson.annotations.SerializedName
import com.bralera.yyn.network.NetResponse

data class SceneryTopResponse(
        @SerializedName("data")
        val data: SceneryTopResponseModel
) : NetResponse()
