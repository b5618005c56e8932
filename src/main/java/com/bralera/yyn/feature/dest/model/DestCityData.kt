package com.bralera.yyn.feature.dest.model

import androidx.annotation.Keep
import com.bralera.yyn.feature.home.model.HomeItem
import com.bralera.yyn.model.Audio
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.network.model.Evaluate

/**
 * The detail page of a city or scenic spot; each section is present only when the place has it.
 */
@Keep
data class DestCityData(
    val scenicMedia: ScenicMedia? = null,
    val media: List<ArticleEntityV3>? = null,
    val banners: List<ArticleEntityV3?>? = null,
    val weather: Weather? = null,
    val button: List<FunctionEntrance>? = null,
    val audioGuide: AudioGuide? = null,
    val ticket: List<Ticket>? = null,
    val scenicRoute: List<Spot>? = null,
    val vipRoute: List<TravelRoute>? = null,
    val scenicGuide: ScenicGuide? = null,
    val playGuide: PlayGuide? = null,
    val travelNotes: TravelNotes? = null,
    val glamourCity: GlamourCity? = null,
    val localGuide: HomeItem? = null,
    val evaluate: EvaluateInfo? = null
) {
    @Keep
    data class ScenicMedia(
        val list: List<ArticleEntityV3>? = null,
        val more_title: String? = null
    )

    @Keep
    data class Weather(
        val image: String? = null,
        val forecast: List<Forecast>? = null,
        val h5_url_detail: String? = null,
        val h5_url_list: String? = null
    )

    @Keep
    data class Forecast(
        val title: String? = null,
        val wp_desc: String? = null,
        val tempreture: String? = null,
        val icon: String? = null
    )

    @Keep
    data class FunctionEntrance(
        val title: String? = null,
        val icon: String? = null,
        val url: String? = null
    )

    @Keep
    data class AudioGuide(
        val title: String? = null,
        val moreTitle: String? = null,
        val moreUrl: String? = null,
        val list: List<Audio>? = null
    )

    @Keep
    data class ScenicGuide(val moreUrl: String? = null)

    @Keep
    data class PlayGuide(
        val title: String? = null,
        val classicPlay: PlayTab? = null,
        val mustVistor: PlayTab? = null,
        val bestSpot: PlayTab? = null
    )

    @Keep
    data class PlayTab(
        val title: String? = null,
        val moreTitle: String? = null,
        val moreUrl: String? = null,
        val list: List<ArticleEntityV3>? = null
    )

    @Keep
    data class TravelNotes(
        val title: String? = null,
        val moreTitle: String? = null,
        val moreUrl: String? = null,
        val list: List<TravelNote>? = null
    )

    @Keep
    data class GlamourCity(
        val title: String? = null,
        val brief: String? = null,
        val moreTitle: String? = null,
        val moreUrl: String? = null,
        val list: List<DestListItem>? = null
    )

    /**
     * The reviews of the place; evaluated turns true once the user has reviewed it.
     */
    @Keep
    data class EvaluateInfo(
        val title: String? = null,
        val resourceId: String? = null,
        val resourceName: String? = null,
        val list: List<Evaluate>? = null,
        var evaluated: Boolean = false
    )
}
