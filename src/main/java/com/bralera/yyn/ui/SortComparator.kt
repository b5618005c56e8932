/*
 * Orders return-goods items by their sort value, smallest first.
 */
package com.bralera.yyn.ui

import com.bralera.yyn.network.model.ReturnBasicCateGoods

class SortComparator<T : ReturnBasicCateGoods> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(o1.sort, o2.sort)
    }
}
