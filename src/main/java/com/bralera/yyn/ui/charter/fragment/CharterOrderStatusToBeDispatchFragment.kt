/*
 * Shows an order being dispatched or under way, filled from the detail stored in its arguments. It
 * also keeps the contact section's invoice state in step with ToggleEvent posts. The fragment
 * registers on the default EventBus when it is constructed and unregisters in onDetach, so in
 * between it receives every ToggleEvent, whether or not it has a view. onViewCreated caches the
 * detail and fills the seven section views, while invoiceEvent touches only the contact view.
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
import com.bralera.yyn.ui.charter.view.CharterOrderDetailDriverInfoView
import com.bralera.yyn.ui.charter.view.CharterOrderDetailHeadStatusView
import com.bralera.yyn.ui.charter.view.CharterOrderDetailPriceDetailView
import com.bralera.yyn.ui.charter.view.CharterOrderDetailTripView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A paid charter order being dispatched or under way (301, 601, 603, 709): status, driver, car,
 * trip, booking, contact and price.
 */
class CharterOrderStatusToBeDispatchFragment : BaseFragment<CharterOrderDetailActivity>() {
    /**
     * Holds the detail read from the arguments once the view exists; it is null before that, or
     * when the argument is missing.
     */
    private var orderDetail: CharteOrderDetailResponseData? = null

    companion object {
        fun newInstance(data: CharteOrderDetailResponseData): CharterOrderStatusToBeDispatchFragment {
            val fragment = CharterOrderStatusToBeDispatchFragment()
            val bundle = Bundle()
            bundle.putParcelable("params_data", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Registration happens once per instance, at construction. The unregister in onDetach is its
     * only counterpart.
     */
    init {
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_charter_order_status_to_be_dispatch, null)
    }

    override fun onDetach() {
        super.onDetach()
        // After this the fragment receives no more ToggleEvents.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        orderDetail = arguments?.getParcelable("params_data") as CharteOrderDetailResponseData?
        orderDetail?.let { data ->
            view.findViewById<CharterOrderDetailHeadStatusView>(ViewIds.fragment_charter_order_status_to_be_dispatch_head).setData(data.orderBasicInfo)
            view.findViewById<CharterOrderDetailDriverInfoView>(ViewIds.fragment_charter_order_status_to_be_dispatch_driver_info).setData(data)
            view.findViewById<CharterOrderDetailCarInfoView>(ViewIds.fragment_charter_order_status_to_be_dispatch_car_info).setData(data)
            view.findViewById<CharterOrderDetailTripView>(ViewIds.fragment_charter_order_status_to_be_dispatch_trip_view).setData(data)
            view.findViewById<CharterOrderDetailBookingInfoView>(ViewIds.fragment_charter_order_status_to_be_dispatch_booking_info).setData(data)
            view.findViewById<CharterOrderDetailCommonView>(ViewIds.fragment_charter_order_status_to_be_dispatch_common).setData(data)
            view.findViewById<CharterOrderDetailPriceDetailView>(ViewIds.fragment_charter_order_status_to_be_dispatch_price_detail).setData(data)
        }
    }

    /**
     * MAIN mode delivers the event on the main thread, so the view can be changed directly
     * whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun invoiceEvent(event: ToggleEvent) {
        // view is null before onCreateView and after the view is destroyed, and the safe calls
        // then turn the event into a no-op. The event's left and right values go to setInvoiceView
        // in that order.
        view?.findViewById<CharterOrderDetailCommonView>(ViewIds.fragment_charter_order_status_to_be_dispatch_common)
            ?.setInvoiceView(event.left, event.right)
    }
}
