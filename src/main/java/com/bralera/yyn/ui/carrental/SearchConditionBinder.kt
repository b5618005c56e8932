/*
 * Fills one selected-filter item view with the FilterBean's title. It also gives the item's close
 * icon a click listener for that bean. The listener receives this binder so it can reach the
 * activity's filter lists and request methods.
 */
package com.bralera.yyn.ui.carrental

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.resource.ViewIds
import com.bralera.yyn.model.FilterBean

internal class SearchConditionBinder(
    val activity: CarRentalCarListV3Activity
) : (View, FilterBean) -> Unit {
    override fun invoke(itemView: View, data: FilterBean) {
        val mTitleView = itemView.findViewById<TextView>(ViewIds.item_carlist_search_condition_tv)
        mTitleView.setText(data.title)

        val mCloseView = itemView.findViewById<AppCompatImageView>(ViewIds.item_carlist_search_condition_iv)
        mCloseView.setOnClickListener(SearchConditionClickListener(this, data))
    }
}
