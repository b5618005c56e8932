package com.bralera.yyn.feature.guide.model

import androidx.annotation.Keep
import com.bralera.yyn.model.Audio
import com.bralera.yyn.model.AudioRes
import com.bralera.yyn.model.Loc
import com.bralera.yyn.network.model.AppLatLng

/**
 * A point of the guide map (a spot, an entrance, a stop, …) or a guided route with its stops
 * (pois) and road. A point with audio resources can be played; index and isSelected are set by
 * the map page.
 */
@Keep
data class MapGuidePoi(
    val id: String? = null,
    val name: String? = null,
    val pic: String? = null,
    val desc: String? = null,
    val distance: String? = null,
    val loc: Loc? = null,
    val isSpecial: Boolean? = null,
    val audios: List<AudioRes>? = null,
    val pois: List<MapGuidePoi>? = null,
    val roadPoint: List<AppLatLng>? = null
) {
    var index: Int? = null
    var isSelected: Boolean = false

    val isAudio: Boolean
        get() = !audios.isNullOrEmpty()

    /**
     * The point as an audio to play: the point's id, name, picture and place with its audio
     * resources.
     */
    fun convertToAudio(): Audio = Audio().apply {
        id = this@MapGuidePoi.id
        name = this@MapGuidePoi.name
        pic = this@MapGuidePoi.pic
        intro = this@MapGuidePoi.desc
        loc = this@MapGuidePoi.loc
        audios = ArrayList(this@MapGuidePoi.audios.orEmpty())
    }
}
