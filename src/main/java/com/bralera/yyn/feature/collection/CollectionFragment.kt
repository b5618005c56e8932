/*
 * Shows one type of collected items as a paged list grouped under month headers, with load-more
 * from the list footer and a cancel action on each row. fetchData runs the network calls, and its
 * callbacks post numbered messages to mHandler; the handler then updates the LoadingView and the
 * list footer, and drops every message once the view is gone. mAdapter is lateinit, so init must
 * run before fetchData or genCollectionItems touch it, and onFirstUserVisible keeps that order.
 * mPage is shared by first loads and load-more, and it moves forward only after a page is
 * accepted.
 */
package com.bralera.yyn.feature.collection

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import app.resource.ViewIds

import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.fragment.BaseFragment
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.ui.view.recyclerView.FootViewClickListener
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CollectionFragment : BaseFragment<BaseActivity>() {

    private lateinit var mAdapter: SimpleAdapter
    private var mData: CollectionData? = null
    private var mResponse: CollectionItemResponse? = null
    private var mType = ""
    private var mPage = 1

    /**
     * Turns epoch-second times into a year-month key in the device zone. For example, a time of 0
     * gives 1970-01 under UTC but 1969-12 in a zone behind UTC.
     */
    private val mDateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM").withZone(ZoneId.systemDefault())

    /**
     * Message codes: 1 first page ready, 2 server error, 3 empty, 4 no network, 5 loading, 6 page
     * appended, 7 load-more failed, 12 last page. Returning true marks each message as handled,
     * including unknown codes.
     */
    val mHandler = WeakHandler(Handler.Callback { msg ->
        if (view == null) return@Callback true
        when (msg.what) {
            // first page loaded
            1 -> {
                // Across the finishLoad calls, the first argument is false only for the last-page
                // case, and the second is true only when load-more fails.
                view!!.findViewById<LoadingView>(ViewIds.ldv_fragment_collction_all)?.visibility = View.GONE
                setUpData()
                view!!.findViewById<PullRefreshRecyclerView>(ViewIds.rv_fragment_collction_all)?.finishLoad(true, false)
            }
            // response error
            2 -> {
                // The safe cast passes null when the failure callback supplied no response.
                view!!.findViewById<LoadingView>(ViewIds.ldv_fragment_collction_all)?.showResponseError(msg.obj as? Response<*>)
            }
            // no data
            3 -> {
                view!!.findViewById<LoadingView>(ViewIds.ldv_fragment_collction_all)?.showNoData(getString(R.string.collection_no_data_tips))
            }
            // no network
            4 -> {
                view!!.findViewById<LoadingView>(ViewIds.ldv_fragment_collction_all)?.showNetworkError()
            }
            // loading started
            5 -> {
                view!!.findViewById<LoadingView>(ViewIds.ldv_fragment_collction_all)?.showLoading()
            }
            // more data loaded
            6 -> {
                mAdapter.notifyDataSetChanged()
                view!!.findViewById<PullRefreshRecyclerView>(ViewIds.rv_fragment_collction_all)?.finishLoad(true, false)
            }
            // loading more failed
            7 -> {
                view!!.findViewById<PullRefreshRecyclerView>(ViewIds.rv_fragment_collction_all)?.finishLoad(true, true)

            }
            // last page reached
            12 -> {
                view!!.findViewById<PullRefreshRecyclerView>(ViewIds.rv_fragment_collction_all)?.finishLoad(false, false)
            }
            else -> {
            }
        }
        true
    })

    companion object {
        // Bundle key that newInstance writes and init reads back as mType.
        const val KEY_EXTRA_PARAM_COLLECTION_TYPE = "type"

        @JvmStatic
        fun newInstance(type: String): CollectionFragment {
            val collectionFragment = CollectionFragment()
            val bundle = Bundle()
            bundle.putString(KEY_EXTRA_PARAM_COLLECTION_TYPE, type)
            collectionFragment.arguments = bundle
            return collectionFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with an inflater taken from the fragment context and does not attach the view
        // to the container.
        return LayoutInflater.from(context).inflate(R.layout.fragment_collection_item, container, false)
    }

    override fun onFirstUserVisible() {
        // init must run first because fetchData's callbacks and the message handlers use mAdapter.
        init()
        fetchData(false)
        super.onFirstUserVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun addData(list: List<CollectionDataBean>?) {
        mAdapter.addItems(genCollectionItems(list))
    }

    private fun deleteCollection(holder: SimpleViewHolder?, entity: CollectionDataBean?, position: Int?) {
        // A null entity sends null id and type to the server. Both a transport failure and a
        // non-success code show the same toast.
        ApiServices.getApiService().cancelCollectItem(entity?.id, entity?.item_type)
                .enqueue(object : Callback<NetResponse> {
                    override fun onFailure(call: Call<NetResponse>, t: Throwable) {
                        TipsToast.show("取消失败")
                    }

                    override fun onResponse(call: Call<NetResponse>, response: Response<NetResponse>) {
                        // The item is removed locally only when the server answers success.
                        // Otherwise the toast is shown and the row is kept.
                        if (response.body()?.code == NetResponse.CODE_SUCCESS) removeItem(holder, entity, position) else TipsToast.show("取消失败")
                    }
                })
    }

    private fun fetchData(isAdd: Boolean) {
        // A first load (isAdd false) shows the full-screen loading state. An append keeps the list
        // visible and reports only through the footer.
        if (!isAdd) {
            mHandler.sendEmptyMessage(5)
        }
        ApiServices.getApiService().getCollectListV2(mType, mPage)
                .enqueue(object : NetCallback<CollectionItemResponse>() {
                    override fun onHandledNoNetWorkCallback(call: Call<CollectionItemResponse>, t: Throwable) {
                        if (!isAdd) {
                            mHandler.sendEmptyMessage(4)
                        } else {
                            mHandler.sendEmptyMessage(7)
                        }
                    }

                    override fun onSuccessCallback(call: Call<CollectionItemResponse>, response: Response<CollectionItemResponse>) {
                        if (!isAdd) {
                            // With mPage starting at 1, the first accepted page moves it to 2, so
                            // the next footer click asks for page 2. A null data object goes to
                            // message 2 with the raw response and leaves mPage unchanged.
                            mResponse = response.body() as CollectionItemResponse
                            mData = mResponse?.data
                            if (mData == null) {
                                val message = Message.obtain()
                                message.what = 2
                                message.obj = response
                                mHandler.sendMessage(message)
                                return
                            }
                            // A null list does not compare equal to 0, so it takes the message 1
                            // path, and setUpData then shows an empty adapter. Messages are
                            // handled in order, so 1 fills the list before 12 marks the last page.
                            if (mData?.list?.size == 0) {
                                mHandler.sendEmptyMessage(3)

                            } else {
                                mHandler.sendEmptyMessage(1)
                                if (mData?.is_last_page == 1) {
                                    mHandler.sendEmptyMessage(12)
                                }
                            }
                            mPage++
                        } else {
                            // Unlike the first load, this path keeps mData unchanged. An empty
                            // page marks the end of the list and leaves mPage unchanged.
                            val response = response.body() as CollectionItemResponse
                            if (response.data?.list?.size == 0) {
                                mHandler.sendEmptyMessage(12)
                                return
                            }
                            // Rows are added before message 6 arrives, so the handler's
                            // notifyDataSetChanged covers them.
                            addData(response.data?.list)
                            if (response.data?.is_last_page == 1) {
                                mHandler.sendEmptyMessage(12)
                            } else {
                                mHandler.sendEmptyMessage(6)
                            }
                            mPage++
                        }
                    }

                    override fun onFailureCallback(call: Call<CollectionItemResponse>, response: Response<CollectionItemResponse>?) {
                        if (!isAdd) {
                            // A failed first load shows the error screen. A failed append only
                            // updates the footer, so the rows already shown stay.
                            val message = Message()
                            message.what = 2
                            message.obj = response
                            mHandler.sendMessage(message)
                        } else {
                            mHandler.sendEmptyMessage(7)
                        }
                    }
                })
    }

    /**
     * Writes yearMonth onto each bean and puts a CollectionDate header before every bean whose
     * month differs from the row above it. For example, months M1, M1, M2 on an empty adapter give
     * header M1, bean, bean, header M2, bean. Beans without a time get an empty month and group
     * under an empty header.
     */
    private fun genCollectionItems(list: List<CollectionDataBean>?): Items {
        val items = Items()
        list?.let {
            for (i in it.indices) {
                val bean = it[i]
                val instant = bean.time?.let { time -> Instant.ofEpochSecond(time.toLong()) }
                bean.yearMonth = instant?.let { mDateTimeFormatter.format(it) } ?: ""

                when (i) {
                    0 -> {
                        // The first bean is compared with the last row already in the adapter, so
                        // an appended page that continues the same month adds no repeat header.
                        // The cast holds because every list built here ends with a bean.
                        if (mAdapter.getItems().size != 0) {
                            if (bean.yearMonth != (mAdapter.getItems()[mAdapter.getItems().size - 1] as CollectionDataBean).yearMonth) {
                                // 上一个列表的数据的 yearMonth 和当前的不一样 新加数据的 yearMonth
                                items.add(CollectionDate(bean.yearMonth))
                            }
                        } else {
                            items.add(CollectionDate(bean.yearMonth))
                        }

                    }
                    else -> {
                        // 列表中和上一个 yearMonth 不一样
                        if (bean.yearMonth != it[i - 1].yearMonth) {
                            items.add(CollectionDate(bean.yearMonth))
                        }
                    }
                }
                items.add(bean)
            }
        }
        return items
    }

    private fun init() {
        if(!isActivityEnable()){
            return
        }
        // A missing argument makes mType empty, and that empty value is still sent as the list
        // type.
        mType = arguments?.getString(KEY_EXTRA_PARAM_COLLECTION_TYPE) ?: ""
        mAdapter = SimpleAdapter(activity, view!!.findViewById(ViewIds.rv_fragment_collction_all))
        val provider1 = CollectionTicketsProvider()
        val provider2 = CollectionTravelLineProvider()
        val provider3 = CollectionType3Provider()
        val provider4 = CollectionType4Provider()
        val provider5 = CollectionLiveProvider()
        var onDeleteListener = object : OnCollectionDeleteListener {
            override fun onClick(holder: SimpleViewHolder?, entity: CollectionDataBean?, position: Int?) {
                deleteCollection(holder, entity, position)
            }
        }

        // Every provider shares one listener, so any row's cancel action leads to
        // deleteCollection.
        provider1.setOnDeleteClickListener(onDeleteListener)
        provider2.setOnDeleteClickListener(onDeleteListener)
        provider3.setOnDeleteClickListener(onDeleteListener)
        provider4.setOnDeleteClickListener(onDeleteListener)
        provider5.setOnDeleteClickListener(onDeleteListener)

        // Five providers are registered for CollectionDataBean and one for CollectionDate.
        // SimpleAdapter decides which bean provider binds each row.
        mAdapter.register(provider1, CollectionDataBean::class.java)
        mAdapter.register(provider2, CollectionDataBean::class.java)
        mAdapter.register(provider3, CollectionDataBean::class.java)
        mAdapter.register(provider5, CollectionDataBean::class.java)
        mAdapter.register(CollectionTimeProvider(), CollectionDate::class.java)
        mAdapter.register(provider4, CollectionDataBean::class.java)

        val rv = view!!.findViewById<PullRefreshRecyclerView>(ViewIds.rv_fragment_collction_all)

        rv.setAdapter(mAdapter)
        rv.setLayoutManager(LinearLayoutManager(activity))
        rv.setNestedScrollingEnabled(false)
        // Retry reloads through the first-load path using the current mPage.
        view!!.findViewById<LoadingView>(ViewIds.ldv_fragment_collction_all).setOnRetryListener({
            fetchData(false)
        })
        view!!.findViewById<PullRefreshRecyclerView>(ViewIds.rv_fragment_collction_all)
                .setOnClickFootViewListener(object : FootViewClickListener {
                    override fun onClickFootView() {
                        fetchData(true)
                    }
                })
    }

    private fun removeItem(holder: SimpleViewHolder?, bean: CollectionDataBean?, position: Int?) {
        // A null position leaves the list unchanged. Both neighbours are read before the removal,
        // while the indexes still match the row that was tapped.
        if (position != null) {
            val items = mAdapter.getItems()
            val preObj = if (position - 1 >= 0) items[position - 1] else null
            val hasPreCollectionDate = preObj is CollectionDate
            val nextObj = if (position + 1 <= items.size - 1) items[position + 1] else null
            // Neighbour checks: true when the removed row has nothing after it or is followed by
            // another header.
            val hasNextObj = nextObj == null || nextObj is CollectionDate
            // For example, with [H, B] and position 1, the previous row is a header and nothing
            // follows, so both rows go and message 3 shows the empty state. With [H, B1, B2], B2
            // follows, so H stays.
            mAdapter.removeItem(position)

            // drop the month header when its only entry was removed
            if (hasPreCollectionDate && hasNextObj) {
                mAdapter.removeItem(position - 1)
            }
            if (mAdapter.getItems().size == 0) {
                mHandler.sendEmptyMessage(3)
            }
        }
    }

    private fun setUpData() {
        // Replaces all adapter rows with the first page's rows, with headers rebuilt from an empty
        // adapter, so the list opens with a month header.
        val items = genCollectionItems(mData?.list)
        mAdapter.setItems(items)
        mAdapter.notifyDataSetChanged()
    }
}
