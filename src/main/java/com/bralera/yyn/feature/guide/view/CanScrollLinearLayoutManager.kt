package com.bralera.yyn.feature.guide.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A vertical list whose scrolling can be locked, e.g. while a panel is open over it.
 */
class CanScrollLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    var canScrollVertically = true

    override fun canScrollVertically(): Boolean {
        return canScrollVertically && super.canScrollVertically()
    }
}
