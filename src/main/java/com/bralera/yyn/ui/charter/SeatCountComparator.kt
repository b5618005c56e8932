package com.bralera.yyn.ui.charter

import com.bralera.yyn.model.charter.CharterEnableCarGroupListData

/**
 * Orders car groups by their total seat count (passengers plus driver).
 */
class SeatCountComparator<T> : Comparator<T> {
    /**
     * Both elements must be CharterEnableCarGroupListData or a ClassCastException is thrown; equal
     * totals compare as 0.
     */
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as CharterEnableCarGroupListData).seatPassenger + o1.seatDriver,
            (o2 as CharterEnableCarGroupListData).seatPassenger + o2.seatDriver
        )
    }
}
