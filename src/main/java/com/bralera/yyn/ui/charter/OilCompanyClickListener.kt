/*
 * Makes the tapped oil company the only selected one. It clears every company's flag, marks this
 * company, stores its id on the activity and redraws the whole oil list.
 */
package com.bralera.yyn.ui.charter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import com.bralera.yyn.ui.carrental.model.CarRentalOrderResponse

internal class OilCompanyClickListener(
    private val owner: CharterOilCompanyBinder,
    private val company: CarRentalOrderResponse.OilCompany
) : View.OnClickListener {

    override fun onClick(it: View?) {
        owner.oilCompanies.forEach {
            it.selected = false
        }
        company.selected = true
        owner.activity.mOilCompanyId = company.companyId
        // A full refresh is used because the row that was selected before can be anywhere in the
        // list.
        owner.activity.findViewById<RecyclerView>(
            ViewIds.rv_oil
        ).adapter?.notifyDataSetChanged()
    }
}
