/*
 * Horizontal pager of recommended live items that can move forward one page at a time on a timer.
 * initView builds a padded ViewPagerEx whose size comes from the screen width. A
 * ViewPagerAutoRunTask posted on mHandler moves to the next item every mIntervalTime milliseconds.
 * Auto-advance runs only while mIsAutoPlay is set and the adapter holds more than one item. A
 * touch pauses it, and the host's onPause and onResume are forwarded here to stop and restart it.
 */
package com.bralera.yyn.ui.view.cycleview

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.bralera.yyn.adapter.RecommendLivePagerAdapter
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.ui.view.ViewPagerEx
import com.bralera.yyn.viedoplayer.util.ContextHelper
import com.bralera.yyn.utils.DisplayUtil

class LiveVideoViewPager : VideoViewPager {

    lateinit var mContext: Context
    private var mAutoRunTask: ViewPagerAutoRunTask? = null
    private var mIsAutoPlay: Boolean = false
    /**
     * Delay between automatic page turns, in milliseconds; setIntervalTime ignores values of zero
     * or below.
     */
    private var mIntervalTime: Int = 10000
    private val mHandler: Handler = Handler()

    constructor(mContext: Context, attrs: AttributeSet? = null) : super(mContext, attrs) {
        this.mContext = mContext
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // A finger on the pager cancels the pending turn, and lifting it restarts a full
            // interval, so a page never flips mid-drag.
            MotionEvent.ACTION_DOWN -> if (mIsAutoPlay) {
                stopRunning()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> if (mIsAutoPlay) {
                startRunning()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    protected fun startRunning() {
        // Cancelling first keeps at most one task queued, even when this is called repeatedly.
        stopRunning()
        if (mIsAutoPlay && adapter.count > 1) {
            mAutoRunTask = ViewPagerAutoRunTask()
            mAutoRunTask?.start()
        }
    }

    protected fun stopRunning() {
        mAutoRunTask?.cancel()
        mAutoRunTask = null
    }

    fun setAutoPlay(isAutoPlay: Boolean) {
        this.mIsAutoPlay = isAutoPlay
        startRunning()
    }

    fun setIntervalTime(intervalTime: Int) {
        if (intervalTime > 0) {
            this.mIntervalTime = intervalTime
        }
    }

    override fun initView(context: Context) {
        viewPager = ViewPagerEx(context)

        // With clipping off and 16dp side padding, neighbouring pages show at the edges.
        viewPager.clipToPadding = false
        val padding = DisplayUtil.dpToPixelsFloat(16f).toInt()
        viewPager.setPadding(padding, 0, padding, 0)

        val viewPagerHeight = PhoneInfoManager.INSTANCE.getScreenWidthDp() - 40
        // The height is 190/335 of the screen width minus 40dp. On a 375dp screen that gives 335
        // and then 190, and the layout gets 200dp once the extra 10dp is added, converted to
        // pixels.
        val height = viewPagerHeight * 190f / 335f
        addView(viewPager, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPixelsFloat(height + 10).toInt()))
        adapter = RecommendLivePagerAdapter(this.context, viewPager)

        viewPager.setPageTransformer(false, ScalePageTransformer())
    }

    public fun onPause() {
        stopRunning()
    }

    public fun onResume() {
        startRunning()
    }

    /**
     * 自动切换page
     */
    inner class ViewPagerAutoRunTask : Runnable {

        private fun postDelayed(runnable: Runnable?, time: Int) {
            runnable?.run { mHandler.postDelayed(this, time.toLong()) }
        }

        fun cancel() {
            cancel(this)
        }

        fun start() {
            cancel(this)
            postDelayed(this, mIntervalTime)
        }

        private fun cancel(runnable: Runnable?) {
            runnable?.let { mHandler.removeCallbacks(runnable) }
        }

        override fun run() {
            if (mIsAutoPlay) {
                if (viewPager == null) {
                    return
                }
                val activity = ContextHelper.INSTANCE.scanForActivity(mContext)
                if (activity.isFinishing) {
                    return
                }
                // While the window is hidden the turn is skipped but the task is still reposted;
                // clearing mIsAutoPlay or a finishing activity ends the chain.
                if (windowVisibility == VISIBLE) {
                    viewPager.currentItem = viewPager.currentItem + 1
                }
                postDelayed(this, mIntervalTime)
            }
        }
    }
}
