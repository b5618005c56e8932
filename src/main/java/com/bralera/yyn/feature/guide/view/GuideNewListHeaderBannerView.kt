/*
 * Shows a horizontal banner carousel that snaps one page at a time and loops without end when
 * there are two or more banners, with a row of dot indicators underneath. setData fills the
 * adapter, jumps to a position deep in the list, rebuilds the dots and starts a timer. The timer's
 * runnable reposts itself every 4500 ms and sends a message whose callback smooth-scrolls one page
 * forward. The scroll listener cancels the timer while the user drags. When scrolling settles, it
 * maps the first visible position back to a banner index, highlights that dot and restarts the
 * timer.
 */
package com.bralera.yyn.feature.guide.view

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.ScenicBanner
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.DisplayUtil

class GuideNewListHeaderBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Shared by the RecyclerView and the handler callback, which reads the first visible position
     * from it to pick the next page.
     */
    private val mLinearLayoutManager: SmoothLinearLayoutManager
    private val mHandler: WeakHandler
    private var mAdapter: Adapter? = null
    /**
     * Created once on the first start and reused, so removeCallbacks can cancel the exact instance
     * that was posted.
     */
    private var mRunnable: Runnable? = null

    init {
        mLinearLayoutManager = SmoothLinearLayoutManager(context, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)
        mHandler = WeakHandler(object : Handler.Callback {
            override fun handleMessage(msg: Message?): Boolean {
                // With one page visible after snapping, the target is the next page, e.g. first
                // visible 30 scrolls to 31.
                findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.travel_line_home_banner_rv)?.smoothScrollToPosition(mLinearLayoutManager.findFirstVisibleItemPosition() + 1)
                return true
            }
        })
        setPadding(0, 0, 0, 0)
        LayoutInflater.from(context).inflate(R.layout.view_travel_line_home_banner, this)
        // Makes flings and auto-scrolls settle on a single page, so the first visible position
        // always matches the shown banner.
        PagerSnapHelper().attachToRecyclerView(findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.travel_line_home_banner_rv))
        mAdapter = Adapter(findViewById(ViewIds.travel_line_home_banner_rv)!!)
        findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.travel_line_home_banner_rv)?.apply {
            layoutManager = mLinearLayoutManager
            adapter = mAdapter
            addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
                    when (newState) {
                        androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE -> {
                            mAdapter?.getDataSize()?.also {
                                // The adapter position is virtual, so modulo gives the real
                                // banner, e.g. 3 banners at position 31 gives index 1, the second
                                // dot.
                                val i = mLinearLayoutManager.findFirstVisibleItemPosition() % it
                                setCurrentIndicatorSelected(i)
                            }
                            // Runs after every settle, including the one the timer caused, so the
                            // timer keeps going; startProgressScroll removes any pending post
                            // first, so posts do not pile up.
                            startProgressScroll()
                        }
                        androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING -> {
                            // Stops the pending auto-scroll so it does not fight the user's drag;
                            // the idle state restarts it.
                            mHandler.removeCallbacks(mRunnable)
                        }
                    }

                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
        }
    }

    /**
     * Only the first dot starts selected, matching the start position chosen in setData.
     */
    private fun addIndicatorPoint(index: Int) {
        val imageView = ImageView(context)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        params.marginStart = DisplayUtil.dpToPixelsFloat(4f).toInt()
        params.marginEnd = DisplayUtil.dpToPixelsFloat(4f).toInt()
        imageView.setImageResource(R.drawable.viewpager_default_indicator_selector)
        imageView.isSelected = index == 0
        imageView.layoutParams = params
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        findViewById<LinearLayout>(ViewIds.travel_line_home_banner_indicator)?.addView(imageView)
    }

    /**
     * The selected dot becomes 7x4 dp and all others 3x2 dp, with 4 dp margins on each side, by
     * replacing every child's layout params.
     */
    private fun setCurrentIndicatorSelected(position: Int) {
        findViewById<LinearLayout>(ViewIds.travel_line_home_banner_indicator)?.apply {
            for (i in 0 until childCount) {
                val params = if (i == position) {
                    LinearLayout.LayoutParams(DisplayUtil.dpToPixels(context, 7f), DisplayUtil.dpToPixels(context, 4f))
                } else {
                    LinearLayout.LayoutParams(DisplayUtil.dpToPixels(context, 3f), DisplayUtil.dpToPixels(context, 2f))
                }
                params.marginStart = DisplayUtil.dpToPixelsFloat(4f).toInt()
                params.marginEnd = DisplayUtil.dpToPixelsFloat(4f).toInt()
                findViewById<LinearLayout>(ViewIds.travel_line_home_banner_indicator)?.getChildAt(i)?.apply {
                    isSelected = i == position
                    layoutParams = params
                }
            }
        }
    }

    /**
     * Each call cancels first and then schedules, so the next page always comes 4500 ms after the
     * last call.
     */
    private fun startProgressScroll() {
        mHandler.removeCallbacks(mRunnable)
        if (mRunnable == null) {
            mRunnable = Runnable {
                // Reposting before sending the message keeps the chain running every 4500 ms until
                // removeCallbacks breaks it.
                mHandler.postDelayed(mRunnable, 4500)
                mHandler.sendEmptyMessage(1)
            }
        }
        mHandler.postDelayed(mRunnable, 4500)
    }

    /**
     * A null list hides the whole view. An empty list keeps the view shown with no items and the
     * dots hidden.
     */
    fun setData(list: ArrayList<ScenicBanner>?) {
        if (list == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        mAdapter?.setData(list)
        if (list.size > 1) {
            // The old dots are cleared so that repeated calls do not add up dots.
            findViewById<LinearLayout>(ViewIds.travel_line_home_banner_indicator)?.removeAllViews()

            // 从靠后的位置开始，使列表也能向前滑动
            findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.travel_line_home_banner_rv)?.scrollToPosition(list.size * 10)
            // The jump lands on a multiple of the size, e.g. 3 banners go to position 30, and 30 %
            // 3 = 0, so the first banner matches the first selected dot.
            startProgressScroll()
            (0 until list.size).forEach { addIndicatorPoint(it) }
            findViewById<LinearLayout>(ViewIds.travel_line_home_banner_indicator)?.visibility = VISIBLE
        } else {
            // With one banner there is no timer and there are no dots; the item count is then
            // exactly 1, so nothing loops.
            mHandler.removeCallbacks(mRunnable)
            findViewById<LinearLayout>(ViewIds.travel_line_home_banner_indicator)?.visibility = GONE
        }
    }

    inner class Adapter(recyclerView: androidx.recyclerview.widget.RecyclerView) : androidx.recyclerview.widget.RecyclerView.Adapter<Adapter.ViewHolder>() {
        private val mContext: Context

        private var mData: ArrayList<ScenicBanner> = ArrayList()

        fun getDataSize(): Int = mData.size

        init {
            mContext = recyclerView.context
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (mData.isNotEmpty()) {
                val imageView = holder.getView<AsyncImageView>(R.id.guide_new_list_banner_item_aiv)
                // Maps the virtual position to a real banner, so each position shows data.
                imageView?.setImageURI(mData[position % mData.size].image)
                imageView.setOnClickListener {
                    // Opens the link of the same banner whose image was bound at this position.
                    SchemeRouter.openUrl(mContext, mData[position % mData.size].url)
                }
            }
        }

        override fun getItemCount(): Int {
            // A count of Int.MAX_VALUE lets the list scroll in a loop. With 0 or 1 banners the
            // real count is used.
            return if (mData.size > 1) Int.MAX_VALUE else mData.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_guide_new_list_banner_item, parent, false))
        }

        /**
         * Copies the items into the adapter's own list, so later changes to the caller's list do
         * not reach the adapter; null clears it.
         */
        fun setData(list: ArrayList<ScenicBanner>?) {
            mData.clear()
            list?.also {
                mData.addAll(it)
            }
            notifyDataSetChanged()
        }

        inner class ViewHolder(view: View) : BaseViewHolder(view)
    }

    /**
     * Overrides smooth scrolling so that timed page changes run at a fixed speed.
     */
    inner class SmoothLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {
        override fun smoothScrollToPosition(recyclerView: androidx.recyclerview.widget.RecyclerView?, state: androidx.recyclerview.widget.RecyclerView.State?, position: Int) {
            val linearSmoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(recyclerView?.context) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // The value is milliseconds per pixel and does not depend on screen density,
                    // so a 1000-pixel page takes about 200 ms.
                    return 0.2f
                }
            }
            linearSmoothScroller.targetPosition = position
            startSmoothScroll(linearSmoothScroller)
        }

    }
}
