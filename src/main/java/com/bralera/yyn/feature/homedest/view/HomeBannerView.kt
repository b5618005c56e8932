/*
 * Shows banners in a horizontal carousel that looks endless: with more than one banner the adapter
 * reports Int.MAX_VALUE items and maps each position back to a banner with modulo. A
 * PagerSnapHelper settles each scroll on one page. A WeakHandler message drives auto-scroll: each
 * message smooth-scrolls one item forward and schedules the next after DURATION. Dragging cancels
 * the messages, and the next idle state restarts them and moves the indicator dot. setData only
 * fills the list, so the host must call onResume to start auto-scroll and onPause to stop it.
 */
package com.bralera.yyn.feature.homedest.view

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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import app.common.view.visible
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.ui.WebView.BaseWebViewActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.cycleview.AdCycleViewPager
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.manager.EventAdReportManager
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.LinkOpener
import com.bralera.yyn.utils.DensityUtil
import kotlinx.android.synthetic.main.view_home_fragment_banner.view.*
import java.util.ArrayList
import java.util.Properties

class HomeBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Delay in milliseconds between automatic advances.
         */
        const val DURATION = 2000L
    }

    /**
     * Last scroll state reported by the scroll listener; onPause reads it.
     */
    @Volatile
    var mCurrentState: Int = 0

    /**
     * Set by onPause to whether the list was still moving; onResume then posts the next advance at
     * once instead of after DURATION.
     */
    private var mRunning = false

    @Volatile
    private var mStopByHandler = false

    private val mLinearLayoutManager = SmoothLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    /**
     * lazy because the callback refers to mHandler itself to reschedule. One pending message keeps
     * the loop alive, and removeCallbacksAndMessages(null) ends it.
     */
    private val mHandler: WeakHandler by lazy {
        WeakHandler(Handler.Callback {
            // If the first visible position is 30, this targets 31 and the snap helper aligns it.
            view_home_banner_rv?.smoothScrollToPosition(mLinearLayoutManager.findFirstVisibleItemPosition() + 1)
            mHandler.sendEmptyMessageDelayed(1, DURATION)
            true
        })
    }

    private var mAdapter: Adapter? = null

    init {
        setPadding(0, 0, 0, 0)
        LayoutInflater.from(context)
            .inflate(R.layout.view_home_fragment_banner, this)

        // Makes every scroll or fling come to rest on exactly one banner.
        PagerSnapHelper().attachToRecyclerView(view_home_banner_rv)

        mAdapter = Adapter(view_home_banner_rv)
        view_home_banner_rv?.apply {
            layoutManager = mLinearLayoutManager
            adapter = mAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    mCurrentState = newState
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            mStopByHandler = true
                            // Stops the timer so auto-scroll does not fight the user's finger.
                            mHandler.removeCallbacksAndMessages(null)
                        }
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            // An idle state after an automatic scroll does not post again, because
                            // the callback has already scheduled the next message.
                            if (mStopByHandler) {
                                startProgressScroll()
                                mStopByHandler = false
                            }
                            mAdapter?.let {
                                // Maps the endless position to a dot: position 31 with 3 banners
                                // selects dot 1.
                                val position = mLinearLayoutManager.findFirstVisibleItemPosition() % it.getDataSize()
                                setCurrentIndicatorSelected(position)
                            }
                        }
                        else -> { }
                    }
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })

            // Width is screen width minus 48 dp, and height keeps a 327:90 ratio. On a 375 dp
            // screen that gives 327 dp by 90 dp.
            val widthDp = PhoneInfoManager.INSTANCE.screenWidthDp - 48f
            layoutParams.apply {
                width = DensityUtil.dpToPx(widthDp).toInt()
                height = DensityUtil.dpToPx(90f * widthDp / 327f).toInt()
            }
        }
    }

    /**
     * Only the dot for position 0 starts selected. setCurrentIndicatorSelected later resizes the
     * dots.
     */
    private fun addIndicatorPoint(position: Int) {
        val imageView = ImageView(context)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        params.marginStart = DensityUtil.dpToPx(4f).toInt()
        params.marginEnd = DensityUtil.dpToPx(4f).toInt()
        imageView.setImageResource(R.drawable.viewpager_default_indicator_selector)
        imageView.isSelected = position == 0
        imageView.layoutParams = params
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        view_home_banner_indicator?.addView(imageView)
    }

    inner class Adapter(recyclerView: RecyclerView) : RecyclerView.Adapter<Adapter.ViewHolder>() {
        var mData: ArrayList<AdCycleViewPager.AdBanner> = ArrayList<AdCycleViewPager.AdBanner>()
        val mContext = recyclerView.context

        inner class ViewHolder(view: View) : BaseViewHolder(view)

        /**
         * Real banner count for modulo arithmetic, unlike getItemCount, which may report
         * Int.MAX_VALUE.
         */
        fun getDataSize(): Int {
            return mData.size
        }

        // With more than one banner the list is made endless
        override fun getItemCount(): Int {
            return if (mData.size > 1) Int.MAX_VALUE else mData.size
        }

        /**
         * Copies the elements into the adapter's own list, so later changes to the caller's list
         * do not reach it.
         */
        fun setData(list: ArrayList<AdCycleViewPager.AdBanner>) {
                this.mData.clear()
                this.mData.addAll(list)
                notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.list_home_banner_item, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (!mData.isEmpty()) {
                // Position 31 with 3 banners binds banner 1.
                val item = mData[position % mData.size]

                val tv = holder.getView<TextView>(R.id.home_banner_item_tv)
                // Ad banners show their adType text as a tag; others hide the tag.
                if (item.isAd == true) {
                    tv?.visible()
                    tv?.text = item.adType
                } else {
                    tv?.gone()
                }

                applyNormalView(holder, position, item)
            }
        }

        /**
         * Ad banners open the web view activity with the ad event name and title properties, then
         * return without reporting. Other banners with a url open it through LinkOpener, send the
         * ad report and track a click. Both report and click use a 1-based index: position 31 with
         * 3 banners gives index 2.
         */
        private fun applyNormalView(holder: ViewHolder, position: Int, data: AdCycleViewPager.AdBanner) {
            val aiv = holder.getView<AsyncImageView>(R.id.home_banner_item_aiv)
            aiv?.let {
                aiv.setUrl(data.pic)
                aiv.setOnClickListener {
                    if (data.isAd == true) {
                        BaseWebViewActivity.startIntent(mContext, data.url,
                            "yyn_ad_home_banner_detail_read",
                            AnalyticsManager.buildTitleProperties(data.title))
                        return@setOnClickListener
                    }
                    data.url?.let { url ->
                        LinkOpener.openLink(mContext, url)

                        val reportInfo = EventAdReportManager.parseAdUrl(url)
                        EventAdReportManager.report(
                            position = EventAdReportManager.Position.BANNER.position,
                            index = position % mData.size + 1,
                            id = reportInfo.id,
                            type = reportInfo.type,
                            source = reportInfo.source
                        )

                        val properties = Properties()
                        properties["title"] = data.title ?: ""
                        properties["index"] = position % mData.size + 1
                        AnalyticsManager.trackEvent("yyn_home_banner_click", properties)
                    }
                }
            }
        }
    }

    /**
     * The parameter is the index of the dot to select, not a count. That dot gets 7x4 dp and every
     * other dot 3x2 dp, with new LayoutParams each time.
     */
    private fun setCurrentIndicatorSelected(size: Int) {
        if (view_home_banner_indicator != null) {
            val count = view_home_banner_indicator.childCount
            for (i in 0 until count) {
                val params: LinearLayout.LayoutParams = if (i == size) {
                    LinearLayout.LayoutParams(DensityUtil.dpToPxInt(context, 7f), DensityUtil.dpToPxInt(context, 4f))
                } else {
                    LinearLayout.LayoutParams(DensityUtil.dpToPxInt(context, 3f), DensityUtil.dpToPxInt(context, 2f))
                }
                params.marginStart = DensityUtil.dpToPx(4f).toInt()
                params.marginEnd = DensityUtil.dpToPx(4f).toInt()
                view_home_banner_indicator.getChildAt(i).isSelected = i == size
                view_home_banner_indicator.getChildAt(i).layoutParams = params
            }
        }
    }

    /**
     * Clears pending messages first so that only one auto-scroll loop runs.
     */
    private fun startProgressScroll(isMomentary: Boolean = false) {
        mHandler.removeCallbacksAndMessages(null)
        if (isMomentary) mHandler.sendEmptyMessage(1) else mHandler.sendEmptyMessageDelayed(1, DURATION)
    }

    @Synchronized
    fun onPause() {
        // Stops auto-scroll while paused.
        mHandler.removeCallbacksAndMessages(null)
        // Remembers whether a scroll was still in progress, so onResume can continue at once.
        mRunning = mCurrentState != RecyclerView.SCROLL_STATE_IDLE
    }

    @Synchronized
    fun onResume() {
        startProgressScroll(mRunning)
    }

    /**
     * An empty list hides the whole view. A single banner shows no dots and gets an item count of
     * 1, so it cannot scroll endlessly.
     */
    fun setData(list: ArrayList<AdCycleViewPager.AdBanner>) {
        if (list.size == 0) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        mAdapter?.setData(list)
        if (list.size > 1) {
            view_home_banner_indicator?.removeAllViews()
            // Start away from the first position so the user can also scroll backwards
            view_home_banner_rv?.scrollToPosition(list.size * 10)
            // Dots are rebuilt for each new list, after the old ones are removed above.
            for (i in list.indices) addIndicatorPoint(i)
            view_home_banner_indicator?.visibility = View.VISIBLE
        } else {
            view_home_banner_indicator?.visibility = View.GONE
        }
    }

    /**
     * Slows smooth scrolling so that auto-advance glides between pages. One scroller instance is
     * reused, with its target reset on each call.
     */
    inner class SmoothLinearLayoutManager(context: Context,
        orientation: Int, reverseLayout: Boolean): LinearLayoutManager(context, orientation, reverseLayout) {
        private val linearSmoothScroller = object : LinearSmoothScroller(context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Milliseconds per pixel, so a 900 px page takes about 180 ms.
                return 0.2F
            }
        }

        override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
            linearSmoothScroller.targetPosition = position
            startSmoothScroll(linearSmoothScroller)
        }
    }
}
