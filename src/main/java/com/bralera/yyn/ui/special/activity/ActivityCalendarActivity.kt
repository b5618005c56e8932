/*
 * Shows a twelve-month activity calendar above a list of the activities for the selected day.
 * onCreate binds the views, builds the list adapter and listeners, then fires a monthly calendar
 * request whose callbacks post numbered messages to a WeakHandler; on the main thread that handler
 * turns the returned dates into calendar tags, sets up the calendar from today's month and fills
 * the list. The header and the calendar keep each other in step through listeners, and picking a
 * day reloads the list. Toggling a favourite needs a login first; if the user is logged out, the
 * login screen opens with request code 20002, and the toggle is retried when it returns.
 */
package com.bralera.yyn.ui.special.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import app.resource.ViewIds
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.manager.CollectManager
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.model.CollectInfo
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.LoginHomeActivity
import com.bralera.yyn.ui.special.activitycalendar.ActivityCalendarController
import com.bralera.yyn.ui.special.activitycalendar.ActivityCalendarHeadView
import com.bralera.yyn.ui.special.activitycalendar.ActivityCalendarMonthAdapter
import com.bralera.yyn.ui.special.activitycalendar.ActivityCalendarUtils
import com.bralera.yyn.ui.special.activitycalendar.ActivityCalendarView
import com.bralera.yyn.ui.special.utils.CollectManagerUtils
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.utils.CodeUtil
import retrofit2.Call
import retrofit2.Response

/**
 * 活动历
 * */
class ActivityCalendarActivity : BaseActivity() {

    private lateinit var mCalendarHeadView: ActivityCalendarHeadView
    private lateinit var mCalendarView: ActivityCalendarView
    private lateinit var mCalendarRecyclerView: RecyclerView
    private lateinit var mBackIv: AppCompatImageView
    /**
     * Response entries; each `date` is multiplied by 1000 before it becomes an
     * ActivityCalendarDay, so a date of 1,000 becomes 1,000,000.
     */
    private var mData: ArrayList<ActivityHomeModel>? = null
    /**
     * One tag per response entry, handed to the calendar as `tags`; filled only by handler message
     * 1.
     */
    private val mCalendarTags = ArrayList<ActivityCalendarMonthAdapter.ActivityCalendarDay>()
    private val mDefaultMonthCount = 12
    /**
     * Selected day: today after initDefaultCalendar, then whatever the user picks. Being lateinit,
     * it must be set before refreshData reads it.
     */
    private lateinit var mCalendarData: ActivityCalendarMonthAdapter.ActivityCalendarDay
    private lateinit var mActivityCalendarListAdapter: ActivityCalendarListAdapter
    /**
     * Model and row kept so that submitCollect can be replayed after the login screen returns.
     */
    private var mCollectModel: ActivityHomeItemModel? = null
    private var mPosition = -1

    private lateinit var mLoadingDialogdingView: LoadingView
    private lateinit var mLoadingView: ConstraintLayout
    private lateinit var mEmptyText: TextView

    /**
     * Message codes: 1 data ready, 2 response error (obj may carry the Response), 3 no data, 4 no
     * network, 5 loading. Once the activity is finishing, returning false leaves the message
     * unhandled so no view is touched.
     */
    private val handler = WeakHandler(Handler.Callback {
        if (this.isFinishing) {
            return@Callback false
        }
        when (it.what) {
            1 -> {
                mData?.let {
                    it.forEach {
                        mCalendarTags.add(ActivityCalendarMonthAdapter.ActivityCalendarDay(it.date * 1000))
                    }
                    // initDefaultCalendar has to run before refreshData, because it is what first
                    // assigns mCalendarData.
                    initDefaultCalendar()
                    refreshData()
                }
                mLoadingDialogdingView?.gone()
                true
            }
            2 -> {
                mLoadingDialogdingView.showResponseError(it.obj as? Response<*>)
                true
            }
            3 -> {
                mLoadingDialogdingView.showNoData(CodeUtil.getStringResource(R.string.no_data))
                true
            }
            4 -> {
                mLoadingDialogdingView.showNetworkError()
                true
            }
            5 -> {
                mLoadingDialogdingView.showLoading()
                true
            }
            else -> {
                true
            }
        }
    })

    private fun initData() {
        // The loading state goes through the same handler as the later results, so it is queued
        // ahead of them.
        handler.sendEmptyMessage(5)
        sendRequest()
    }

    /**
     * Sets up the header and calendar to start at today's year and month and span
     * mDefaultMonthCount months, and marks today as the selected day.
     */
    private fun initDefaultCalendar() {
        val calendarData = ActivityCalendarView.CalendarData()
        val toDayCalendar = ActivityCalendarUtils.getCalendarToday()
        calendarData.yearStart = toDayCalendar.year
        calendarData.monthStart = toDayCalendar.month
        calendarData.monthCount = mDefaultMonthCount
        calendarData.tags = mCalendarTags
        mCalendarData = toDayCalendar
        mCalendarHeadView.initData(calendarData)
        // Selecting a day replaces the selection and reloads the list; scrolling the calendar
        // moves the header to the same item.
        mCalendarView.setParameter(calendarData, object : ActivityCalendarController {
            override fun onDayOfMonthSelected(date: ActivityCalendarMonthAdapter.ActivityCalendarDay) {
                mCalendarData = date
                refreshData()
            }
        }, object : ActivityCalendarView.OnActivityCalendarViewListerner {
            override fun onSelected(scrollItem: Int) {
                mCalendarHeadView.setCurrentItem(scrollItem)
            }
        })
    }

    private fun initVars() {
        mCalendarHeadView = findViewById(ViewIds.activity_calendar_head_view)
        mCalendarView = findViewById(ViewIds.activity_calendar_view)
        mCalendarRecyclerView = findViewById(ViewIds.activity_calendar_list)
        mBackIv = findViewById(ViewIds.activity_calendar_title_bar_btn_back)
        mLoadingDialogdingView = findViewById(ViewIds.activity_calendar_loading_view)
        mLoadingView = findViewById(ViewIds.layout_loading_view_no_data)
        mEmptyText = findViewById(ViewIds.layout_loading_view_no_data_txt)
    }

    private fun initViews() {
        mCalendarRecyclerView?.let {
            it.isNestedScrollingEnabled = false
            // With no item animator, notifyItemChanged after a favourite toggle redraws the row
            // without a change animation.
            it.itemAnimator = null
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(this)
            mActivityCalendarListAdapter = ActivityCalendarListAdapter(this, it)
            it.adapter = mActivityCalendarListAdapter
        }
        mEmptyText.text = getString(R.string.activity_calendar_list_no_data)
    }

    /**
     * Looks for the first entry whose scaled date equals the selected day. If there is none,
     * including when mData is null, the empty layout is shown and the list is cleared; otherwise
     * the layout is hidden and that entry's items are given to the adapter.
     */
    private fun refreshData() {
        val tempModel = mData?.find {
            ActivityCalendarMonthAdapter.ActivityCalendarDay(it.date * 1000) == mCalendarData
        }
        if (tempModel == null) {
            mLoadingView.visibility = View.VISIBLE
            mActivityCalendarListAdapter.clearData()
            mActivityCalendarListAdapter.notifyDataSetChanged()
        } else {
            mLoadingView.visibility = View.GONE
            mActivityCalendarListAdapter.addDataList(tempModel.list)
            mActivityCalendarListAdapter.notifyDataSetChanged()
        }
    }

    private fun sendRequest() {
        // No month: the server answers with the months it has activities for.
        val call = ApiServices.getApiService().getActivityCalendarMonthly(null)
        call.enqueue(object : NetCallback<ActivityCalendarResponse>() {
            override fun onSuccessCallback(call: Call<ActivityCalendarResponse>, response: Response<ActivityCalendarResponse>) {
                // A missing body or missing data counts as an error: message 2 with no Response
                // attached.
                mData = response.body()?.data
                mData?.let {
                    handler.sendEmptyMessage(1)
                } ?: run {
                    handler.sendEmptyMessage(2)
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<ActivityCalendarResponse>, t: Throwable) {
                handler.sendEmptyMessage(4)
            }

            // Failures carry the Response in obj so the loading view can report it.
            override fun onFailureCallback(call: Call<ActivityCalendarResponse>, response: Response<ActivityCalendarResponse>?) {
                handler.sendMessage(Message().apply {
                    what = 2
                    obj = response
                })
            }
        })
    }

    fun initListener() {
        mBackIv.setOnClickListener() {
            finish()
        }
        // Picking a header item scrolls the calendar to that position, the reverse of the
        // calendar's onSelected.
        mCalendarHeadView.setOnListener(object : ActivityCalendarHeadView.OnActivityCalendarHeadViewListener {
            override fun onItemSelected(position: Int) {
                mCalendarView.scrollToPosition(position)
            }
        })
    }

    companion object {
        fun startIntent(context: Context) {
            val intent = Intent(context, ActivityCalendarActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 20002 is the code submitCollect passes to the login screen; a successful login replays
        // the saved request.
        if (requestCode == 20002 && resultCode == Activity.RESULT_OK) {
            submitCollect(mCollectModel, mPosition)
        }
    }

    /**
     * The order matters: initVars assigns the lateinit views, and initViews creates the adapter
     * before initData can lead to refreshData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_activity)
        initVars()
        initViews()
        initListener()
        initData()
    }

    /**
     * Saves the model and row before the login check so the retry in onActivityResult has them. A
     * null model stops only after the login check.
     */
    fun submitCollect(collectModel: ActivityHomeItemModel?, position: Int) {
        mCollectModel = collectModel
        mPosition = position
        if (!LoginMgr.getInstance().isLogin) {
            LoginHomeActivity.startIntent(this@ActivityCalendarActivity, 20002)
            return
        }
        val collect = mCollectModel ?: return
        val info = CollectInfo()
        info.id = mCollectModel?.id
        // A value of 1 means already collected, so the request removes the favourite; any other
        // value adds it.
        info.isCurrentFavor = collect.isCollect == 1
        info.type = "article"
        info.callback = object : CollectManager.Callback {
            override fun success() {
                // On success the flag flips (1 becomes 0, 0 or any other value becomes 1), and
                // only that row is redrawn; on failure the model is left as it was.
                collect.isCollect = if (collect.isCollect == 1) 0 else 1
                mActivityCalendarListAdapter.notifyItemChanged(position)
            }

            override fun failure() {

            }
        }
        CollectManagerUtils.doCollect(info)
    }
}
