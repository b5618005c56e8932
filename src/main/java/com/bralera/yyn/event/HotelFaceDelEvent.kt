/*
 * Holds an optional guest CustomInfo; toString labels it cus and may print null.
 */
package com.bralera.yyn.event

import com.bralera.yyn.network.model.HotelOrderDetail

/**
 * 人脸录入删除事件
 */

data class HotelFaceDelEvent(
    val customInfo: HotelOrderDetail.CustomInfo? = null
) {

    override fun toString(): String {
        return "HotelFaceDelEvent(cus=$customInfo)"
    }

}
