/*
 * Shows a fuel card as a QR code, fetching the card again whenever the dialog opens or a refresh
 * is tapped. requestDetail sends the request, and the success callback hands the newest card to
 * bindCoupon. bindCoupon fills the texts and either draws the code or chooses a state. showState
 * switches between four views: the code image, the refresh row, the error row and the fail row.
 * mCall holds the request in flight, which a new request and onDestroyView both cancel.
 */
package com.bralera.yyn.ui.carrental.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.model.OilDetailNet
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.ArgumentCallback
import com.bralera.yyn.network.model.CouponList
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import com.tencent.qbar.QbarNative
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

/**
 * The QR code of an unused fuel card, shown at the gas station. The card is fetched again on open
 * and on refresh; its code is drawn as a QR image. A card no longer usable shows the error row, a
 * failed fetch or drawing the fail row with a retry.
 */
class OilQRCodeDialog : SafeDialogFragment() {

    companion object {
        private const val PARAMS_COUPON = "params_coupon"

        fun newInstance(data: CouponList): OilQRCodeDialog {
            return OilQRCodeDialog().apply {
                arguments = Bundle().apply { putParcelable(PARAMS_COUPON, data) }
            }
        }
    }

    /**
     * This starts as the card from the arguments and is replaced only when a fetch returns data.
     */
    private var mCoupon: CouponList? = null
    /**
     * The request in flight. It is cancelled before a new one is sent and in onDestroyView, so a
     * late response cannot overwrite a newer result or touch a destroyed view.
     */
    private var mCall: Call<OilDetailNet>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_oil_qr_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mCoupon = arguments?.getParcelable(PARAMS_COUPON)
        view.findViewById<View>(R.id.dialog_oil_qr_code_iv_close).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.dialog_oil_qr_code_bt_refresh).setOnClickListener { requestDetail() }
        view.findViewById<View>(R.id.dialog_oil_qr_code_tv_fail_refresh).setOnClickListener { requestDetail() }
        // The card from the arguments is bound first, so its name and details are visible while
        // the fresh fetch runs.
        bindCoupon(mCoupon)
        requestDetail()
    }

    override fun onDestroyView() {
        mCall?.cancel()
        super.onDestroyView()
    }

    private fun requestDetail() {
        // Without a card there is no id to ask for, so no request is sent.
        val coupon = mCoupon ?: return
        mCall?.cancel()
        val json = JSONObject()
        json.put("id", coupon.id)
        mCall = ApiServices.getApiService().getFuelCouponDetail(CodeUtil.createJsonBodyFromObject(json))
        mCall?.enqueue(object : ArgumentCallback<OilDetailNet>("") {
            override fun onSuccessCallback(call: Call<OilDetailNet>, response: Response<OilDetailNet>) {
                val data = response.body()?.data
                // A successful response without data keeps the previous card and binds it again.
                if (data != null) {
                    mCoupon = data
                }
                bindCoupon(mCoupon)
            }

            override fun onFailureCallback(call: Call<OilDetailNet>, response: Response<OilDetailNet>?) {
                showState(fail = true)
            }

            override fun onHandledNoNetWorkCallback(call: Call<OilDetailNet>, t: Throwable) {
                showState(fail = true)
            }
        })
    }

    private fun bindCoupon(coupon: CouponList?) {
        // This returns quietly when the view is already gone. The same check appears in showState.
        val root = view ?: return
        root.findViewById<TextView>(R.id.dialog_oil_qr_code_tv_title).text = coupon?.name
        root.findViewById<TextView>(R.id.dialog_oil_qr_code_tv_order).text = coupon?.orderNo
        root.findViewById<TextView>(R.id.dialog_oil_qr_code_tv_time).text = coupon?.expireTimeStr
        if (coupon == null) {
            showState(fail = true)
            return
        }
        // Only an unused card (status 2) has a code to show.
        if (coupon.status != 2) {
            root.findViewById<TextView>(R.id.dialog_oil_qr_code_tv_error_tips).setText(R.string.oil_qr_code_unusable)
            showState(error = true)
            return
        }
        // The code is drawn as a square 175 dp wide, converted to pixels.
        val size = DisplayUtil.dpToPixelsFloat(175f).toInt()
        // An empty or null code gives no bitmap, as does an encode that fails. Either way the fail
        // row with its retry is shown.
        val bitmap = if (coupon.code.isNullOrEmpty()) null
        else QbarNative.encode(coupon.code, size, size, 12, 3, "UTF-8", Color.WHITE)
        if (bitmap == null) {
            showState(fail = true)
            return
        }
        root.findViewById<ImageView>(R.id.dialog_oil_qr_code_iv_code).setImageBitmap(bitmap)
        showState()
    }

    /**
     * With no arguments, it shows the code image and the refresh row and hides both other rows.
     * error=true shows only the error row. fail=true shows only the fail row.
     */
    private fun showState(error: Boolean = false, fail: Boolean = false) {
        val root = view ?: return
        root.findViewById<View>(R.id.dialog_oil_qr_code_iv_code).visibility = if (error || fail) View.GONE else View.VISIBLE
        root.findViewById<View>(R.id.dialog_oil_qr_code_ll_refresh).visibility = if (error || fail) View.GONE else View.VISIBLE
        root.findViewById<View>(R.id.dialog_oil_qr_code_ll_error).visibility = if (error) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.dialog_oil_qr_code_ll_fail).visibility = if (fail) View.VISIBLE else View.GONE
    }
}
