/*
 * Shows a two-column grid of recommended scenic spots for one month, fetched by month id. The
 * order of steps in onCreate matters. initView creates the adapter that initListeners attaches its
 * click listener to, and initData reads the extras before requestData uses monthId. The network
 * callbacks do not touch views. Instead they post integer codes to a WeakHandler, whose callback
 * switches among the loading, empty, error, no-network and data states. The fetched list passes
 * from the success callback to the handler through the dataList field.
 */
package com.bralera.yyn.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.adapter.RecMonthGridAdapter
import com.bralera.yyn.adapter.RecScenicGridAdapter
import com.bralera.yyn.feature.dest.activity.DestnationDetailActivity
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.RecScenic
import com.bralera.yyn.network.model.RecScenicList
import com.bralera.yyn.ui.decoration.GridSpacingItemDecoration
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.ListUtils
import retrofit2.Call
import retrofit2.Response

/**
 * 每月推荐目的地
 */
class DestinationMonthRecommendActivity : BaseActivity() {

    /**
     * Set in initData. Because of this, requestData, including a retry, works only after initData
     * has run.
     */
    private lateinit var monthId: String
    private lateinit var title: String
    /**
     * Created in initView. initListeners dereferences it, so initView must run first.
     */
    private lateinit var adapter: RecMonthGridAdapter

    /**
     * Holds the latest non-empty list from onSuccessCallback until the handler's code 1 branch
     * gives it to the adapter.
     */
    private var dataList: ArrayList<RecScenic>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_destination_month_recommend)
        ButterKnife.bind(this)

        initView()
        initListeners()
        initData()
    }

    private fun initData() {
        // Both extras are required. startIntent always sets them, and a null value would fail this
        // assignment into a non-null property.
        monthId = intent.getStringExtra(PARAM_MONTH_ID)
        title = intent.getStringExtra(PARAM_TITLE)

        requestData()
    }

    private fun initListeners() {
        findViewById<TitleBar>(R.id.activity_destination_month_recommend_title_bar).setBackClickListener(this)

        // Item点击监听
        adapter.setOnItemClickListener(object : RecScenicGridAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, scenic: RecScenic?) {
                if (scenic != null) {
                    // Opens the detail screen with type "scenic" and the tapped item's id. A null
                    // item is ignored.
                    DestnationDetailActivity.startIntent(this@DestinationMonthRecommendActivity, "scenic", scenic.id)
                }
            }
        })

        // 重试监听
        findViewById<LoadingView>(R.id.activity_destination_month_recommend_loading_view).setOnRetryListener {
            // Retrying repeats the whole request, including posting code 5, so the loading state
            // shows again.
            requestData()
        }
    }

    private fun initView() {
        // RecyclerView
        val layoutManager = GridLayoutManager(this, COLUMS_COUNT)
        findViewById<RecyclerView>(R.id.activity_destination_month_recommend_rv).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.activity_destination_month_recommend_rv).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.activity_destination_month_recommend_rv).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.activity_destination_month_recommend_rv).addItemDecoration(GridSpacingItemDecoration(COLUMS_COUNT, CodeUtil.getAppDimension(R.dimen.px_40), CodeUtil.getAppDimension(R.dimen.px_30), CodeUtil.getAppDimension(R.dimen.px_40)))
        adapter = RecMonthGridAdapter()
        findViewById<RecyclerView>(R.id.activity_destination_month_recommend_rv).adapter = adapter
    }

    private fun requestData() {
        // show loading
        handler.sendEmptyMessage(5)
        val netCallback: NetCallback<RecScenicList> = object : NetCallback<RecScenicList>() {
            override fun onHandledNoNetWorkCallback(call: Call<RecScenicList>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                handler.sendEmptyMessage(4)
            }

            override fun onFailureCallback(call: Call<RecScenicList>, response: Response<RecScenicList>?) {
                super.onFailureCallback(call, response)
                // The response, which may be null, travels in message.obj so that the handler can
                // pass it to showResponseError. The Group stays hidden because code 5 already hid
                // it.
                val message = Message()
                message.what = 2
                message.obj = response
                handler.sendMessage(message)
            }

            override fun onSuccessCallback(call: Call<RecScenicList>, response: Response<RecScenicList>) {
                super.onSuccessCallback(call, response)
                val list = response.body()
                val mDataList = list?.data
                // A null body or null data leaves mDataList null. Only a size above zero counts as
                // data, and every other case sends code 3, the empty state.
                if (ListUtils.size(mDataList) > 0) {
                    // The list is stored before code 1 is posted, so the handler reads this
                    // response's list and not an earlier one.
                    dataList = mDataList
                    handler.sendEmptyMessage(1)
                } else {
                    handler.sendEmptyMessage(3)
                }
            }
        }
        // enqueue returns at once. The callbacks arrive later, and visible changes wait until the
        // handler processes the posted codes.
        ApiServices.getApiService().getScenicByMonth(monthId).enqueue(netCallback)
    }

    /**
     * Property initializers run during construction, before onCreate, so the handler already
     * exists when the first requestData posts to it.
     */
    private val handler = WeakHandler(Handler.Callback {
        // Messages that arrive after the activity starts finishing are dropped, so views of a
        // closing screen are not updated.
        if (!isFinishing) {
            when (it.what) {
                // loading
                5 -> {
                    // Group
                    findViewById<Group>(R.id.activity_destination_month_recommend_group).visibility = View.GONE
                    // LoadingView
                    findViewById<LoadingView>(R.id.activity_destination_month_recommend_loading_view).run {
                        visibility = View.VISIBLE
                        showLoading()
                    }
                }
                // empty data
                3 -> {
                    // Group
                    findViewById<Group>(R.id.activity_destination_month_recommend_group).visibility = View.GONE
                    // LoadingView
                    findViewById<LoadingView>(R.id.activity_destination_month_recommend_loading_view).run {
                        visibility = View.VISIBLE
                        showNoData(CodeUtil.getStringResource(R.string.no_data))
                    }
                }
                // error response
                2 -> {
                    // as? gives null when obj is not a Response, and in that case
                    // showResponseError receives null.
                    val response = it.obj as? Response<*>
                    findViewById<LoadingView>(R.id.activity_destination_month_recommend_loading_view).showResponseError(response)
                }
                // no network
                4 -> {
                    findViewById<LoadingView>(R.id.activity_destination_month_recommend_loading_view).showNetworkError()
                }
                // data loaded
                1 -> {
                    findViewById<LoadingView>(R.id.activity_destination_month_recommend_loading_view).visibility = View.GONE
                    // Group
                    findViewById<Group>(R.id.activity_destination_month_recommend_group).visibility = View.VISIBLE
                    // dataList is non-empty here, because code 1 is posted only after the size
                    // check passes.
                    adapter.setData(dataList)
                    // The month title extra is inserted into the dest_rec_month_title format
                    // string.
                    findViewById<TextView>(R.id.activity_destination_month_recommend_title_tv).text = getString(R.string.dest_rec_month_title, title)
                }
            }
        }
        // Returning true reports every message as handled. This includes unknown codes and
        // messages skipped while finishing.
        return@Callback true
    })

    companion object {

        // One constant feeds both the grid layout manager and the spacing decoration, so their
        // column counts always agree.
        const val COLUMS_COUNT = 2

        const val PARAM_MONTH_ID = "param_month_id"
        const val PARAM_TITLE = "param_title"

        // Java callers can invoke startIntent without the Companion qualifier. Both extras set
        // here are read without defaults in initData.
        @JvmStatic
        fun startIntent(context: Context, monthId: String, title: String) {
            val intent = Intent(context, DestinationMonthRecommendActivity::class.java)
            intent.putExtra(PARAM_MONTH_ID, monthId)
            intent.putExtra(PARAM_TITLE, title)
            context.startActivity(intent)
        }
    }
}
