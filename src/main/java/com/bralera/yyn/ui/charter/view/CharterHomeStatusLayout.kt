package com.bralera.yyn.ui.charter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import app.common.view.isViewGone
import app.common.view.setGone
import app.common.view.setVisible
import com.bralera.yyn.R

import kotlinx.android.synthetic.main.view_charter_home_status.*

class CharterHomeStatusLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_charter_home_status, this, true)
    }

    // Shows this layout if it was gone, then makes exactly one of the four panels visible for
    // status 1 to 4; any other status leaves the panels as they were.
    fun setState(status: Int, invoke: (() -> Unit)? = null) {
        charter_home_loading.cancelAnimation()
        if (isViewGone()) {
            setVisible()
        }
        when (status) {
            // default content
            1 -> {
                charter_home_ll_default.setVisible()
                charter_home_ll_refresh.setGone()
                charter_home_ll_loading.setGone()
                charter_home_tv_empty.setGone()
            }
            // loading animation
            3 -> {
                charter_home_ll_default.setGone()
                charter_home_ll_refresh.setGone()
                charter_home_ll_loading.setVisible()
                charter_home_loading.playAnimation()
                charter_home_tv_empty.setGone()
            }
            // refresh prompt
            2 -> {
                charter_home_ll_default.setGone()
                charter_home_ll_refresh.setVisible()
                charter_home_ll_loading.setGone()
                charter_home_tv_empty.setGone()
                // Each refresh state replaces the previous listener; with a null invoke, clicks do
                // nothing.
                charter_home_tv_refresh.setOnClickListener(RefreshClickListener(invoke))
            }
            // empty result
            4 -> {
                charter_home_ll_default.setGone()
                charter_home_ll_refresh.setGone()
                charter_home_ll_loading.setGone()
                charter_home_tv_empty.setVisible()
            }
        }
    }

    // Hides the whole layout; the next setState makes it visible again.
    fun viewGone() {
        setGone()
        charter_home_loading.cancelAnimation()
    }

    private class RefreshClickListener(private val onRefresh: (() -> Unit)?) : View.OnClickListener {
        override fun onClick(v: View?) {
            onRefresh?.invoke()
        }

    }
}
