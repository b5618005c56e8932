/*
 * Shows one type of message as a paged, pull-to-refresh list, and opens a message's link when it
 * is tapped. launch stores the title and type as extras, which retriveIntent reads back. initView
 * sets up the title bar and wraps the list adapter. requestData asks for a page with request code
 * 0, and setupView appends the returned records and updates the footer. Leaving the screen depends
 * on the type. Complaint and return lists close at once. Other types first send a read request
 * with code 0 and close from submitSucess or from the failure callbacks in enqueueCall.
 */
package com.bralera.yyn.ui.information

import android.content.Context
import android.content.Intent
import android.os.Message
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.network.model.MessageData
import com.bralera.yyn.network.model.MessageNet
import com.bralera.yyn.network.model.MessageRecord
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.information.adapter.InformationAdapter
import com.bralera.yyn.ui.view.ImmersionTitleBar
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView
import com.bralera.yyn.utils.BundleExtraUtils
import retrofit2.Call
import retrofit2.Response

/**
 * description：消息子列表界面
 */

class InformationChildrenActivity: NetworkTempleteActivity() {

    companion object {
        /**
         * The extra keys must match the ones retriveIntent reads, or the screen opens with an
         * empty title and type 0.
         */
        fun launch(context: Context, title: String?, messageType: Int?) {
            val intent = Intent(context, InformationChildrenActivity::class.java)
            intent.putExtra("param_title", title)
            intent.putExtra("param_message_type", messageType)
            context.startActivity(intent)
        }
    }

    /**
     * Stays 0 until retriveIntent runs, and every type check below compares it with the
     * MessageType codes.
     */
    private var messageType: Int = 0
    private var messageData: MessageData? = null
    private var title: String = ""

    private var adapter: InformationAdapter? = null
    /**
     * One-based page number sent to getMessageList. A refresh resets it to 1, and each further
     * load adds one, so three loads ask for pages 1, 2 and 3.
     */
    private var startIndex: Int = 1

    /**
     * A successful response is passed on to submitSucess; a failed or no-network back request
     * (request code 0) closes the screen, and other failures and login-state callbacks do nothing.
     */
    private fun <T: NetResponse> enqueueCall(requestCode: Int, call: Call<T>) {
        call.enqueue(object : NetCallback<T>() {
            override fun onSuccessCallback(call: Call<T>, response: Response<T>) {
                submitSucess(requestCode, response)
            }

            override fun onBeforeCallback() {}

            override fun onFailureCallback(call: Call<T>, response: Response<T>?) {
                if (requestCode == 0) finish()
            }

            override fun onHandledNoNetWorkCallback(call: Call<T>, t: Throwable) {
                if (requestCode == 0) finish()
            }

            override fun onLoginStateFailture(call: Call<T>, response: Response<T>) {}

        })
    }

    override fun initListener() {
        findViewById<ImmersionTitleBar>(ViewIds.activity_information_chidren_title_bar)?.setOnBackClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Complaint and return lists close at once; other types first send requestMessage
                // with an empty id and this type, and close when that call succeeds, fails or finds no network.
                if (messageType == MessageType.COMPLAINT.code || messageType == MessageType.RETURN.code) {
                    finish()
                } else {
                    val call = ApiServices.getApiService().readMessage("", messageType.toString())
                    enqueueCall(0, call)
                }
            }
        })
    }

    override fun initView() {
        findViewById<ImmersionTitleBar>(ViewIds.activity_information_chidren_title_bar)?.run {
            setTitleText(title)
            getTitleTv()?.run {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
                setTextColor(ContextCompat.getColor(this@InformationChildrenActivity, R.color.color_333333))
            }
        }
        // The adapter must be created here, before the wrapper below dereferences it with !!, or
        // that line would throw.
        adapter = InformationAdapter(findViewById<PullToRefreshRecyclerView>(ViewIds.activity_information_chidren_rv), messageType)
        mLoadingView = findViewById(ViewIds.activity_information_chidren_loading_view)
        mRecyclerView = findViewById<PullToRefreshRecyclerView>(ViewIds.activity_information_chidren_rv)?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The qualified name is needed because inside apply a bare adapter refers to the
            // RecyclerView's own adapter property.
            adapter = PullToRefreshHeaderFooterWrapper(HeaderFooterWrapper(this@InformationChildrenActivity.adapter!!), false, true)
        }
        adapter?.setItemOnClickListener(object : BaseListAdapter.OnItemClickListener<MessageRecord> {
            override fun onItemClick(view: View?, item: MessageRecord?, position: Int, id: Int) {
                run {
                    // Only complaint and return items are marked read one at a time, with request
                    // code 1. submitSucess ignores code 1, so the screen stays open, and routing
                    // below goes ahead without waiting for that call.
                    if (messageType == MessageType.COMPLAINT.code || messageType == MessageType.RETURN.code) {
                        item?.let {
                            val msgId = it.id
                            if (msgId != null && msgId.isNotEmpty()) {
                                val call = ApiServices.getApiService().readMessage(msgId, "")
                                enqueueCall(1, call)
                            }
                        }
                    }

                    // This return leaves onItemClick itself, because run is inline, so a record
                    // without a URL opens nothing.
                    if (item?.messageUrl.isNullOrEmpty()) {
                        return
                    }

                    SchemeRouter.routeUrl(this@InformationChildrenActivity, item?.messageUrl)
                }
            }
        })
    }

    /**
     * Same rule as the title bar back button: the screen may stay open only if the request made
     * here reports a login-state failure.
     */
    override fun onBackPressed() {
        if (messageType == MessageType.COMPLAINT.code || messageType == MessageType.RETURN.code) {
            finish()
        } else {
            val call = ApiServices.getApiService().readMessage("", messageType.toString())
            enqueueCall(0, call)
        }
    }

    override fun onResume() {
        super.onResume()
        // Only complaint and return lists reload from page 1 on every resume, so items marked read
        // elsewhere show their new state; other types load nothing here.
        if (messageType == MessageType.COMPLAINT.code || messageType == MessageType.RETURN.code) {
            requestData(true)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_information_chidren

    override fun requestData(isNewData: Boolean) {
        // A refresh empties the adapter before the request is sent, so old rows never mix with
        // page 1.
        if (isNewData) {
            startIndex = 1
            adapter?.run {
                data?.clear()
                notifyDataSetChanged()
            }
            mRecyclerView?.applyFooterState(true, true, false)
        } else {
            startIndex++
        }

        val call = ApiServices.getApiService().getMessageList(messageType.toString(), startIndex.toString(), "", "")
        fetchData(0, isNewData, call)
    }

    override fun retriveIntent() {
        title = BundleExtraUtils.getStringExtra(intent, "param_title", "") ?: ""
        messageType = BundleExtraUtils.getIntExtra(intent, "param_message_type", 0)
    }

    override fun setupView(requestCode: Int, isNewData: Boolean, response: Response<*>) {
        if (requestCode == 0) {
            // A body that is not a MessageNet leaves messageData null, which skips the list update
            // and shows the no-data message below.
            messageData = (response.body() as? MessageNet)?.data
            messageData?.pageInfo?.run {
                adapter?.run {
                    if (isNewData) {
                        addDataList(list)
                    } else {
                        addMoreDataList(list)
                    }
                    notifyDataSetChanged()
                }
            }
            mRecyclerView?.run {
                // The footer offers more only while current_page < total_page. Current 2 of 3
                // gives true, 3 of 3 gives false, and a missing pagination gives 0 < 0, which is
                // false.
                val currentPage: Int = messageData?.pageInfo?.pagination?.current_page ?: 0
                val totalPage: Int = messageData?.pageInfo?.pagination?.total_page ?: 0
                applyFooterState(true, currentPage < totalPage,false)
            }
            // The no-data text is sent only when pageInfo is missing or the first page is empty.
            // An empty later page keeps the rows already loaded.
            if (messageData?.pageInfo == null || (messageData?.pageInfo?.list.isNullOrEmpty() && startIndex == 1)) {
                val message: Message = Message.obtain()
                message.what = 3
                message.obj = getString(R.string.information_no_data)
                mHandler.sendMessage(message)
            }
        }
    }

    /**
     * Only request code 0, the read request sent on back, closes the screen; the per-item code 1
     * leaves it open.
     */
    override fun submitSucess(requestCode: Int, response: Response<*>) {
        if (requestCode == 0) {
            finish()
        }
    }
}
