/*
 * Shows a cancelled order from the detail passed in at creation. newInstance stores the detail in
 * the arguments under params_data, and onViewCreated reads it back. The head view gets only the
 * order's basic info, while the refund and car views each get the whole detail. If the argument is
 * missing, nothing is filled and the layout stays as inflated.
 */
package com.bralera.yyn.ui.charter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.resource.ViewIds

import com.bralera.yyn.R
import com.bralera.yyn.fragment.BaseFragment
import com.bralera.yyn.model.charter.CharteOrderDetailResponseData
import com.bralera.yyn.ui.charter.CharterOrderDetailActivity
import com.bralera.yyn.ui.charter.view.CharterOrderDetailCarInfoView
import com.bralera.yyn.ui.charter.view.CharterOrderDetailHeadStatusView
import com.bralera.yyn.ui.charter.view.CharterOrderDetailRefundView

/**
 * A cancelled charter order (921): status, the refund and the car that was booked.
 */
class CharterOrderStatusCancelFragment : BaseFragment<CharterOrderDetailActivity>() {

    /**
     * The detail goes through the arguments rather than a constructor, so it survives the fragment
     * being recreated.
     */
    companion object {
        fun newInstance(data: CharteOrderDetailResponseData): CharterOrderStatusCancelFragment {
            val fragment = CharterOrderStatusCancelFragment()
            val bundle = Bundle()
            // This key must match the one read back in onViewCreated.
            bundle.putParcelable("params_data", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_charter_order_status_cancel, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (arguments?.getParcelable("params_data") as CharteOrderDetailResponseData?)?.let { data ->
            view.findViewById<CharterOrderDetailHeadStatusView>(ViewIds.fragment_charter_order_status_cancel_view_head).setData(data.orderBasicInfo)
            // The refund view takes the whole detail, not just one part of it.
            view.findViewById<CharterOrderDetailRefundView>(ViewIds.fragment_charter_order_status_cancel_view_refund).setData(data)
            view.findViewById<CharterOrderDetailCarInfoView>(ViewIds.fragment_charter_order_status_cancel_car_view).setData(data)
        }
    }
}
