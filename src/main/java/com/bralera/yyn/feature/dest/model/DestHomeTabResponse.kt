package com.bralera.yyn.feature.dest.model

import androidx.annotation.Keep
import com.bralera.yyn.network.NetResponse

/**
 * The tabs of the destination home page.
 */
@Keep
class DestHomeTabResponse : NetResponse()
