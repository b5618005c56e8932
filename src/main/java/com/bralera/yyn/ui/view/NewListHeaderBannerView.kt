/*
 * Shows a horizontal banner carousel that advances by itself and has indicator dots underneath.
 * setData hands the list to the inner Adapter. With more than one banner, the adapter reports
 * Integer.MAX_VALUE items and maps each position back with a modulo, so swiping never reaches an
 * end. startProgressScroll posts a Runnable that reposts itself every 4500 ms and sends a message.
 * The WeakHandler callback then smooth-scrolls one item forward, slowed down by
 * SmoothLinearLayoutManager. The scroll listener cancels the timer while the user drags; when
 * scrolling goes idle it selects the matching dot and restarts the timer.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.os.Handler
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
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.HomeFragmentResp
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder
import com.bralera.yyn.utils.DisplayUtil
import kotlinx.android.synthetic.main.view_travel_line_home_banner.view.*

class NewListHeaderBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr){

    private val mLinearLayoutManager = SmoothLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    // Each message moves the carousel one step past the first visible item; the message value is
    // ignored.
    private val mHandler = WeakHandler(Handler.Callback {
        travel_line_home_banner_rv?.smoothScrollToPosition(mLinearLayoutManager.findFirstVisibleItemPosition() + 1)
        return@Callback true
    })
    private var mAdapter: Adapter? = null
    private var mRunnable: Runnable? = null


    init {
        setPadding(0, 0, 0, 0)
        LayoutInflater.from(context).inflate(R.layout.view_travel_line_home_banner, this)
        // Makes every fling or automatic scroll come to rest on exactly one item.
        PagerSnapHelper().attachToRecyclerView(travel_line_home_banner_rv)

        mAdapter = Adapter(travel_line_home_banner_rv)
        travel_line_home_banner_rv?.layoutManager = mLinearLayoutManager
        travel_line_home_banner_rv?.adapter = mAdapter
        travel_line_home_banner_rv?.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    //滑动停止
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        mAdapter?.let {
                            // Maps the virtual adapter position to a real banner index, e.g. 3
                            // banners at position 31 give dot 1.
                            val i = mLinearLayoutManager.findFirstVisibleItemPosition() % it.getDataSize()
                            setCurrentIndicatorSelected(i)
                        }
                        // Restarts the 4500 ms countdown after every settle, both user swipes and
                        // automatic steps, so the next step is always a full interval away.
                        startProgressScroll()
                    }
                    //拖动滑动
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // Cancels the pending step while the user drags, so an automatic scroll
                        // cannot interrupt the gesture.
                        mHandler.removeCallbacks(mRunnable)
                    }
                    //自动滑动
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    inner class Adapter(recyclerView: RecyclerView): androidx.recyclerview.widget.RecyclerView.Adapter<Adapter.ViewHolder>(){

        /**
         * The inflater context comes from the RecyclerView passed in, not from the parent given to
         * onCreateViewHolder.
         */
        private val mContext : Context = recyclerView.context
        private var mData = ArrayList<HomeFragmentResp.Banner>()
        fun getDataSize() = mData.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(mContext).inflate(R.layout.list_new_list_banner_item, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if(mData.size > 0) {
                val banner = holder.getView<AsyncImageView>(R.id.new_list_banner_item_aiv)
                // The same modulo as the scroll listener, so the image and the click target match
                // the selected dot.
                banner?.setImageURI(mData[position%mData.size].pic)
                banner?.setOnClickListener {
                    SchemeRouter.openUrl(mContext, mData[position%mData.size].url)
                }
            }
        }

        /**
         * More than one banner gives an effectively endless list; a single banner is shown once,
         * and zero banners show nothing.
         */
        override fun getItemCount(): Int = if (mData.size > 1) { Integer.MAX_VALUE } else { mData.size }

        fun setData(list: ArrayList<HomeFragmentResp.Banner>) {
            this.mData.clear()
            this.mData.addAll(list)
            notifyDataSetChanged()
        }

        inner class ViewHolder(view: View): CommonViewHolder(view)
    }

    /*******************************指示点************************************/

    private fun addIndicatorPoint(position: Int) {
        val imageView = ImageView(this.context)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.marginStart = DisplayUtil.dpToPixelsFloat(4F).toInt()
        layoutParams.marginEnd = DisplayUtil.dpToPixelsFloat(4F).toInt()
        imageView.setImageResource(R.drawable.viewpager_default_indicator_selector)
        // Selects the first dot, matching the start position chosen in setData, which maps to
        // index 0.
        imageView.isSelected = (position == 0)
        imageView.layoutParams = layoutParams
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        travel_line_home_banner_indicator?.addView(imageView)
    }

    private fun setCurrentIndicatorSelected(position: Int) {
        when(travel_line_home_banner_indicator) {
            null -> {}
            else -> {
                for (i in 0 until travel_line_home_banner_indicator.childCount) {
                    var layoutParams: LinearLayout.LayoutParams
                    if (i == position) {
                        // The selected dot gets a larger 7x4 dp box and the others 3x2 dp; new
                        // layout params replace the old ones on every call.
                        layoutParams = LinearLayout.LayoutParams(DisplayUtil.dpToPixels(context, 7F), DisplayUtil.dpToPixels(context, 4F))
                    } else {
                        layoutParams = LinearLayout.LayoutParams(DisplayUtil.dpToPixels(context, 3F), DisplayUtil.dpToPixels(context, 2F))
                    }
                    layoutParams.marginStart = DisplayUtil.dpToPixelsFloat(4F).toInt()
                    layoutParams.marginEnd = DisplayUtil.dpToPixelsFloat(4F).toInt()
                    travel_line_home_banner_indicator.getChildAt(i).isSelected = (i == position)
                    travel_line_home_banner_indicator.getChildAt(i).layoutParams = layoutParams
                }
            }
        }
    }

    /*******************************对外操作************************************/


    fun setData(list: ArrayList<HomeFragmentResp.Banner>) {
        // An empty list hides the whole view and returns before the adapter or the dots are
        // touched.
        if (list.size == 0) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }
        mAdapter?.setData(list)
        if(list.size > 1) {
            // Clears the old dots so that repeated setData calls do not pile up duplicates.
            travel_line_home_banner_indicator?.removeAllViews()
            // Starts in the middle of the virtual range so the user can swipe backward at once,
            // e.g. 3 banners start at position 30, and 30 % 3 is 0.
            travel_line_home_banner_rv?.scrollToPosition(list.size * 10)
            startProgressScroll()
            for (i in list.indices) {
                addIndicatorPoint(i)
            }
            travel_line_home_banner_indicator?.visibility = View.VISIBLE
        } else {
            travel_line_home_banner_indicator?.visibility = View.GONE
        }
    }

    fun startProgressScroll() {
        // Without data there is nothing to rotate, so no timer is armed.
        when(mAdapter?.getDataSize()?:0 < 1) {
            true -> return
            else -> {
                // Removing first keeps at most one pending step, however often this method is
                // called.
                mHandler.removeCallbacks(mRunnable)
                when(mRunnable) {
                    // Built once and reused, so removeCallbacks always matches the same instance.
                    // It reposts itself before sending the message, which keeps the ticks coming
                    // every 4500 ms.
                    null -> mRunnable = Runnable {
                        mHandler.postDelayed(mRunnable, 4500)
                        mHandler.sendEmptyMessage(1)
                    }
                    else -> {}
                }
                mHandler.postDelayed(mRunnable, 4500)
            }
        }
    }

    // Stops the loop until startProgressScroll runs again or a scroll reaches the idle state.
    fun removeCallbacksRunnable() {
        mHandler.removeCallbacks(mRunnable)
    }

    //解决RV滑动过快的问题
    inner class SmoothLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean): LinearLayoutManager(context, orientation, reverseLayout){

        override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
            val linearSmoothScroller = SlowSmoothScroller(recyclerView, recyclerView?.context)
            // 设置item的位置
            linearSmoothScroller.targetPosition = position
            startSmoothScroll(linearSmoothScroller)
        }

        inner class SlowSmoothScroller(rv: RecyclerView?, context: Context?) : LinearSmoothScroller(context) {

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Returns milliseconds per pixel, so a fixed 0.2 makes a 1000 px step take about
                // 200 ms whatever the screen density.
                return 0.2f
            }
        }
    }

}
