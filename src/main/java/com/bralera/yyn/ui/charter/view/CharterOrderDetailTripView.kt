/*
 * Shows an order's route list and, when driver work entries exist, a trip-record row that opens
 * CharterDriverTripActivity with those entries. setData fills both parts from one
 * CharteOrderDetailResponseData.
 */
package com.bralera.yyn.ui.charter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.model.charter.CharteOrderDetailResponseData
import com.bralera.yyn.ui.charter.CharterDriverTripActivity
import com.bralera.yyn.utils.ListUtils
import kotlinx.android.synthetic.main.view_charter_order_detail_trip.view.*

class CharterOrderDetailTripView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_charter_order_detail_trip, this, true)
    }

    fun setData(mData: CharteOrderDetailResponseData?) {
        mData?.let {
            // The route list goes to rv_trip together with the order state. That state is forced
            // non-null, so a response that carries routes must also carry
            // orderBasicInfo.orderState.
            it.orderRouterDetailDtoList?.let {
                rv_trip.setData(
                    it,
                    mData.orderBasicInfo?.orderState!!
                )
            }

        }

        ll_trip_record.visible(
            ListUtils.isNotEmpty(mData?.driverWorkList)
        ) {
            it.setOnClickListener {
                // The list is read from mData when the row is clicked, and a null list opens
                // nothing.
                mData?.driverWorkList?.let { driverWorkList ->
                    CharterDriverTripActivity.start(context, driverWorkList)
                }
            }
        }


    }
}
