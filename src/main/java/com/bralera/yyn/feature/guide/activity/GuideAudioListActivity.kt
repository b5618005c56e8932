/*
 * Builds one RecyclerView screen from two parallel requests. The topic request puts header rows at
 * the front of the shared `items` list, and the city list request puts content rows plus a closing
 * row at the end. `requestAll` resets state and starts both requests, and their callbacks edit
 * `items` directly and post codes to `mHandler`, which switches `LoadingView` between loading,
 * error, no-data and shown states. `noShowDividerSize` counts the header rows and is used by the
 * divider range, by `scrollToListTop` and by the scroll listener that toggles the floating filter
 * bar. A sticky city event, a selection returned for request 256 or a sort change reloads only the
 * list part.
 */
package com.bralera.yyn.feature.guide.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import app.common.view.visible
import app.resource.ViewIds
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.event.GlobalCityChangedEvent
import com.bralera.yyn.feature.guide.model.GuideAudioListItemModel
import com.bralera.yyn.feature.guide.model.GuideItemModel
import com.bralera.yyn.feature.guide.provider.GuideAudioListContentProvider
import com.bralera.yyn.feature.guide.provider.GuideAudioListFilterProvider
import com.bralera.yyn.feature.guide.provider.GuideAudioListStarProvider
import com.bralera.yyn.feature.guide.provider.GuideAudioListSubjectProvider
import com.bralera.yyn.feature.guide.provider.NoMoreDataProvider
import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.CommonCity
import com.bralera.yyn.network.model.GuideCityListResponse
import com.bralera.yyn.network.model.GuideTopicResponse
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.decoration.FlexibleDividerItemDecoration
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Response

class GuideAudioListActivity : BaseActivity() {

    /**
     * Callbacks post here instead of touching views. A message is handled only while the activity
     * is not finishing and the adapter exists, and otherwise the callback returns false. The
     * adapter is created in `initView`, before `requestAll` runs, so messages from normal loads
     * pass the check.
     */
    private val mHandler: WeakHandler = WeakHandler(Handler.Callback { msg ->
        if (!isFinishing && mAdapter != null) {
            when (msg.what) {
                MSG_LOAD_SUCCESS -> {
                    findViewById<LoadingView>(ViewIds.loadingView).hide()
                    findViewById<RecyclerView>(ViewIds.recyclerView).visibility = View.VISIBLE
                }
                MSG_RESPONSE_ERROR -> {
                    mAdapter?.notifyDataSetChanged()

                    findViewById<LoadingView>(ViewIds.loadingView).showResponseError(msg.obj as? Response<*>)
                }
                MSG_NO_DATA -> {
                    mAdapter?.notifyDataSetChanged()

                    findViewById<LoadingView>(ViewIds.loadingView).showNoData(getString(R.string.no_data))
                }
                MSG_NETWORK_ERROR -> {
                    mAdapter?.notifyDataSetChanged()

                    findViewById<LoadingView>(ViewIds.loadingView).showNetworkError()
                }
                MSG_START_LOAD -> {
                    findViewById<LoadingView>(ViewIds.loadingView).showLoading()
                }
            }
            true
        } else {
            false
        }
    })

    /**
     * Assigned in `initView` and read by `scrollToListTop` and the scroll listener, so neither may
     * run before `initView`.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Filled by `onGlobalCityChanged` or `onActivityResult` and read when the filter row is built
     * in `topicRequest`.
     */
    private var mCityName: String = ""
    /**
     * Sent as the city argument of every list request.
     */
    private var mCityId: String = ""
    private var localCityId: String = ""
    private var mAdapter: SimpleAdapter? = null
    private var guideAudioListFilterProvider: GuideAudioListFilterProvider? = null
    /**
     * The same object is passed to `SimpleAdapter`, so changes to it must be followed by
     * `notifyDataSetChanged`. Header rows sit at the front and `listItems` at the end.
     */
    private var items = Items()
    /**
     * Holds the list rows currently inside `items`, so a reload can remove exactly those rows
     * before adding new ones.
     */
    private var listItems = Items()
    private var isDistanceSort:Boolean = false
    /**
     * Set only by the list request's failure callbacks and reset in `requestAll`. It stops a later
     * topic success from hiding the error view.
     */
    private var listFailed: Boolean = false

    //不需要要添加分割线的size
    private var noShowDividerSize:Int = Int.MAX_VALUE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_audio_list)
        EventBus.getDefault().register(this)
        initView()
        initListener()
        requestAll()
    }

    /**
     * Scrolls to the last header row, which is the inline filter row. For example, with three
     * headers it scrolls to position 2, so the list starts right below the filter.
     */
    private fun scrollToListTop(){
        linearLayoutManager.scrollToPositionWithOffset(noShowDividerSize-1,0)
    }

    /**
     * Removes the decoration at index 0 first so that repeated topic successes replace the divider
     * instead of stacking another one.
     */
    private fun addDecoration(){
        if(findViewById<RecyclerView>(ViewIds.recyclerView).itemDecorationCount>0){
            findViewById<RecyclerView>(ViewIds.recyclerView).removeItemDecorationAt(0)
        }

        findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(FlexibleDividerItemDecoration(this).apply {
            setDividerColorWidth(R.color.white, 24f)

            // Passes the current header count, so the range is recomputed each time the topic
            // request succeeds.
            setRange(noShowDividerSize,1)

        })

    }


    /**
     * Shows the loading state, then builds the header rows. Each row is inserted at index 0, so
     * the final order is subject, star, filter. Because headers go to the front and list rows to
     * the end, the result is the same whichever request returns first.
     */
    private fun topicRequest(){
        mHandler.sendEmptyMessage(MSG_START_LOAD)
        ApiServices.getMiscApi().guideTopicList().enqueue(object : NetCallback<GuideTopicResponse>() {
            override fun onFailureCallback(call: Call<GuideTopicResponse>, response: Response<GuideTopicResponse>?) {
                // A topic failure shows the no-data state even if the list request succeeds.
                mHandler.sendEmptyMessage(MSG_NO_DATA)
            }

            override fun onHandledNoNetWorkCallback(call: Call<GuideTopicResponse>, t: Throwable) {
                mHandler.sendEmptyMessage(MSG_NO_DATA)
            }

            override fun onSuccessCallback(call: Call<GuideTopicResponse>, response: Response<GuideTopicResponse>) {
                val body = response.body()
                if (body?.data != null) {

                    // Recounts from zero. The filter row always adds 1 and each present topic adds
                    // 1, giving a count from 1 to 3.
                    noShowDividerSize=0

                    val filterItem = GuideAudioListItemModel().apply {
                        type = GuideAudioListItemModel.TYPE_AUDIO_LIST_FILTER
                        val filterBean = GuideAudioListItemModel.FilterBean()
                        filterBean.cityName = mCityName
                        filterModel = filterBean
                    }

                    noShowDividerSize +=1
                    items.add(0,filterItem)

                    body.data.let {
                        if (it.scenic_topic != null) {
                            val starItem = GuideAudioListItemModel().apply {
                                type = GuideAudioListItemModel.TYPE_AUDIO_LIST_STAR
                                starModel = it.scenic_topic
                            }
                            items.add(0,starItem)

                            noShowDividerSize +=1
                        }
                        if (it.poi_topic != null) {
                            val subjectItem = GuideAudioListItemModel().apply {
                                type = GuideAudioListItemModel.TYPE_AUDIO_LIST_SUBJECT
                                topicModel = it.poi_topic
                            }
                            items.add(0,subjectItem)

                            noShowDividerSize +=1
                        }
                    }

                    mAdapter?.notifyDataSetChanged()

                    addDecoration()

                    // The loading view is hidden and the list shown only here, when the topic
                    // request succeeds and the list request has not failed.
                    if (!listFailed) {
                        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS)
                    }
                } else {
                    mHandler.sendEmptyMessage(MSG_NO_DATA)
                }
            }
        })
    }

    /**
     * Reloads only the list rows and keeps the headers. It is used alone for sort and city
     * changes, and together with `topicRequest` in `requestAll`.
     */
    private fun requestList(){
        ApiServices.getMiscApi().guideCityList(mCityId, isDistanceSort).enqueue(object:NetCallback<GuideCityListResponse>(){
            override fun onFailureCallback(call: Call<GuideCityListResponse>, response: Response<GuideCityListResponse>?) {
                super.onFailureCallback(call, response)
                listFailed = true
                val msg = Message.obtain()
                msg.what = MSG_RESPONSE_ERROR
                // The response, which may be null, is carried to `showResponseError` in `msg.obj`.
                msg.obj = response
                mHandler.sendMessage(msg)
            }

            override fun onHandledNoNetWorkCallback(call: Call<GuideCityListResponse>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                listFailed = true
                mHandler.sendEmptyMessage(MSG_NETWORK_ERROR)
            }

            override fun onSuccessCallback(call: Call<GuideCityListResponse>, response: Response<GuideCityListResponse>) {
                super.onSuccessCallback(call, response)
                val body = response.body()
                if (body?.data != null) {
                    // Drops the rows from the previous list load so that reloading never
                    // duplicates them.
                    items.removeAll(listItems)
                    listItems.clear()

                    // If `list` is null or empty, only the closing no-more-data row is added.
                    body?.data?.list?.forEach {
                        val contentItem = GuideAudioListItemModel().apply {
                            type = GuideAudioListItemModel.TYPE_AUDIO_LIST_CONTENT
                            listModel = it
                        }
                        listItems.add(contentItem)
                    }

                    val noMoreDataItem = GuideItemModel().apply {
                        type= GuideItemModel.TYPE_AUDIO_NO_MORE_DATA
                    }

                    listItems.add(noMoreDataItem)

                    // Appending at `items.size` keeps list rows after any headers, including
                    // headers inserted later by `topicRequest`.
                    items.addAll(items.size, listItems)



                    mAdapter?.notifyDataSetChanged()
                }else{
                    mHandler.sendEmptyMessage(MSG_NO_DATA)
                }
            }
        })
    }

    /**
     * Clears all rows and the failure flag, then starts both requests without waiting for either.
     * Success is shown only from the topic callback.
     */
    private fun requestAll(){
        items.clear()
        listItems.clear()
        listFailed = false
        mAdapter?.notifyDataSetChanged()

        topicRequest()
        requestList()
    }


    fun initView() {
        // Looks up a city from the location's code and stores its id when one is found.
        CityManager.findCityByAdcode(LocationManager.INSTANCE.cityCode)?.let {
            localCityId = it.id
        }
        setWhiteImmersionBar(findViewById<TitleBar>(ViewIds.titleBar))
        findViewById<TitleBar>(ViewIds.titleBar).setBackClickListener(this@GuideAudioListActivity)
        findViewById<TitleBar>(ViewIds.titleBar).setRightImageResource(R.drawable.ic_search_black)
        findViewById<TitleBar>(ViewIds.titleBar).setRightImageListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                GuideSearchActivity.startIntent(this@GuideAudioListActivity)
            }
        })

        mAdapter = SimpleAdapter(this,items, findViewById<RecyclerView>(ViewIds.recyclerView)).apply {
            register(GuideAudioListSubjectProvider())
            register(GuideAudioListStarProvider())
            val filterProvider = GuideAudioListFilterProvider(findViewById<LinearLayout>(ViewIds.llFilter))
            guideAudioListFilterProvider = filterProvider
            // On a sort change, it stores the new order, scrolls to the filter row and reloads
            // just the list with the new `isDistanceSort`.
            filterProvider.setSortChange {

                this@GuideAudioListActivity.isDistanceSort = it

                scrollToListTop()

                requestList()

            }
            // Registration order lists the header providers, then the filter, then content and the
            // closing row. The filter provider is kept in a field so that later city changes can
            // update its label.
            register(filterProvider)
            register(GuideAudioListContentProvider())
            register(NoMoreDataProvider())
        }
        linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(ViewIds.recyclerView).addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val first = linearLayoutManager.findFirstCompletelyVisibleItemPosition()

                // With three headers, the inline filter row is at position 2. Once the first
                // completely visible position is 3 or more, that row has scrolled off and the
                // floating bar is shown instead.
                if(first>=noShowDividerSize){
                    findViewById<LinearLayout>(ViewIds.llFilter).visible()
                }else{
                    findViewById<LinearLayout>(ViewIds.llFilter).gone()
                }

            }
        })

        // Consume clicks on the floating filter bar so they don't reach the list below
        findViewById<LinearLayout>(ViewIds.llFilter).setOnClickListener { }
    }


    fun initListener() {
        // Both the result-edit action and retry start a full reload of headers and list.
        findViewById<LoadingView>(ViewIds.loadingView)?.let {
            it.setOnResultEditListener(object : LoadingView.OnResultEditListener {
                override fun onClick() {
                    requestAll()
                }

            })
        }
        findViewById<LoadingView>(ViewIds.loadingView)?.setOnRetryListener{
            requestAll()
        }
    }

    /**
     * Because the event is sticky, it can be delivered during `register` in `onCreate`, before
     * `initView`. At that point the adapter and filter provider are null, so only the id and name
     * are stored, and the first `requestAll` uses them. Later events also update the filter label
     * and reload the list.
     */
    @Subscribe(sticky = true)
    fun onGlobalCityChanged(event: GlobalCityChangedEvent?) {
        event?.run {
            city?.let {
                mCityId = it.id
                mCityName = it.name

                guideAudioListFilterProvider?.setCityName(it.name)

                if (mAdapter != null) {
                    scrollToListTop()
                    requestList()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending handler messages so that queued callbacks cannot update views after
        // destroy.
        mHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request code 256 with `RESULT_OK`, and reads the selected city from the
        // "select_city" extra. Like the event path, it updates the filter label and reloads only
        // the list.
        if (requestCode == 256 && resultCode == RESULT_OK) {
            data?.let {
                var city = it.getParcelableExtra<CommonCity>("select_city")

                city?.let {
                        mCityName = city.name
                        mCityId = city.id

                        guideAudioListFilterProvider?.setCityName(city.name)

                        scrollToListTop()

                        requestList()
                }
            }
        }
    }


    companion object {
        /**
         * Message codes posted to `mHandler`. `MSG_LOAD_SUCCESS` is sent only from a successful
         * topic request while the list request has not failed.
         */
        private const val MSG_LOAD_SUCCESS = 1
        private const val MSG_RESPONSE_ERROR = 2
        private const val MSG_NO_DATA = 3
        private const val MSG_NETWORK_ERROR = 4
        private const val MSG_START_LOAD = 5

        @JvmStatic
        fun startIntent(context: Context) {
            val intent = Intent(context, GuideAudioListActivity::class.java)
            context.startActivity(intent)
        }

    }
}
