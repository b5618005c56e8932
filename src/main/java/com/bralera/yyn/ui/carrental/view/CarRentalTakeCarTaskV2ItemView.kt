/*
 * A row whose status text switches between the caller's pending text and a shared done text.
 * setViews stores the pending text in mStatusText and then calls setStatus, which reads it.
 * setStatus and setDlVerifyStatus therefore show the right pending text only after setViews has
 * run once. Taps on the row go to the listener given to setCallBack.
 */
package com.bralera.yyn.ui.carrental.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralera.yyn.R

/**
 * One pick-up task (identity, driving licence, deposit): its number, name and status; a task can be
 * tapped to do it or, once done, to see it (unless the caller makes it unclickable), by the driver of
 * the order only.
 */
class CarRentalTakeCarTaskV2ItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setCallBack is called; taps before then do nothing.
     */
    private var mCallBack: OnClickListener? = null
    /**
     * The pending status text. It stays empty until setViews runs, so an earlier setStatus(false)
     * shows a blank status.
     */
    private var mStatusText = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.view_carrental_take_car_task_item, this, true)
        // The listener is installed once and reads mCallBack at tap time, so a callback set later
        // still works.
        setOnClickListener { mCallBack?.onClick(it) }
    }

    fun setCallBack(callBack: OnClickListener) {
        mCallBack = callBack
    }

    fun setViews(@StringRes index: Int, @StringRes title: Int, @StringRes status: Int, done: Boolean?, isMe: Boolean = true) {
        // Resolves the three string ids. A null done counts as not done, and the empty desc hides
        // the description line.
        setViews(context.getString(index), context.getString(title), context.getString(status), done == true, "", isMe)
    }

    fun setViews(index: String, title: String, status: String, done: Boolean, desc: String, isMe: Boolean = true) {
        findViewById<TextView>(R.id.view_carrental_take_car_task_item_tv_index).text = index
        findViewById<TextView>(R.id.view_carrental_take_car_task_item_tv_title).text = title
        findViewById<TextView>(R.id.view_carrental_take_car_task_item_tv_desc).apply {
            text = desc
            // An empty description uses GONE, so the row shrinks instead of keeping an empty line.
            visibility = if (desc.isNotEmpty()) View.VISIBLE else View.GONE
        }
        mStatusText = status
        // A disabled view does not run its click listener, so when isMe is false, taps on the row
        // do nothing.
        isEnabled = isMe
        // setStatus runs with its default clickable true, so every setViews call makes the row
        // clickable again and shows the arrow.
        setStatus(done)
    }

    /** Driving licence: 1 is verified, anything else still to do. */
    fun setDlViews(@StringRes index: Int, @StringRes title: Int, @StringRes status: Int, dlStatus: Int?, isMe: Boolean = true) {
        // Any dlStatus other than 1, including null or 2, shows the pending text.
        setViews(index, title, status, dlStatus == 1, isMe)
    }

    fun setDlVerifyStatus(dlStatus: Int) {
        // Only the status changes here; clickable goes back to true through the default.
        setStatus(dlStatus == 1)
    }

    /**
     * clickable false makes the row unclickable and hides the arrow. isSelected follows done, so
     * any selected-state styling of the status text matches it.
     */
    fun setStatus(done: Boolean, clickable: Boolean = true) {
        val statusView = findViewById<TextView>(R.id.view_carrental_take_car_task_item_tv_status)
        statusView.text = if (done) context.getString(R.string.take_car_task_done) else mStatusText
        statusView.isSelected = done
        isClickable = clickable
        findViewById<View>(R.id.view_carrental_take_car_task_item_iv_arrow).visibility = if (clickable) View.VISIBLE else View.GONE
    }
}
