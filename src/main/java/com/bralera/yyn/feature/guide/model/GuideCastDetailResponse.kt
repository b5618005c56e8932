/*
 * Wraps a NetResponse whose data defaults to an empty GuideCastDetailData rather than null.
 */
package com.bralera.yyn.feature.guide.model

import androidx.annotation.Keep

import com.bralera.yyn.network.NetResponse

@Keep
data class GuideCastDetailResponse(val data: GuideCastDetailData? = GuideCastDetailData()) : NetResponse()
