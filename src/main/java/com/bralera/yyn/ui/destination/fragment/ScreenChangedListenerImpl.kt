package com.bralera.yyn.ui.destination.fragment

import com.bralera.yyn.R
import com.bralera.yyn.ui.view.slide.SlideLayout
import com.bralera.yyn.video.listener.ScreenChangeListener

class ScreenChangedListenerImpl(private val fragment: DestnationDetailFragment) : ScreenChangeListener {

    override fun onBeforeChangeScreen(isLandscape: Boolean) {
    }

    /**
     * Only returning to portrait resyncs the slider; entering landscape and the before-change hook
     * do nothing.
     */
    override fun onAfterChangeScreen(isLandscape: Boolean) {
        if (!isLandscape) {
            // fragment.view is null when the fragment has no view; then nothing is posted.
            val sliderLayout = fragment.view?.findViewById<SlideLayout>(R.id.sliderlayout)
            if (sliderLayout != null) {
                // look the slider up again once the layout pass has run; the view may be gone by then
                sliderLayout.post { fragment.view?.findViewById<SlideLayout>(R.id.sliderlayout)?.syncSliderWithHeader() }
            }

        }
    }
}
