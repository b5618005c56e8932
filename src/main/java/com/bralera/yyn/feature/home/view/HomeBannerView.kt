/*
 * Shows a horizontally paging carousel of AdBanner items that loops and moves forward on its own
 * every four seconds. setData fills the inner Adapter, which reports Integer.MAX_VALUE items when
 * there is more than one banner and maps each position back to a real banner with modulo. A
 * WeakHandler message scrolls one item forward through SmoothLinearLayoutManager and then posts
 * itself again. A scroll listener cancels that loop while the user drags and restarts it once the
 * list settles. The host starts and stops the loop with onResume and onPause, and a tap either
 * opens an ad page or routes the banner link with click reporting.
 */
package com.bralera.yyn.feature.home.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.EventAdReportManager
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.ui.WebView.BaseWebViewActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.cycleview.AdCycleViewPager.AdBanner
import com.bralera.yyn.ui.view.layout.QMUIConstraintLayout
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder
import com.bralera.yyn.utils.DisplayUtil
import kotlinx.android.synthetic.main.view_home_fragment_banner.view.*
import java.util.ArrayList
import java.util.Properties

class HomeBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : QMUIConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the latest RecyclerView scroll state from the listener, which onPause reads to tell
     * whether a scroll was under way.
     */
    @Volatile var mCurrentState = 0
    /**
     * Set by onPause and read by onResume; true means the pause cut into a scroll, so the next
     * advance is sent with no delay.
     */
    private var mRunning = false
    /**
     * Raised when the user starts dragging, so that the next idle state restarts autoplay. Idle
     * states that follow the handler's own scrolls leave the loop alone because the flag is false
     * then.
     */
    @Volatile private var mStopByHandler = false
    private val mLinearLayoutManager = SmoothLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

    /**
     * Lazy so the callback can refer to mHandler itself. Each message moves one item past the
     * first visible one and then queues the next message after DURATION, so one message keeps the
     * loop going until it is removed.
     */
    private val mHandler: WeakHandler by lazy {
        WeakHandler(Handler.Callback {
            view_home_banner_rv?.let {
                val firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition()
                it.smoothScrollToPosition(firstVisibleItem + 1)
            }
            mHandler.sendEmptyMessageDelayed(1, DURATION)
            true
        })
    }

    private var mAdapter: Adapter? = null

    init {
        setPadding(0, 0, 0, 0)
        LayoutInflater.from(context).inflate(R.layout.view_home_fragment_banner, this)
        
        // Snaps a fling or drag to exactly one banner page.
        PagerSnapHelper().attachToRecyclerView(view_home_banner_rv)
        
        mAdapter = Adapter(view_home_banner_rv)
        view_home_banner_rv?.run {
            layoutManager = mLinearLayoutManager
            adapter = mAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    mCurrentState = newState
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            mStopByHandler = true
                            // Drops the queued advance so autoplay does not fight the user's drag.
                            mHandler.removeCallbacksAndMessages(null)
                        }
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            if (mStopByHandler) {
                                startProgressScroll()
                                mStopByHandler = false
                            }
                        }
                    }
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
            // Sizes the list to the screen width minus 16 dp on each side, with a 343:90 aspect
            // ratio. For example, a 375 dp wide screen gives a 343 dp by 90 dp banner, converted
            // to pixels.
            val screenWidth = PhoneInfoManager.INSTANCE.screenWidthDp - 16f * 2
            val layoutParams = this.layoutParams
            layoutParams.width = DisplayUtil.dpToPixelsFloat(screenWidth).toInt()
            layoutParams.height = DisplayUtil.dpToPixelsFloat(screenWidth * 90f / 343f).toInt()
        }
    }

    /**
     * Adds one indicator dot with 4 dp margins on both sides; only the dot at index 0 starts out
     * selected.
     */
    private fun addIndicatorPoint(index: Int) {
        val child = ImageView(context)
        val intMargin = DisplayUtil.dpToPixelsFloat(4f).toInt()
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            marginStart = intMargin
            marginEnd = intMargin
        }
        child.run {
            setImageResource(R.drawable.viewpager_default_indicator_selector)
            isSelected = index == 0
            layoutParams = lp
            scaleType = ImageView.ScaleType.FIT_XY
        }
        view_home_banner_indicator?.addView(child)
    }

    /**
     * Marks the dot at position as selected and enlarges it to 7 by 4 dp, while every other dot
     * becomes 3 by 2 dp. Because new layout params replace the old ones, the margins have to be
     * set again.
     */
    private fun setCurrentIndicatorSelected(position: Int) {
        view_home_banner_indicator?.run {
            for (index in 0 until childCount) {
                val selectedLayoutParams: LinearLayout.LayoutParams = if (index == position) {
                    LinearLayout.LayoutParams(DisplayUtil.dpToPixels(this@HomeBannerView.context, 7f), DisplayUtil.dpToPixels(this@HomeBannerView.context, 4f))
                } else {
                    LinearLayout.LayoutParams(DisplayUtil.dpToPixels(this@HomeBannerView.context, 3f), DisplayUtil.dpToPixels(this@HomeBannerView.context, 2f))
                }
                selectedLayoutParams.marginStart = DisplayUtil.dpToPixelsFloat(4f).toInt()
                selectedLayoutParams.marginEnd = DisplayUtil.dpToPixelsFloat(4f).toInt()
                getChildAt(index).isSelected = index == position
                getChildAt(index).layoutParams = selectedLayoutParams
            }
        }
    }

    private fun startProgressScroll(immediate: Boolean = false) {
        // Clears any pending message first, so only one advance is ever queued no matter how often
        // this is called.
        mHandler.removeCallbacksAndMessages(null)
        if (immediate) {
            mHandler.sendEmptyMessage(1)
        } else {
            mHandler.sendEmptyMessageDelayed(1, DURATION)
        }
    }

    @Synchronized
    fun onPause() {
        mHandler.removeCallbacksAndMessages(null)
        // Stops autoplay and remembers whether the banner was dragging or settling at that moment.
        mRunning = mCurrentState != RecyclerView.SCROLL_STATE_IDLE
    }

    @Synchronized
    fun onResume() {
        // Resumes autoplay: at once if onPause caught a scroll in progress, otherwise after the
        // normal DURATION delay.
        startProgressScroll(mRunning)
    }

    companion object {
        /**
         * Time in milliseconds between automatic advances.
         */
        const val DURATION: Long = 4_000L
    }

    fun setData(list: ArrayList<AdBanner>) {
        // An empty list hides the whole view and returns before the adapter is touched, so the
        // adapter keeps its previous banners.
        if (list.size == 0) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }

        mAdapter?.setData(list)

        if (list.size > 1) {
            view_home_banner_indicator?.removeAllViews()
            // Start far from position 0 so the looping list can be swiped in both directions
            view_home_banner_rv?.scrollToPosition(10 * list.size)
            // Passes the real banner count, not the adapter's looped item count.
            view_home_banner_indicator.bindToRecyclerView(view_home_banner_rv, mAdapter?.getDataSize() ?: 0)
            view_home_banner_indicator?.visibility = View.VISIBLE
        } else {
            // A single banner is not looped, so no indicator is shown for it.
            view_home_banner_indicator?.visibility = View.GONE
        }
    }

    inner class Adapter(recyclerView: RecyclerView) : RecyclerView.Adapter<Adapter.ViewHolder>() {
        private val mContext: Context = recyclerView.context
        private var mData: ArrayList<AdBanner> = arrayListOf()

        /**
         * Returns the real number of banners, unlike getItemCount.
         */
        fun getDataSize():Int{
            return mData.size
        }

        // More than one banner loops endlessly
        override fun getItemCount(): Int {
            // With one banner or none, the count is the plain list size and the list does not
            // loop.
            return if (mData.size > 1) Integer.MAX_VALUE else mData.size
        }

        fun setData(list: ArrayList<AdBanner>) {
            mData.clear()
            mData.addAll(list)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (mData.size <= 0) return
            // Maps a looped position to a real banner; for example, position 31 with 3 banners
            // gives index 1.
            val banner = mData[position % mData.size]
            
            // The ad label is shown with the adType text for ads and hidden otherwise. Both
            // branches are needed because recycled holders keep the previous banner's visibility.
            val tvAd = holder.getView(R.id.home_banner_item_tv) as TextView?
            if (banner.isAd == true) {
                tvAd?.run { this?.visible() }
                tvAd?.text = banner.adType
            } else {
                tvAd?.run { this?.gone() }
            }

            applyNormalView(holder, position, banner)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(mContext).inflate(R.layout.list_home_banner_item, parent, false)
            return ViewHolder(view)
        }

        /**
         * Loads the cover image and sets the tap action. Ads open in BaseWebViewActivity with an
         * analytics title. Other banners are routed through SchemeRouter only when url is
         * non-null, and nothing happens on tap when it is null.
         */
        private fun applyNormalView(holder: ViewHolder, position: Int, banner: AdBanner) {
            val aivCover = holder.getView(R.id.home_banner_item_aiv) as AsyncImageView?
            aivCover?.run {
                setUrl(banner.pic)
                setOnClickListener {
                    when {
                        banner.isAd == true -> BaseWebViewActivity.startIntent(this@Adapter.mContext, banner.url, "yyn_ad_home_banner_detail_read", AnalyticsManager.buildTitleProperties(banner.title))
                        else -> {
                            banner.url?.run {
                                SchemeRouter.openUrl(this@Adapter.mContext, this)
                                val reportClickInfo = EventAdReportManager.parseAdUrl(this)
                                // The reported index is 1-based; for example, position 31 with 3
                                // banners reports index 2. The same value goes into the analytics
                                // event below.
                                EventAdReportManager.reportClick(position = EventAdReportManager.Position.BANNER.position, index = (position % mData.size) + 1, pageInfo = reportClickInfo.pageInfo, buildInfo = reportClickInfo.buildInfo, userInfo = reportClickInfo.userInfo)
                                val properties = Properties()
                                properties["title"] = banner.title ?: ""
                                properties["index"] = (position % mData.size) + 1
                                AnalyticsManager.trackEvent("yyn_home_banner_click", properties)
                            }
                        }
                    }
                }
            }
        }

        inner class ViewHolder(view: View) : CommonViewHolder(view)
    }

    /**
     * Replaces the default smooth scroll with a scroller whose speed is fixed per pixel, used by
     * the handler's one-item advances.
     */
    inner class SmoothLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {
        override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
            val linearSmoothScroller = object : LinearSmoothScroller(context) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // The value is milliseconds per pixel, so a 1000 pixel page scrolls in about
                    // 200 ms whatever the screen density.
                    return 0.2f
                }
            }
            linearSmoothScroller.targetPosition = position
            startSmoothScroll(linearSmoothScroller)
        }
    }

}
