/*
 * Appends every item of the received list to the captured mutable service list and keeps the
 * entries already there.
 */
package com.bralera.yyn.ui.charter

import com.bralera.yyn.model.charter.CharterAddServiceData

internal class CreateOrderAddAll(private val service: MutableList<CharterAddServiceData>) : (List<CharterAddServiceData>) -> Unit {
    override fun invoke(it: List<CharterAddServiceData>) {
        service.addAll(it)
    }
}
