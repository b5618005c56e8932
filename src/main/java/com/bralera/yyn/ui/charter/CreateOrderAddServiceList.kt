/*
 * Appends to the captured service list whatever the shared reference holds at call time. The list
 * passed to invoke is not read.
 */
package com.bralera.yyn.ui.charter

import com.bralera.yyn.model.charter.CharterAddServiceData
import kotlin.jvm.internal.Ref

internal class CreateOrderAddServiceList(
    private val service: MutableList<CharterAddServiceData>,
    private val addServiceList: Ref.ObjectRef<List<CharterAddServiceData>>
) : (List<CharterAddServiceData>) -> Unit {
    override fun invoke(it: List<CharterAddServiceData>) {
        service.addAll(addServiceList.element)
    }
}
