/*
 * Handles a tap on a selected filter's close icon by unchecking every sub-filter whose id matches,
 * across the activity's service, price and type filter groups. It then rebuilds the selection
 * through the activity and refreshes the search adapter. If mSelectFilterList ends up empty, it
 * hides the search-condition bar and resets the search conditions. In all cases it then requests
 * the car data and the prices again.
 */
package com.bralera.yyn.ui.carrental

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.gone
import app.resource.ViewIds
import com.bralera.yyn.model.FilterBean

internal class SearchConditionClickListener(
    private val binder: SearchConditionBinder,
    private val data: FilterBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        for (groupBean in binder.activity.mServiceFilterList) {
            for (subBean in groupBean.subList) {
                // Matching is by id only, so if the same id appears in several groups, every one
                // of those entries is unchecked.
                if (data.id == subBean.id) {
                    subBean.isCheck = false
                }
            }
        }

        for (groupBean in binder.activity.mPriceFilterList) {
            for (subBean in groupBean.subList) {
                if (data.id == subBean.id) {
                    subBean.isCheck = false
                }
            }
        }

        for (groupBean in binder.activity.mTypeFilterList) {
            for (subBean in groupBean.subList) {
                if (data.id == subBean.id) {
                    subBean.isCheck = false
                }
            }
        }

        //刷新adapter
        binder.activity.getSearchFilterList()
        binder.activity.mSearchAdapter.notifyDataSetChanged()

        if (binder.activity.mSelectFilterList.isEmpty()) {
            val mCarListSearchConditionView = binder.activity.findViewById<ConstraintLayout>(
                ViewIds.carrental_carlist_cl_search_condition
            )
            mCarListSearchConditionView.gone()
            binder.activity.resetSearchCondition()
        }

        binder.activity.requestData(true, true)
        binder.activity.requestPrice()
    }
}
