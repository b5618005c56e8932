/*
 * A banner view that shows a horizontally snapping, effectively endless carousel of ad banners,
 * advances it on a timer and shows a page indicator. setData hands the list to the inner Adapter,
 * which reports Int.MAX_VALUE items when there are two or more banners and maps each position back
 * with a modulo. The view then jumps to a position well past zero so the user can also swipe
 * backwards. A WeakHandler message loop scrolls one item forward every mDuration ms and reposts
 * itself. A scroll listener cancels that loop while the user drags and restarts it once scrolling
 * settles, and onPause/onResume stop and restart it.
 */
package com.bralera.yyn.ui.view.cycleview

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import app.common.view.visible
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.manager.EventAdReportManager
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.layout.QMUIConstraintLayout
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder
import com.bralera.yyn.utils.DisplayUtil
import kotlinx.android.synthetic.main.view_recycler_banner.view.*

open class RecyclerBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0) : QMUIConstraintLayout(context, attrs, defStyleAttr) {


    // Custom manager so the timer's smoothScrollToPosition calls use the slower scroller defined
    // below.
    private val mLinearLayoutManager = SmoothLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

    // When set, replaces the default click handling entirely, including the URL routing and the
    // event report.
    var mOnBannerClicked: ((AdCycleViewPager.AdBanner) -> Unit)? = null

    // Set by onPause when paused mid-scroll, so onResume advances at once instead of waiting a
    // full duration.
    private var mStopByHandler = false

    // True once a user drag has begun; lets the IDLE branch tell that a drag just ended and the
    // timer must be restarted.
    @Volatile
    private var mRunning = false

    /**
     * 默认4秒
     */
    var mDuration = 4000L

    // Last scroll state seen by the listener; onPause reads it to decide how to resume.
    @Volatile
    var mCurrentState = RecyclerView.SCROLL_STATE_IDLE

    // Each message scrolls one item forward and posts the next message mDuration later, so the
    // loop keeps running until removeCallbacksAndMessages clears it.
    private val mHandler: WeakHandler by lazy {
        WeakHandler(object : Handler.Callback {
            override fun handleMessage(msg: Message?): Boolean {
                // Uses the first visible position rather than a stored index, so after a manual
                // swipe the next step continues from where the user stopped.
                view_banner_rv?.smoothScrollToPosition(mLinearLayoutManager.findFirstVisibleItemPosition() + 1)
                mHandler.sendEmptyMessageDelayed(1, mDuration)
                return true
            }
        })
    }

    private var mAdapter: Adapter? = null

    init {
        setPadding(0, 0, 0, 0)
        LayoutInflater.from(context).inflate(R.layout.view_recycler_banner, this)

        // The snap helper makes every scroll settle on a single item, so each one-step advance
        // lands on a whole page.
        PagerSnapHelper().attachToRecyclerView(view_banner_rv)
        mAdapter = Adapter(view_banner_rv)
        view_banner_rv?.run {
            isNestedScrollingEnabled = false
            layoutManager = mLinearLayoutManager
            adapter = mAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    mCurrentState = newState
                    when (newState) {
                        // Cancels the pending advance so the timer does not scroll against the
                        // user's finger.
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            mRunning = true
                            mHandler.removeCallbacksAndMessages(null)
                        }
                        // Restarts only after a user drag, with a full delay counted from the
                        // moment scrolling stops.
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            if (mRunning) {
                                startProgressScroll()
                                mRunning = false
                            }
                        }
                    }
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
            // Width is the screen width in dp minus 32 dp, and height keeps a 343:90 ratio; for
            // example, a 375 dp screen gives w = 343 and h = 90.
            val w = PhoneInfoManager.INSTANCE.getScreenWidthDp() - 32f
            val h = w * 90f / 343f
            setSize(w, h)
        }

    }

    // Sizes the selected indicator child at 7x4 dp and every other child at 3x2 dp, each with 4 dp
    // margins on both sides.
    private fun setCurrentIndicatorSelected(position: Int) {
        if (view_banner_indicator != null) {
            repeat(view_banner_indicator.childCount) { index ->
                val layoutParams = if (index == position) {
                    LinearLayout.LayoutParams(DisplayUtil.dpToPixels(context, 7f),
                            DisplayUtil.dpToPixels(context, 4f))
                } else {
                    LinearLayout.LayoutParams(DisplayUtil.dpToPixels(context, 3f),
                            DisplayUtil.dpToPixels(context, 2f))
                }
                layoutParams.setMarginStart(DisplayUtil.dpToPixelsFloat(4f).toInt())
                layoutParams.setMarginEnd(DisplayUtil.dpToPixelsFloat(4f).toInt())
                view_banner_indicator.getChildAt(index).isSelected = (index == position)
                view_banner_indicator.getChildAt(index).layoutParams = layoutParams
            }
        }
    }

    // Clears pending messages first so repeated calls don't stack several advance loops.
    private fun startProgressScroll(immediate: Boolean = false) {
        mHandler.removeCallbacksAndMessages(null)
        if (immediate) {
            mHandler.sendEmptyMessage(1)
        } else {
            mHandler.sendEmptyMessageDelayed(1, mDuration)
        }
    }

    @Synchronized
    fun onPause() {
        mHandler.removeCallbacksAndMessages(null)
        // Cancels the loop and remembers whether a scroll was in progress at that moment.
        mStopByHandler = mCurrentState != RecyclerView.SCROLL_STATE_IDLE
    }

    @Synchronized
    fun onResume() {
        // Advances immediately if paused mid-scroll; otherwise waits a full mDuration.
        startProgressScroll(mStopByHandler)
    }


    // Auto-advance is not started here; it begins from onResume or after the first user drag.
    fun setData(list: ArrayList<AdCycleViewPager.AdBanner>) {
        // An empty list hides the whole view and returns early, leaving the adapter's previous
        // data in place.
        if (list.size == 0) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }
        mAdapter?.setData(list)
        if (list.size > 1) {
            view_banner_indicator?.removeAllViews()

            // Starts the carousel far from position 0 so there are pages to swipe back to; for
            // example, 3 banners give position 30, and 30 % 3 = 0 is the first banner.
            view_banner_rv?.scrollToPosition(list.size * 10)

            // The indicator gets the real banner count, not the adapter's Int.MAX_VALUE item
            // count.
            view_banner_indicator?.bindToRecyclerView(view_banner_rv, mAdapter?.getDataSize() ?: 0)
            view_banner_indicator?.visibility = View.VISIBLE

        } else {
            // A single banner shows no indicator and is not offset.
            view_banner_indicator?.visibility = View.GONE
        }
    }


    // Takes dp values, converts them to pixels and writes them into the RecyclerView's existing
    // layout params.
    fun setSize(w: Float, h: Float) {
        val layoutParams = view_banner_rv?.layoutParams
        layoutParams?.width = DisplayUtil.dpToPixelsFloat(w).toInt()
        layoutParams?.height = DisplayUtil.dpToPixelsFloat(h).toInt()
    }

    // Routes smooth scrolls through one reused scroller set to 0.2 ms per pixel, so a 1000 px page
    // takes roughly 200 ms.
    inner class SmoothLinearLayoutManager(context: Context, @RecyclerView.Orientation orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {

        private val linearSmoothScroller = object : LinearSmoothScroller(context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                /**
                 * 每像素滚动耗时（毫秒），越大速度越慢
                 */
                return 0.2f
            }
        }

        override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
            linearSmoothScroller.targetPosition = position
            startSmoothScroll(linearSmoothScroller)
        }
    }

    inner class Adapter(recyclerView: RecyclerView) :
            RecyclerView.Adapter<Adapter.ViewHolder>() {

        private val mContext = recyclerView.context

        private var mData: ArrayList<AdCycleViewPager.AdBanner> = ArrayList()

        /**
         * The real banner count, which differs from getItemCount when there are two or more
         * banners.
         */
        fun getDataSize(): Int {
            return mData.size
        }


        override fun getItemCount(): Int {
            // Two or more banners report Int.MAX_VALUE for endless scrolling; zero or one banner
            // report the real count.
            return if (mData.size > 1) Int.MAX_VALUE else mData.size
        }


        /**
         * Copies the list into the adapter's own list, so later additions or removals in the
         * caller's list don't change it. It then notifies a full change, because the item count
         * can jump between the real size and Int.MAX_VALUE.
         */
        fun setData(list: ArrayList<AdCycleViewPager.AdBanner>) {
            mData.clear()
            mData.addAll(list)
            notifyDataSetChanged()
        }


        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (mData.isNotEmpty()) {

                // Maps the virtual position to a real banner; for example, position 31 with 3
                // banners is index 1.
                val banner = mData[position % mData.size]

                // The ad label shows adType only when isAd is true, and is hidden otherwise so a
                // recycled holder doesn't keep a stale label.
                val adFlag = holder.getView(R.id.banner_item_tv) as TextView?
                if (banner.isAd == true) {
                    if (null != adFlag) {
                        adFlag.visible()
                    }
                    adFlag?.text = banner.adType
                } else {
                    if (null != adFlag) {
                        adFlag.gone()
                    }
                }

                applyNormalView(holder, position, banner)
            }
        }


        /**
         * Called when RecyclerView needs a new [ViewHolder] of the given type to represent
         * an item.
         *
         *
         * This new ViewHolder should be constructed with a new View that can represent the items
         * of the given type. You can either create a new View manually or inflate it from an XML
         * layout file.
         *
         *
         * The new ViewHolder will be used to display items of the adapter using
         * [.onBindViewHolder]. Since it will be re-used to display
         * different items in the data set, it is a good idea to cache references to sub views of
         * the View to avoid unnecessary [View.findViewById] calls.
         *
         * @param parent The ViewGroup into which the new View will be added after it is bound to
         * an adapter position.
         * @param viewType The view type of the new View.
         *
         * @return A new ViewHolder that holds a View of the given view type.
         * @see .getItemViewType
         * @see .onBindViewHolder
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_recycler_banner_item, parent, false))
        }

        /**
         * The click listener is replaced on every bind and captures this bind's banner and virtual
         * position.
         */
        private fun applyNormalView(holder: ViewHolder, position: Int, banner: AdCycleViewPager.AdBanner) {
            val aiv = holder.getView(R.id.banner_item_aiv) as AsyncImageView?
            aiv?.setUrl(banner.pic)
            aiv?.setOnClickListener {
                if (mOnBannerClicked != null) {
                    mOnBannerClicked?.invoke(banner)
                } else {
                    // Ad banners only open their URL; non-ad banners with a URL also send a report
                    // with a 1-based index, so position 31 with 3 banners reports index 2.
                    if (banner.isAd == true) {
                        SchemeRouter.openUrl(mContext, banner.url)
                    } else {
                        val naviUrl = banner.url
                        if (naviUrl != null) {
                            SchemeRouter.openUrl(mContext, naviUrl)
                            val adReportParams = EventAdReportManager.parseAdUrl(naviUrl)
                            EventAdReportManager.onEvent(
                                    position = EventAdReportManager.Position.BANNER.position,
                                    index = (position % mData.size) + 1,
                                    adTplId = adReportParams.adTplId,
                                    adId = adReportParams.adId,
                                    adExtra = adReportParams.adExtra)
                        }
                    }
                }
            }
        }

        inner class ViewHolder(view: View) : CommonViewHolder(view)
    }

    companion object


}
