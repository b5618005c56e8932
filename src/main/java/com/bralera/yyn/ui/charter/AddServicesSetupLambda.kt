/*
 * Sets up the collapsed add-on service list. It stores the first two items in a shared reference,
 * sets the shared more-than-two flag to true and hooks the more button to a toggle listener that
 * reads both lists from this object.
 */
package com.bralera.yyn.ui.charter

import android.widget.LinearLayout
import app.resource.ViewIds
import com.bralera.yyn.model.charter.CharterAddServiceData
import kotlin.jvm.internal.Ref

internal class AddServicesSetupLambda(
    val shortList: Ref.ObjectRef<List<CharterAddServiceData>>,
    val list: List<CharterAddServiceData>,
    private val isGreaterThan2: Ref.BooleanRef,
    val activity: CharterCreateOrderActivity
) : (LinearLayout) -> Unit {
    override fun invoke(more: LinearLayout) {
        // The collapsed view shows only the first two services
        shortList.element =
            list.subList(0, 2).toMutableList()

        isGreaterThan2.element = true

        activity.findViewById<LinearLayout>(
            ViewIds.activity_charter_create_order_ll_value_add_security_services_more
        ).setOnClickListener(ExpandToggleListener(this))
    }
}
