/*
 * Shows destination cities from the server in a grid, lets the user pick some, and posts the picks
 * on the EventBus as a FilterEvent before closing. onCreate reads the extras and builds the
 * adapter and grid in initView, wires the buttons, then calls requestData. On success the network
 * callback builds two groups, hot and all, and sends them in a Message with what = 1 through a
 * WeakHandler created on the main thread. The handler pre-checks items whose id is in selectedIds,
 * hands the groups to the adapter and sets the confirm button. onDestroy drops any pending
 * message.
 */
package com.bralera.yyn.ui.travelline

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.adapter.CitySelectFilterAdapter
import com.bralera.yyn.event.FilterEvent
import com.bralera.yyn.model.FilterBean
import com.bralera.yyn.model.FilterTitleBean
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.TravelLineCustomCitySelectResponse
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.tree.dao.TreeListDao
import kotlinx.android.synthetic.main.activity_travel_line_custom_city_select.*
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

/**
 * @see CitySelectFilterAdapter
 */
class TravelLineCustomCitySelctActivity : BaseActivity() {

    private var title: String? = null
    /**
     * Is not reassigned here; requestData passes it to both group headers through setMultiCheck.
     */
    private var multipleChoice: Boolean = true
    /**
     * Ids passed in by the caller; used only to pre-check matching items when the data arrives.
     */
    private var selectedIds: Set<String>? = null
    /**
     * Integer.MAX_VALUE as the default means there is no practical limit when the caller gives
     * none.
     */
    private var maxChoice: Int = Integer.MAX_VALUE

    private var adapter: CitySelectFilterAdapter? = null

    companion object {
        const val PARAM_TITLE = "param_title"
        const val PARAM_TIP = "param_tip"
        const val PARAM_CHOICE_IDS = "param_choice_ids"
        const val PARAM_MAX_CHOICE = "param_max_choice"
        const val PARAM_MAX_TOAST_TIP = "param_max_toast_tip"//最多可选tip

        /**
         * Does nothing when context is null; a null maxChoice leaves a null extra, and getIntExtra
         * then falls back to Integer.MAX_VALUE.
         */
        fun start(
            context: Context?,
            title: String?,
            tip: String?,
            choiceIds: HashSet<String>?,
            maxChoice: Int?
        ) {
            context?.let {
                val intent = Intent(context, TravelLineCustomCitySelctActivity::class.java)
                intent.putExtra(PARAM_TITLE, title)
                intent.putExtra(PARAM_TIP, tip)
                intent.putExtra(PARAM_CHOICE_IDS, choiceIds)
                intent.putExtra(PARAM_MAX_CHOICE, maxChoice)
                context.startActivity(intent)
            }
        }
    }

    /**
     * initView must run before requestData, because the handler uses the adapter, selectedIds and
     * btConfirm that it prepares.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_travel_line_custom_city_select)
        initView()
        initListener()
        initData()
        requestData()
    }

    override fun onDestroy() {
        // Clearing the queue stops a late server reply from touching views after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun initView() {
        if (intent.hasExtra(PARAM_TITLE)) {
            title = intent.getStringExtra(PARAM_TITLE)
        }

        // Any Serializable that is a Set is accepted and cast to Set<String>; the HashSet that
        // start puts in qualifies.
        intent.getSerializableExtra(PARAM_CHOICE_IDS)?.let {
            if (it is Set<*>) {
                selectedIds = it as Set<String>
            }
        }

        maxChoice = intent.getIntExtra(PARAM_MAX_CHOICE, Integer.MAX_VALUE)
        title?.let {
            titleBar.getTitleTv().setText(title)
            titleBar.getRightTv().setTextColor(ContextCompat.getColor(this, com.bralera.yyn.R.color.color_333333))
        }

        // The adapter starts empty; whenever the selection count changes, the confirm button is
        // enabled only for a count above zero.
        adapter = CitySelectFilterAdapter(ArrayList()).apply {
            setMaxSelect(maxChoice)
            setDataSelectedListener(object : CitySelectFilterAdapter.DataSeletSizeListener {
                override fun onDataSizeChanged(dataNum: Int) {
                    btConfirm.isEnabled = (dataNum > 0)
                }
            })
        }

        // Four spans per row: with view type 1 taking one span, each row holds four cities, and a
        // header takes all four spans, so it sits alone on its row.
        val gridLayoutManager = GridLayoutManager(this, 4).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // child items take one column, titles take the whole row
                    return if (adapter?.getItemViewType(position) == 1) {
                        1
                    } else {
                        4
                    }
                }
            }
        }
        // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
        // activity's field has to be named with this@.
        recyclerView?.apply {
            layoutManager = gridLayoutManager
            adapter = this@TravelLineCustomCitySelctActivity.adapter
        }
    }

    fun initData() {}

    fun initListener() {
        titleBar.setBackClickListener(this)
        // Cancel closes the screen without posting anything, so subscribers keep their earlier
        // selection.
        titleBar.setRightButton(R.string.cancel, View.OnClickListener {
            finish()
        })

        // Posts whatever the adapter reports as selected, which is null if there is no adapter,
        // then closes.
        btConfirm.setOnClickListener {
            val selsetData = adapter?.getSelectData()
            EventBus.getDefault().post(FilterEvent(selsetData))
            finish()
        }
    }

    /**
     * Codes: 1 shows data, 2 and 4 show a network error, 3 shows the no-data view, 5 shows
     * loading. Returning false once finishing marks the message unhandled so no view is touched.
     */
    private val handler = WeakHandler(Handler.Callback { msg ->
        if (isFinishing) return@Callback false
        when (msg.what) {
            1 -> {
                recyclerView.visibility = View.VISIBLE
                // A safe cast, so an obj of another type gives null and the adapter is handed
                // null.
                val filterGroup = msg.obj as? MutableList<TreeListDao<FilterTitleBean, FilterBean>>
                filterGroup?.let {
                    for (group in it) {
                        for (item in group.subList) {
                            // For example, with selectedIds {"a","c"} and items a, b, c, only a
                            // and c start checked; an id present in both groups is checked in
                            // both.
                            selectedIds?.let {
                                if (it.contains(item.id)) {
                                    item.isCheck = true
                                }
                            }
                        }
                    }
                }
                adapter?.setData(filterGroup)
                // The button is set from the selection after pre-checking, so ids passed in enable
                // confirm straight away.
                val dataSize = adapter?.getSelectData()?.size ?: 0
                btConfirm.isEnabled = dataSize > 0
                loadingView.hide()
            }
            2 -> {
                recyclerView.visibility = View.GONE
                loadingView.showNetworkError()
            }
            3 -> {
                recyclerView.visibility = View.VISIBLE
                loadingView.showNoData(getString(R.string.no_data))
            }
            4 -> {
                recyclerView.visibility = View.GONE
                loadingView.showNetworkError()
            }
            5 -> {
                recyclerView.visibility = View.GONE
                loadingView.visibility = View.VISIBLE
                loadingView.showLoading()
            }
        }
        return@Callback true
    })


    private fun requestData() {
        val apiService = ApiServices.getApiService()
        // Only the success path is handled here; the request runs asynchronously and its result
        // reaches the UI through the handler.
        apiService.getCustomDestinationList().enqueue(object : NetCallback<TravelLineCustomCitySelectResponse>() {
            override fun onSuccessCallback(
                call: Call<TravelLineCustomCitySelectResponse>,
                response: Response<TravelLineCustomCitySelectResponse>
            ) {
                super.onSuccessCallback(call, response)

                val msg = Message()

                // If the body or its data is null, no message is sent and the list stays as it
                // was.
                response.body()?.let { re ->
                    re.getData()?.let { resultData ->
                        val filterGroup = mutableListOf<TreeListDao<FilterTitleBean, FilterBean>>()

                        // The hot group goes first, and the all group follows with its title tip
                        // shown.
                        filterGroup.add(TreeListDao(FilterTitleBean().apply {
                            setTitle(resultData.getHot().getTitle())
                            setMultiCheck(multipleChoice)
                        }, resultData.getHot().getList().toMutableList()))

                        filterGroup.add(TreeListDao(FilterTitleBean().apply {
                            setTitle(resultData.getAll().getTitle())
                            setMultiCheck(multipleChoice)
                            setShowTitleTip(true)
                        }, resultData.getAll().getList().toMutableList()))

                        msg.obj = filterGroup
                        msg.what = 1
                        if (null != msg.obj) {
                            handler.sendMessage(msg)
                        }
                    }
                }
            }
        })
    }

}
