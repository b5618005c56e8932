/*
 * Switches one overlay between four child panels by a numeric status code: default content,
 * refresh prompt, loading animation and empty text. setState makes the layout visible, stops any
 * running animation, then shows the matching panel and hides the others. viewGone hides the whole
 * overlay. In the refresh state, a tap on the refresh text runs the callback given with that call.
 */
package com.bralera.yyn.ui.charter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import app.common.view.gone
import app.common.view.isGone
import app.common.view.visible
import com.bralera.yyn.R

import kotlinx.android.synthetic.main.view_charter_home_status.view.*

class CharterHomeStatusLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_charter_home_status, this, true)
    }

    // Codes other than 1 to 4 only cancel the animation and make the layout visible, leaving the
    // children as they were.
    fun setState(status: Int, invoke: (() -> Unit)? = null) {
        // Cancelling first means that leaving state 3 stops the animation, and state 3 restarts it
        // below.
        charter_home_loading.cancelAnimation()
        if (isGone()) {
            visible()
        }
        when (status) {
            // default content
            1 -> {
                charter_home_ll_default.visible()
                charter_home_ll_refresh.gone()
                charter_home_ll_loading.gone()
                charter_home_tv_empty.gone()
            }
            // loading animation
            3 -> {
                charter_home_ll_default.gone()
                charter_home_ll_refresh.gone()
                charter_home_ll_loading.visible()
                charter_home_loading.playAnimation()
                charter_home_tv_empty.gone()
            }
            // refresh prompt
            2 -> {
                charter_home_ll_default.gone()
                charter_home_ll_refresh.visible()
                charter_home_ll_loading.gone()
                charter_home_tv_empty.gone()
                // Each call sets a new listener, so the latest invoke wins, and a null invoke
                // makes the tap do nothing.
                charter_home_tv_refresh.setOnClickListener(RefreshClickListener(invoke))
            }
            // empty result
            4 -> {
                charter_home_ll_default.gone()
                charter_home_ll_refresh.gone()
                charter_home_ll_loading.gone()
                charter_home_tv_empty.visible()
            }
        }
    }

    fun viewGone() {
        gone()
        charter_home_loading.cancelAnimation()
    }

    private class RefreshClickListener(private val onRefresh: (() -> Unit)?) : View.OnClickListener {
        override fun onClick(v: View?) {
            onRefresh?.invoke()
        }

    }
}
