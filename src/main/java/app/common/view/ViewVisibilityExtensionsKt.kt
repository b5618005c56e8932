/*
 * Shorthand extensions for reading and setting a view's visibility. The Boolean forms route to
 * gone(), visible() or invisible(), and one variant also resizes RecyclerView item rows.
 */
package app.common.view

import android.view.View
import android.view.ViewGroup

fun View.gone() {
    visibility = View.GONE
}


fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

fun View.isGone(): Boolean {
    return visibility == View.GONE
}

fun View.isVisible(visible: Boolean) {
    if (visible) {
        visible()
    } else {
        gone()
    }
}

/**
 * Inverse of isVisible(Boolean): true hides the view with GONE, and false shows it.
 */
fun View.isGone(gone: Boolean) {
    if (gone) {
        gone()
    } else {
        visible()
    }
}

fun View.isInvisible(invisible: Boolean) {
    if (invisible) {
        invisible()
    } else {
        visible()
    }
}

fun View.visibleIfGoneElse(visible: Boolean) {
    isVisible(visible)
}

/**
 * 将项目应用到Recycler中 以便更改 布局参数
 *
 * 如果GONE 尺寸将会被设置为0
 */
fun View.visibleIfGoneElseForRecyclerViewItemView(visible: Boolean) {
    // Assumes layout params are already set; a null value fails this cast.
    val layoutParams = this.layoutParams as ViewGroup.LayoutParams
    if (visible) {
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.visibility = View.VISIBLE
    } else {
        visibility = View.GONE
        // Zero size keeps a hidden row from leaving an empty slot, and reassigning the params
        // below makes the view lay out again.
        layoutParams.height = 0
        layoutParams.width = 0
    }
    this.layoutParams = layoutParams
}
