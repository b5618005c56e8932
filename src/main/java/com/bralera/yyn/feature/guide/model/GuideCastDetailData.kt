package com.bralera.yyn.feature.guide.model

import androidx.annotation.Keep

/**
 * An audio guide topic: the announcer's special with its highlight voices, and the scenic areas
 * it covers.
 */
@Keep
data class GuideCastDetailData(
    val special: Special? = null,
    val scenicList: List<Scenic>? = null
) {
    @Keep
    data class Special(
        val name: String? = null,
        val specialName: String? = null,
        val headUrl: String? = null,
        val desc: String? = null,
        val scenicSum: String? = null,
        val listenSum: String? = null,
        val extend: Extend? = null,
        val voiceList: List<Voice>? = null
    )

    /**
     * bg_color is a colour without its leading '#'.
     */
    @Keep
    data class Extend(val bg_color: String? = null)
}
