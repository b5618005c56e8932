/*
 * Shows the signed-in user's fuel coupons in three tabs, filled from one coupon-list response.
 * request() fetches the list and stores the whole response. switchTab() then copies the selected
 * tab's slice into mData and posts a numbered message. MessageHandler turns each message into a
 * change to the RecyclerView, the LoadingView, the tips text or the title bar. A second, one-time
 * tips request adds a tips line and a title-bar info icon. EventBus events and the login screen's
 * result also start a reload.
 */
package com.bralera.yyn.ui

import app.common.view.isVisible
import com.bralera.yyn.network.ApiServices
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.view.visible
import app.resource.ViewIds
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.event.RefreshOilListEvent
import com.bralera.yyn.manager.LoginManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.ArgumentCallback
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.CouponList
import com.bralera.yyn.network.model.CouponListData
import com.bralera.yyn.network.model.CouponListNet
import com.bralera.yyn.ui.carrental.dialog.CarrentalOilDescDialog
import com.bralera.yyn.ui.carrental.dialog.OilQRCodeDialog
import com.bralera.yyn.ui.carrental.model.CarRentalOilTipResponse
import com.bralera.yyn.ui.carrental.model.CarRentalOilTipResponseData
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.SpannableTextUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Response
import java.util.ArrayList

/**
 * 加油卡列表
 */
class OilCardListActivity : BaseActivity() {

    /**
     * Created in initView(); MessageHandler ignores every message while this is still null.
     */
    private var mAdapter: CouponListAdapter? = null

    /**
     * Holds the whole last successful response, so switching tabs rebuilds the list from here
     * without a new request.
     */
    private var mResponseData: CouponListData? = null

    /**
     * Stays null until the tips request succeeds; while it is null, each request() sends the tips
     * request again.
     */
    private var mTipsData: CarRentalOilTipResponseData? = null
    /**
     * Becomes true once tips have arrived; the tab listener uses it to decide whether the tips
     * line may be shown.
     */
    private var isShowTips: Boolean = false

    /**
     * Holds the newest list request so the next request() can cancel it first.
     */
    private var call: Call<CouponListNet>? = null

    private var mNaviUrl: String? = null

    /**
     * Reused buffer that switchTab() rebuilds for the current tab before message 1 hands it to the
     * adapter.
     */
    private val mData = ArrayList<CouponList>()
    /**
     * Starts on the unused tab, which is also the fallback in switchTab().
     */
    private var mCheckedId = R.id.activity_oil_card_list_rb_unused

    private val mHandler: WeakHandler = WeakHandler(MessageHandler(this))

    /**
     * Runs on the handler's thread and maps message codes to UI states: 1 shows the list, 2 a
     * server or response error, 3 the empty state, 4 a network error, 5 loading, MSG_SHOW_TIPS the
     * tips.
     */
    private class MessageHandler(private val activity: OilCardListActivity) : Handler.Callback {

        override fun handleMessage(message: Message): Boolean {
            // Drops messages that arrive after the activity starts finishing or before the adapter
            // exists.
            if (activity.isFinishing || activity.mAdapter == null) {
                return false
            }

            when (message.what) {
                // Sent by switchTab() when mData has at least one item; the RecyclerView is shown
                // and the loader hidden.
                1 -> {
                    activity.findViewById<PullToRefreshRecyclerView>(ViewIds.activity_oil_card_list_rv).visibility = View.VISIBLE
                    activity.findViewById<LoadingView>(ViewIds.activity_oil_card_list_loading_lv).hide()
                    activity.mAdapter?.addDataList(activity.mData)
                    activity.mAdapter?.notifyDataSetChanged()
                    activity.setNaviView()
                }

                2 -> {
                    // A null obj means no Response was passed to onFailureCallback, so a generic
                    // server error is shown instead of one built from the response.
                    if (message.obj == null) {
                        activity.findViewById<LoadingView>(ViewIds.activity_oil_card_list_loading_lv)
                                .showServerError(true)
                    } else {
                        activity.findViewById<LoadingView>(ViewIds.activity_oil_card_list_loading_lv)
                                .showResponseError(message.obj as? Response<*>)
                    }
                }

                // Empty-tab case: the adapter is cleared so items from the previous tab do not
                // stay behind the no-data view.
                3 -> {
                    activity.mAdapter?.clearData()
                    activity.mAdapter?.notifyDataSetChanged()
                    activity.findViewById<LoadingView>(ViewIds.activity_oil_card_list_loading_lv)
                            .showNoData(activity.getString(R.string.oil_list_no_data))
                }

                4 -> {
                    activity.findViewById<LoadingView>(ViewIds.activity_oil_card_list_loading_lv)
                            .showNetworkError()
                }

                5 -> {
                    activity.findViewById<LoadingView>(ViewIds.activity_oil_card_list_loading_lv)
                            .showLoading()
                }

                MSG_SHOW_TIPS -> {
                    // Sets the tips text and the title-bar icon on every tab, but makes the tips
                    // line visible only when the unused tab is selected; the tab listener updates
                    // its visibility later.
                    activity.mTipsData?.let {
                        activity.isShowTips = true
                        activity.findViewById<TextView>(ViewIds.activity_oil_card_list_tv_tips).text = it.msg
                        if (activity.mCheckedId == R.id.activity_oil_card_list_rb_unused) {
                            activity.findViewById<TextView>(ViewIds.activity_oil_card_list_tv_tips).visible()
                        }
                        activity.findViewById<TitleBar>(ViewIds.activity_oil_card_list_title_bar).setRightImageResource(R.drawable.ic_tip_gray)
                        activity.findViewById<TitleBar>(ViewIds.activity_oil_card_list_title_bar).setRightImageListener(OilDescClickListener(it, this))
                    }
                }
            }
            return true
        }

        // Opens the tips dialog with the same data that filled the tips line, using the activity
        // reached through the handler.
        private class OilDescClickListener(private val data: CarRentalOilTipResponseData, private val handler: MessageHandler)
            : View.OnClickListener {
            override fun onClick(view: View) {
                val dialog = CarrentalOilDescDialog.newInstance(
                    handler.activity, data
                )
                dialog.showAllowingStateLoss(handler.activity.supportFragmentManager)
            }
        }
    }

    /**
     * Reloads without the loading view, so on failure the current list stays on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeDialogRefresh(event: RefreshOilListEvent) {
        request(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 20002 is the request code passed to LoginHomeActivity in onCreate; if the result is not
        // RESULT_OK the screen closes, so the list is never loaded without a login.
        if (requestCode == 20002) {
            if (resultCode == Activity.RESULT_OK) {
                //返回success， 请求接口
                request(true)
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_oil_card_list)
        // Registered here and unregistered in onDestroy, so refresh events are received only while
        // the activity exists.
        EventBus.getDefault().register(this)
        initView()
        initListener()

        // Only a logged-in user requests at once; otherwise loading waits for the login result in
        // onActivityResult.
        if (LoginManager.getInstance().isLogin()) {
            request(true)
        } else {
            LoginHomeActivity.startIntent(this, 20002)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Shows the navigation frame only on the unused tab and only when the response gave a
     * non-empty URL; the click reads mNaviUrl when tapped, so it always uses the latest value.
     */
    private fun setNaviView() {
        findViewById<FrameLayout>(ViewIds.activity_oil_card_list_ll_navi).visible(
                mCheckedId == R.id.activity_oil_card_list_rb_unused
                        && !TextUtils.isEmpty(mNaviUrl)) {
            it.setOnClickListener {
                SchemeRouter.routeUrl(this@OilCardListActivity, mNaviUrl)
            }
        }
    }

    private fun switchTab() {
        // Does nothing until the first successful response; a tab change before then just restyles
        // the buttons.
        mResponseData?.let {
            mData.clear()
            // Missing lists count as empty. Example: used tab with usedList null gives an empty
            // mData, so message 3 shows the empty state.
            mData.addAll(when (mCheckedId) {
                R.id.activity_oil_card_list_rb_unused -> it.unusedList ?: ArrayList()
                R.id.activity_oil_card_list_rb_used -> it.usedList ?: ArrayList()
                R.id.activity_oil_card_list_rb_expired -> it.expiredList ?: ArrayList()

                else -> {
                    it.unusedList ?: ArrayList()
                }
            })

            // 未使用列表数据里要加上冻结列表数据
            if (mCheckedId == R.id.activity_oil_card_list_rb_unused) {
                mData.addAll(it.freezeList ?: ArrayList())
            }

            if (ListUtils.size(mData) > 0) {
                mHandler.sendEmptyMessage(1)
            } else {
                mHandler.sendEmptyMessage(3)
            }
        }
    }

    private fun initListener() {
        findViewById<TitleBar>(ViewIds.activity_oil_card_list_title_bar).setBackClickListener(this)
        // Retry also reloads without the loading view.
        findViewById<LoadingView>(ViewIds.activity_oil_card_list_loading_lv).setOnRetryListener {
            //网络重新加载数据
            request(false)
        }

        findViewById<RadioGroup>(ViewIds.activity_oil_card_list_rg_tab).setOnCheckedChangeListener { group, checkedId ->
            if (mCheckedId == checkedId) {
                return@setOnCheckedChangeListener
            }
            // Set before the loop because switchTab(), called inside it, reads mCheckedId to pick
            // the list.
            mCheckedId = checkedId
            val count = group.childCount
            for (i in 0 until count) {
                group.getChildAt(i)?.let { rb ->
                    val radioButton = rb as RadioButton
                    if (radioButton.id == checkedId) {
                        radioButton.typeface = Typeface.DEFAULT_BOLD
                        radioButton.setTextColor(CodeUtil.getAppColor(R.color.common_app_main_color))
                        radioButton.isSelected = true
                        // Runs once per change, for the single button whose id matches checkedId.
                        switchTab()
                    } else {
                        radioButton.typeface = Typeface.DEFAULT
                        radioButton.setTextColor(CodeUtil.getAppColor(R.color.color_666666))
                        radioButton.isSelected = false
                    }
                }
            }
            // 只有可用tab才显示还车提示
            findViewById<TextView>(ViewIds.activity_oil_card_list_tv_tips).isVisible(
                    (mCheckedId == R.id.activity_oil_card_list_rb_unused && isShowTips)
            )

            // Updated on every tab change because the navigation frame belongs to the unused tab
            // only.
            setNaviView()
        }
    }

    private fun initView() {
        setTitleBoldStyle(findViewById<TitleBar>(ViewIds.activity_oil_card_list_title_bar))
        // The check stops a second spacing decoration, which would double the gaps.
        if (findViewById<PullToRefreshRecyclerView>(ViewIds.activity_oil_card_list_rv).itemDecorationCount == 0) {
            findViewById<PullToRefreshRecyclerView>(ViewIds.activity_oil_card_list_rv)
                    .addItemDecoration(ItemSpacingDecoration())
        }
        mAdapter = CouponListAdapter(
                findViewById(ViewIds.activity_oil_card_list_rv))

        // The adapter is wrapped in two HeaderFooterWrapper layers and then the pull-to-refresh
        // wrapper; mAdapter keeps the inner adapter, which MessageHandler fills.
        findViewById<PullToRefreshRecyclerView>(ViewIds.activity_oil_card_list_rv).adapter =
                PullToRefreshHeaderFooterWrapper(HeaderFooterWrapper(HeaderFooterWrapper(mAdapter!!)), false, false)

        (findViewById<PullToRefreshRecyclerView>(ViewIds.activity_oil_card_list_rv).itemAnimator)?.changeDuration = 0L
    }

    /**
     * isShowLoading controls both the loading view and whether failures are shown; silent reloads
     * leave the screen unchanged when they fail.
     */
    private fun request(isShowLoading: Boolean) {
        if (isShowLoading) {
            mHandler.sendEmptyMessage(5)
        }
        // Cancelling the previous call means only the newest request stays in the call field.
        call?.cancel()

        call = ApiServices.getApiService().getFuelCouponList()
        call?.enqueue(object : ArgumentCallback<CouponListNet>("") {

            override fun onFailureCallback(call: Call<CouponListNet>, response: Response<CouponListNet>?) {
                if (isShowLoading) {
                    val message = Message()
                    message.what = 2
                    message.obj = response
                    mHandler.sendMessage(message)
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<CouponListNet>, t: Throwable) {
                if (isShowLoading) {
                    mHandler.sendEmptyMessage(4)
                }
            }

            // A null body leaves the old data and view untouched.
            override fun onSuccessCallback(call: Call<CouponListNet>, response: Response<CouponListNet>) {
                val couponListNet = response.body()
                if (couponListNet != null) {
                    mResponseData = couponListNet.data
                    mNaviUrl = couponListNet.data?.gasStationNaviUrl
                    // A successful response replaces both the data and the navigation URL, then
                    // shows the current tab again.
                    switchTab()
                }
            }
        })
        // Example: if two reloads run before the first tips reply arrives, the tips request is
        // sent twice, since mTipsData is still null.
        if (mTipsData == null) {
            requestTips()
        }
    }

    private fun requestTips() {
        ApiServices.getApiService().getOilCouponDescription().enqueue(object : NetCallback<CarRentalOilTipResponse>() {

            override fun onSuccessCallback(call: Call<CarRentalOilTipResponse>, response: Response<CarRentalOilTipResponse>) {
                // Only a body with non-null data stores the tips and posts MSG_SHOW_TIPS; any
                // other result leaves mTipsData null for the next request().
                response.body()?.let {
                    it.data?.let { data ->
                        mTipsData = data
                        mHandler.sendEmptyMessage(MSG_SHOW_TIPS)
                    }
                }
            }

        })
    }

    /**
     * Binds one coupon per row; how each row looks depends only on data.status.
     */
    class CouponListAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<CouponList>(recyclerView) {

        override fun getLayoutResId(viewType: Int): Int {
            return R.layout.item_oil_card_list
        }

        override fun onBindViewHolderImp(holder: BaseViewHolder, data: CouponList?, position: Int, scrollState: Int) {
            val tvPrice = holder?.getView<TextView>(R.id.item_oil_card_list_tv_price)
            val ivCompany = holder?.getView<AsyncImageView>(R.id.item_oil_card_list_iv_company)
            val tvName = holder?.getView<TextView>(R.id.item_oil_card_list_tv_name)
            val tvOrder = holder?.getView<TextView>(R.id.item_oil_card_list_tv_order)
            val tvTime = holder?.getView<TextView>(R.id.item_oil_card_list_tv_time)
            val ivQRCode = holder?.getView<AppCompatImageView>(R.id.item_oil_card_list_iv_qrcode)
            val ivUsed = holder?.getView<AppCompatImageView>(R.id.item_oil_card_list_iv_used)
            val tipsTv = holder?.getView<TextView>(R.id.item_oil_card_list_tv_tips)
            val viewLine = holder?.getView<View>(R.id.item_oil_list_view)
            // A null item leaves the recycled row as it was.
            data?.let { it ->
                tvPrice?.let {
                    // A null money value is shown as 0.
                    it.text = SpannableTextUtils.couponPriceSpan(recyclerView.context, data.money ?: 0)
                }
                ivCompany?.setUrl(data.picture)
                tvName?.text = data.name
                tvOrder?.text = "关联订单：${data.orderNo}"
                tvTime?.text = "有效期至：${data.expireTimeStr}"
                // The QR icon shows for statuses 2 and 5, and the used icon for statuses 4 and 5.
                ivQRCode?.isVisible(
                        data.status == 2
                                || data.status == 5
                )
                ivUsed?.isVisible(
                        data.status == 4
                                || data.status == 5
                )
                viewLine?.isVisible(data.status == 5)

                // Status 5 gets fixed grey text and status 4 gets the external order number in the
                // main color; other statuses hide the tips view.
                tipsTv?.visible(
                        data.status == 5
                                || data.status == 4) { tvTips ->
                    if (data.status == 5) {
                        tvTips.text = "已还车，该卡无法继续使用"
                        tvTips.setTextColor(CodeUtil.getAppColor(R.color.color_999999))
                        tvTips.background = CodeUtil.getDrawable(R.drawable.shape_f2_radius4_bottom)
                    } else {
                        tvTips.text = "油企订单：${data.externalOrderNo}"
                        tvTips.setTextColor(CodeUtil.getAppColor(R.color.common_app_main_color))
                        tvTips.background = CodeUtil.getDrawable(R.drawable.shape_36b374_radius4_bottom)
                    }

                }

                // Only statuses 2, 4, 5 and 6 set the price background and name color; other
                // values keep what the recycled row had.
                when (data.status) {
                    2 -> {
                        tvPrice?.setBackgroundResource(R.drawable.bg_item_oil_card_list_price)
                        tvName?.setTextColor(CodeUtil.getAppColor(R.color.color_333333))
                    }
                    4 -> {
                        tvPrice?.setBackgroundResource(R.drawable.bg_item_oil_card_list_price_cancel)
                        tvName?.setTextColor(CodeUtil.getAppColor(R.color.color_333333))
                        ivUsed?.setImageResource(R.drawable.ic_oil_used)
                    }
                    5 -> {
                        tvPrice?.setBackgroundResource(R.drawable.bg_item_oil_card_list_price_cancel)
                        tvName?.setTextColor(CodeUtil.getAppColor(R.color.color_333333))
                        ivUsed?.setImageResource(R.drawable.ic_oil_cancel)
                    }
                    6 -> {
                        tvPrice?.setBackgroundResource(R.drawable.bg_item_oil_card_list_price_grey)
                        tvName?.setTextColor(CodeUtil.getAppColor(R.color.color_999999))
                    }
                }

                // Cleared first so a recycled row does not keep a listener from its previous item;
                // only status 2 gets one, so the QR icon shown for status 5 does nothing when
                // tapped.
                ivQRCode?.setOnClickListener(null)
                if (data.status == 2) {
                    ivQRCode?.setOnClickListener {
                        val c = recyclerView.context
                        // The dialog opens only when the RecyclerView's context is this activity,
                        // because it needs its fragment manager.
                        if (c is OilCardListActivity) {
                            val dialog = OilQRCodeDialog.newInstance(data)
                            dialog.showAllowingStateLoss(c.supportFragmentManager, "")
                        }
                    }
                }
            }
        }
    }

    class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Every item except the first adapter position gets 24dp above it, so the gaps sit
            // only between items.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = DisplayUtil.dpToPixelsFloat(24f).toInt()
            }
        }
    }

    companion object {
        /**
         * Kept apart from the codes 1 to 5 that request() and switchTab() send.
         */
        const val MSG_SHOW_TIPS = 1000

        @JvmStatic
        fun startIntent(context: Context?) {
            // With a null context the intent is built but nothing starts.
            val starter = Intent(context, OilCardListActivity::class.java)
            context?.startActivity(starter)
        }

    }
}
