/*
 * Runs onEnd, then clears the layout's disableLayout flag and requests a new layout.
 */
package com.bralera.yyn.ui.view.slide

internal class SlideLayoutScrollEnd(
    private val layout: SlideLayout,
    val distance: Int,
    private val onEnd: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onEnd()
        layout.disableLayout = false
        layout.requestLayout()
    }
}
