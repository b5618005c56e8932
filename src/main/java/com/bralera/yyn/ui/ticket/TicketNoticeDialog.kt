/*
 * A bottom-anchored dialog fragment that loads booking notices for one spot and ticket from the
 * network and lists them as section titles, each followed by labelled content rows. onViewCreated
 * reads the ids, price and flags from the arguments, wires the close, confirm and retry buttons,
 * attaches the adapter over the shared mDatas list and starts fetchData. The request callbacks do
 * not touch views: they refill mDatas and post message codes to a WeakHandler, and its
 * HandlerCallback switches the loading view and refreshes the list. onPause cancels the request
 * and onResume restarts it, and messages that arrive while the current call is cancelled are
 * dropped.
 */
package com.bralera.yyn.ui.ticket

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.common.view.gone
import app.common.view.visible
import app.common.view.visibleIfGoneElse
import com.badoo.mobile.util.WeakHandler
import com.google.android.flexbox.FlexboxLayout
import com.bralera.yyn.R
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.TicketNoticeResponse
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.utils.BundleExtraUtils
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.SpannableTextUtils


import debug.log.ErrorLogger

import retrofit2.Call
import retrofit2.Response

/**
 * Callers build it through newInstance, so the argument keys written there match the ones read in
 * onViewCreated.
 */
class TicketNoticeDialog : SafeDialogFragment() {

    /**
     * Holds the latest notice request. Each fetchData replaces it, and its cancelled state decides
     * both the restart in onResume and whether HandlerCallback handles a message at all.
     */
    private lateinit var ticketBookNoticeCall: Call<TicketNoticeResponse>
    private var callback: Callback? = null
    /**
     * Every UI change caused by the request goes through this handler as one of the MESSAGE_ codes
     * in the companion object.
     */
    val mHandler = WeakHandler(HandlerCallback())
    /**
     * Set in onViewCreated and reused by the retry button and by the restart in onResume.
     */
    private lateinit var ticketId: String
    private lateinit var spotId: String

    /**
     * The callback is called only after the dialog has dismissed itself from an enabled confirm
     * button.
     */
    fun setCallback(callback: TicketNoticeDialog.Callback) {
        this.callback = callback
    }

    /**
     * Redraws the whole list after a successful load and does nothing when there are no rows. The
     * lookup is null-safe, so it is also a no-op once the fragment's view is gone.
     */
    private fun notifyNoticeList() {
        if (mDatas.size <= 0) {
            return
        }
        val noticeList = view?.findViewById<RecyclerView>(R.id.ticket_order_notice_list)
        val adapter = noticeList?.adapter
        adapter?.notifyDataSetChanged()
    }

    interface Callback {
        fun onConfirm()
    }

    // 列表tips数据类型
    class NoticeTips(
        val label: String,
        val desc: CharSequence,
        val tags: List<CommonTagEntry>
    ) {
        /**
         * Equality uses all three fields; hashCode below combines the same fields with the usual
         * 31 multiplier, so the two stay consistent.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoticeTips) return false
            if (label != other.label) return false
            if (desc  != other.desc) return false
            if (tags != other.tags) return false
            return true
        }

        override fun hashCode(): Int {
            var result = label.hashCode()
            result = 31 * result + desc.hashCode()
            result = 31 * result + tags.hashCode()
            return result
        }

        override fun toString(): String {
            return "TiketNoticeTips(label=$label, desc=$desc, specialTagList=$tags)"
        }
    }

    /**
     * Mixed rows: a String is a section title (view type 1) and a NoticeTips is a content row
     * (type 2). The adapter holds this same instance, so the list is cleared and refilled in place
     * and never reassigned.
     */
    var mDatas: ArrayList<Any> = ArrayList()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window is set up here, before the inflated view becomes the dialog content, because
        // a window feature can only be requested before content is added.
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(R.color.transparent)
            window?.setWindowAnimations(R.style.ShareAnimation)
            setCanceledOnTouchOutside(true)
        }

        // Inflated with no parent, so the root's own layout size has no effect; the window size is
        // set in onResume.
        return inflater.inflate(R.layout.ticket_detail_notice_dialog, null, false)
    }

    /**
     * Cancelling here stops a late response from updating a paused dialog; onResume sees the
     * cancelled state and fetches again.
     */
    override fun onPause() {
        super.onPause()

        if (!ticketBookNoticeCall.isCanceled) {
            ticketBookNoticeCall.cancel()
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            // Full width and 87.1% of screen height, anchored to the bottom. For example, a 2000
            // px screen gives (2000 * 0.871f).toInt() = 1742 px. A failure here is logged and does
            // not stop the restart check below.
            val mWindow = dialog?.window
            mWindow?.run {
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    (PhoneInfoManager.INSTANCE.screenHeightPx * 0.871f).toInt()
                )
                setGravity(Gravity.BOTTOM)
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }

        // A request cancelled by onPause is started again when the dialog comes back.
        if (::ticketBookNoticeCall.isInitialized && ticketBookNoticeCall.isCanceled) {
            fetchData(spotId, ticketId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 门票原价
        val ticketPrice =
            BundleExtraUtils.getString(arguments, "extra_key_scenic_price", "")

        // A missing id becomes an empty string and is still sent with the request.
        ticketId = BundleExtraUtils.getString(arguments, "extra_key_scenic_ticket_id", "") ?: ""

        spotId = BundleExtraUtils.getString(arguments, "extra_key_scenic_spot_id", "") ?: ""

        // Buying defaults to allowed and the booking button defaults to hidden when the arguments
        // lack these flags.
        val canBuy = BundleExtraUtils.getBoolean(arguments, "extra_key_scenic_ticket_can_buy", true)

        val isPreBook =
            BundleExtraUtils.getBoolean(arguments, "extra_key_booking_btn_show", false)

        //显示预约按钮
        requireView().findViewById<ConstraintLayout>(R.id.ticket_order_bottom_cl)?.visibleIfGoneElse(isPreBook
        )

        // 总价
        requireView().findViewById<TextView>(R.id.ticket_order_total_price).text =
            SpannableTextUtils.ticketDiscountSpan(activity, ticketPrice, "0", false)

        // 关闭按钮
        requireView().findViewById<ImageView>(R.id.ticket_order_scenic_close).setOnClickListener {
            dismiss()
        }

        // 底部确定按钮
        requireView().findViewById<TextView>(R.id.ticket_order_submit_tv).isEnabled = canBuy
        // The click re-checks isEnabled. It dismisses first and only then calls onConfirm.
        requireView().findViewById<TextView>(R.id.ticket_order_submit_tv)?.setOnClickListener {
            if (it.isEnabled) {
                dismiss()
                callback?.onConfirm()
            }
        }

        // 加载失败的点击操作
        requireView().findViewById<LoadingView>(R.id.ticket_order_loading_view)
            .setOnRetryListener(object : Runnable {
                override fun run() {
                    // Retry reuses the ids stored from the arguments, so it repeats exactly the
                    // first request.
                    fetchData(this@TicketNoticeDialog.spotId, ticketId)
                }
            })

        // The adapter gets mDatas itself, which is why fetchData can refill that list and then
        // only notify.
        requireView().findViewById<RecyclerView>(R.id.ticket_order_notice_list).adapter = NoticeAdapter(mDatas)
        requireView().findViewById<RecyclerView>(R.id.ticket_order_notice_list).addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val itemPosition = parent.getChildAdapterPosition(view)
                    if (itemPosition == RecyclerView.NO_POSITION) return

                    val viewHolder = parent.getChildViewHolder(view)
                    // Title rows get 24dp above them. A content row gets 16dp when the row
                    // before it is a title, and 8dp when it is another content row.
                    if (viewHolder is TitleViewHolder) {
                        outRect.top = DisplayUtil.dpToPixelsFloat(24F).toInt()
                    } else {
                        // A content row with no row before it gets no top offset.
                        if (itemPosition == 0) return
                        // Type 1 is a title row. For rows title, content, content, title the top
                        // offsets come out as 24, 16, 8 and 24 dp. With no adapter the offset
                        // stays zero.
                        val preViewType = parent.adapter?.getItemViewType(itemPosition - 1) ?: return
                        if (preViewType == 1) {
                            outRect.top = DisplayUtil.dpToPixelsFloat(16F).toInt()
                        } else {
                            outRect.top = DisplayUtil.dpToPixelsFloat(8F).toInt()
                        }
                    }
                }
            }
        )

        // First load; the loading view shows until a handler message replaces it.
        fetchData(spotId, ticketId)
    }

    private fun fetchData(spotId: String, ticketId: String) {
        // Loading is posted before the new call exists; the handler reads ticketBookNoticeCall
        // only when it runs the message, which by then refers to this new call.
        mHandler.sendEmptyMessage(MESSAGE_SHOW_LOADING)
        ticketBookNoticeCall = ApiServices.getApiService().getTicketNotice(spotId, ticketId)

        ticketBookNoticeCall.enqueue(object :
            NetCallback<TicketNoticeResponse>() {
            override fun onSuccessCallback(
                call: Call<TicketNoticeResponse>,
                response: Response<TicketNoticeResponse>
            ) {
                super.onSuccessCallback(call, response)

                // Drops the response once the fragment is no longer attached; this also keeps
                // context non-null for the colour lookup below.
                if (!isAdded) return
                // A null body, data or notice skips the block and falls through to the error
                // message with the raw response.
                val notice = response.body()?.data?.notice
                notice?.run {
                    // For each notice, its name goes in as a title and then each content item
                    // becomes one NoticeTips. For example, a notice "A" with tags [x, y] and two
                    // content items adds "A", a tip carrying both tags, and a tip with an empty
                    // tag list.
                    mDatas.clear()
                    for (noticeBean in notice) {
                        mDatas.add(noticeBean.name ?: "")

                        val tagList = ArrayList<CommonTagEntry>()
                        // Every tag string is wrapped in a CommonTagEntry with 10 as its second
                        // argument.
                        if (ListUtils.size(noticeBean.tags) > 0) {
                            noticeBean.tags.forEachIndexed {index, tag ->
                                tagList.add(
                                CommonTagEntry(
                                    tag,
                                    10
                                )
                            )
                            }
                        }

                        // Segments are joined in order. Segments with is_highlight == 1 get a
                        // foreground colour span, the rest are plain, and a null segment adds
                        // nothing.
                        noticeBean.content.forEachIndexed { index, item ->
                            val ssb = SpannableStringBuilder()
                            item.content.forEach { tItem ->
                                if (tItem.is_highlight == 1) {
                                    val tempSpan = ForegroundColorSpan(
                                            ContextCompat.getColor(
                                                context!!,
                                                R.color.color_fe8105
                                            )
                                        )
                                    SpannableTextUtils.appendStyledSpan(
                                        ssb, tItem.content ?: "", tempSpan,
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                } else {
                                    ssb.append(tItem.content ?: "")
                                }
                            }
                            // Only the first content item of a notice carries the tags, so they
                            // appear once per section.
                            mDatas.add(
                                NoticeTips(
                                    item.label ?: "",
                                    ssb,
                                    if (index == 0) tagList else ArrayList()
                                )
                            )
                        }
                    }
                    // The early return keeps a successful load from also posting the error
                    // message.
                    mHandler.sendEmptyMessage(MESSAGE_REFRESH_DATA)
                    return
                }

                val msg = Message.obtain()
                msg.what = MESSAGE_SHOW_ERROR_REPONSE
                msg.obj = response
                mHandler.sendMessage(msg)
            }

            // obj may be null on failure; it is passed through, and the handler casts it with as?
            // before showResponseError.
            override fun onFailureCallback(
                call: Call<TicketNoticeResponse>,
                obj: Response<TicketNoticeResponse>?
            ) {
                super.onFailureCallback(call, obj)
                val msg = Message.obtain()
                msg.what = MESSAGE_SHOW_ERROR_REPONSE
                msg.obj = obj

                mHandler.sendMessage(msg)
            }

            override fun onHandledNoNetWorkCallback(
                call: Call<TicketNoticeResponse>,
                t: Throwable
            ) {
                super.onHandledNoNetWorkCallback(call, t)

                mHandler.sendEmptyMessage(MESSAGE_SHOW_NETWORK_ERROR)
            }

            // A login-state failure only hides the loading view and shows no error.
            override fun onLoginStateFailture(call: Call<TicketNoticeResponse>, response: Response<TicketNoticeResponse>) {
                super.onLoginStateFailture(call, response)
                mHandler.sendEmptyMessage(MESSAGE_ACCOUNT_KICK_OFF)
            }
        });
    }

    /**
     * Ignores a message, returning false, when the fragment is detached or not added, or when the
     * current call has been cancelled. Any exception while updating views is logged and also
     * reported as unhandled.
     */
    inner class HandlerCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (isDetached || !isAdded) {
                return false
            }

            if (ticketBookNoticeCall.isCanceled) {
                return false
            }
            try {
                when (msg.what) {
                    MESSAGE_SHOW_LOADING -> {
                        (requireView().findViewById<View>(R.id.ticket_order_loading_view) as LoadingView).showLoading()
                    }
                    MESSAGE_SHOW_ERROR_REPONSE -> (requireView().findViewById<View>(R.id.ticket_order_loading_view) as LoadingView).showResponseError(
                        msg.obj as? Response<TicketNoticeResponse>
                    )
                    MESSAGE_SHOW_EMPTY -> (requireView().findViewById<View>(R.id.ticket_order_loading_view) as LoadingView).showNoData(
                        msg.obj as String
                    )
                    MESSAGE_SHOW_NETWORK_ERROR -> (requireView().findViewById<View>(R.id.ticket_order_loading_view) as LoadingView).showNetworkError()
                    MESSAGE_REFRESH_DATA -> {
                        (requireView().findViewById<View>(R.id.ticket_order_loading_view) as LoadingView).hide()
                        notifyNoticeList()
                    }
                    MESSAGE_ACCOUNT_KICK_OFF -> (requireView().findViewById<View>(R.id.ticket_order_loading_view) as LoadingView).hide()
                }
            } catch (e: Exception) {
                ErrorLogger.log(e)
                return false
            }
            return true
        }
    }

    companion object {

        private const val MESSAGE_REFRESH_DATA = 1
        private const val MESSAGE_SHOW_ERROR_REPONSE = 2
        private const val MESSAGE_SHOW_EMPTY = 3
        private const val MESSAGE_SHOW_NETWORK_ERROR = 4
        private const val MESSAGE_SHOW_LOADING = 5
        private const val MESSAGE_ACCOUNT_KICK_OFF = 10

        /**
         * Writes every argument under the exact keys that onViewCreated reads; the two ids may be
         * null.
         */
        fun newInstance(
            ticketId: String?,
            scenicId: String?,
            scenicTitle: String,
            priceTxt: String,
            noticeUrl: String,
            canBuy: Boolean,
            isPreBook: Boolean
        ): TicketNoticeDialog {
            val dialog = TicketNoticeDialog()

            val bundle = Bundle()
            bundle.putString("extra_key_scenic_ticket_id", ticketId)
            bundle.putString("extra_key_scenic_spot_id", scenicId)
            bundle.putString("extra_key_scenic_title", scenicTitle)
            bundle.putString("extra_key_scenic_price", priceTxt)
            bundle.putString("extra_key_scenic_notice_rul", noticeUrl)
            bundle.putBoolean("extra_key_scenic_ticket_can_buy", canBuy)
            bundle.putBoolean("extra_key_booking_btn_show", isPreBook)
            dialog.arguments = bundle

            return dialog
        }
    }

    /**
     * Reads the caller's list directly and keeps no copy, so changes appear after the caller
     * notifies.
     */
    class NoticeAdapter(private val datas: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemViewType(position: Int): Int {
            // An empty list reports type -1 instead of indexing into it.
            if (datas.isEmpty()) return -1
            val item = datas[position]
            return when (item) {
                is String -> 1
                is NoticeTips -> 2
                else -> -1
            }
        }

        /**
         * Any type other than 1, including -1, is given the content layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 1) {
                TitleViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                            R.layout.item_ticket_notice_dialog_title_layout, parent,
                            false
                        )
                )
            } else {
                ContentViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                            R.layout.item_ticket_notice_dialog_content_layout, parent,
                            false
                        )
                )
            }
        }

        /**
         * The safe casts make a row whose item or holder does not match its view type bind nothing
         * instead of throwing.
         */
        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            when (getItemViewType(position)) {
                1 -> {
                    val item = datas[position] as? String ?: return
                    (holder as? TitleViewHolder)?.titleView?.apply {
                        text = item
                    }
                }
                2 -> {
                    val item = datas[position] as? NoticeTips ?: return
                    (holder as? ContentViewHolder)?.apply {
                        // The label is shown with " : " appended, for example "Time : ".
                        titleView.text = "${item.label} : "
                        contextView.text = item.desc

                        // A row without tags hides the flex container. Because holders are
                        // recycled, this keeps tags bound for an earlier row from showing on a
                        // tagless one.
                        if (ListUtils.size(item.tags) > 0) {
                            tagFlow.visible()
                            CommonTagEntry.bindData(item.tags,
                                tagFlow
                            )
                        } else {
                            tagFlow.gone()
                        }
                    }
                }

            }

        }

        override fun getItemCount(): Int {
            return datas.size
        }
    }

    /**
     * The lookup is nullable, and binding uses ?. so a layout without this id leaves the title
     * blank instead of failing.
     */
    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView? = itemView.findViewById(R.id.title_item_title)
    }

    /**
     * All three views are looked up as non-null, so the content layout must contain each of these
     * ids.
     */
    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleView: TextView = itemView.findViewById(R.id.content_item_title)
        val contextView: TextView = itemView.findViewById(R.id.content_item_context)
        val tagFlow: FlexboxLayout = itemView.findViewById(R.id.content_item_tag_flow)


    }
}
