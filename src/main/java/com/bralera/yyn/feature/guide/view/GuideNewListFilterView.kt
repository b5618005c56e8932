/*
 * A drop-down overlay that slides a sort panel down from above its own top edge while fading in a
 * mask, and slides it back up while fading the mask out. switchFilterView is the entry point: it
 * restyles the tapped tab text, makes the sort panel current, and then opens or closes the overlay
 * depending on whether that panel is already showing. Open and close both run inside post, and
 * they read the panel's height there for the slide distance. When the close animation ends, the
 * overlay and mask are hidden, the tab is restyled and the status listener is notified.
 */
package com.bralera.yyn.feature.guide.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.resource.ViewIds

import com.bralera.yyn.R
import com.bralera.yyn.network.model.Sort

/**
 * 攻略列表筛选浮层
 */
class GuideNewListFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val DURATION = 500L
    }

    private var mFilterOpenAnimator = AnimatorSet()
    private var mFilterCloseAnimator = AnimatorSet()
    /**
     * Set by switchFilterView. True means the next switch should close the overlay rather than
     * open it.
     */
    private var mIsClose = false
    private var mFadeInAnimator: ObjectAnimator? = null
    private var mFadeOutAnimator: ObjectAnimator? = null
    private var mCurrentFilterView: View? = null
    private var mIsFilterViewOpen = false
    private var mViewStatusListener: OnFilterViewStatusListener? = null
    private var mSelectedTabTxt: TextView? = null
    /**
     * A nonzero value means a non-default option is chosen, which picks the highlight colour and
     * arrow drawable. Negative positions passed in are ignored, so -1 keeps the previous value.
     */
    private var mSelectedPosition = 0

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_guide_new_list_filter, this, true)
        // A tap on the overlay outside any child that handles the click closes it. Passing -1
        // leaves mSelectedPosition unchanged.
        setOnClickListener { closeFilterView(-1) }
        mFadeInAnimator = ObjectAnimator.ofFloat(findViewById<View>(ViewIds.view_guide_new_list_filter_mask_v), "alpha", 0f, 1f)
        mFilterOpenAnimator.duration = DURATION
        mFadeOutAnimator = ObjectAnimator.ofFloat(findViewById<View>(ViewIds.view_guide_new_list_filter_mask_v), "alpha", 1f, 0f)
        mFilterCloseAnimator.duration = DURATION
        // closeFilterView copies this listener into every new close set it builds, so each
        // finished close still ends with the overlay and mask GONE.
        mFilterCloseAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
                findViewById<View>(ViewIds.view_guide_new_list_filter_mask_v).visibility = View.GONE
            }
        })
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun openFilterView(selectPosition: Int) {
        if (selectPosition >= 0) {
            mSelectedPosition = selectPosition
        }
        // Nothing happens while an open animation is still running, or before switchFilterView has
        // chosen a panel.
        if (!mFilterOpenAnimator.isRunning && mCurrentFilterView != null) {
            post {
                // If the overlay is already visible, the posted block does nothing, so repeated
                // open requests do not restart the slide.
                if (visibility != View.VISIBLE) {
                    mViewStatusListener?.onViewOpen()
                    mSelectedTabTxt?.let {
                        it.setTextColor(ContextCompat.getColor(context, if (mSelectedPosition != 0) R.color.common_app_main_color
                        else R.color.common_text_color))
                        it.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(context, if (mSelectedPosition != 0) R.drawable.ic_hotel_blue_tab_more
                                else R.drawable.ic_filter_up_default), null)
                    }
                    visibility = View.VISIBLE
                    findViewById<View>(ViewIds.view_guide_new_list_filter_mask_v).visibility = View.VISIBLE
                    // The panel starts at minus its own height, which places it just above its
                    // resting spot, and then slides down. For example, a 300px panel moves from
                    // -300 to 0.
                    val translateAnimator = ObjectAnimator.ofFloat(mCurrentFilterView, "translationY",
                            -(mCurrentFilterView!!.height.toFloat()), 0f)
                    translateAnimator.interpolator = AccelerateDecelerateInterpolator()
                    // A fresh set is built each time because playTogether adds animators to the
                    // set it is called on. The mask fade animator is reused across runs.
                    mFilterOpenAnimator = AnimatorSet().apply { duration = DURATION }
                    mFilterOpenAnimator.playTogether(translateAnimator, mFadeInAnimator)
                    mFilterOpenAnimator.start()
                    mIsFilterViewOpen = true
                }
            }
        }
    }

    private fun openOrCloseFilterView(selectPosition: Int) {
        if (!mIsClose) {
            openFilterView(selectPosition)
        } else {
            closeFilterView(selectPosition)
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun closeFilterView(position: Int) {
        if (position >= 0) {
            mSelectedPosition = position
        }
        // Skipped while a close is already running or when no panel has been chosen. In that case
        // the else branch still reports onViewClose right away.
        if (!mFilterCloseAnimator.isRunning && mCurrentFilterView != null) {
            post {
                // This mirrors the open slide in reverse: the panel goes from 0 up to minus its
                // height.
                val translateAnimator = ObjectAnimator.ofFloat(mCurrentFilterView, "translationY",
                        0f, -(mCurrentFilterView!!.height.toFloat()))
                translateAnimator.interpolator = DecelerateInterpolator()
                // The new set copies the listeners from the previous set, which carries the
                // GONE-hiding listener from init forward.
                mFilterCloseAnimator = AnimatorSet().apply { duration = DURATION; mFilterCloseAnimator.listeners.forEach { addListener(it) } }
                mFilterCloseAnimator.playTogether(translateAnimator, mFadeOutAnimator)
                mFilterCloseAnimator.start()
                // The open flag clears as soon as the close starts, not when it finishes.
                mIsFilterViewOpen = false
                mFilterCloseAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // The listener removes itself, so once it has run it is not copied into
                        // the next close set.
                        animation.removeListener(this)
                        mSelectedTabTxt?.setTextColor(ContextCompat.getColor(context, if (mSelectedPosition != 0)
                            R.color.common_app_main_color else R.color.common_text_color))
                        mSelectedTabTxt?.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(context, if (mSelectedPosition != 0)
                                    R.drawable.ic_tab_more_down
                                else
                                    R.drawable.ic_hotel_tab_more), null)
                        // Clearing the reference means later opens and closes leave this tab alone
                        // until switchFilterView supplies one again.
                        mSelectedTabTxt = null
                        mViewStatusListener?.onViewClose()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
            }
        } else {
            if (mViewStatusListener != null) {
                mViewStatusListener?.onViewClose()
            }
        }
    }

    //设置浮层状态监听
    fun setOnFilterViewStatusListener(listener: OnFilterViewStatusListener) {
        this.mViewStatusListener = listener
    }

    //设置排序数据
    fun setOrderData(list: MutableList<Sort>?) {
        findViewById<GuideNewListOrderView>(ViewIds.view_guide_new_list_filter_order)
                ?.setInitData(list)
    }

    fun switchFilterView(textView: TextView?, position: Int) {
        // True only when the sort panel is already current and the overlay is visible, so tapping
        // the same tab twice toggles the overlay.
        mIsClose = mCurrentFilterView == findViewById<GuideNewListOrderView>(ViewIds.view_guide_new_list_filter_order) && visibility == View.VISIBLE
        findViewById<GuideNewListOrderView>(ViewIds.view_guide_new_list_filter_order).bringToFront()
        findViewById<GuideNewListOrderView>(ViewIds.view_guide_new_list_filter_order).visibility = View.VISIBLE
        textView?.let { txt ->
            if (mSelectedTabTxt != txt && mSelectedTabTxt != null) {
                mSelectedTabTxt?.setTextColor(ContextCompat.getColor(context, if (position != 0) R.color.common_app_main_color
                else R.color.common_text_color))
                mSelectedTabTxt?.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(context, if (position != 0) R.drawable.ic_tab_more_down
                        else R.drawable.ic_hotel_tab_more), null)
            }
            // When opening, the tab is shown highlighted with the blue arrow. When closing,
            // position 0 gives the default colour and plain arrow, and any other position keeps
            // the main colour with the down arrow.
            if (!mIsClose) {
                txt.setTextColor(ContextCompat.getColor(context, R.color.common_app_main_color))
                txt.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(context, R.drawable.ic_hotel_blue_tab_more), null)
            } else {
                txt.setTextColor(ContextCompat.getColor(context, if (position != 0) R.color.common_app_main_color
                else R.color.common_text_color))
                txt.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(
                        context, if (position == 0) R.drawable.ic_hotel_tab_more else R.drawable.ic_tab_more_down), null)
            }
            mSelectedTabTxt = txt
        }
        mCurrentFilterView = findViewById(ViewIds.view_guide_new_list_filter_order)
        // The position is forwarded so that open or close can store it before the post runs.
        openOrCloseFilterView(position)
    }

    /**
     * onViewOpen fires just before the open animation starts. onViewClose fires after the close
     * animation ends, or immediately when a close cannot start.
     */
    interface OnFilterViewStatusListener {
        fun onViewOpen()
        fun onViewClose()
    }
}
