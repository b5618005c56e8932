/*
 * Shows a completed charter order: the order is read back from the fragment arguments in
 * onViewCreated, setView then fills the header, price, refund, car, trip, company and contract
 * views from it, and after that requestCommentStatus loads the comment state for orders in state
 * 999. The fragment registers with the default EventBus when it is constructed and unregisters in
 * onDetach. While registered, a PayResultEvent repeats the comment request and a ToggleEvent shows
 * or hides the invoice block. setView and the comment request both go through requireView, so they
 * must run only after the view exists.
 */
package com.bralera.yyn.ui.charter.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import app.common.view.isVisible
import app.common.view.visible
import app.resource.ViewIds

import com.bralera.yyn.R
import com.bralera.yyn.event.PayResultEvent
import com.bralera.yyn.event.ToggleEvent
import com.bralera.yyn.fragment.BaseFragment
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.charter.CharteOrderDetailResponseData
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.ui.carrental.model.CarrentalQueryCommentStatusModel
import com.bralera.yyn.ui.carrental.model.requestModel.CarQueryCommentStatus
import com.bralera.yyn.ui.carrental.view.CarCommentView
import com.bralera.yyn.ui.charter.CharterOrderDetailActivity
import com.bralera.yyn.ui.charter.view.CharterOrderDetailCarInfoView
import com.bralera.yyn.ui.charter.view.CharterOrderDetailHeadStatusView
import com.bralera.yyn.ui.charter.view.CharterOrderDetailPriceDetailCompleteView
import com.bralera.yyn.ui.charter.view.CharterOrderDetailRefundView
import com.bralera.yyn.ui.charter.view.CharterOrderDetailTripView
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Response

class CharterOrderStatusCompleteFragment : BaseFragment<CharterOrderDetailActivity>() {
    /**
     * Filled only in onViewCreated; while it is null, setView and requestCommentStatus do nothing.
     */
    private var orderDetail: CharteOrderDetailResponseData? = null

    companion object {
        /**
         * The order is stored under "params_data", the same key onViewCreated reads it back from,
         * so both places must change together.
         */
        fun newInstance(data: CharteOrderDetailResponseData): CharterOrderStatusCompleteFragment {
            val fragment = CharterOrderStatusCompleteFragment()
            val bundle: Bundle = Bundle()
            bundle.putParcelable("params_data", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Registration happens at construction, before any view exists, which is why invoiceEvent
     * returns early when view is null.
     */
    init {
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_charter_order_status_complete, null)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.run {
            // The cast is to a nullable type, so missing arguments or a missing key leave
            // orderDetail null instead of throwing.
            orderDetail = getParcelable("params_data") as CharteOrderDetailResponseData?

        }

        // Runs before the comment request so the static parts of the screen are filled even if the
        // network call fails or never returns.
        setView()

        // 是否评论
        requestCommentStatus()
    }

    private fun requestCommentStatus() {
        orderDetail?.orderBasicInfo?.run {
            // Orders in any state other than 999 send no request, and the comment view is never
            // given data.
            if (this.orderState == 999) {
                // A missing payment order id is sent as an empty string rather than skipping the
                // request.
                val paymentMainOrderId: String = orderDetail?.orderBasicInfo?.paymentMainOrderId
                        ?: ""
                val requestParameter = CarQueryCommentStatus(paymentMainOrderId, 2)
                ApiServices.getApiService().queryCarCommentStatus(requestParameter).enqueue(object : NetCallback<CarrentalQueryCommentStatusModel>() {
                    override fun onSuccessCallback(call: Call<CarrentalQueryCommentStatusModel>, response: Response<CarrentalQueryCommentStatusModel>) {
                        super.onSuccessCallback(call, response)
                        // The response can arrive after the fragment has been removed, so it is
                        // dropped unless the fragment is still added; mActivity and requireView
                        // are used below.
                        if (this@CharterOrderStatusCompleteFragment.isAdded) {
                            val bean = response.body()
                            if (null != bean) {
                                // Each order field falls back to an empty string when any link in
                                // its chain is null, and "type_charter" is passed unchanged.
                                requireView().findViewById<CarCommentView>(ViewIds.fragment_charter_order_status_to_be_paid_comment_view).setView(mActivity, bean.data,
                                        orderDetail?.orderBasicInfo?.paymentMainOrderId
                                                ?: "", orderDetail?.companyInfo?.id
                                        ?: "", orderDetail?.companyInfo?.companyName
                                        ?: "", orderDetail?.carDetailInfo?.carModelName
                                        ?: "", orderDetail?.bookingStartRouterInfo?.stationName
                                        ?: "", "type_charter")
                            }
                        }

                    }
                })
            }
        }
    }

    private fun setView() {
        orderDetail?.let { data ->
            requireView().findViewById<CharterOrderDetailHeadStatusView>(ViewIds.fragment_charter_order_status_to_be_paid_head).setData(data.orderBasicInfo)

            val divider1 = requireView().findViewById<View>(ViewIds.divider1)
            // The first divider appears only for orders in state 801.
            divider1.isVisible(data.orderBasicInfo?.orderState == 801)

            // goneTopMargin is the price view's top margin when its top anchor is gone. It starts
            // at 36dp here, and the company-block lambda below sets it to 12dp. Example: state 999
            // with an empty refund list shows the company block and uses the 12dp margin.
            val layoutParams = requireView().findViewById<CharterOrderDetailPriceDetailCompleteView>(ViewIds.fragment_charter_order_status_to_be_paid_price_detail).layoutParams as ConstraintLayout.LayoutParams
            layoutParams.run {
                this.goneTopMargin = DisplayUtil.dpToPixelsFloat(36f).toInt()
                // Assigning the params back goes through setLayoutParams, which makes the new
                // margin take effect.
                requireView().findViewById<CharterOrderDetailPriceDetailCompleteView>(ViewIds.fragment_charter_order_status_to_be_paid_price_detail).layoutParams = this
            }


            // The company block is shown only when the order is in state 999 and has no refund
            // price details; that refund condition is the reverse of the one divider3 uses below.
            requireView().findViewById<ConstraintLayout>(ViewIds.fragment_charter_order_status_to_be_paid_cl_company).visible(
                    data.orderBasicInfo?.orderState == 999 && ListUtils.isEmpty(orderDetail?.refundPriceDetails)) {
                requireView().findViewById<TextView>(ViewIds.fragment_charter_order_status_to_be_paid_tv_tips).text = data.orderBasicInfo.orderStateTips
                data.companyInfo?.run {
                    // The dial listener is attached only when a contact phone exists; inside the
                    // listener, this is that phone string.
                    contactTelephone?.run {
                        requireView().findViewById<LinearLayout>(ViewIds.fragment_charter_order_status_to_be_paid_ll_tell_company).setOnClickListener {
                            CodeUtil.dialPhone(mActivity, this)
                        }
                    }
                }

                layoutParams.run {
                    this.goneTopMargin = DisplayUtil.dpToPixelsFloat(12f).toInt()
                    requireView().findViewById<CharterOrderDetailPriceDetailCompleteView>(ViewIds.fragment_charter_order_status_to_be_paid_price_detail).layoutParams = this
                }
            }

            // The refund, price, car and trip views each get the whole order and pick out their
            // own fields.
            requireView().findViewById<CharterOrderDetailRefundView>(ViewIds.fragment_charter_order_status_cancel_view_refund).setData(orderDetail)
            val divider3 = requireView().findViewById<View>(ViewIds.divider3)
            // divider3 separates the refund section and appears only when refundPriceDetails has
            // entries.
            divider3.isVisible(ListUtils.isNotEmpty(orderDetail?.refundPriceDetails))
            requireView().findViewById<CharterOrderDetailPriceDetailCompleteView>(ViewIds.fragment_charter_order_status_to_be_paid_price_detail).setData(orderDetail)
            requireView().findViewById<CharterOrderDetailCarInfoView>(ViewIds.fragment_charter_order_status_to_be_paid_car_info).setData(orderDetail)
            requireView().findViewById<CharterOrderDetailTripView>(ViewIds.fragment_charter_order_status_complete_trip).setData(orderDetail)


            val groupContract = requireView().findViewById<Group>(ViewIds.group_contract)
            // The contract group is shown only when contractUrl is non-empty, and tapping the
            // contract row opens that URL through SchemeRouter.
            groupContract.visible(!TextUtils.isEmpty(data.orderBasicInfo.contractUrl)) {
                val clContract = requireView().findViewById<ConstraintLayout>(ViewIds.cl_contract)
                clContract.setOnClickListener {
                    SchemeRouter.openUrl(context, data.orderBasicInfo.contractUrl)
                }
            }
        }
    }


    /**
     * The event's content is ignored; any PayResultEvent triggers a fresh comment-status request,
     * so the comment view is rebuilt from the server's current answer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun commentSuccess(event: PayResultEvent) {
        requestCommentStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun invoiceEvent(event: ToggleEvent) {
        // requireView throws without a view, so the event is dropped while there is none. event.left decides
        // whether the invoice block shows, and event.right picks which tips text it carries.
        if (view == null) return
        requireView().findViewById<ConstraintLayout>(ViewIds.fragment_charter_order_status_complete_cl_invoice).visible(event.left) {
            val tv_invoice_content = requireView().findViewById<TextView>(ViewIds.tv_invoice_content)
            if (!event.right) {
                tv_invoice_content.text = CodeUtil.getStringResource(R.string.invoice_new_order_tips)
            } else {
                tv_invoice_content.text = CodeUtil.getStringResource(R.string.invoice_order_detail_tips)
            }

        }
    }
}
