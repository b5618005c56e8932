package com.bralera.yyn.feature.guide.model

import androidx.annotation.Keep
import com.bralera.yyn.network.NetResponse

/**
 * Scenic areas with audio guides that match a search.
 */
@Keep
class GuideSearchResponse(val data: List<Scenic>? = null) : NetResponse()
