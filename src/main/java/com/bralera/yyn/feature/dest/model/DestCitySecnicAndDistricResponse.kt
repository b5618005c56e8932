package com.bralera.yyn.feature.dest.model

import androidx.annotation.Keep
import com.bralera.yyn.network.NetResponse

/**
 * The scenic spots and districts of a city.
 */
@Keep
class DestCitySecnicAndDistricResponse : NetResponse()
