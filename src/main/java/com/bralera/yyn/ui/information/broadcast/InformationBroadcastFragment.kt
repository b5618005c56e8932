package com.bralera.yyn.ui.information.broadcast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.fragment.NetworkTempleteFragment
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.model.MessageData
import com.bralera.yyn.network.model.MessageNet
import com.bralera.yyn.ui.information.InformationActivity
import com.bralera.yyn.ui.information.InformationRefreshEvent
import com.bralera.yyn.ui.information.LoginRefreshEvent
import com.bralera.yyn.ui.information.MessageType
import com.bralera.yyn.ui.information.adapter.InformationAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Response

/**
 * Lists MessageType.PERSONAL messages; the request is issued with flag 0 and its response arrives
 * in setupView under that same flag.
 */
class InformationBroadcastFragment : NetworkTempleteFragment<InformationActivity>() {

    private var page = 1

    private var adapter: InformationAdapter? = null
    private var messageData: MessageData? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_information_broadcast
    }

    override fun initView() {
        adapter = InformationAdapter(requireView().findViewById<PullToRefreshRecyclerView>(ViewIds.fragment_information_broadcast_rv), MessageType.PERSONAL.code)
        mLoadingView = requireView().findViewById(ViewIds.fragment_information_broadcast_loading_view)
        mRecyclerView = requireView().findViewById(ViewIds.fragment_information_broadcast_rv)
        mRecyclerView?.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Inside run, `adapter` is the RecyclerView's own property, so the fragment's field
            // must be qualified; it was assigned above, so it is non-null here.
            adapter = PullToRefreshHeaderFooterWrapper(HeaderFooterWrapper(this@InformationBroadcastFragment.adapter!!), false, false)
        }
    }

    override fun initListener() {

    }

    override fun retriveIntent() {
        // EventBus throws if a subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here keeps the bus from holding a reference to a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread because requestData clears the adapter and changes footer
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInformationRefreshEvent(event: InformationRefreshEvent?) {
        if (event != null) {
            requestData(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginRefreshEvent(event: LoginRefreshEvent?) {
        if (event != null) {
            requestData(true)
        }
    }

    override fun requestData(isRefresh: Boolean) {
        // Items are cleared before a refresh because setupView appends with addDataList; otherwise
        // new results would stack on old ones.
        if (isRefresh) {
            page = 1
            adapter?.run {
                data?.clear()
                notifyDataSetChanged()
            }
            mRecyclerView?.applyFooterState(true, true, false)
        } else {
            page += 1
        }
        val call = ApiServices.getApiService().getMessageList((MessageType.PERSONAL.code - 100).toString(), page.toString(), "", "")
        // Flag 0 must match the branch in setupView, or the response is ignored.
        fetchData(0, isRefresh, call)
    }

    override fun setupView(flag: Int, refresh: Boolean, response: Response<*>) {
        when(flag) {
            0 -> {
                (response.body() as? MessageNet)?.data?.run {
                    this@InformationBroadcastFragment.messageData = this
                    messageData?.pageInfo?.run {
                        adapter?.run {
                            // A refresh replaces the rows; a next page is appended to them.
                            if (refresh) addDataList(list) else addMoreDataList(list)
                            notifyDataSetChanged()
                        }
                        // More pages are offered only while the current page is below the total.
                        mRecyclerView?.applyFooterState(true, (pagination?.current_page ?: 0) < (pagination?.total_page ?: 0), false)
                    }
                }
            }
        }
    }
}
