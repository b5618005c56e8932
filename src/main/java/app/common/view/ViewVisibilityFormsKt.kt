@file:JvmName("ViewVisibilityFormsKt")

package app.common.view

import android.view.View

/*
 * Forms of the visibility helpers of this package that add a default, a fixed argument or a step
 * of their own.
 */

fun View.setVisibleForRecyclerItem(visible: Boolean = true) {
    visibleIfGoneElseForRecyclerViewItemView(visible)
}

fun View.visibleForItem() {
    visibleIfGoneElseForRecyclerViewItemView(true)
}

/**
 * Shown, the weather layout gets the visible block; gone, the gone block runs instead.
 */
fun <V : View> toggleWeatherLayout(view: V, visible: Boolean, visibleBlock: (V) -> Unit, goneBlock: () -> Unit) {
    view.visible(visible, visibleBlock)
    if (!visible) {
        goneBlock()
    }
}

/**
 * Sizes the view as one of spanNum grid items across the screen, see the five-argument
 * [recalculateRespectRatio].
 */
fun applyGridItemRatio(view: View, sidePadding: Float, itemSpacing: Float, spanNum: Int, aspectWidth: Float, aspectHeight: Float) {
    view.layoutParams = view.layoutParams.recalculateRespectRatio(sidePadding, itemSpacing, spanNum, aspectWidth, aspectHeight)
}
