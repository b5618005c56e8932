/*
 * Supplies a guide page whose highlights are drawn by HighlightViewMin, so a circle's radius
 * follows the target view's shorter side; newInstance returns it typed as GuidePage.
 */
package com.bralera.yyn.feature.home.view

import android.view.View
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.HighlightView

class GuidePageMin : GuidePage() {

    override fun getHighlightView(
        view: View?,
        shape: HighLight.Shape?,
        round: Int,
        padding: Int
    ): HighlightView {
        return HighlightViewMin(view, shape, round, padding)
    }

    companion object {
        fun newInstance(): GuidePage {
            return GuidePageMin()
        }

    }


}
