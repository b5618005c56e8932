/*
 * A GridLayoutManager with vertical scrolling switched off, so its grid never scrolls vertically
 * on its own.
 */
package com.bralera.yyn.feature.homedest.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NonScrollingGridLayoutManager(
    private val thisWith: RecyclerView,
    context: Context,
    spanCount: Int
) : GridLayoutManager(context, spanCount) {

    override public fun canScrollVertically(): Boolean {
        return false
    }
}
