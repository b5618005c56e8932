/*
 * Shows one comment on a scenic spot, with that spot's card, and lets the viewer like it, delete
 * it if they wrote it, report it otherwise, or edit it again after it was rejected. The launch
 * extras are read into mId and mResourceId, and initView wires the views and the three-column
 * image grid. requestData fires two requests: setupView routes the comment (code 0) to initData
 * and the spot (code 1) to initScenicData, each filling its own views. The resubmit button, the
 * scenic card click and the operations dialog read mEvaluateDetailData and mScenic, which stay
 * null until their responses arrive. initData feeds images to mImageAdapter, which only exists
 * after initView has run.
 */
package com.bralera.yyn.ui.comment

import app.common.view.visible
import com.bralera.yyn.network.ApiServices
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import com.gyf.immersionbar.ImmersionBar
import com.bralera.yyn.R
import com.bralera.yyn.event.DestCommendSuccessEvent
import com.bralera.yyn.feature.dest.activity.DestnationDetailActivity
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.model.Scenic
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.network.model.EvaluateDetailData
import com.bralera.yyn.network.model.EvaluateDetailNet
import com.bralera.yyn.network.model.ScenicDetail
import com.bralera.yyn.ui.LoginHomeActivity
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.comment.AllCommentActivity.MyImageAdapter
import com.bralera.yyn.ui.decoration.GridSpacingItemDecoration3
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.CommonListDialog
import com.bralera.yyn.ui.view.ConfirmDialog
import com.bralera.yyn.ui.view.ImmersionTitleBar
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.ratingbar.BaseRatingBar
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.CommentUtils
import com.bralera.yyn.utils.DateUtils2
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.BundleExtraUtils
import com.bralera.yyn.utils.ListUtils
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

class CommentDetailActivity : NetworkTempleteActivity() {

    /**
     * Comment id taken from the launch index; it stays -1 when none was given, and only a value
     * above 0 makes requestData fetch that specific comment.
     */
    private var mId: Int = 0
    /**
     * Scenic resource id, used both to find the current user's own comment and to load the spot's
     * details.
     */
    private var mResourceId: String = ""
    /**
     * Last loaded comment, set only by a code 0 response with non-null data; resubmit, the like
     * toggle and the operations dialog all read it.
     */
    private var mEvaluateDetailData: EvaluateDetailData? = null
    /**
     * Spot returned by the code 1 response; the scenic card click passes its id, or an empty id
     * while it is still null.
     */
    private var mScenic: Scenic? = null

    private var mImageAdapter: MyImageAdapter? = null
    /**
     * Built in initData once the comment arrives, so tapping the operations button before that
     * shows nothing.
     */
    private var operatingDialog: CommonListDialog? = null

    companion object {
        fun start(context: Context, resourceId: String) {
            // Passing -1 leaves mId unset, so requestData falls back to loading the caller's own
            // comment for resourceId.
            start(context, resourceId, -1)
        }

        fun start(context: Context, resourceId: String, index: Int) {
            val intent = Intent(context, CommentDetailActivity::class.java)
            intent.putExtra("resourceId", resourceId)
            // Written under the same key that retriveIntent reads back into mId.
            intent.putExtra("", index)
            context.startActivity(intent)
        }
    }

    override fun retriveIntent() {
        // Falls back to -1 when the extra is absent, which again selects the own-comment request.
        mId = BundleExtraUtils.getIntExtra(intent, "", -1)
        // A missing or null extra becomes an empty string, so mResourceId is never null.
        mResourceId = BundleExtraUtils.getStringExtra(intent, "resourceId", "") ?: ""
    }

    override fun initView() {
        mLoadingView = findViewById<LoadingView>(ViewIds.activity_comment_my_loading_view)

        val immersionTitleBar: ImmersionTitleBar? = findViewById(ViewIds.activity_comment_my_title_bar)
        immersionTitleBar?.setBackClickListener(this)

        val scenicCard: ConstraintLayout? = findViewById(ViewIds.activity_comment_my_scenic_card)
        scenicCard?.setOnClickListener {
            DestnationDetailActivity.startIntent(activity, "scenic", mScenic?.id?:"")
        }

        val resubmit : TextView? = findViewById(ViewIds.activity_comment_my_resubmit)
        resubmit?.setOnClickListener {
            // Does nothing until both the comment and the spot have loaded; this screen finishes
            // so it is not left behind the edit screen.
            mEvaluateDetailData?.let { evaluateDetail ->
                mScenic?.let { scenic ->
                    AddCommentActivity.startWithDetail(this@CommentDetailActivity, scenic.id, scenic.name, evaluateDetail)
                    finish()
                }
            }
        }

        // width of one image cell in the three-column grid
        val itemSize = (PhoneInfoManager.INSTANCE.getScreenWidthPx() - DisplayUtil.dpToPixelsFloat(
            64f
        )) / 3
        val recyclerView: RecyclerView =findViewById(ViewIds.iv_all_comment_imag_rv)

        // itemSize is the screen width minus 64dp, split across three columns; e.g. 1080px wide at
        // 3x density gives (1080 - 192) / 3 = 296px, truncated to an Int for the adapter.
        mImageAdapter =
            MyImageAdapter(
                recyclerView,
                itemSize.toInt()
            )
        recyclerView.layoutManager = GridLayoutManager(
            mActivity,
            3
        )
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = mImageAdapter
        // The check keeps the 8dp spacing decoration from stacking if initView runs again on the
        // same RecyclerView.
        if (findViewById<RecyclerView>(ViewIds.iv_all_comment_imag_rv)
                .itemDecorationCount == 0
        ) {
            val decoration =
                GridSpacingItemDecoration3(
                    3,
                    0,
                    DisplayUtil.dpToPixelsFloat(8f).toInt(),
                    false
                )
            findViewById<RecyclerView>(ViewIds.iv_all_comment_imag_rv)!!.addItemDecoration(
                decoration
            )
        }
    }

    override fun immersionConfig(immersionBar: ImmersionBar?): ImmersionBar {
        // Keeps the base immersion settings and only makes the status bar white.
        return super.immersionConfig(immersionBar).statusBarColor(R.color.white)
    }

    override fun initListener() {
        findViewById<AppCompatImageView>(ViewIds.activity_comment_my_operating)?.setOnClickListener{
            // Logged-out users are sent to login with request code 20002 and never see the
            // operations dialog.
            if (!LoginMgr.getInstance().isLogin) {
                LoginHomeActivity.startIntent(activity, 20002)
                return@setOnClickListener
            }
            operatingDialog?.show(supportFragmentManager, "")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_comment_detail
    }

    private fun initData() {
        mEvaluateDetailData?.let { evaluateDetailData ->
            val mDatas : ArrayList<String> = if (LoginMgr.getInstance().isLogin) {
                if (evaluateDetailData.uid == LoginMgr.getInstance().user.uid) {
                    arrayListOf(getString(R.string.live_comment_delete))
                } else {
                    arrayListOf(getString(R.string.live_comment_complain))
                }
            } else {
                arrayListOf(getString(R.string.live_comment_complain))
            }
            operatingDialog = CommonListDialog.createWithData(mDatas).apply {
                setItemListener(object : CommonListDialog.ItemClickListener {
                    // The position is ignored because the menu has one entry; the uid is compared
                    // again to choose between deleting and opening the complaint screen.
                    override fun onItemSelected(position: Int, t: String?) {
                        if (evaluateDetailData.uid  == LoginMgr.getInstance().user.uid) {
                            deleteComment()
                        } else {
                            CommentComplaintActivity.start(this@CommentDetailActivity, evaluateDetailData)
                        }
                    }
                })
            }

            // A null isSelf counts as someone else's comment; only the author sees the audit state
            // and the resubmit button.
            val isSelf = evaluateDetailData.isSelf?:false
            if (isSelf) {
                findViewById<ImmersionTitleBar>(ViewIds.activity_comment_my_title_bar)?.setTitleText(R.string.comment_my_title)
                //审核状态 0为待审核，1为审核通过，2为审核未通过
                when(evaluateDetailData.auditStatus) {
                    // Pending: the audit message is shown and marked selected, resubmit and likes
                    // are hidden, and the card stays fully opaque.
                    0 -> {
                        findViewById<ConstraintLayout>(ViewIds.activity_comment_my_audit_layout)?.let {
                            it.visibility = View.VISIBLE
                        }
                        findViewById<TextView>(ViewIds.activity_comment_my_audit_msg)?.let {
                            it.visibility = View.VISIBLE
                            it.text = evaluateDetailData.auditMsg
                            // Text and visibility match the rejected case, so isSelected (true
                            // here, false there) is what tells pending and rejected apart in this
                            // view.
                            it.isSelected = true
                        }
                        findViewById<TextView>(ViewIds.activity_comment_my_resubmit)?.let {
                            it.visibility = View.GONE
                        }

                        findViewById<TextView>(ViewIds.iv_all_comment_item_like)?.let {
                            it.visibility = View.GONE
                        }

                        findViewById<ImageView>(ViewIds.iv_all_comment_item_iv_like)?.let {
                            it.visibility = View.GONE
                        }

                        findViewById<ConstraintLayout>(ViewIds.activity_comment_my_layout)?.let {
                            it.alpha = 1.0f
                        }
                    }
                    // Approved: the audit block is hidden and likes shown; resubmit and card
                    // opacity keep whatever state they already had.
                    1 -> {
                        findViewById<ConstraintLayout>(ViewIds.activity_comment_my_audit_layout)?.let {
                            it.visibility = View.GONE
                        }

                        findViewById<TextView>(ViewIds.iv_all_comment_item_like)?.let {
                            it.visibility = View.VISIBLE
                        }

                        findViewById<ImageView>(ViewIds.iv_all_comment_item_iv_like)?.let {
                            it.visibility = View.VISIBLE
                        }
                    }
                    // Rejected: resubmit appears and the card dims to half opacity; an auditStatus
                    // outside 0 to 2 matches no branch and changes none of these views.
                    2 -> {
                        findViewById<ConstraintLayout>(ViewIds.activity_comment_my_audit_layout)?.let {
                            it.visibility = View.VISIBLE
                        }
                        findViewById<TextView>(ViewIds.activity_comment_my_audit_msg)?.let {
                            it.visibility = View.VISIBLE
                            it.text = evaluateDetailData.auditMsg
                            it.isSelected = false
                        }
                        findViewById<TextView>(ViewIds.activity_comment_my_resubmit)?.let {
                            it.visibility = View.VISIBLE
                        }
                        findViewById<TextView>(ViewIds.iv_all_comment_item_like)?.let {
                            it.visibility = View.GONE
                        }

                        findViewById<ImageView>(ViewIds.iv_all_comment_item_iv_like)?.let {
                            it.visibility = View.GONE
                        }
                        findViewById<ConstraintLayout>(ViewIds.activity_comment_my_layout)?.let {
                            it.alpha = 0.5f
                        }
                    }
                }

            } else {
                // Someone else's comment: no audit block, likes always shown.
                findViewById<ImmersionTitleBar>(ViewIds.activity_comment_my_title_bar)?.setTitleText(R.string.comment_user_title)
                findViewById<ConstraintLayout>(ViewIds.activity_comment_my_audit_layout)?.let {
                    it.visibility = View.GONE
                }
                findViewById<TextView>(ViewIds.iv_all_comment_item_like)?.let {
                    it.visibility = View.VISIBLE
                }

                findViewById<ImageView>(ViewIds.iv_all_comment_item_iv_like)?.let {
                    it.visibility = View.VISIBLE
                }

            }

            findViewById<AsyncImageView>(ViewIds.iv_all_comment_item_avator)?.let {
                it.setUrl(evaluateDetailData.avatar)
            }

            findViewById<TextView>(ViewIds.iv_all_comment_item_author)?.let {
                it.text = evaluateDetailData.nickName
            }

            // Turns a seconds-precision timestamp into minute precision; if parsing or formatting
            // throws, the time view keeps its previous text.
            try {
                findViewById<TextView>(ViewIds.iv_all_comment_item_time)?.let {
                    it.text = DateUtils2.formatDate(
                        DateUtils2.parseDate(
                            evaluateDetailData.createTime,
                            "yyyy-MM-dd HH:mm:ss"
                        ),
                        "yyyy-MM-dd HH:mm"
                    )
                }
            } catch (e: Exception) {
            }

            findViewById<TextView>(ViewIds.iv_all_comment_item_content)?.let {
                it.text = evaluateDetailData.content
            }

            findViewById<BaseRatingBar>(ViewIds.all_comment_item_ragtingbar)?.let {
                // A null score shows as zero.
                it.setRating(evaluateDetailData.score?:0)
            }

            // One listener serves both the like icon and the count. It reads the count when
            // tapped, treating null or empty as "0". When isLiked is false it calls praise;
            // otherwise, including when isLiked is null, it calls unPraise. Example: count "5" and
            // not liked gives praise with 5, then the stored count becomes "6" and isLiked true.
            val onClickListener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val likeCount = if (evaluateDetailData?.likeCount.isNullOrEmpty()) {
                        "0"
                    } else {
                        evaluateDetailData?.likeCount
                    }

                    if (evaluateDetailData?.isLiked == false) {
                        CommentUtils.praise(
                            findViewById(ViewIds.iv_all_comment_item_iv_like),
                            findViewById(ViewIds.iv_all_comment_item_like),
                            this@CommentDetailActivity,
                            likeCount?.toInt(),
                            evaluateDetailData?.sceneType,
                            evaluateDetailData?.scene,
                            evaluateDetailData?.resourceId,
                            1,
                            evaluateDetailData?.id
                        )
                        // Updating the local copy means the next tap toggles from the new state
                        // without reloading the comment.
                        evaluateDetailData?.likeCount = (likeCount?.toInt()?.plus(1)).toString()
                        evaluateDetailData?. isLiked = true
                    } else {
                        CommentUtils.unPraise(
                            findViewById(ViewIds.iv_all_comment_item_iv_like),
                            findViewById(ViewIds.iv_all_comment_item_like),
                            this@CommentDetailActivity,
                            likeCount?.toInt(),
                            evaluateDetailData?.sceneType,
                            evaluateDetailData?.scene,
                            evaluateDetailData?.resourceId,
                            1,
                            evaluateDetailData?.id
                        )
                        evaluateDetailData?.likeCount = (likeCount?.toInt()?.minus(1)).toString()
                        evaluateDetailData?. isLiked = false
                    }
                }
            }

            // Initial like display: only an empty string becomes "0"; a null count stays null on
            // its way to setLikeData.
            val likeCount = if (evaluateDetailData.likeCount?.isEmpty()?:false) "0" else evaluateDetailData?.likeCount
            CommentUtils.setLikeData(findViewById(ViewIds.iv_all_comment_item_iv_like), findViewById(
                ViewIds.iv_all_comment_item_like), likeCount?.toInt(), evaluateDetailData?.isLiked)

            // Both like views get the same listener, so tapping either toggles the like once.
            findViewById<ImageView>(ViewIds.iv_all_comment_item_iv_like).setOnClickListener(onClickListener)
            findViewById<TextView>(ViewIds.iv_all_comment_item_like).setOnClickListener(onClickListener)

            findViewById<RecyclerView>(ViewIds.iv_all_comment_imag_rv)?.apply {
                // The grid is hidden when imageList is null or empty.
                visibility = if (ListUtils.size(evaluateDetailData.imageList) > 0) View.VISIBLE else View.GONE
            }

            // Passes the comment's imageList to the adapter through addDataList and then redraws
            // the whole grid.
            mImageAdapter?.apply {
                addDataList(evaluateDetailData.imageList)
                notifyDataSetChanged()
            }
        }


    }

    /**
     * Fills the scenic card from mScenic; each tag becomes a CommonTagEntry with 9 for type
     * "special" and 5 for any other type.
     */
    private fun initScenicData() {
        mScenic?.let { scenic ->
            findViewById<AsyncImageView>(ViewIds.activity_comment_my_img_aiv)?.setUrl(scenic.coverImage)
            findViewById<TextView>(ViewIds.activity_comment_my_name_tv)?.text = scenic.name

            val commonTagEntry = arrayListOf<CommonTagEntry>()
            scenic.tags?.forEach {
                commonTagEntry.add(CommonTagEntry(it.name, if (it.type == "special") {
                    9
                } else {
                    5
                }))
            }
            findViewById<FixedLinesFlowLayout>(ViewIds.activity_comment_my_tags)?.let {
                // Hands visible whether any tags exist, together with a binder that fills the flow
                // layout with the built entries.
                it.visible(ListUtils.size(scenic.tags) > 0) { target ->
                    CommonTagEntry.bindData(commonTagEntry, target as FixedLinesFlowLayout)
                }
            }
        }
    }

    override fun requestData(refresh: Boolean) {
        // request code 0 loads the comment, 1 loads the scenic spot
        val evaluateCall = if (mId > 0) {
            ApiServices.getApiService()
                .getEvaluateDetail(1, 2, mId)
        } else {
            ApiServices.getApiService()
                .getMyEvaluate(1, 2, mResourceId)
        }
        fetchData(0, refresh, evaluateCall)

        val scenicCall = ApiServices.getApiService().getScenicDetail(mResourceId)
        fetchData(1, refresh, scenicCall)
    }

    /**
     * A body of the wrong type or a null data field returns early and keeps the previously shown
     * state.
     */
    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        if (requestCode == 0) {
            val evaluateDetailNet: EvaluateDetailNet = response.body() as? EvaluateDetailNet?:return
            val detailData = evaluateDetailNet.data?:return
            mEvaluateDetailData = detailData

            initData()
        }

        if(requestCode == 1) {
            val scenicDetail = response.body() as? ScenicDetail
            scenicDetail?.scenic?.let {
                mScenic = it
                initScenicData()
            }
        }

    }

    /**
     * Asks for confirmation first; only the right button deletes. The loading dialog opens before
     * the request and is closed in onBeforeCallback.
     */
    private fun deleteComment() {
        val confirmDialog = ConfirmDialog.newInstance("", CodeUtil.getStringResource(R.string.live_comment_delete_dialog),
            CodeUtil.getStringResource(R.string.live_comment_delete_no), CodeUtil.getStringResource(R.string.live_comment_delete)
        )
        confirmDialog.setConfirmDialogListener(object : ConfirmDialog.ConfirmDialogListener {
            override fun doRightClick() {
                mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)
                mEvaluateDetailData?.id?.let {
                    // Inside the let the id is non-null, so the 0 fallback is not reached.
                    ApiServices.getApiService().deleteEvaluate(mEvaluateDetailData?.id?:0)
                        .enqueue(object : NetCallback<NetResponse>() {
                            override fun onBeforeCallback() {
                                mHandler.sendEmptyMessage(DISMISS_LOADING_DIALOG)
                            }

                            override fun onHandledNoNetWorkCallback(call: Call<NetResponse>, response: Throwable) {
                                TipsToast.show(R.string.live_network_error)
                            }

                            override fun onFailureCallback(call: Call<NetResponse>, response: Response<NetResponse>?) {
                                TipsToast.show(
                                    response?.body()?.msg
                                        ?: getString(R.string.live_comment_delete_fail)
                                )
                            }

                            override fun onSuccessCallback(call: Call<NetResponse>, response: Response<NetResponse>) {
                                TipsToast.show(
                                    response.body()?.msg
                                        ?: getString(R.string.live_comment_delete_success)
                                )
                                // Posts DestCommendSuccessEvent(false) to EventBus subscribers,
                                // then finishes this screen.
                                EventBus.getDefault().post(DestCommendSuccessEvent(false))
                                this@CommentDetailActivity.finish()
                            }

                        })
                }

            }

            // The cancel button needs no action.
            override fun doLeftClick() {
            }
        })
        confirmDialog.show(supportFragmentManager, "")
    }

    /**
     * Shows the server's message, or empty text when there is none, then reloads both the comment
     * and the spot with refresh set.
     */
    override fun submitSucess(requestCode: Int, response: Response<*>) {
        val resposne: NetResponse? = response.body() as? NetResponse
        TipsToast.show(resposne?.msg?:"")
        requestData(true)
    }
}
