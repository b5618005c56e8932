/*
 * Shows up to four address cards for one return, identified by an id passed in the starting
 * Intent, and lets the user copy one card or open an editor for another. On every onResume a
 * Retrofit call for that id is handed to the inherited fetchData. setupView takes a Response,
 * casts its body to ReturnAddrInfoNet and stores the inner data in mData. initData then fills each
 * card whose part of mData is non-null. The copy listener also reads mData, so it copies whatever
 * was loaded last.
 */
package com.bralera.yyn.ui.returngools

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bralera.yyn.R
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.model.ReturnAddrInfoData
import com.bralera.yyn.network.model.ReturnAddrInfoNet
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.view.ImmersionTitleBar
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.utils.BundleExtraUtils

import retrofit2.Response

class ReturnAddressActivity: NetworkTempleteActivity() {

    /**
     * Puts the id under the "id" key, which retriveIntent reads back. A null context means no
     * activity is started.
     */
    companion object {
        fun start(context: Context?, id: String?) {
            val i = Intent(context, ReturnAddressActivity::class.java)
            i.putExtra("id", id)
            context?.startActivity(i)
        }
    }

    /**
     * Holds the most recent successful response data. It stays null until setupView runs, so a
     * copy tap before then puts only two spaces on the clipboard.
     */
    private var mData: ReturnAddrInfoData? = null
    /**
     * Defaults to an empty string when the Intent has no id, and that empty id is still sent in
     * the request.
     */
    private var mId = ""

    /**
     * Each of the four cards is filled only when its part of mData is non-null. This method only
     * ever sets the card layouts to VISIBLE, so a card shown once stays shown after later
     * refreshes.
     */
    private fun initData() {
        mData?.center_addr?.let {
            findViewById<ConstraintLayout>(app.resource.ViewIds.activity_return_address_merchant_layout)?.visibility = View.VISIBLE
            findViewById<TextView>(app.resource.ViewIds.activity_return_address_merchant_recipient)?.text = getString(R.string.activity_return_address_recipient, getNonNullString(it.deliveryContact))
            findViewById<TextView>(app.resource.ViewIds.activity_return_address_merchant_recipient_call)?.text = getString(R.string.activity_return_address_recipient_call, getNonNullString(it.deliveryContactTel))
            findViewById<TextView>(app.resource.ViewIds.activity_return_address_merchant_recipient_address)?.text = getString(R.string.activity_return_address_recipient_address, getNonNullString(it.paperworkAddress))
        }
        mData?.my_addr?.let {
            findViewById<ConstraintLayout>(app.resource.ViewIds.activity_return_address_my_layout)?.visibility = View.VISIBLE
            // The edit entry is shown only when is_edit is exactly true. Both false and null hide
            // it.
            findViewById<TextView>(app.resource.ViewIds.activity_return_address_my_copy)?.visibility = if (it.is_edit == true) View.VISIBLE else View.GONE
            findViewById<TextView>(app.resource.ViewIds.activity_return_address_my_recipient)?.text = getString(R.string.activity_return_address_recipient, getNonNullString(it.deliveryContact))
            findViewById<TextView>(app.resource.ViewIds.activity_return_address_my_recipient_call)?.text = getString(R.string.activity_return_address_recipient_call, getNonNullString(it.deliveryContactTel))
            findViewById<TextView>(app.resource.ViewIds.activity_return_address_my_recipient_address)?.text = getString(R.string.activity_return_address_recipient_address, getNonNullString(it.paperworkAddress))
        }
        mData?.my_send_addr?.let {
            findViewById<ConstraintLayout>(app.resource.ViewIds.activity_return_address_send_out_layout)?.visibility = View.VISIBLE
            findViewById<TextView>(app.resource.ViewIds.activity_return_address_send_out_recipient)?.text = getString(R.string.activity_return_address_sender, getNonNullString(it.sendContact))
            findViewById<TextView>(app.resource.ViewIds.activity_return_address_send_out_recipient_call)?.text = getString(R.string.activity_return_address_sender_call, getNonNullString(it.companyName))
            findViewById<TextView>(app.resource.ViewIds.activity_return_address_send_out_recipient_address)?.text = getString(R.string.activity_return_address_sender_address, getNonNullString(it.expressNo))
            // A deliveryStatus of 1 selects the second literal and any other value, including
            // null, selects the first. This matches the check in the shop_send_addr block, which
            // is written the other way round.
            findViewById<TextView>(app.resource.ViewIds.activity_return_address_send_out_receipt)?.text = getString(R.string.activity_return_address_sender_receipt, if (it.deliveryStatus != 1) "否" else "是")
        }
        mData?.shop_send_addr?.let {
            findViewById<ConstraintLayout>(app.resource.ViewIds.activity_return_address_go_back_layout)?.visibility = View.VISIBLE
            findViewById<TextView>(app.resource.ViewIds.activity_return_address_go_back_recipient)?.text = getString(R.string.activity_return_address_sender, getNonNullString(it.sendContact))
            findViewById<TextView>(app.resource.ViewIds.activity_return_address_go_back_recipient_call)?.text = getString(R.string.activity_return_address_sender_call, getNonNullString(it.companyName))
            findViewById<TextView>(app.resource.ViewIds.activity_return_address_go_back_recipient_address)?.text = getString(R.string.activity_return_address_sender_address, getNonNullString(it.expressNo))
            findViewById<TextView>(app.resource.ViewIds.activity_return_address_go_back_receipt)?.text = getString(R.string.activity_return_address_sender_receipt, if (it.deliveryStatus == 1) "是" else "否")
        }
        // The hint is shown only while there is no my_send_addr part, so it also shows before any
        // data arrives.
        findViewById<TextView>(app.resource.ViewIds.activity_return_address_hint)?.visibility = if (mData?.my_send_addr != null) View.GONE else View.VISIBLE
    }

    /**
     * Returns str unchanged when it has text and "" otherwise, so in practice it only turns null
     * into an empty string for the format arguments.
     */
    fun getNonNullString(str: String?): String {
        return if (!str.isNullOrEmpty()) str else ""
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_return_address
    }

    override fun initListener() {
        val titleBar = findViewById<ImmersionTitleBar>(app.resource.ViewIds.activity_return_address_title_bar)
        titleBar?.setBackClickListener(this)
        findViewById<TextView>(app.resource.ViewIds.activity_return_address_merchant_copy)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                val cm = mActivity.getSystemService(Context.CLIPBOARD_SERVICE)
                // Joins contact, phone and address with single spaces. For example, "A", "1" and
                // "X" give "A 1 X", and a null phone gives "A  X" with two spaces.
                val mClipData = ClipData.newPlainText("Label", "${getNonNullString(mData?.center_addr?.deliveryContact)} ${getNonNullString(mData?.center_addr?.deliveryContactTel)} ${getNonNullString(mData?.center_addr?.paperworkAddress)}")
                // A safe cast, so if the service is not a ClipboardManager nothing is copied, but
                // the success toast still shows.
                val manager = cm as? ClipboardManager
                manager?.setPrimaryClip(mClipData)
                TipsToast.show(R.string.complaint_copy_success)
            }
        })
        findViewById<TextView>(app.resource.ViewIds.activity_return_address_my_copy)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens the editor for the same id with the flag set to true. Because onResume
                // refetches, the cards are reloaded on return.
                ReturnAddressUpdateActivity.start(this@ReturnAddressActivity, mId, true)
            }
        })
    }

    override fun initView() {
        mLoadingView = findViewById<LoadingView>(app.resource.ViewIds.activity_return_address_loading_view)
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than once at creation reloads the data every time the screen comes
        // back to the foreground. requestData is left empty, so this is the only request made
        // here.
        fetchData(refresh = true, call = ApiServices.getApiService().getReturnAddrInfo(mId))
    }

    override fun requestData(refresh: Boolean) {
    }

    override fun retriveIntent() {
        mId = BundleExtraUtils.getStringExtra(intent, "id", "") ?: ""
    }

    /**
     * The requestCode and refresh arguments are ignored. A body of another type or with null data
     * leaves mData and the views unchanged.
     */
    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        val data = response.body() as? ReturnAddrInfoNet
        data?.data?.let { addr ->
            mData = addr
            initData()
        }
    }

}
