/*
 * Shows announcement messages as a paged pull-to-refresh list and reports them as read.
 * requestData and onLoginRefreshEvent reset or advance pageIndex, then start getMessageList
 * through fetchData. setupView parses the MessageNet response into the adapter and sets the
 * footer's more-pages flag. When b is 0, it also sends readMessage through submitMessageReadData.
 * EventBus registration in retriveIntent is paired with unregistering in onDestroy.
 */
package com.bralera.yyn.ui.information.broadcast

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.fragment.NetworkTempleteFragment
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.network.model.MessageData
import com.bralera.yyn.network.model.MessageNet
import com.bralera.yyn.network.model.MessageRecord
import com.bralera.yyn.ui.information.InformationActivity
import com.bralera.yyn.ui.information.LoginRefreshEvent
import com.bralera.yyn.ui.information.MessageType
import com.bralera.yyn.ui.information.adapter.InformationAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import kotlinx.android.synthetic.main.fragment_information_broadcast.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Response

class BroadcastFragment : NetworkTempleteFragment<InformationActivity>() {

    private var adapter: InformationAdapter? = null
    private var messageData: MessageData? = null
    /**
     * Page number for the next getMessageList call. A refresh or login event resets it to 1, and
     * each load-more adds one, e.g. 1, then 2, then 3.
     */
    private var pageIndex = 1

    override fun submitSucess(b: Int, response: Response<*>) {}

    override fun setupView(b: Int, isRefresh: Boolean, response: Response<*>) {
        // Only a MessageNet body is read. Any other type leaves messageData null, which falls into
        // the empty check below.
        messageData = (response.body() as? MessageNet)?.data
        messageData?.let {
            it.pageInfo?.let {
                adapter?.apply {
                    if (isRefresh) {
                        addDataList(it.list)
                    } else {
                        addMoreDataList(it.list)
                    }
                    notifyDataSetChanged()
                }
            }
        }

        // The second flag is true while pages remain. For example, current_page 2 of total_page 5
        // gives 2 < 5, which is true. Page 5 of 5, or missing pagination (0 < 0), gives false.
        mRecyclerView?.applyFooterState(true, (messageData?.pageInfo?.pagination?.current_page
                ?: 0) < (messageData?.pageInfo?.pagination?.total_page ?: 0), false)
        // no data at all, or an empty first page
        if (messageData == null || messageData?.pageInfo == null
                || (messageData?.pageInfo?.list.isNullOrEmpty() && pageIndex==1)) {
            // An empty list past page 1 does not reach this call. A null messageData or pageInfo
            // reaches it on any page.
            mHandler.sendEmptyMessage(3)
        }

        // requestData hands 0 to fetchData and onLoginRefreshEvent hands 1. The read report is
        // sent only when b is 0.
        if (b == 0) {
            val observable = ApiServices.getApiService().readMessage("", MessageType.ANNOUNCEMENT.code.toString())
            submitMessageReadData(0, observable)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_information_broadcast

    override fun initView() {
        // The ANNOUNCEMENT code gives every row the announcement layout and AnnouncementView.
        adapter = InformationAdapter(fragment_information_broadcast_rv, MessageType.ANNOUNCEMENT.code)
        adapter?.setItemOnClickListener(object : BaseListAdapter.OnItemClickListener<MessageRecord> {
            override fun onItemClick(view: View?, record: MessageRecord, position: Int, viewType: Int) {
                record.readState = 1 // 已读
                // readState changes only in memory. notifyItemChanged redraws the row from the
                // updated record before messageUrl opens.
                adapter?.notifyItemChanged(position)
                SchemeRouter.openUrl(context, record.messageUrl)
            }
        })
        mLoadingView = fragment_information_broadcast_loading_view
        mRecyclerView = fragment_information_broadcast_rv?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Inside apply, adapter means RecyclerView.adapter, so the label reaches the
            // fragment's field. The !! holds because that field was set at the top of initView.
            adapter = PullToRefreshHeaderFooterWrapper(HeaderFooterWrapper(this@BroadcastFragment.adapter!!), false, true)
        }
    }

    override fun retriveIntent() {
        // EventBus throws when an already registered subscriber registers again, so this check
        // makes repeated calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginRefreshEvent(event: LoginRefreshEvent?) {
        if (event != null) {
            // This is the same reset as requestData(true), but fetchData gets 1 as its first
            // argument.
            pageIndex = 1
            adapter?.data?.clear()
            adapter?.notifyDataSetChanged()
            mRecyclerView?.applyFooterState(true, true, false)
            val announcementObservable = ApiServices.getApiService().getMessageList(MessageType.ANNOUNCEMENT.code.toString(), pageIndex.toString(), "", "android")
            fetchData(1, true, announcementObservable)
        }
    }

    override fun initListener() {}

    /**
     * When the page is hidden, every loaded record is marked read locally and each row is redrawn.
     * Nothing is sent to the server here.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (!isVisibleToUser) {
            adapter?.data?.forEachIndexed { index, _ ->
                adapter?.data?.get(index)?.readState = 1 // 已读
                adapter?.notifyItemChanged(index)
            }
        }
    }

    override fun requestData(isBackground: Boolean) {
        // true starts over at page 1 with an empty list and a reset footer. false requests the
        // page after the last one.
        if (isBackground) {
            pageIndex = 1
            adapter?.data?.clear()
            adapter?.notifyDataSetChanged()
            mRecyclerView?.applyFooterState(true, true, false)
        } else {
            pageIndex += 1
        }
        val announcementObservable = ApiServices.getApiService().getMessageList(MessageType.ANNOUNCEMENT.code.toString(), pageIndex.toString(), "", "android")
        fetchData(0, isBackground, announcementObservable)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Sends a read report without touching the list. Success goes to submitSucess, whose body is
     * empty, and the other callbacks do nothing.
     */
    private fun <T : NetResponse> submitMessageReadData(b: Int, call: Call<T>) {
        call.enqueue(object : NetCallback<T>() {

            override fun onSuccessCallback(call: Call<T>, response: Response<T>) {
                submitSucess(b, response)
            }

            override fun onLoginStateFailture(call: Call<T>, response: Response<T>) {}

            override fun onBeforeCallback() {}

            override fun onHandledNoNetWorkCallback(call: Call<T>, t: Throwable) {}

            override fun onFailureCallback(call: Call<T>, response: Response<T>?) {}
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
