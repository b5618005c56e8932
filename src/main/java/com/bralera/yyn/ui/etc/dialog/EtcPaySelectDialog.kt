/*
 * Shows a bottom-anchored dialog where the user picks how to top up an ETC card for a fixed
 * amount: online payment, which first creates an order on the server, or the card's stored
 * balance, which goes straight to the recharge screen. The card and amount arrive through the
 * fragment arguments and are read in onViewCreated before the views are filled. Network callbacks
 * post numbered messages to a WeakHandler, which shows toasts, toggles the loading dialog and
 * launches checkout with request code 100. onActivityResult then receives the checkout result,
 * stores the returned channel on mData and opens the recharge screen.
 */
package com.bralera.yyn.ui.etc.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.common.view.visible
import app.resource.ViewIds

import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.CustomCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.ui.EtcCheckoutActivity
import com.bralera.yyn.ui.etc.EtcRechargeActivity
import com.bralera.yyn.ui.etc.model.CardInfo
import com.bralera.yyn.ui.etc.model.EtcCreateOrderResponse
import com.bralera.yyn.ui.etc.model.EtcOrderListResponseData
import com.bralera.yyn.ui.etc.model.EtcPayType
import com.bralera.yyn.ui.etc.model.request.EtcCreateOrderRequestModel
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.FormatUtils

import debug.log.ErrorLogger

import retrofit2.Call
import retrofit2.Response

class EtcPaySelectDialog : SafeDialogFragment() {

    companion object {
        const val PARAMS_CARD_INFO = "params_card_info"
        const val PARAMS_AMOUNT = "params_AMOUNTo"

        /**
         * Packs the card and amount into the arguments bundle so they survive fragment recreation.
         * initArgument reads them back with the same keys, and the amount is used unchanged both
         * for the price label and for the create-order request.
         */
        fun newInstance(card: CardInfo, amount: Int): EtcPaySelectDialog {
            return EtcPaySelectDialog().apply {
                var bundle = Bundle()
                bundle.putParcelable(PARAMS_CARD_INFO, card)
                bundle.putInt(PARAMS_AMOUNT, amount)
                arguments = bundle
            }
        }
    }

    /**
     * Lazy, so the loading dialog is only created when message 15 first arrives. Message 16
     * dismisses the same instance.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog.newInstance()
    }

    /**
     * Stays null until a row is tapped. While it is null, the confirm click matches neither type
     * branch and does nothing.
     */
    private var mSelectPayType : EtcPayType? = null
    private var mCard : CardInfo? = null
    private var mAmount = 0
    /**
     * Set only when order creation succeeds (message 1) and read in onActivityResult once checkout
     * returns, so it carries the order between the two steps.
     */
    var mData : EtcOrderListResponseData? = null

    // 1: order created, 2: server error, 4: no network, 15/16: show/hide loading
    private var mHandler = WeakHandler(Handler.Callback {
        // Messages can arrive after the dialog is detached or its activity is finishing. Returning
        // false here skips toasts and fragment-manager calls on an activity that is going away.
        if(!isAdded || activity?.isFinishing == true) {
            return@Callback false
        }

        when(it.what) {
            1 -> {
                // If obj is not a Response or the body is null, res is null and the run branch
                // shows the failure toast.
                var res = (it.obj as? Response<*>)
                        ?.body() as NetResponse?
                res?.let {
                    var data = (res as? EtcCreateOrderResponse)?.data
                    // An order without an orderId cannot be checked out, so it is treated like a
                    // failed creation.
                    if (data == null || TextUtils.isEmpty(data?.orderId)) {
                        TipsToast.show(R.string.create_order_failed)
                        return@let
                    }
                    mData = data
                    // Started from this fragment with request code 100, so the result comes back
                    // to onActivityResult below, which checks for that same code.
                    EtcCheckoutActivity.startIntentForEtc(this@EtcPaySelectDialog, 100, data.orderId)
                } ?: run {
                    TipsToast.show(R.string.create_order_failed)
                }
            }
            2 -> {
                var msg = ((it.obj as? Response<*>)?.body() as NetResponse?)?.msg
                // Falls back to the generic server-exception text when the body carries no usable
                // message.
                if (FormatUtils.isBlank(msg)) {
                    msg = CodeUtil.getStringResource(R.string.loading_view_server_exception)
                }
                TipsToast.show(msg)
            }
            4 -> {
                TipsToast.show(CodeUtil.getStringResource(R.string.loading_view_no_network_tip))
            }
            15 -> {
                // Hosted by the activity's fragment manager with an empty tag. Nothing is shown if
                // the fragment has no activity.
                activity?.let {
                    loadingDialog.show(it.supportFragmentManager, "")
                }
            }
            16 -> {
                loadingDialog.dismiss()
            }
        }
        return@Callback true
    })

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        ErrorLogger.log("requestCode $requestCode resultCode $resultCode")
        // Only a successful checkout for request 100 continues. Any other result leaves this
        // dialog open.
        if(requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val channel = data?.getStringExtra("channelCode")
            // Keeps the order's existing payChannel when checkout returns no channelCode.
            if (!TextUtils.isEmpty(channel)) {
                mData?.payChannel = channel
            }

            // Both mData and the activity must be present to open the recharge screen with the
            // order and close this dialog.
            mData?.let {
                activity?.let { act ->
                    EtcRechargeActivity.startIntent(act, it)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Configures the dialog window before the content view is inflated, since the no-title
        // feature has to be requested before content is set.
        dialog?.let {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.window?.setBackgroundDrawableResource(R.color.transparent)
            it.setCanceledOnTouchOutside(false)
        }
        // Inflated with no parent. The window size is set in onResume rather than by parent layout
        // params.
        return inflater.inflate(R.layout.dialog_etc_select_pay, null)
    }

    override fun onResume() {
        super.onResume()
        dialog?.let {
            it.window?.let { window ->
                window.setLayout(PhoneInfoManager.INSTANCE.getScreenWidthPx(), ViewGroup.LayoutParams.WRAP_CONTENT)
                window.setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initArgument has to run first because initView reads mAmount and mCard.
        initArgument()
        initView()
    }

    private fun initArgument(){
        arguments?.let {
            mCard = it.getParcelable(PARAMS_CARD_INFO)
            // A missing key yields 0, which is then shown and sent as the amount.
            mAmount = it.getInt(PARAMS_AMOUNT)
        }
    }

    private fun initView(){
        requireView().findViewById<AppCompatImageView>(ViewIds.dialog_etc_selct_pay_iv_close).setOnClickListener {
            dismissAllowingStateLoss()
        }

        requireView().findViewById<TextView>(ViewIds.dialog_etc_selct_pay_tv_amount).text = CodeUtil.formatPriceAlt(mAmount)

        // Two fixed options. Type 1 is online payment and type 2 is the stored balance; these
        // numbers are the ones the confirm click branches on.
        val list = ArrayList<EtcPayType>()
        list.add(EtcPayType("使用微信、支付宝进行充值", 1))
        list.add(EtcPayType("使用储备金充值", 2))
        val rvList = requireView().findViewById<RecyclerView>(ViewIds.dialog_etc_selct_pay_rv)
        rvList.bind(list,R.layout.item_etc_pay_type){ item ->
            findViewById<TextView>(ViewIds.item_etc_pay_tv_title).text = item.title
            // The tip appears only on the type-2 row and shows the card balance formatted from
            // cents, or 0 when there is no card.
            findViewById<TextView>(ViewIds.item_etc_pay_tv_tips).visible(item.type == 2){ tv ->
                tv.text = "（储值金：" + FormatUtils.formatCents(mCard?.balance ?: 0) + "元）"
            }

            if(item.isSelect) {
                findViewById<AppCompatImageView>(ViewIds.item_etc_pay_iv_select).setImageResource(R.drawable.ic_check_press)
            }else{
                findViewById<AppCompatImageView>(ViewIds.item_etc_pay_iv_select).setImageResource(R.drawable.ic_check_normal)
            }

            findViewById<ConstraintLayout>(ViewIds.item_etc_pay_root).setOnClickListener {
                // Keeps a single selection by clearing every flag, marking the tapped item and
                // redrawing the whole list so each check icon updates. It then records the choice
                // and enables the confirm button.
                list.forEach {
                    it.isSelect = false
                }

                item.isSelect = true
                requireView().findViewById<RecyclerView>(ViewIds.dialog_etc_selct_pay_rv).adapter?.notifyDataSetChanged()
                mSelectPayType = item
                requireView().findViewById<TextView>(ViewIds.dialog_etc_selct_pay_tv_sure).isEnabled = true
            }
        }

        requireView().findViewById<TextView>(ViewIds.dialog_etc_selct_pay_tv_sure).setOnClickListener {
            val selectType = mSelectPayType?.type

            // For type 1, message 15 shows the loading dialog and onAfterCallback sends 16 to hide
            // it.
            if(selectType == 1) {
                mHandler.sendEmptyMessage(15)
                // An empty card id is sent when no card was passed in.
                var req = EtcCreateOrderRequestModel(mCard?.cardInsideId?:"", mAmount)
                ApiServices.getTripApi().etcCreateOrder(req).enqueue(object : CustomCallback<EtcCreateOrderResponse>() {
                    override fun onAfterCallback() {
                        super.onAfterCallback()
                        mHandler.sendEmptyMessage(16)
                    }

                    override fun onFailureCallback(
                            call: Call<EtcCreateOrderResponse>,
                            response: Response<EtcCreateOrderResponse>?
                    ) {
                        super.onFailureCallback(call, response)
                        TipsToast.show(R.string.create_order_failed)
                    }

                    override fun onHandledNoNetWorkCallback(call: Call<EtcCreateOrderResponse>, t: Throwable) {
                        super.onHandledNoNetWorkCallback(call, t)
                        TipsToast.show(R.string.create_order_failed_check_network)
                    }

                    override fun onSuccessCallback(
                            call: Call<EtcCreateOrderResponse>,
                            response: Response<EtcCreateOrderResponse>
                    ) {
                        super.onSuccessCallback(call, response)

                        // The response goes through the handler so the UI work runs behind its
                        // isAdded guard.
                        val msg = Message()
                        msg.what = 1
                        msg.obj = response
                        mHandler.sendMessage(msg)
                    }
                })
            }else if (selectType == 2){
                // For type 2 there is no server call. Order data is built locally from the amount,
                // card id, plate number and the "chubeijin" channel, with the other fields left
                // empty, and passed straight to the recharge screen.
                var data = EtcOrderListResponseData(mAmount,null, mCard?.cardInsideId, null, null, null, "", null, "chubeijin", null,null,mCard?.plateNum,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null)
                context?.let {
                    EtcRechargeActivity.startIntent(it, data)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
