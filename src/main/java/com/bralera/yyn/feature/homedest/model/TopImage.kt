package com.bralera.yyn.feature.homedest.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The picture at the top of the home page with its title and brief, and the tappable tag on it;
 * the tag's size and place are in the picture's pixels (imageWidth wide).
 */
@Keep
data class TopImage(
    val title: String? = null,
    val brief: String? = null,
    val image: String? = null,
    val url: String? = null,
    @SerializedName("tag_image")
    val tagImage: String? = null,
    @SerializedName("image_width")
    val imageWidth: Float? = null,
    @SerializedName("tag_width")
    val tagWidth: Float? = null,
    @SerializedName("tag_height")
    val tagHeight: Float? = null,
    @SerializedName("tag_left")
    val tagLeft: Float? = null,
    @SerializedName("tag_top")
    val tagTop: Float? = null
)
