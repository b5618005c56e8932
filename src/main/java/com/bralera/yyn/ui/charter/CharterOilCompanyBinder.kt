/*
 * Binds one oil-company row: logo from its URL, name, a selected-state marker, a divider and a
 * click handler. The binder is itself a function of (View, OilCompany), so it can be handed to
 * whatever item-binding code expects such a function. It keeps the whole company list only to tell
 * whether a row is the last one.
 */
package com.bralera.yyn.ui.charter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.isInvisible
import app.resource.ViewIds
import com.bralera.yyn.ui.carrental.model.CarRentalOrderResponse
import com.bralera.yyn.ui.view.AsyncImageView

class CharterOilCompanyBinder(
    val oilCompanies: List<CarRentalOrderResponse.OilCompany>,
    val activity: CharterCreateOrderActivity
) : (View, CarRentalOrderResponse.OilCompany) -> Unit {

    override operator fun invoke(itemView: View, oilCompany: CarRentalOrderResponse.OilCompany) {

        val ivOilCompany = itemView.findViewById<AsyncImageView>(ViewIds.item_oil_company_iv)
        ivOilCompany.setUrl(oilCompany.logo)

        val tvOilCompany = itemView.findViewById<TextView>(ViewIds.item_oil_company_tv)
        tvOilCompany.text = oilCompany.name

        val oilCompanySelect = itemView.findViewById<AppCompatImageView>(ViewIds.item_oil_company_iv_select)
        // The image view's selected state copies the model flag, so the row's look follows
        // oilCompany.isSelected on each bind.
        oilCompanySelect.isSelected = oilCompany.isSelected

        val divider = itemView.findViewById<View>(ViewIds.item_oil_company_divider)
        // True only for the last row, e.g. position 2 of 3 companies; the safe call covers layouts
        // without a divider.
        divider?.isInvisible(oilCompany.position == oilCompanies.size - 1)

        val root = itemView.findViewById<ConstraintLayout>(ViewIds.item_oil_company_root)

        // A new listener is attached on every bind, carrying this binder and this row's model.
        root.setOnClickListener(
            OilCompanyClickListener(
                this@CharterOilCompanyBinder,
                oilCompany
            )
        )
    }
}
