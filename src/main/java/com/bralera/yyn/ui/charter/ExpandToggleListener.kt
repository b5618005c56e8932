/*
 * Toggles the add-on service list between collapsed and expanded on each tap of the more button.
 * The activity's isOpenAddService flag is flipped first and the branch reads the new value, so a
 * tap from the closed state expands the list. Collapsing shows the owner's short list with the
 * "more" label and a down arrow. Expanding shows the full list with the collapse label and an up
 * arrow.
 */
package com.bralera.yyn.ui.charter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.adapter.update

internal class ExpandToggleListener(private val owner: AddServicesSetupLambda) : View.OnClickListener {

    override fun onClick(p0: View?) {
        val activity = owner.activity

        activity.isOpenAddService = !activity.isOpenAddService
        if (!owner.activity.isOpenAddService) {
            // The short list is read from the reference at click time, so it holds whatever the
            // setup stored last.
            activity.findViewById<RecyclerView>(
                ViewIds.activity_charter_create_order_rv_value_add_security_services
            ).update(owner.shortList.element)

            activity.findViewById<TextView>(
                ViewIds.activity_charter_create_order_value_add_security_services_more_tv
            ).text = "更多"

            activity.findViewById<AppCompatImageView>(
                ViewIds.activity_charter_create_order_value_add_security_services_more_iv
            ).setImageResource(R.drawable.ic_arrow_bottom_green)
        } else {
            activity.findViewById<RecyclerView>(
                ViewIds.activity_charter_create_order_rv_value_add_security_services
            ).update(owner.list)

            activity.findViewById<TextView>(
                ViewIds.activity_charter_create_order_value_add_security_services_more_tv
            ).text = "收起"

            activity.findViewById<AppCompatImageView>(
                ViewIds.activity_charter_create_order_value_add_security_services_more_iv
            ).setImageResource(R.drawable.ic_arrow_top_green)
        }
    }

}
