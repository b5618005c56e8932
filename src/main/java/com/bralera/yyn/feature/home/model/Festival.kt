package com.bralera.yyn.feature.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The festival theme of the home page; a non-null theme turns on the festive look.
 */
@Keep
data class Festival(
    val theme: String? = null,
    @SerializedName("floating_layer")
    val floatingLayer: FloatingLayer? = null
) {
    @Keep
    data class FloatingLayer(
        @SerializedName("image_url")
        val imageUrl: String? = null,
        val url: String? = null
    )
}
