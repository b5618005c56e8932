/*
 * A highlight whose radius fits the shorter side of the target view.
 */
package com.bralera.yyn.feature.home.view

import android.view.View
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.HighlightView

class HighlightViewMin(mHole: View?, shape: HighLight.Shape?, round: Int, padding: Int) : HighlightView(
    mHole, shape, round, padding) {

    override fun getRadius(): Float {
        val hole = mHole
        if (hole == null) {
            return 0f
        }
        // Integer halves drop odd pixels: a 201x80 view with padding 6 gives min(100, 40) + 6 =
        // 46.
        return (Math.min(hole.width / 2, hole.height / 2) + padding).toFloat()
    }
}
