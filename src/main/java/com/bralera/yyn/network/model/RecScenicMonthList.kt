/*
 * Carries RecScenicMonthData as a NetResponse subtype; @Keep stops code shrinking from removing or
 * renaming this class.
 */
package com.bralera.yyn.network.model

import androidx.annotation.Keep

import com.bralera.yyn.network.NetResponse

@Keep
data class RecScenicMonthList(
        var data: RecScenicMonthData
) : NetResponse()
