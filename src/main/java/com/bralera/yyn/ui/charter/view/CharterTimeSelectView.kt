/*
 * A bottom panel for picking a half-hour time slot on a wheel, which slides in and out by
 * animating translationY. init stores a start date and a previous selection, rebuilds the slot
 * list from the current moment and loads it into the wheel, keeping the previous selection or
 * falling back to the first slot. When scrolling ends, or onChanged is called, the chosen string
 * goes to the time listener, and the confirm button fires the completion listener. The panel
 * starts gone; openFilterView shows it, and the close animation hides it again when it ends.
 */
package com.bralera.yyn.ui.charter.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bralera.yyn.R
import com.bralera.yyn.ui.view.wheelview.ListWheelAdapter
import com.bralera.yyn.ui.view.wheelview.OnWheelScrollListener
import com.bralera.yyn.ui.view.wheelview.WheelView
import com.bralera.yyn.utils.DisplayUtil

import debug.log.ErrorLogger

import java.util.LinkedList

import kotlinx.android.synthetic.main.view_charter_time_select.view.*

import org.threeten.bp.LocalDateTime

class CharterTimeSelectView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private var mListener: ((time: String) -> Unit)? = null

    private var mCompleteListener: (() -> Unit)? = null

    private var mStartDate: LocalDateTime? = null

    private var mFilterOpenAnimator = AnimatorSet().apply { duration = 200 }
    /**
     * The end listener set here hides the view, and closeFilterView copies this set's listeners
     * into each replacement set so the hide still happens.
     */
    private var mFilterCloseAnimator = AnimatorSet().apply {
        duration = 200
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
            }
        })
    }
    var mDialogHeight = DisplayUtil.dpToPixelsFloat(357f)
    var mTextSize  = DisplayUtil.dpToPixelsFloat(20f).toInt()

    // 颜色
    var mColorWhite: Int = 0
    var mColorGray: Int = 0
    var mColorDark: Int = 0

    /**
     * Read once on first use, so later init calls build slots from that same moment rather than
     * the current one.
     */
    private val mNow by lazy {
        LocalDateTime.now()
    }
    lateinit var mHourAdapter: ListWheelAdapter<String>
    /**
     * Cleared and refilled on every reset, then assigned to the adapter's items.
     */
    private val mHourList: MutableList<String> = LinkedList()
    private var mSelectTime = ""

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_charter_time_select, this, true)

        context?.let {
            mColorWhite = ContextCompat.getColor(it, R.color.white)
            mColorGray = ContextCompat.getColor(it, R.color.color_9b9b9b)
            mColorDark = ContextCompat.getColor(it, R.color.color_4a4a4a)

            mHourAdapter = ListWheelAdapter(it)
        }

        mHourAdapter.setTextSize(mTextSize)

        charter_time_select_wheelview.viewAdapter = mHourAdapter
        charter_time_select_wheelview.addScrollingListener(object : OnWheelScrollListener {
            override fun onScrollingStarted(wheel: WheelView?) {
            }

            override fun onScrollingFinished(wheel: WheelView?) {
                try {
                    wheel?.let {
                        // The wheel's current index is mapped back to its slot string, with null
                        // becoming an empty string; any exception is logged and not rethrown.
                        mSelectTime = mHourAdapter.getItemAt(it.currentItem) ?: ""
                        mListener?.invoke(mSelectTime)
                    }
                } catch (ex: Exception) {
                    ErrorLogger.logException(ex)
                }
            }
        })

        charter_time_select_tv_sure.setOnClickListener {
            mCompleteListener?.invoke()
        }

        // Kept gone until openFilterView makes it visible.
        visibility = View.GONE
    }

    fun closeFilterView() {
        if (!mFilterCloseAnimator.isRunning) {
            // Moves the panel down by its own height, from its resting place to just off its
            // bottom edge.
            val earlyOut = ObjectAnimator.ofFloat(this, "translationY", 0f, height.toFloat())
            // Inside apply the property still refers to the old set, so its listeners, including
            // the hide-on-end one, carry over to the new set.
            mFilterCloseAnimator = AnimatorSet().apply { duration = 200; mFilterCloseAnimator.listeners.forEach { addListener(it) } }
            mFilterCloseAnimator.playTogether(earlyOut)
            mFilterCloseAnimator.start()
        }
    }

    fun openFilterView() {
        if (!mFilterOpenAnimator.isRunning) {
            // Cancelling an Android animator also calls onAnimationEnd, which sets GONE, so the
            // cancel must come before the view is made visible.
            mFilterCloseAnimator.cancel()
            visibility = View.VISIBLE
            // Posting waits for a layout pass, so height is measured once the view is visible
            // rather than read as zero while it is gone.
            post {
                val lateIn = ObjectAnimator.ofFloat(this, "translationY", this.height.toFloat(), 0f)
                mFilterOpenAnimator = AnimatorSet().apply { duration = 200 }
                mFilterOpenAnimator.playTogether(lateIn)
                mFilterOpenAnimator.start()
            }
        }
    }

    fun setCompleteListener(completeListener: () -> Unit) {
        mCompleteListener = completeListener
    }

    fun setListener(listener: (time: String) -> Unit) {
        mListener = listener
    }

    // 要选择的时间
    private fun resetPickWheelHour() {
        // With no start date the list is left as it is, but it is still pushed to the wheel.
        mStartDate?.let {
            mHourList.clear()
            // On the start date itself, slots begin about six to seven hours from now. At 10:15
            // the list runs 16:30, 17:00 … 23:30; at 10:45 it runs 17:00, 17:30 … 23:30; at 17:45
            // it is only 23:30.
            if (mNow.toLocalDate().isEqual(it.toLocalDate())) {
                // From 18:00 on, the same day gets the full-day list.
                if (mNow.hour >= 18) {
                    for (i in 6..23) {
                        mHourList.add(String.format("%02d:30", i))
                        if (i != 23) {
                            mHourList.add(String.format("%02d:00", i + 1))
                        }
                    }
                } else {
                    if (mNow.minute > 30) {
                        if (mNow.hour + 7 >= 24) {
                            if (mNow.hour + 7 == 24) {
                                mHourList.add("23:30")
                            } else {
                                for (i in 6..23) {
                                    mHourList.add(String.format("%02d:30", i))
                                    mHourList.add(String.format("%02d:00", i))
                                }
                            }
                        } else {
                            for (i in mNow.hour + 7..23) {
                                mHourList.add(String.format("%02d:00", i))
                                mHourList.add(String.format("%02d:30", i))
                            }
                        }
                    } else {
                        for (i in mNow.hour + 6..23) {
                            mHourList.add(String.format("%02d:30", i))
                            if (i != 23) {
                                mHourList.add(String.format("%02d:00", i + 1))
                            }
                        }
                    }
                }
            } else {
                // Any other date gets 06:30 through 23:30 in half-hour steps, 35 entries.
                for (i in 6..23) {
                    mHourList.add(String.format("%02d:30", i))
                    if (i != 23) {
                        mHourList.add(String.format("%02d:00", i + 1))
                    }
                }
            }
        }
        setPickerWheelHour()
    }

    fun init(startDate: LocalDateTime, time: String) {
        mStartDate = startDate
        mSelectTime = time
        resetPickWheelHour()
    }

    private fun setPickerWheelHour() {
        mHourAdapter.items = mHourList
        charter_time_select_wheelview.invalidateWheel(true)
        // If the previous selection is not in the new list, the first slot is chosen and reported
        // to the listener before the wheel is moved to it.
        var index = mHourAdapter.getCurrentItemIndex(mSelectTime)
        if (index < 0) {
            index = 0
            onChanged(index)
        }
        charter_time_select_wheelview.currentItem = index
    }

    fun onChanged(newValue: Int) {
        // An index with no item is ignored, so neither the selection nor the listener changes.
        mHourAdapter.getItemAt(newValue)?.let {
            mSelectTime = it
            mListener?.invoke(mSelectTime)
        }
    }

    companion object

}
