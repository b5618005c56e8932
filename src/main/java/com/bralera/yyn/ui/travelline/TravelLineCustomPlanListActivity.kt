/*
 * Shows the signed-in user's custom travel plan requests as a paged list and lets the user cancel
 * some of them. Network callbacks from ApiServices never touch views directly: they fill
 * mListData, set mHasMore and post an integer code to mHandler, whose callback then updates the
 * LoadingView, the adapter and the footer. mPage holds the next page to fetch and is reset to 1
 * after a successful cancel so the list reloads from the top. onCreate must run initView before
 * initListener, and loading starts either at once or after the login screen returns RESULT_OK.
 */
package com.bralera.yyn.ui.travelline

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.CustomCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.network.model.TRAVEL_LINE_CUSTOM_PLAN_STATUS
import com.bralera.yyn.network.model.TravelLineCustomPlanListDataList
import com.bralera.yyn.network.model.TravelLineCustomPlanListResponse
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.LoginHomeActivity
import com.bralera.yyn.ui.view.ConfirmDialog
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView
import com.bralera.yyn.utils.DateUtils2
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.TextEllipsisUtils

import retrofit2.Call
import retrofit2.Response

class TravelLineCustomPlanListActivity : BaseActivity() {
    private var mAdapter: Adapter? = null
    private var mLoadingDialog: LoadingDialog? = null
    private var mCanceledDialog: ConfirmDialog? = null
    private var mWaitingDialog: ConfirmDialog? = null
    private var mConfirmDialog: ConfirmDialog? = null
    private val SHOW_LOADING_DIALOG = 100
    private val DISMISS_LOADING_DIALOG = 101
    /**
     * Next page to request; starts at 1, goes up after each successful response that carries data,
     * and is reset to 1 after a cancel.
     */
    private var mPage: Int = 1
    /**
     * True while the last page came back full (20 items); gates footer loading in initListener.
     */
    private var mHasMore: Boolean = true
    /**
     * Id of the plan whose cancel button was tapped last; the confirm dialog's listener reads it
     * later instead of capturing the row.
     */
    private var mPlanId: String = ""


    /**
     * Runs on the thread that built the activity, so every view change caused by a network
     * callback happens here. Codes: 1 is a first page with rows, 6 a later page, 3 an empty first
     * page, 4 no network, and 2 an error response carried in msg.obj. Messages that arrive after
     * finish() are dropped by returning false.
     */
    private val mHandler: WeakHandler = WeakHandler(Handler.Callback lambda@{ msg ->
        if (isFinishing) {
            return@lambda false
        }
        when (msg.what) {
            5 -> findViewById<LoadingView>(R.id.activity_free_travel_plan_list_loading_view).showLoading()
            1 -> {
                var loadingView = findViewById<LoadingView>(R.id.activity_free_travel_plan_list_loading_view)
                loadingView.hide()
                // Reads the shared buffer filled in request(); it holds only the page just loaded.
                mAdapter?.addDataList(mListData)
                var recyclerView = findViewById<PullToRefreshRecyclerView>(R.id.activity_free_travel_plan_list_recycler_view)
                recyclerView.setFootViewAddMore(mHasMore)
                mAdapter?.notifyDataSetChanged()
            }
            6 -> {
                mAdapter?.addMoreDataList(mListData)
                var recyclerView = findViewById<PullToRefreshRecyclerView>(R.id.activity_free_travel_plan_list_recycler_view)
                recyclerView.setFootViewAddMore(mHasMore)
                mAdapter?.notifyDataSetChanged()
            }
            3 -> {
                mAdapter?.clearData()
                mAdapter?.notifyDataSetChanged()
                var recyclerView = findViewById<PullToRefreshRecyclerView>(R.id.activity_free_travel_plan_list_recycler_view)
                recyclerView.setFootViewAddMore(mHasMore)
                // An empty first page clears any rows left from before, for example after the last
                // plan is cancelled and the list reloads.
                findViewById<LoadingView>(R.id.activity_free_travel_plan_list_loading_view).showNoData(getString(R.string.travel_line_custom_plan_list_no_data))
            }
            4 -> findViewById<LoadingView>(R.id.activity_free_travel_plan_list_loading_view).showNetworkError()
            // The as? cast yields null if obj is not a Response, for example when the failure
            // callback got no response.
            2 -> findViewById<LoadingView>(R.id.activity_free_travel_plan_list_loading_view).showResponseError(msg.obj as?Response<*>)
            SHOW_LOADING_DIALOG -> mLoadingDialog?.show(supportFragmentManager, "")
            DISMISS_LOADING_DIALOG -> mLoadingDialog?.dismiss()
        }
        return@lambda true
    }
    )

    /**
     * Shows the loading dialog and asks the server to cancel the plan; every outcome posts the
     * dismiss message, and only success reloads the list.
     */
    private fun requestCancelRequirement(planId: String) {
        mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)
        var call: Call<NetResponse> = ApiServices.getApiService().cancelCustom(planId)
        call.enqueue(object : CustomCallback<NetResponse>() {
            override fun onFailureCallback(call: Call<NetResponse>, response: Response<NetResponse>?) {
                var netResponse: NetResponse? = response?.body()
                // Prefers the server's message; a missing body and an empty msg both fall back to
                // the generic failure toast.
                netResponse?.let {
                    if (!TextUtils.isEmpty(netResponse.msg)) {
                        TipsToast.show(netResponse.msg)
                    } else {
                        TipsToast.show(R.string.toast_cancel_failure)
                    }
                } ?: TipsToast.show(R.string.toast_cancel_failure)
                mHandler.sendEmptyMessage(DISMISS_LOADING_DIALOG)
            }

            override fun onHandledNoNetWorkCallback(call: Call<NetResponse>, t: Throwable) {
                TipsToast.show(R.string.loading_view_no_network_tip)
                mHandler.sendEmptyMessage(DISMISS_LOADING_DIALOG)
            }

            override fun onSuccessCallback(call: Call<NetResponse>, response: Response<NetResponse>) {
                TipsToast.show(R.string.toast_cancel_success)
                mHandler.sendEmptyMessage(DISMISS_LOADING_DIALOG)
                // The 300 ms delay lets the dismiss message run first; mPage must be 1 so the
                // reload goes through code 1 or 3 instead of appending as a later page.
                mHandler.postDelayed({
                    mPage = 1
                    request()
                }, 300)
            }
        })
    }

    private fun initListener() {
        findViewById<TitleBar>(R.id.activity_free_travel_plan_list_title_bar).setBackClickListener(this)
        findViewById<LoadingView>(R.id.activity_free_travel_plan_list_loading_view).setOnRetryListener {
            request()
        }
        // Footer load-more requests the page in mPage; once mHasMore is false, both loading and
        // retry do nothing.
        findViewById<PullToRefreshRecyclerView>(R.id.activity_free_travel_plan_list_recycler_view).setFooterLoadingListener(object : LoadStateListener {
            override fun onLoading() {
                if (mHasMore) {
                    request()
                }
            }

            override fun onRetry() {
                onLoading()
            }
        })
        // mAdapter is created in initView, so this must run after it, or the ?. call registers
        // nothing.
        mAdapter?.setItemOnClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener<TravelLineCustomPlanListDataList> {
            override fun onItemClick(view: View?, item: TravelLineCustomPlanListDataList?, position: Int, viewType: Int) {
                // Status is compared with enum ordinals; a status that matches none of the four
                // branches makes the tap do nothing. item is assumed non-null.
                var state: Int? = item!!.status
                if (state == TRAVEL_LINE_CUSTOM_PLAN_STATUS.CANCELED.ordinal) {
                    mCanceledDialog?.show(supportFragmentManager, "")
                } else if (state == TRAVEL_LINE_CUSTOM_PLAN_STATUS.SUPPLIED.ordinal) {
                    mWaitingDialog?.show(supportFragmentManager, "")
                } else if (state == TRAVEL_LINE_CUSTOM_PLAN_STATUS.CONFIRMED.ordinal || state == TRAVEL_LINE_CUSTOM_PLAN_STATUS.COMPLETE.ordinal) {
                    TravelLineDetailActivity.startIntent(this@TravelLineCustomPlanListActivity, item.detail_url)
                }
            }
        })
    }

    private fun initView() {
        findViewById<TitleBar>(R.id.activity_free_travel_plan_list_title_bar).run {
            setBackClickListener(this@TravelLineCustomPlanListActivity)
            setTitleText(R.string.travel_line_custom_plan_list_title)
        }
        // The adapter gets the same recycler view that it is wrapped into on the next line.
        mAdapter = Adapter(findViewById(R.id.activity_free_travel_plan_list_recycler_view))
        findViewById<PullToRefreshRecyclerView>(R.id.activity_free_travel_plan_list_recycler_view).setAdapter(PullToRefreshHeaderFooterWrapper(mAdapter!!, false, true))
        mLoadingDialog = LoadingDialog.newInstance()
        mCanceledDialog = ConfirmDialog.newInstance(getString(R.string.warm_tips), getString(R.string.free_travel_plan_requirement_canceled), getString(R.string.known))
        mWaitingDialog = ConfirmDialog.newInstance(getString(R.string.warm_tips), getString(R.string.free_travel_plan_requirement_waiting), getString(R.string.known))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_travel_plan_list)
        initView()
        initListener()
        // Loading waits for login; onActivityResult resumes it with request code 20002.
        if (LoginMgr.getInstance().isLogin) {
            request()
        } else {
            LoginHomeActivity.startIntent(this, 20002)
        }
    }

    /**
     * Scratch buffer for one page: cleared on each successful response, then read by the handler
     * to add rows.
     */
    private var mListData: ArrayList<TravelLineCustomPlanListDataList> = ArrayList()

    private fun request(){
        // 20 is the page size, and the same 20 sets mHasMore below.
        var call : Call<TravelLineCustomPlanListResponse> = ApiServices.getApiService().getTravelCustomPlanList(0, 20, mPage)
        call.enqueue(object : CustomCallback<TravelLineCustomPlanListResponse>(){
            override fun onFailureCallback(call: Call<TravelLineCustomPlanListResponse>, response: Response<TravelLineCustomPlanListResponse>?) {
                super.onFailureCallback(call, response)
                var msg = Message()
                msg.what = 2
                msg.obj = response
                mHandler.sendMessage(msg)
            }

            override fun onHandledNoNetWorkCallback(call: Call<TravelLineCustomPlanListResponse>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                mHandler.sendEmptyMessage(4)
            }

            override fun onLoginStateFailture(call: Call<TravelLineCustomPlanListResponse>, response: Response<TravelLineCustomPlanListResponse>) {
                super.onLoginStateFailture(call, response)
            }

            override fun onSuccessCallback(call: Call<TravelLineCustomPlanListResponse>, response: Response<TravelLineCustomPlanListResponse>) {
                super.onSuccessCallback(call, response)
                var baseResponse = response.body()
                baseResponse?.let {
                    var data = baseResponse?.data
                    data?.let {
                        mListData.clear()
                        // A full page of 20 means more may follow; 7 rows would set mHasMore false
                        // and stop footer loading. Page 1 with 20 rows leaves mPage at 2 for the
                        // next footer request.
                        mHasMore = (ListUtils.size(data.list) >= 20)
                        if (mPage == 1) {
                            if (ListUtils.size(data.list) > 0) {
                                data.list?.let { mListData.addAll(it) }
                                mHandler.sendEmptyMessage(1)
                            } else {
                                mHandler.sendEmptyMessage(3)
                            }
                        } else {
                            data.list?.let { mListData.addAll(it) }
                            mHandler.sendEmptyMessage(6)
                        }
                        // Counts up only when the body and its data are present; error and
                        // no-network paths leave mPage unchanged, so the retry listener asks for
                        // the same page.
                        mPage++
                    }
                }
            }
        })
    }

    companion object {
        /**
         * Starts the list without extras; login is checked in onCreate.
         */
        @JvmStatic
        fun startIntent(context: Context) {
            context.startActivity(Intent(context, TravelLineCustomPlanListActivity::class.java))
        }
    }


    /**
     * Any result other than RESULT_OK from the login screen closes this list, so it is not left
     * open and empty for a signed-out user.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            20002 -> {
                if (resultCode == Activity.RESULT_OK) {
                    request()
                } else {
                    finish()
                }
            }
        }
    }

    private inner class Adapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<TravelLineCustomPlanListDataList>(recyclerView) {
        /**
         * Binds one plan row: title, hidden day count, date range, status text and the cancel
         * button.
         */
        override fun onBindViewHolderImp(holder: BaseViewHolder, data: TravelLineCustomPlanListDataList, position: Int, scrollState: Int) {
            //标题
            var title = holder.getView(R.id.item_travel_line_custom_plan_list_first_line, TextView::class.java)
            title.maxLines = 2
            title.ellipsize = TextUtils.TruncateAt.MIDDLE
            // A fresh listener is added on each bind; it waits for the pre-draw pass so the view
            // has its final width before the ellipsis is computed.
            var titleListener: TitleEllipsisPreDrawListener = TitleEllipsisPreDrawListener(title, data)
            title.viewTreeObserver.addOnPreDrawListener(titleListener)


            //行程数-隐藏
            var dayNum = holder.getView(R.id.item_travel_line_custom_plan_list_second_line, TextView::class.java)
            dayNum.visibility = View.GONE

            //游玩时间
            var dateRange = holder.getView(R.id.item_travel_line_custom_plan_list_third_line, TextView::class.java)
            // Both dates arrive as yyyy-MM-dd; the start keeps its year in the Chinese format,
            // while the end shows only month and day.
            dateRange.text = getString(R.string.travel_line_custom_plan_list_travel_data, DateUtils2.reformatDate(data.begin_time, "yyyy-MM-dd", "yyyy年MM月dd日"), DateUtils2.reformatDate(data.end_time, "yyyy-MM-dd", "MM月dd日"))

            //旅行状态
            var state = holder.getView(R.id.item_travel_line_custom_plan_list_state, TextView::class.java)
            state.text = data.status_text

            //取消需求按钮多样化显示
            if (data.status == 1) {
                holder.getView<View>(R.id.item_travel_line_custom_plan_list_cancle).visibility = View.VISIBLE
            } else if (data.status == 2){
                holder.getView<View>(R.id.item_travel_line_custom_plan_list_cancle).visibility = View.VISIBLE
            } else {
                holder.getView<View>(R.id.item_travel_line_custom_plan_list_cancle).visibility = View.INVISIBLE
            }

            holder.getView<View>(R.id.item_travel_line_custom_plan_list_cancle).setOnClickListener {
                // Stored in the field instead of captured, because the dialog's listener reads
                // mPlanId only when the user confirms.
                mPlanId = data.id.toString()
                // A new dialog is built on each tap; status 2 picks the alternate confirmation
                // text.
                mConfirmDialog = ConfirmDialog.newInstance(getString(R.string.warm_tips), getString(
                        if (data.status == 2) R.string.free_travel_plan_requirement_confirm_already else R.string.free_travel_plan_requirement_confirm)
                        , getString(R.string.confirm))
                mConfirmDialog?.setConfirmListener(View.OnClickListener {
                    if (!TextUtils.isEmpty(mPlanId)) {
                        requestCancelRequirement(mPlanId)
                    }
                })
                mConfirmDialog?.show(supportFragmentManager, "")
            }
        }

        /**
         * Every row uses the same layout, whatever the viewType.
         */
        override fun getLayoutResId(viewType: Int): Int {
            return R.layout.item_travel_line_custom_plan_list
        }

        inner class TitleEllipsisPreDrawListener(titleView: TextView, data: TravelLineCustomPlanListDataList) : ViewTreeObserver.OnPreDrawListener {
            private var view: TextView = titleView
            private var data: TravelLineCustomPlanListDataList = data
            override fun onPreDraw(): Boolean {
                // Removed first so it runs once per registration; returning true lets the current
                // frame draw.
                view.viewTreeObserver.removeOnPreDrawListener(this)
                TextEllipsisUtils.setEllipsizedText(view, data.title)
                return true
            }
        }
    }
}
