package com.bralera.yyn.ui.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import app.common.view.visible
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.ui.view.cycleview.AdCycleViewPager
import com.bralera.yyn.ui.view.layout.QMUIConstraintLayout
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder
import kotlinx.android.synthetic.main.view_banner.view.*

class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : QMUIConstraintLayout(context, attrs, defStyleAttr) {
    private val mLinearLayoutManager = SmoothLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private var mAdapter: Adapter? = null
    private val mHandler: WeakHandler by lazy {
        WeakHandler(Handler.Callback {
            // Advances one page past the first visible item, then queues itself again, so
            // auto-scroll repeats every 4000 ms until the messages are removed.
            rvBanber.smoothScrollToPosition(mLinearLayoutManager.findFirstVisibleItemPosition() + 1)
            mHandler.sendEmptyMessageDelayed(1, 4000)
            true
        })
    }

    @Volatile
    var mCurrentState: Int = 0

    @Volatile
    private var mRunning = false
    private var mStopByHandler = false
    private var mLifecycleObserver: LifecycleObserver? = null

    init {
        setPadding(0, 0, 0, 0)
        LayoutInflater.from(context).inflate(R.layout.view_banner, this)
        // Snaps each fling to exactly one page.
        PagerSnapHelper().attachToRecyclerView(rvBanber)
        mAdapter = Adapter(rvBanber)
        rvBanber.apply {
            layoutManager = mLinearLayoutManager
            adapter = mAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    mCurrentState = newState
                    when (newState) {
                        // A user drag cancels the pending auto-advance; mRunning makes the next
                        // idle state restart it with the full 4000 ms delay.
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            mRunning = true
                            mHandler.removeCallbacksAndMessages(null)
                        }
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            if (mRunning) {
                                startProgressScroll(false)
                                mRunning = false
                            }
                        }
                        else -> {
                        }
                    }
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
        }

        // Lifecycle is only hooked up for AppCompatActivity hosts; other hosts must call onPause
        // and onResume themselves.
        if (context is AppCompatActivity) {
            mLifecycleObserver = object : LifecycleObserver {

                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                    this@BannerView.onPause()
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    this@BannerView.onResume()
                }
            }
            context.lifecycle.addObserver(mLifecycleObserver!!)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as? AppCompatActivity)?.let { act -> mLifecycleObserver?.let { act.lifecycle.addObserver(it) } }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (context as? AppCompatActivity)?.let { act -> mLifecycleObserver?.let { act.lifecycle.removeObserver(it) } }
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun startProgressScroll(immediate: Boolean = false) {
        // Clears pending messages first so only one advance is ever queued.
        mHandler.removeCallbacksAndMessages(null)
        if (immediate) {
            mHandler.sendEmptyMessage(1)
        } else {
            mHandler.sendEmptyMessageDelayed(1, 4000)
        }
    }

    @Synchronized
    fun onPause() {
        mHandler.removeCallbacksAndMessages(null)
        // If a scroll was in motion at pause, resume advances at once instead of waiting 4000 ms.
        mStopByHandler = mCurrentState != RecyclerView.SCROLL_STATE_IDLE
    }

    @Synchronized
    fun onResume() {
        startProgressScroll(mStopByHandler)
    }

    fun setBannerAspectTatio(aspectRatio: Float) {
        // Zero or negative ratios are ignored.
        if (aspectRatio <= 0) {
            return
        }
        val layoutParams = rvBanber.layoutParams as? ConstraintLayout.LayoutParams
        layoutParams?.dimensionRatio = aspectRatio.toString()
        rvBanber.layoutParams = layoutParams
    }

    fun setData(list: ArrayList<AdCycleViewPager.AdBanner>) {
        // An empty list hides the view and leaves the adapter's previous data in place.
        if (list.size == 0) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }
        mAdapter?.setData(list)
        if (list.size > 1) {
            indicatorLayout?.removeAllViews()
            // Starts in the middle of the virtual range, on a multiple of the data size, so the
            // first banner shows and the user can swipe either way. For 3 items: 2147483647 / 3 /
            // 2 * 3 = 1073741823, and 1073741823 % 3 = 0.
            rvBanber.scrollToPosition((mAdapter?.itemCount ?: 0) / list.size / 2 * list.size)
            indicatorLayout.bindToRecyclerView(rvBanber, mAdapter?.getDataSize() ?: 0)
            indicatorLayout?.visibility = View.VISIBLE
        } else {
            indicatorLayout?.visibility = View.GONE
        }
    }

    /**
     * banner使用
     */
    inner class Adapter constructor(recyclerView: RecyclerView) : RecyclerView.Adapter<Adapter.ViewHolder>() {
        private val mContext = recyclerView.context
        private val mData = ArrayList<AdCycleViewPager.AdBanner>()

        fun getDataSize(): Int = mData.size

        override fun getItemCount(): Int {
            // With more than one banner the count is Int.MAX_VALUE so the carousel looks endless;
            // positions are folded back onto the data with a modulo when binding.
            return mData.size.let { if (it > 1) Int.MAX_VALUE else it }
        }

        /**
         * 设置数据到适配器
         */
        fun setData(list: ArrayList<AdCycleViewPager.AdBanner>) {
            mData.clear()
            mData.addAll(list)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            when (mData.size > 0) {
                true -> {
                    val data = mData[position % mData.size]
                    val tvBannerAd = holder.getView<TextView>(R.id.tvBannerAd)
                    if (data.isAd == true) {
                        tvBannerAd?.visible()
                        tvBannerAd?.text = data.adType
                    } else {
                        tvBannerAd?.gone()
                    }
                    applyNormalView(holder, position, data)
                }
                false -> {}
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_banner_item, parent, false))
        }

        private fun applyNormalView(holder: ViewHolder, position: Int, data: AdCycleViewPager.AdBanner) {
            holder.getView<AsyncImageView>(R.id.ivBanner)?.let {
                it.setUrl(data.pic)
                it.setOnClickListener {
                    // A banner without a url does nothing when tapped.
                    data.url?.let {
                        SchemeRouter.openUrl(this@Adapter.mContext, it) }
                }

            }
        }

        inner class ViewHolder constructor(view: View) : CommonViewHolder(view)
    }

    inner class SmoothLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {
        private val linearSmoothScroller = object : LinearSmoothScroller(context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Milliseconds per pixel. At 480 dpi this is about 0.21 ms, so a 1080 px page
                // takes about 225 ms.
                return 100f / displayMetrics.densityDpi
            }
        }

        /**
         * Routes smooth scrolls through the custom scroller so its slower speed applies to the
         * auto-advance.
         */
        override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
            linearSmoothScroller.targetPosition = position
            startSmoothScroll(linearSmoothScroller)
        }
    }

    companion object

}
