/*
 * Shows the travel lines for one tab as a paged list. newInstance passes an initial list, a paging
 * cursor and a tab id as arguments, and onViewCreated reads them back. An empty cursor makes the
 * fragment load the first page itself. After that, pages come from getTravelLineByTopic: each
 * successful reply stores the next cursor in pageContext, and an empty cursor ends paging.
 * Load-more appends the next page to the adapter, while a retry reloads from the first page.
 */
package com.bralera.yyn.ui.travelline.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralera.yyn.R
import com.bralera.yyn.fragment.BaseFragment
import com.bralera.yyn.model.TravelLineItemResponse
import com.bralera.yyn.model.TravelLineThemeListResponse
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.ui.decoration.FlexibleDividerItemDecoration
import com.bralera.yyn.ui.travelline.TravelLineThemeActivity
import com.bralera.yyn.ui.travelline.adapter.TravelLineListAdapter
import kotlinx.android.synthetic.main.fragment_travel_line_theme.*
import retrofit2.Call
import retrofit2.Response

class TravelLineThemeListFragment : BaseFragment<TravelLineThemeActivity>() {
    /**
     * Paging cursor sent with each request. An empty string asks for the first page. It changes
     * only on a successful reply, so a failed load-more asks for the same page again.
     */
    private var pageContext = ""
    private var tabId = ""
    private var adapter: TravelLineListAdapter? = null
    /**
     * Items from the arguments, which become the adapter's first data.
     */
    private var audioList = ArrayList<TravelLineItemResponse.LineBean>()

    companion object {
        // The bundle keys "list", "pageContext" and "tabId" must match the ones read in
        // onViewCreated.
        fun newInstance(
            tabId: String?,
            context: String,
            contentList: ArrayList<TravelLineItemResponse.LineBean>
        ): TravelLineThemeListFragment {
            val fragment = TravelLineThemeListFragment()
            val intent = Intent()
            val bundle = Bundle()
            bundle.putParcelableArrayList("list", contentList)
            bundle.putString("pageContext", context)
            bundle.putString("tabId", tabId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_travel_line_theme, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing list leaves audioList empty.
        arguments?.getParcelableArrayList<TravelLineItemResponse.LineBean>("list")?.let {
            audioList.addAll(it)
        }

        tabId = arguments?.getString("tabId", "") ?: ""
        pageContext = arguments?.getString("pageContext", "") ?: ""
        // initView must run before initData, because the reply to the first request fills the
        // adapter that initView creates.
        initView()
        initListener()
        initData()
    }

    private fun initData() {
        // A non-empty cursor means the passed list is already the first page, so no request is
        // made. For example, newInstance(tab, "", list) fetches at once, while newInstance(tab,
        // "abc", list) waits for load-more.
        if (pageContext == "") {
            requestData(true)
        }
    }

    fun initListener() {
        loadingView?.setOnRetryListener { requestData(true) }
    }

    fun initView() {
        adapter = TravelLineListAdapter()
        // fill the adapter with the items passed in the arguments
        adapter?.setNewData(audioList)
        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(
            FlexibleDividerItemDecoration(context).apply {
                setDividerSpacing(
                    24f,
                    24f,
                    24f
                )
            }
        )

        // Pull-to-refresh is off, so only load-more and the retry listener start requests.
        smartRefreshLayout?.setEnableRefresh(false)
        smartRefreshLayout?.setOnLoadMoreListener {
            requestData(false)
        }
    }

    fun requestData(refresh: Boolean) {
        // A refresh resets the cursor to the first page, clears the no-more-data flag and shows
        // the loading view.
        if (refresh) {
            pageContext = ""
            smartRefreshLayout?.resetNoMoreData()
            loadingView?.showLoading()
        }
        ApiServices.getApiService()
            .getTravelLineByTopic(false, pageContext, tabId)
            .enqueue(object : NetCallback<TravelLineThemeListResponse>() {
                // Hides the loading view and ends the load-more spinner. The handlers below may
                // then show a no-data, error or failed load-more state.
                override fun onBeforeCallback() {
                    super.onBeforeCallback()
                    loadingView?.hide()
                    smartRefreshLayout?.finishLoadMore()
                }

                override fun onSuccessCallback(
                    call: Call<TravelLineThemeListResponse>,
                    response: Response<TravelLineThemeListResponse>
                ) {
                    response.body()?.data?.let {
                        pageContext = it.context
                        // An empty cursor from the server marks the last page. For example,
                        // context "" calls setNoMoreData(true), which stops further load-more.
                        smartRefreshLayout?.setNoMoreData(it.context == "")
                        if (refresh) {
                            // An empty first page shows the no-data view. setNewData still runs,
                            // so old items are replaced.
                            if (it.list.isNullOrEmpty()) {
                                loadingView?.showNoData(getString(R.string.no_data))
                            }
                            // replace the items with the first page
                            adapter?.setNewData(it.list)
                        } else {
                            // append the next page
                            adapter?.addData(it.list)
                        }
                    }
                }

                override fun onFailureCallback(
                    call: Call<TravelLineThemeListResponse>,
                    response: Response<TravelLineThemeListResponse>?
                ) {
                    // A first-page error takes over the screen, and its retry runs
                    // requestData(true). A load-more error only marks the footer as failed and
                    // keeps the items and cursor.
                    if (refresh) {
                        loadingView?.showResponseError(response)
                    } else {
                        smartRefreshLayout?.finishLoadMore(false)
                    }
                }

                override fun onHandledNoNetWorkCallback(
                    call: Call<TravelLineThemeListResponse>,
                    t: Throwable
                ) {
                    if (refresh) {
                        loadingView?.showNetworkError()
                    } else {
                        smartRefreshLayout?.finishLoadMore(false)
                    }
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
