/*
 * Holds the home page response parsed by Gson. Each JSON key maps through @SerializedName to a
 * nullable field, so any key missing from the JSON leaves its field null. @Keep stops code
 * shrinking from removing or renaming this class.
 */
package com.bralera.yyn.feature.homedest.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.bralera.yyn.feature.home.model.Festival
import com.bralera.yyn.feature.home.model.HomeButton
import com.bralera.yyn.feature.home.model.HomeItem
import com.bralera.yyn.feature.home.model.Pop
import com.bralera.yyn.feature.home.model.Xiaoyun
import com.bralera.yyn.network.model.ArticleEntityV3

@Keep
data class HomeDataBeanV3(
        @SerializedName("top_image")
        val topImage: TopImage? = null,
        @SerializedName("button")
        val button: List<HomeButton>? = null,
        @SerializedName("banner")
        val banner: List<ArticleEntityV3>? = null,
        @SerializedName("center_pop")
        val center_pop: Pop? = null,
        @SerializedName("one_card")
        val oneCard: HomeOneCard? = null,
        @SerializedName("xiaoyun")
        val xiaoyun: Xiaoyun? = null,
        @SerializedName("fwpt_config_list")
        val itemList: List<HomeItem>? = null,
        @SerializedName("festival")
        val festival: Festival? = null) {


}
