/*
 * Shows a horizontal, snapping strip of complaint progress cards, each with a live elapsed-time
 * counter and either a progress bar or a completed state with an evaluate entry. setData makes the
 * view visible, installs a horizontal LinearLayoutManager, passes the list to the inner adapter
 * and starts a one-second handler tick, while an empty or null list hides the view instead. Each
 * tick adds one to taken_seconds for items in open statuses and rebinds the first fully visible
 * card, so the tick and the adapter work on the same item objects. The tick is cancelled when the
 * view detaches and resumes on reattach once it has been created. MarginDecoration and
 * StartSnapHelper space the cards and settle scrolling with a card's left edge at the start, and a
 * scroll listener reports the settled card as a 1-based position.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.network.model.ComplaintProcessPreviewItem
import com.bralera.yyn.ui.complaint.ComplaintDetailActivity
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.SpannableTextUtils

class ComplaintProgressView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Posts the one-second tick, and is also the handler used to cancel it, so both must go
     * through this same instance.
     */
    private val mHandler = WeakHandler()
    /**
     * The adapter is given this view so that it can read the item count when it sizes each card.
     */
    private val mAdapter = ComplaintProgressListAdapter(this)

    private var mItemScrollListener: ItemScrollListener? = null
    /**
     * Created lazily by the first startProgressScroll and kept afterwards, even across detach, so
     * that its non-null state marks that ticking has begun.
     */
    private var mComplaintProgressRunnable: Runnable? = null
    fun getData(): List<ComplaintProcessPreviewItem>? = mAdapter.data

    init {
        // 设置内边距
        setPadding(0, 0, 0, 0)
        // 设置适配器
        adapter = mAdapter
        // RecyclerView大小可随内容变化
        setHasFixedSize(false)
        // 关闭嵌套滚动
        isNestedScrollingEnabled = false
        // 禁用Item变化动画
        itemAnimator?.changeDuration = 0L
        // 设置Item间距
        addItemDecoration(MarginDecoration())
        // 设置ItemSnap
        StartSnapHelper().attachToRecyclerView(this)
        // 设置Item监听
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reports only once scrolling has settled. For example, if index 0 is the first
                // fully visible item, the listener receives 1.
                if (newState == SCROLL_STATE_IDLE) {
                    val linearLayoutManager = layoutManager as LinearLayoutManager
                    // -1 means no item is fully visible, for example when the view is resting
                    // between two cards, and then nothing is reported.
                    if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == -1) return
                    mItemScrollListener?.onItemScroll(linearLayoutManager.findFirstCompletelyVisibleItemPosition() + 1)
                }
            }
        })

    }

    fun setData(data: List<ComplaintProcessPreviewItem>?) {
        if (ListUtils.size(data) > 0) {
            visibility = View.VISIBLE
            // The scroll listener and the tick both cast layoutManager to LinearLayoutManager, and
            // they rely on this assignment having been made.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            mAdapter.addDataList(data)
            mAdapter.notifyDataSetChanged()
            // Starting the tick here also cancels any pending one, so calling setData again does
            // not double the rate.
            startProgressScroll()
        } else {
            visibility = View.GONE
        }
    }

    fun setItemScrollListener(itemScrollListener: ItemScrollListener) {
        this.mItemScrollListener = itemScrollListener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The one-second tick resumes only if data has already started it once.
        if (mComplaintProgressRunnable != null) {
            startProgressScroll()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancels the pending tick so nothing is posted while the view is off screen, and keeps
        // the runnable so that onAttachedToWindow can restart it.
        mHandler.removeCallbacks(mComplaintProgressRunnable)
        super.onDetachedFromWindow()
    }

    inner class ComplaintProgressListAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<ComplaintProcessPreviewItem>(recyclerView) {

        private val mContext: Context = recyclerView.context
        override fun onBindViewHolderImp(holder: BaseViewHolder, data: ComplaintProcessPreviewItem?, position: Int, scrollState: Int) {
            data?.let {
                val constraintLayout = holder.getView(R.id.item_complaint_progress_layout_parent, ConstraintLayout::class.java)
                val detailTv = holder.getView(R.id.item_complaint_progress_detail_tv, TextView::class.java)
                val objectTv = holder.getView(R.id.item_complaint_progress_object_tv, TextView::class.java)
                val timeTv = holder.getView(R.id.item_complaint_progress_time_tv, TextView::class.java)
                val progressBarView = holder.getView(R.id.item_complaint_progress_progress_bar_tv, ComplaintProgressBarView::class.java)
                val statusCompleteTv = holder.getView(R.id.item_complaint_progress_status_complete_tv, TextView::class.java)
                val evaluateTv = holder.getView(R.id.item_complaint_progress_evaluate_tv, TextView::class.java)
                val constraintSry = ConstraintSet()
                constraintSry.clone(constraintLayout)
                val adapter = recyclerView.adapter
                // A lone card is the screen width minus 40dp, which matches MarginDecoration's
                // 20dp left plus 20dp right. With more cards it is minus 60dp, which leaves 20dp
                // beyond the card's left offset where the next card can show.
                val width = PhoneInfoManager.INSTANCE.getScreenWidthPx() - DisplayUtil.dpToPixelsFloat(
                        if (adapter != null && adapter.itemCount == 1) 40f else 60f)
                constraintSry.constrainWidth(R.id.item_complaint_progress_layout, width.toInt())
                constraintSry.applyTo(constraintLayout)
                // With a respondent, the formatted label is grayed up to the full-width colon.
                // Otherwise only type_label is shown.
                if (!data.respondent.isNullOrBlank()) {
                    objectTv.text = SpannableTextUtils.grayUntilSpan(
                            mContext.getString(R.string.complaint_progress_object, data.type_label, data.respondent),
                            "：")
                } else {
                    objectTv.text = data.type_label
                }
                objectTv.visibility = if (data.type == "3") View.GONE else View.VISIBLE
                // taken_seconds is turned into text before formatting, so a null value becomes
                // text that fails to parse and is shown as 00:00:00.
                timeTv.text = SpannableTextUtils.grayUntilSpan(
                        mContext.getString(R.string.complaint_progress_time, getTimeDifference(data.taken_seconds.toString())), " ")
                // When status is null, none of the visibilities below are set, so the views keep
                // whatever state the holder already had.
                data.status?.let { status ->
                    if (isStatusEvaluate(status)) {
                        statusCompleteTv.visibility = VISIBLE
                        evaluateTv.visibility = VISIBLE
                        progressBarView.visibility = GONE
                        detailTv.visibility = GONE
                    } else {
                        statusCompleteTv.visibility = GONE
                        evaluateTv.visibility = GONE
                        progressBarView.visibility = VISIBLE
                        detailTv.visibility = VISIBLE
                        data.status_labels?.let { progressBarView.setNodeList(it) }
                        // The numeric status also serves as the index of the node to highlight in
                        // the progress bar.
                        progressBarView.setSelectIndex(status.toInt())
                    }
                }
                // Both the detail and evaluate buttons open the same detail screen for this order,
                // and a blank order_id makes the tap do nothing.
                detailTv.setOnClickListener {
                    if (!data.order_id.isNullOrBlank())
                        ComplaintDetailActivity.start(mContext, data.order_id)
                }
                evaluateTv.setOnClickListener {
                    if (!data.order_id.isNullOrBlank())
                        ComplaintDetailActivity.start(mContext, data.order_id)
                }
            }
        }

        /**
         *
         * 将秒数格式化为 时:分:秒
         */
        private fun getTimeDifference(timeDifference: String?): String {
            // Blank input falls back to zero time without any parsing.
            if (FormatUtils.isBlank(timeDifference)) {
                return "00:00:00"
            }
            var spendTimeText: String = "00:00:00"
            var day: Long = 0
            var spend: Long = 24 * 60 * 60
            var longTo: Long = 0
            try {
                // Text that is not a number, such as the text form of a null value, throws here
                // and returns 00:00:00.
                longTo = timeDifference?.toLong()!!
                day = longTo / spend
            } catch (e: Exception) {
                return spendTimeText
            }
            // Days are folded back into hours below, so the hours field can go past 24. For
            // example, 90061 seconds gives day 1 and a remainder of 3661, which yields 1 hour, 1
            // minute and 1 second, shown as 25:01:01.
            longTo -= spend * day
            try {
                val hour = longTo / 3600
                val min = (longTo - hour * 3600) / 60
                val second = longTo - hour * 3600 - 60 * min
                spendTimeText = (if (hour + day * 24 < 10) "0" else "") + (hour + day * 24) + ":" + (if (min < 10) "0" else "") + min + ":" + (if (second < 10) "0" else "") + second
            } catch (e: Exception) {
            }

            return spendTimeText!!
        }

        override fun getLayoutResId(viewType: Int): Int = R.layout.item_complaint_progress
    }


    private fun startProgressScroll() {
        // Removing any pending post first means only one chain of ticks is ever scheduled.
        mHandler.removeCallbacks(mComplaintProgressRunnable)
        if (null == mComplaintProgressRunnable) {
            mComplaintProgressRunnable = Runnable {
                // The runnable reschedules itself before doing its work, so it keeps ticking every
                // second until it is removed.
                mHandler.postDelayed(mComplaintProgressRunnable, 1000)
                mAdapter.data.let {
                    for (item in it) {
                        // Only statuses 1, 2, 3, 6 and 7 count up. All other statuses keep their
                        // elapsed time frozen.
                        item.taken_seconds = when (item.status) {
                            "1", "2", "3", "6", "7"
                            -> (item.taken_seconds?.toLong()?.plus(1)).toString()
                            else -> {
                                item.taken_seconds
                            }
                        }
                    }
                }
                val linearLayoutManager = layoutManager as LinearLayoutManager
                // Only the first fully visible card is rebound each second. Other cards show their
                // new counts when they are next bound.
                mAdapter.notifyItemChanged(linearLayoutManager.findFirstCompletelyVisibleItemPosition())
            }
        }
        mHandler.postDelayed(mComplaintProgressRunnable, 1000)
    }

    /**
     * 状态为4或8时显示已完成及评价入口
     */
    @Synchronized
    fun isStatusEvaluate(status: String?): Boolean {
        return status == "4" || status == "8"
    }

    companion object

    /**
     * ================================== Item View间距处理 ==================================
     */

    class MarginDecoration : RecyclerView.ItemDecoration() {
        /**
         * Every card gets a 20dp left gap and a 15dp bottom gap, and only the last card also gets
         * a 20dp right gap so that the strip ends with a margin.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            super.getItemOffsets(outRect, view, parent, state)
            val itemPosition = parent.getChildAdapterPosition(view)
            val itemCount = parent.adapter?.itemCount ?: 0
            if (itemPosition == itemCount - 1) {
                outRect.right = DisplayUtil.dpToPixelsFloat(20F).toInt()
            }
            outRect.left = DisplayUtil.dpToPixelsFloat(20F).toInt()
            outRect.bottom = DisplayUtil.dpToPixelsFloat(15F).toInt()
        }
    }

    /**
     * ================================== 实现RecyclerView滚动停在Item起始位置 ==================================
     */

    inner class StartSnapHelper : LinearSnapHelper() {
        //实现RecyclerView停在Item中间可以使用LinearSnapHelper，由于需要实现停在Item起始位置所以对LinearSnapHelper做了修改
        private var horizontalHelper: OrientationHelper? = null

        private fun distanceFromStart(targetView: View, helper: OrientationHelper): Int {
            // The distance from the card's decorated left edge to the content start. For example,
            // a card starting at 150px with no padding needs a 150px scroll.
            return helper.getDecoratedStart(targetView) - helper.startAfterPadding
        }

        private fun getHorizontalHelper(layoutManager: LayoutManager): OrientationHelper {
            // Created from the first layout manager it is given and reused on every later call.
            if (horizontalHelper == null) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
            }
            return horizontalHelper!!
        }

        override fun calculateDistanceToFinalSnap(layoutManager: LayoutManager, targetView: View): IntArray? {
            // The vertical component always stays 0 because snapping only moves horizontally.
            val out = intArrayOf(0, 0)
            getHorizontalHelper(layoutManager)?.let {
                out[0] = distanceFromStart(targetView, it)
            }
            return out
        }

        override fun findSnapView(layoutManager: LayoutManager?): View? = if (layoutManager is LinearLayoutManager) {
            findSnapViewInternal(layoutManager, getHorizontalHelper(layoutManager))
        } else {
            null
        }

        private fun findSnapViewInternal(layoutManager: LayoutManager, helper: OrientationHelper?): View? {
            if (layoutManager is LinearLayoutManager && layoutManager.itemCount > 0) {
                val layoutMgr = layoutManager as LinearLayoutManager
                val lastVisibleItemPos = layoutMgr.findLastCompletelyVisibleItemPosition()
                // When the last card is fully visible, no snap target is returned, so the end of
                // the strip is not pulled back.
                if (lastVisibleItemPos == layoutManager.itemCount - 1) {
                    return null
                }
                val firstVisibleItemPos = layoutMgr.findFirstVisibleItemPosition()
                var targetView = layoutManager.findViewByPosition(firstVisibleItemPos)
                // If less than half of the first visible card remains on screen, the next card is
                // chosen instead. For example, a 300px card whose end is at 120px (below 150)
                // snaps to the next card.
                if (helper == null || helper.getDecoratedEnd(targetView) <= 0 || helper.getDecoratedEnd(targetView) < helper.getDecoratedMeasurement(targetView) / 2) {
                    targetView = layoutManager.findViewByPosition(firstVisibleItemPos + 1)
                }
                return targetView
            }
            return null
        }
    }

    /**
     * ================================== 监听RecyclerView滚动，返回当前第一个完整展示的Item下标+1 ==================================
     */

    interface ItemScrollListener {
        /**
         * Called only after scrolling settles to idle with at least one card fully visible.
         */
        fun onItemScroll(position: Int)
    }

}
