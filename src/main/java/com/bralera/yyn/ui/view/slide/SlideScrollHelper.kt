package com.bralera.yyn.ui.view.slide

import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ScrollView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.ScrollingView

/**
 * Scroll-position checks on the scrolling children of a [SlideLayout].
 */
object SlideScrollHelper {

    /** Whether the view's content can still move up, that is scroll further down. */
    fun canScrollDown(view: View?): Boolean = view?.canScrollVertically(1) ?: false

    /** Whether the view's content is scrolled to its top. */
    fun isAtTop(view: View?): Boolean = view?.canScrollVertically(-1) != true

    /** Whether the view's content is scrolled to its bottom. */
    fun isAtBottom(view: View?): Boolean = view?.canScrollVertically(1) != true

    /** The first scrolling view inside the group, depth first, or null. */
    fun findScrollChild(group: ViewGroup): View? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is ScrollingView || child is NestedScrollingChild || child is AbsListView || child is ScrollView) {
                return child
            }
            if (child is ViewGroup) {
                findScrollChild(child)?.let { return it }
            }
        }
        return null
    }
}
