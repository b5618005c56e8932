/*
 * Lets a logged-in user report a comment by picking one reason from a list and sending it to the
 * server. onCreate opens the login screen with request code 20002 for users who are not logged in,
 * then runs initView before initData, because initData fills the adapter that initView creates.
 * Reasons come from remote config when it has any, and otherwise from a local string array.
 * Tapping a row stores it as the single selection and redraws the list. The submit button checks
 * that selection, shows a loading dialog through a weak handler, and posts the complaint.
 */
package com.bralera.yyn.ui.comment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.manager.RemoteConfigManager
import com.bralera.yyn.model.ComplaintReason
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.network.model.EvaluateDetailData
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.LoginHomeActivity
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView
import com.bralera.yyn.utils.BundleExtraUtils
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.FormatUtils
import retrofit2.Call
import retrofit2.Response

class CommentComplaintActivity : BaseActivity(), BaseRecyclerViewAdapter.OnItemClickListener<ComplaintReason> {

    private var mEvaluateDetailData: EvaluateDetailData? = null
    private var mAdapter: ListAdapter? = null
    private var mSelectedData: ComplaintReason? = null
    /**
     * Lazy, so the dialog is only built the first time the handler shows or dismisses it;
     * mloadingDialog reads this delegate.
     */
    private val loadingDialogDelegate = lazy { LoadingDialog() }
    /**
     * Backing list for the reason rows; it is cleared before each fill so rows are never added
     * twice.
     */
    private val mData = ArrayList<ComplaintReason>()

    companion object {
        const val SHOW_LOADING_DIALOG = 1031
        const val DISMISS_LOADING_DIALOG = 1032
        // The detail goes under the "detail" key that initData reads back; with a null context
        // nothing is started.
        fun start(context: Context?, detail: EvaluateDetailData) {
            val intent = Intent(context, CommentComplaintActivity::class.java)
            intent.putExtra("detail", detail)
            context?.startActivity(intent)
        }
    }

    /**
     * Returns false and shows a hint while no reason has been tapped yet.
     */
    private fun isCheckValid(): Boolean {
        if (mSelectedData == null) {
            TipsToast.show(getString(R.string.live_comment_complain_no_reason))
            return false
        }
        return true
    }

    /**
     * Dialog changes travel as message codes so the network callbacks can post them; once the
     * activity is finishing the callback returns false and touches no dialog.
     */
    val mHandler = WeakHandler(Handler.Callback { msg ->
        if (isFinishing) {
            return@Callback false
        }
        when (msg.what) {
            SHOW_LOADING_DIALOG -> mloadingDialog.showAllowingStateLoss(supportFragmentManager)
            DISMISS_LOADING_DIALOG -> mloadingDialog.dismiss()
        }
        true
    })

    private fun initData() {
        // A missing detail closes the screen before any view is filled.
        mEvaluateDetailData = BundleExtraUtils.getParcelableExtra(intent, "detail") as EvaluateDetailData?
        if (null == mEvaluateDetailData) {
            finish()
        } else {
            findViewById<TextView>(R.id.activity_live_complaint_user_tv)?.let {
                val content = getString(R.string.live_comment_complain_user, mEvaluateDetailData?.nickName)
                // The colored span starts at index 2 of the formatted text and runs for the
                // nickname's length, e.g. a 4-character name colors 2 to 6; a null nickname gives
                // 2 to 2, an empty range.
                it.text = FormatUtils.colorSpan(
                        content,
                        ContextCompat.getColor(this, R.color.common_app_main_color),
                        2,
                        mEvaluateDetailData?.nickName?.length?.plus(2) ?: 2)
            }
            findViewById<TextView>(R.id.activity_live_complaint_content_tv)?.let {
                it.text = mEvaluateDetailData?.content
            }
            val pageStartData = RemoteConfigManager.pageStartData
            if (null != pageStartData && pageStartData.live_comment_report.size > 0) {
                //动态接口获取
                mData.clear()
                mData.addAll(pageStartData.live_comment_report)
            } else {
                mData.clear()
                // Each entry is parsed by CodeUtil, and entries that parse to null are dropped.
                resources.getStringArray(R.array.live_complaint_reason).forEach { reason ->
                    CodeUtil.parseComplaintReason(reason)?.let { mData.add(it) }
                }
            }
            // This relies on initView having already created mAdapter; if it had not, the ?. calls
            // would skip the fill.
            mAdapter?.addDataList(mData)
            mAdapter?.notifyDataSetChanged()
        }
    }

    private fun initView() {
        findViewById<TitleBar>(R.id.activity_live_complaint_title_tb)?.setTitleText(R.string.live_comment_complain)
        // Row taps from this adapter come back to this activity's onItemClick.
        mAdapter = ListAdapter(findViewById<PullToRefreshRecyclerView>(R.id.activity_live_complaint_reason_prv))
        findViewById<PullToRefreshRecyclerView>(R.id.activity_live_complaint_reason_prv)?.layoutManager = LinearLayoutManager(this)
        findViewById<PullToRefreshRecyclerView>(R.id.activity_live_complaint_reason_prv)?.adapter = mAdapter
        mAdapter?.setItemOnClickListener(this)
        findViewById<TitleBar>(R.id.activity_live_complaint_title_tb)?.setBackClickListener(this)

        findViewById<TextView>(R.id.activity_live_complaint_btn)?.setOnClickListener {
            if (null == mEvaluateDetailData) {
                return@setOnClickListener
            }
            if (!isCheckValid()) {
                return@setOnClickListener
            }
            mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)
            val manager = LoginMgr.getInstance()
            val travelUser = manager.user
            // The comment id falls back to 0 only for a null detail, which the check above already
            // rules out; the chosen reason is sent by its title.
            ApiServices.getApiService().complainEvaluate(travelUser.mobile,
                    travelUser.nick,
                    travelUser.url, 1, 2,
                    1, mEvaluateDetailData?.id ?: 0,
                    mSelectedData?.title)
                    .enqueue(object : NetCallback<NetResponse>() {
                        override fun onBeforeCallback() {
                            mHandler.sendEmptyMessage(DISMISS_LOADING_DIALOG)
                        }

                        override fun onSuccessCallback(call: Call<NetResponse>, response: Response<NetResponse>) {
                            // The server's message wins, and the local success text is shown only
                            // when the body or its msg is null; the screen then closes.
                            TipsToast.show(response.body()?.msg
                                    ?: getString(R.string.live_comment_complain_success))
                            finish()
                        }

                        override fun onFailureCallback(call: Call<NetResponse>, response: Response<NetResponse>?) {
                            // No finish here, so the user stays on the screen and can submit
                            // again.
                            TipsToast.show(response?.body()?.msg
                                    ?: getString(R.string.live_comment_complain_fail))
                        }

                        override fun onHandledNoNetWorkCallback(call: Call<NetResponse>, t: Throwable) {
                            TipsToast.show(R.string.live_network_error)
                        }
                    })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Result from the login screen opened in onCreate; if there is still no user the
            // screen closes, otherwise it stays usable.
            20002 -> {
                val manager = LoginMgr.getInstance()
                if (manager.user == null) {
                    finish()
                }
                return
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_complaint)
        val manager = LoginMgr.getInstance()
        if (!manager.isLogin()) {
            // Setup is not halted: views and data are still built behind the login screen, and
            // onActivityResult decides whether to stay.
            LoginHomeActivity.startIntent(this, 20002)
        }
        initView()
        initData()
    }

    override fun onItemClick(itemView: View, data: ComplaintReason?, position: Int, viewType: Int) {
        if (null == data) {
            return
        }
        // Only one reason is held at a time; the full redraw is needed because the previously
        // selected row must lose its mark too. Tapping the same row again keeps it selected.
        mSelectedData = data
        mAdapter!!.notifyDataSetChanged()
    }

    private inner class ListAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<ComplaintReason>(recyclerView) {

        override fun onBindViewHolderImp(holder: BaseViewHolder, data: ComplaintReason?, position: Int, viewType: Int) {
            data?.let {
                holder.getView<TextView>(R.id.item_live_complaint_name_tv).text = data.title
                // Rows are matched by id, not by identity, so any reason whose id equals the
                // stored one shows as selected.
                holder.getView<View>(R.id.item_live_complaint_img_aiv).isSelected = mSelectedData?.id == it.id
            }
        }

        override fun getLayoutResId(viewType: Int): Int {
            return R.layout.item_live_complaint_item
        }
    }

    /**
     * Reading this creates the dialog on first access through the lazy delegate.
     */
    private val mloadingDialog: LoadingDialog
        get() = loadingDialogDelegate.value

}
