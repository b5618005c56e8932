package com.bralera.yyn.ui.mapguide.view

import androidx.constraintlayout.widget.ConstraintLayout
import com.bralera.yyn.ui.mapguide.MapGuideActivity

/**
 * Puts the list of the map guide's places over the bottom of the screen, at the given height and
 * raised by the offset.
 */
object MapContentAnimator {

    fun animate(activity: MapGuideActivity, view: MapContentView, height: Int, offset: Int) {
        val root = activity.getRootView()
        if (view.parent == null) {
            val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height)
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomMargin = offset
            root.addView(view, params)
        } else {
            view.layoutParams = view.layoutParams.apply { this.height = height }
        }
    }
}
