package com.bralera.yyn.ui.view.snaphelperlistener

/**
 * Told the adapter position of the item a SnapHelper settled on.
 */
interface OnSnapPositionChangeListener {
    fun onSnapPositionChange(position: Int)
}
