/*
 * Shows an order that is waiting for payment, waiting for confirmation or closed unpaid, filled
 * from the detail stored in its arguments. It also follows ToggleEvent posts for the contact
 * section's invoice state. The fragment registers on the default EventBus at construction and
 * unregisters in onDetach, so events arrive whether or not a view exists. onViewCreated caches the
 * detail and fills the five section views, and invoiceEvent acts only on the contact view.
 */
package com.bralera.yyn.ui.charter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.resource.ViewIds

import com.bralera.yyn.R
import com.bralera.yyn.event.ToggleEvent
import com.bralera.yyn.fragment.BaseFragment
import com.bralera.yyn.model.charter.CharteOrderDetailResponseData
import com.bralera.yyn.ui.charter.CharterOrderDetailActivity
import com.bralera.yyn.ui.charter.view.CharterOrderDetailBookingInfoView
import com.bralera.yyn.ui.charter.view.CharterOrderDetailCarInfoView
import com.bralera.yyn.ui.charter.view.CharterOrderDetailCommonView
import com.bralera.yyn.ui.charter.view.CharterOrderDetailHeadStatusView
import com.bralera.yyn.ui.charter.view.CharterOrderDetailPriceDetailView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A charter order waiting for payment (101), paid and waiting for confirmation (201) or closed
 * unpaid (911): status, booking, car, contact and the price with its cancel entry.
 */
class CharterOrderStatustoBePaidFragment : BaseFragment<CharterOrderDetailActivity>() {
    /**
     * Holds the detail read from the arguments once the view exists; it is null before that, or
     * when the argument is missing.
     */
    private var orderDetail: CharteOrderDetailResponseData? = null

    companion object {
        fun newInstance(data: CharteOrderDetailResponseData): CharterOrderStatustoBePaidFragment {
            val fragment = CharterOrderStatustoBePaidFragment()
            val bundle = Bundle()
            bundle.putParcelable("params_data", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Registration runs once per instance, when it is constructed, and pairs with the unregister
     * in onDetach.
     */
    init {
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_charter_order_status_to_be_paid, null)
    }

    override fun onDetach() {
        super.onDetach()
        // Ends the event delivery that began at construction.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        orderDetail = arguments?.getParcelable("params_data") as CharteOrderDetailResponseData?
        orderDetail?.let { data ->
            view.findViewById<CharterOrderDetailHeadStatusView>(ViewIds.fragment_charter_order_status_to_be_paid_head).setData(data.orderBasicInfo)
            view.findViewById<CharterOrderDetailBookingInfoView>(ViewIds.fragment_charter_order_status_to_be_paid_booking_info).setData(data)
            view.findViewById<CharterOrderDetailCarInfoView>(ViewIds.fragment_charter_order_status_to_be_paid_car_info).setData(data)
            view.findViewById<CharterOrderDetailCommonView>(ViewIds.fragment_charter_order_status_to_be_paid_common).setData(data)
            view.findViewById<CharterOrderDetailPriceDetailView>(ViewIds.fragment_charter_order_status_to_be_paid_price_detail).setData(data)
        }
    }

    /**
     * MAIN mode runs the handler on the main thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun invoiceEvent(event: ToggleEvent) {
        // When the fragment has no view, the safe calls skip the update. The event's left and
        // right values go to setInvoiceView in that order.
        view?.findViewById<CharterOrderDetailCommonView>(ViewIds.fragment_charter_order_status_to_be_paid_common)
            ?.setInvoiceView(event.left, event.right)
    }
}
