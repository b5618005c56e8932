package com.bralera.yyn.feature.dest.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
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
    val cityMap: DestListItem? = null,
    val otaGuide: DestOtaGuide? = null,
    val localGuide: HomeItem? = null,
    val evaluate: EvaluateInfo? = null,
    val scenicInfo: ScenicInfo? = null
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
        val list: List<GuideDesc>? = null
    )

    /**
     * One point of the audio guide, shown as a tag by its description.
     */
    @Keep
    data class GuideDesc(val desc: String? = null)

    /**
     * The scenic spot's guide: its audio points, and the page of the whole guide.
     */
    @Keep
    data class ScenicGuide(
        val title: String? = null,
        val moreTitle: String? = null,
        val moreUrl: String? = null,
        val list: List<Audio>? = null
    )

    /**
     * The head of a scenic spot's page: name, opening hours, tags, a notice, where it is and the
     * page with its details.
     */
    @Keep
    data class ScenicInfo(
        val name: String? = null,
        @SerializedName("open_time")
        val openTime: String? = null,
        val tags: List<String>? = null,
        val notice: String? = null,
        val address: String? = null,
        val lat: Double = 0.0,
        val lng: Double = 0.0,
        @SerializedName("more_url")
        val moreUrl: String? = null
    )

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
