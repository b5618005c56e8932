/*
 * Writes into the shared BooleanRef whether the first car group's driver and passenger seats
 * together exceed 7.
 */
package com.bralera.yyn.ui.charter

import com.bralera.yyn.model.charter.CharterEnableCarGroupListData
import kotlin.jvm.internal.Ref

internal class ShowCarListCallback(val isMoreThan7: Ref.BooleanRef) : (List<CharterEnableCarGroupListData>) -> Unit {
    override fun invoke(it: List<CharterEnableCarGroupListData>) {
        // Only the first group counts; an empty list throws here.
        val carData = it[0]
        isMoreThan7.element = carData.seatDriver + carData.seatPassenger > 7
    }
}
