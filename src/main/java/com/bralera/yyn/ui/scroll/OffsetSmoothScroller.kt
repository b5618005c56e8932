/*
 * Smooth scroller that always lands the target view's start at the box start plus a fixed offset,
 * ignoring snap preference.
 */
package com.bralera.yyn.ui.scroll

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * 可以控制定位后的偏移量
 */
class OffsetSmoothScroller(context: Context, private val offset: Int) : LinearSmoothScroller(context) {
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        return boxStart - viewStart + offset
    }
}
