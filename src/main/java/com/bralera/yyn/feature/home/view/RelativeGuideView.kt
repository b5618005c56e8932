package com.bralera.yyn.feature.home.view

import android.view.View
import com.app.hubert.guide.model.RelativeGuide

/**
 * A relative guide whose inflated layout is filled in by the given block.
 */
class RelativeGuideView(layout: Int, gravity: Int, private val onInflated: (View?) -> Unit) :
    RelativeGuide(layout, gravity) {

    override fun onLayoutInflated(view: View?) {
        onInflated(view)
    }
}
