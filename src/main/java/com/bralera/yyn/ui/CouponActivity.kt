/*
 * Shows the signed-in user's coupons in a pull-to-refresh list, filtered by a radio-group tab, and
 * lets the user bind a new coupon through a dialog. onCreate builds the views and listeners, then
 * either loads the list or opens login; only an OK login result triggers the load, and any other
 * result finishes the activity. Each request posts a loading message and fetches the whole coupon
 * list. The callback keeps only the used, expired or unused sublist that matches the checked tab,
 * stores it in the shared data list and posts a message. The WeakHandler callback then updates the
 * loading view and the adapter, which renders each coupon by status and expands or collapses its
 * rule details through the coupon's isUnfold flag.
 */
package com.bralera.yyn.ui

import com.bralera.yyn.network.ApiServices
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.resource.ViewIds

import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.network.ArgumentCallback
import com.bralera.yyn.network.model.CouponList
import com.bralera.yyn.network.model.CouponListNet
import com.bralera.yyn.ui.view.CouponExchangeDialog
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView
import com.bralera.yyn.utils.DateUtil
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.SpannableTextUtils

import retrofit2.Call
import retrofit2.Response

class CouponActivity : BaseActivity() {

    /**
     * Raw status codes compared against CouponList.status as plain ints. BINDING, and any code not
     * listed here, keeps an item at full opacity, and only BINDING shows the go-to-use button.
     */
    enum class CouponStatus constructor(val value: Int) {
        UNBOUND(1), BINDING(2), LOCKING(3), WRITE_OFF(4), CANCELLATION(5), EXPIRED(6)
    }

    companion object {
        /**
         * Matched in onActivityResult to tell the login result apart from other results.
         */
        private const val REQUEST_CODE_LOGIN = 20002

        /**
         * Message codes posted from the network callbacks and dispatched in handleMessage; only
         * the failure message carries a payload in obj, namely the Response or null.
         */
        private const val MSG_WHAT_SUCCESS_CALLBACK = 1
        private const val MSG_WHAT_FAIL_CALLBACK = 2
        private const val MSG_WHAT_NO_DATA_CALLBACK = 3
        private const val MSG_WHAT_NO_NETWORK_CALLBACK = 4
        private const val MSG_WHAT_LOADING = 5

        /**
         * Marked JvmStatic so Java callers can call it on the class; with a null context,
         * startActivity is skipped by the safe call.
         */
        @JvmStatic
        fun startIntent(context: Context?) {
            val intent = Intent(context, CouponActivity::class.java)
            context?.startActivity(intent)
        }
    }

    private var adapter: CouponListAdapter? = null
    private var couponExchangeDialog: CouponExchangeDialog? = null
    /**
     * Filled on the network callback and read by the handler, so every response replaces its
     * contents before any message is posted.
     */
    private val data = ArrayList<CouponList>()
    /**
     * Radio button id of the current tab; the initial 0 matches no tab id, so the first load falls
     * through to the unused list.
     */
    private var checkedId: Int = 0
    /**
     * Starts true so the first footer load can run, but every response sets it to false, because
     * the whole list arrives in one response.
     */
    private var hasMore = true

    /**
     * Ignores messages once the activity is finishing or the adapter is not set up yet, so late
     * network results do not touch views of a closing screen.
     */
    private val handler = WeakHandler(object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (isFinishing || null == adapter) {
                return false
            }
            when (msg.what) {
                MSG_WHAT_SUCCESS_CALLBACK -> {
                    // The list is revealed and the loading overlay hidden before the new rows are
                    // added.
                    findViewById<ViewGroup>(ViewIds.coupon_lv).visibility = View.VISIBLE
                    findViewById<LoadingView>(ViewIds.coupon_loading_lv).hide()
                    // 添加数据并刷新
                    adapter?.addDataList(data)
                    val couponLv = findViewById<PullToRefreshRecyclerView>(ViewIds.coupon_lv)
                    couponLv.setFootViewAddMore(hasMore)
                    adapter?.notifyDataSetChanged()
                }
                // A null obj means there was no response at all, so a generic server error is
                // shown; otherwise the response goes to the loading view, and the safe cast turns
                // a non-Response obj into null.
                MSG_WHAT_FAIL_CALLBACK -> if (msg.obj == null) {
                    findViewById<LoadingView>(ViewIds.coupon_loading_lv).showServerError(true)
                } else {
                    findViewById<LoadingView>(ViewIds.coupon_loading_lv).showResponseError(msg.obj as? Response<*>)
                }
                MSG_WHAT_NO_NETWORK_CALLBACK -> findViewById<LoadingView>(ViewIds.coupon_loading_lv).showNetworkError()
                MSG_WHAT_NO_DATA_CALLBACK -> {
                    // Clears the rows of the previous tab or load, so an empty result does not
                    // leave stale coupons under the no-data message.
                    adapter?.clearData()
                    adapter?.notifyDataSetChanged()
                    val couponLv = findViewById<PullToRefreshRecyclerView>(ViewIds.coupon_lv)
                    couponLv.setFootViewAddMore(hasMore)
                    findViewById<LoadingView>(ViewIds.coupon_loading_lv).showNoData(getString(R.string.coupon_no_data))
                }
                MSG_WHAT_LOADING -> findViewById<LoadingView>(ViewIds.coupon_loading_lv).showLoading()
            }
            return true
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon)
        initView()
        initListener()
        // The list needs a logged-in user, so without one the login screen is opened and loading
        // waits for onActivityResult.
        if (LoginMgr.getInstance().isLogin) {
            request()
        } else {
            LoginHomeActivity.startIntent(this, REQUEST_CODE_LOGIN)
        }
    }

    /**
     * Only the login request code is handled; cancelling login closes this screen, because it has
     * nothing to show without an account.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (REQUEST_CODE_LOGIN == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                request()
            } else {
                finish()
            }
        }
    }

    private fun initView() {
        adapter = CouponListAdapter(findViewById(ViewIds.coupon_lv))
        findViewById<TitleBar>(ViewIds.coupon_title_tb).setBackClickListener(this)
        val couponLv = findViewById<PullToRefreshRecyclerView>(ViewIds.coupon_lv)
        // The coupon adapter is wrapped twice in HeaderFooterWrapper and then in the
        // pull-to-refresh wrapper; the elvis throw only satisfies the nullable type, since adapter
        // was assigned just above.
        couponLv.adapter = PullToRefreshHeaderFooterWrapper(HeaderFooterWrapper(
                HeaderFooterWrapper(adapter ?: throw NullPointerException())), false, true)
        val itemAnimator = couponLv.getItemAnimator()
        if (null != itemAnimator) {
            // A zero change duration stops notifyItemChanged from animating, so expanding or
            // collapsing a rule redraws the row at once.
            itemAnimator.changeDuration = 0
        }

        // The dialog is created once and reused on every click; a successful bind shows a toast
        // and reloads the list so the new coupon appears.
        couponExchangeDialog = CouponExchangeDialog.newInstance(object : CouponExchangeDialog.Callback {
            override fun onBindSuccess() {
                TipsToast.show(R.string.bind_coupon_success)
                request()
            }
        })
    }

    private fun initListener() {
        findViewById<TextView>(ViewIds.coupon_exchange_tv).setOnClickListener {
            couponExchangeDialog?.showAllowingStateLoss(supportFragmentManager, CouponExchangeDialog::class.simpleName)
        }
        findViewById<LoadingView>(ViewIds.coupon_loading_lv).setOnRetryListener(Runnable { request() })
        // Footer loads and retries only request while hasMore is true, so after the first response
        // they no longer start a request.
        findViewById<PullToRefreshRecyclerView>(ViewIds.coupon_lv).setFooterLoadingListener(object : LoadStateListener {
            override fun onLoading() {
                if (hasMore) {
                    request()
                }
            }

            override fun onRetry() {
                onLoading()
            }
        })
        // Re-checking the same id returns early; otherwise the checked button becomes bold at 15dp
        // and the others plain at 12dp, and a reload starts from inside the loop when the matching
        // button is reached.
        findViewById<RadioGroup>(ViewIds.view_coupon_rg).setOnCheckedChangeListener { group, checkedId ->
            if (this@CouponActivity.checkedId == checkedId) {
                return@setOnCheckedChangeListener
            }
            this@CouponActivity.checkedId = checkedId

            val childCount = group.childCount
            var i = 0
            while (i < childCount) {
                val childAt = group.getChildAt(i)
                if (null != childAt) {
                    // Every child of the group must be a RadioButton, or this cast throws
                    // ClassCastException.
                    val radioButton = childAt as RadioButton
                    if (radioButton.id == checkedId) {
                        radioButton.typeface = Typeface.DEFAULT_BOLD
                        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                        radioButton.isSelected = true
                        // 刷新数据
                        request()
                    } else {
                        radioButton.typeface = Typeface.DEFAULT
                        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                        radioButton.isSelected = false
                    }
                }
                i++
            }
        }
    }

    /**
     * Each call fetches the full coupon list whatever the tab, and the tab filter is applied when
     * the response arrives.
     */
    private fun request() {
        handler.sendEmptyMessage(MSG_WHAT_LOADING)
        val caller = ApiServices.getApiService().getCouponList()
        caller.enqueue(object : ArgumentCallback<CouponListNet>("") {

            override fun onHandledNoNetWorkCallback(call: Call<CouponListNet>, t: Throwable) {
                // 回调无网络状态
                handler.sendEmptyMessage(MSG_WHAT_NO_NETWORK_CALLBACK)
            }

            override fun onSuccessCallback(call: Call<CouponListNet>, response: Response<CouponListNet>) {
                // 回调成功数据
                data.clear()
                val couponListNet = response.body()
                val couponListData = couponListNet?.data
                if (null != couponListData) {
                    val couponList: List<CouponList>
                    // The tab is read when the response arrives, not when the request was sent.
                    // For example, the used tab picks usedList, and id 0 or the unused tab picks
                    // unusedList; a null sublist becomes empty and leads to the no-data message.
                    when (checkedId) {
                        R.id.view_coupon_used_rb -> couponList = couponListData.usedList ?: ArrayList<CouponList>()
                        R.id.view_coupon_expired_rb -> couponList = couponListData.expiredList ?: ArrayList<CouponList>()
                        else -> couponList = couponListData.unusedList ?: ArrayList<CouponList>()
                    }
                    data.addAll(couponList)
                }
                // Both branches set hasMore to false, because one response holds the whole list
                // and there is no further page.
                if (ListUtils.size(data) > 0) {
                    hasMore = false
                    handler.sendEmptyMessage(MSG_WHAT_SUCCESS_CALLBACK)
                } else {
                    // 无数据
                    hasMore = false
                    handler.sendEmptyMessage(MSG_WHAT_NO_DATA_CALLBACK)
                }
            }

            // The response may be null; it is passed through obj so handleMessage can pick between
            // the server error and the response error.
            override fun onFailureCallback(call: Call<CouponListNet>, response: Response<CouponListNet>?) {
                // 回调错误信息
                val message = Message()
                message.what = MSG_WHAT_FAIL_CALLBACK
                message.obj = response
                handler.sendMessage(message)
            }
        })
    }

    /**
     * A nested class, not an inner one, so it reaches only its own recyclerView and mData from the
     * base adapter and none of the activity's fields.
     */
    class CouponListAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<CouponList>(recyclerView) {

        /**
         * Binds nothing when couponList is null; otherwise each view found in the holder is
         * filled, and views missing from the layout are skipped by the safe calls.
         */
        override fun onBindViewHolderImp(holder: BaseViewHolder, couponList: CouponList?, position: Int, scrollState: Int) {
            val layoutView: ConstraintLayout? = holder?.getView(R.id.coupon_list_item_layout)
            val priceView: TextView? = holder?.getView(R.id.coupon_list_item_price_tv)
            val conditionView: TextView? = holder?.getView(R.id.coupon_list_item_condition_tv)
            val titleView: TextView? = holder?.getView(R.id.coupon_list_item_title_tv)
            val typeView: TextView? = holder?.getView(R.id.coupon_list_item_type_tv)
            val timeView: TextView? = holder?.getView(R.id.coupon_list_item_time_tv)
            val rulesView: TextView? = holder?.getView(R.id.coupon_list_item_rules_tv)
            val goToUseView: TextView? = holder?.getView(R.id.coupon_list_item_go_to_use_tv)
            val rulesDetailsView: TextView? = holder?.getView(R.id.coupon_list_item_rules_details_tv)
            val cornerMarkView: ImageView? = holder?.getView(R.id.coupon_list_item_corner_mark_iv)
            couponList?.run {
                priceView?.run {
                    // A null amount is formatted as 0 by SpannableTextUtils.
                    text = SpannableTextUtils.couponPriceSpan(recyclerView.context, couponList.money ?: 0)
                }
                conditionView?.run {
                    text = couponList.limitName
                }
                titleView?.run {
                    text = couponList.name
                }
                timeView?.run {
                    // Missing times are passed as empty strings, and formatTime parses and
                    // reformats both ends.
                    text = formatTime(couponList.beginTime ?: "", couponList.endTime ?: "")
                }
                typeView?.run {
                    text = couponList.typeName
                }
                rulesView?.run {
                    // A null isUnfold counts as true (collapsed) here and in the checks below.
                    isSelected = couponList.isUnfold ?: true
                    // First collapses every item whose isUnfold is false, including this one if it
                    // is open, then toggles this one. Tracing a collapsed item: selected true
                    // becomes false, so it opens; an open item is reset to true by the loop, and
                    // the toggle then leaves it at true, so it closes.
                    setOnClickListener {
                        // 收起其他已展开的项
                        for (i in 0 until mData.size) {
                            val unfold = mData[i].isUnfold
                            if (unfold == false) {
                                mData[i].isUnfold = true
                                notifyItemChanged(i)
                            }
                        }
                        isSelected = isSelected.not()
                        mData[position].isUnfold = isSelected
                        notifyItemChanged(position)
                    }
                }
                layoutView?.run {
                    // Rows that are collapsed, or have a null flag, get ic_coupon_item_bg, and
                    // expanded rows get the second background.
                    background = ContextCompat.getDrawable(recyclerView.context,
                            if (mData[position].isUnfold ?: true) R.drawable.ic_coupon_item_bg else R.drawable.ic_coupon_item_bg_2)
                    // Alpha is set on each child rather than on the layout, so the background
                    // keeps full strength. For example, status 6 (EXPIRED) gives 0.5 and status 2
                    // (BINDING) gives 1.
                    for (i in 0 until childCount) {
                        var alpha = 1f
                        val ch = getChildAt(i)
                        when (couponList.status) {
                            CouponStatus.EXPIRED.value, CouponStatus.CANCELLATION.value, CouponStatus.WRITE_OFF.value, CouponStatus.LOCKING.value, CouponStatus.UNBOUND.value -> alpha = 0.5f
                        }
                        ch.alpha = alpha
                    }
                }
                goToUseView?.run {
                    visibility = when (couponList.status) {
                        CouponStatus.BINDING.value -> View.VISIBLE
                        else -> View.GONE
                    }
                }
                goToUseView?.run {
                    setOnClickListener {
                        // Opens MainActivity with a null second argument from the list's context.
                        MainActivity.startActivity(recyclerView.context, null)
                    }
                }
                cornerMarkView?.run {
                    // The corner mark shows only for written-off, locked and expired coupons, and
                    // its image switches to the second variant when the row is expanded; the else
                    // image is set on a mark that stays hidden.
                    visibility = when (couponList.status) {
                        CouponStatus.WRITE_OFF.value, CouponStatus.LOCKING.value, CouponStatus.EXPIRED.value -> View.VISIBLE
                        else -> View.GONE
                    }
                    setImageResource(when (couponList.status) {
                        CouponStatus.WRITE_OFF.value -> if (mData[position].isUnfold ?: true) R.drawable.ic_coupon_item_used else R.drawable.ic_coupon_item_used_2
                        CouponStatus.LOCKING.value -> if (mData[position].isUnfold ?: true) R.drawable.ic_coupon_item_used else R.drawable.ic_coupon_item_used_2
                        CouponStatus.EXPIRED.value -> if (mData[position].isUnfold ?: true) R.drawable.ic_coupon_item_expired else R.drawable.ic_coupon_item_expired_2
                        else -> R.drawable.ic_coupon_item_expired
                    })
                }
                rulesDetailsView?.run {
                    // Rule details show only when isUnfold is false; true or null means collapsed.
                    visibility = when (mData[position].isUnfold ?: true) {
                        true -> View.GONE
                        else -> View.VISIBLE
                    }
                }
                rulesDetailsView?.run {
                    text = couponList.remark
                }
            }
        }

        /**
         * Parses both times with the pattern yyyy-MM-dd HH:mm:ss, reformats them with
         * DateUtil.FORMAT_DATE and inserts them into the coupon_list_time string.
         */
        private fun formatTime(startTime: String, endTime: String): String {
            return recyclerView.context.getString(R.string.coupon_list_time,
                    DateUtil.formatDate(DateUtil.parseDate(startTime, "yyyy-MM-dd HH:mm:ss"), DateUtil.FORMAT_DATE),
                    DateUtil.formatDate(DateUtil.parseDate(endTime, "yyyy-MM-dd HH:mm:ss"), DateUtil.FORMAT_DATE))
        }

        /**
         * Every row, whatever its view type, uses the same coupon item layout.
         */
        override fun getLayoutResId(viewType: Int): Int {
            return R.layout.list_coupon_item
        }
    }

}
