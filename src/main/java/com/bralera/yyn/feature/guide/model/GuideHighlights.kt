package com.bralera.yyn.feature.guide.model

/**
 * Play states of a highlight voice of an audio guide topic.
 */
class GuideHighlights {
    companion object {
        const val STATUS_NORMAL = 1
        const val STATUS_LOADING = 2
        const val STATUS_PALYING = 3
    }
}
