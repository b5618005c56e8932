package com.bralera.yyn.ui.carrental

import androidx.core.widget.NestedScrollView

/**
 * The title bar follows the content's vertical scroll position.
 */
class ScrollChangeListener(private val activity: CarRentalHomeActivity) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        activity.changeTitleBar(scrollY)
    }
}
