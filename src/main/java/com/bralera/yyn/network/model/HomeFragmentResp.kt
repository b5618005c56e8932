/*
 * Models the first page of the older home page and turns it into list rows. InnerData holds every
 * section, and each one may be null. The nested data classes describe banners, buttons, weather,
 * business cards, recommendations, specials, the pop-up and the map.
 * convertHomeFragmentItemModelList reads an InnerData once and emits one HomeFragmentItemModel per
 * present section, in a fixed order that becomes the on-screen order. center_pop, map, feed and
 * home_weather produce no row there; isVaildWeather checks home_weather.
 */
package com.bralera.yyn.network.model

import androidx.annotation.Keep
import com.bralera.yyn.model.HomeFragmentItemModel
import com.bralera.yyn.model.HomeNavigationModel
import com.bralera.yyn.network.NetResponse

/**
 * The first page of the (older) home page: banners, buttons, the "xiaoyun" card with the user's
 * trips and the weather, the business sections, the recommendations and the pop-up.
 */
@Keep
class HomeFragmentResp(val data: InnerData? = null) : NetResponse() {

    /**
     * Every section defaults to null, so an InnerData can be built with any of them left out, and
     * converters test each one before use.
     */
    @Keep
    data class InnerData(
        val banner: List<Banner>? = null,
        val navigation: List<HomeNavigationModel>? = null,
        val xiaoyun: FeedCommonObject? = null,
        val journey: List<OrderData>? = null,
        val weather: Weather? = null,
        val home_weather: Weather? = null,
        val yun_slogan: String? = null,
        val business0: Business? = null,
        val business1: BusinessSingle? = null,
        val business2: Business? = null,
        val line_recommend: Recommend? = null,
        val jin_nang: JinNang? = null,
        val city_recommend: Recommend? = null,
        val video: Recommend? = null,
        val scenic_recommend: Recommend? = null,
        val cate_recommend: Recommend? = null,
        val hotel_recommend: Recommend? = null,
        val select_recommend: Recommend? = null,
        val month_rec: SpecialList? = null,
        val special_rec: SpecialList? = null,
        val center_pop: Pop? = null,
        val map: MapInfo? = null,
        val feed: Feed? = null
    ) {
        /**
         * True only when home_weather exists and has a non-empty temperature. It ignores weather,
         * which is the value copied into the xiaoyun row.
         */
        fun isVaildWeather(): Boolean = home_weather != null && !home_weather.temperature.isNullOrEmpty()

        companion object {
            /**
             * The rows of the home list, in page order, for the sections present. Row types are
             * those of HomeFragmentAdapter: 1 banner, 2 navigation, 3 xiaoyun, 4 hot list,
             * 5 long picture, 6 swipe cards, 7 lines, 8 card, 13 nearby cities, 16 videos,
             * 17 ticket/food/hotel tabs, 18 month, 19 special.
             */
            @JvmStatic
            fun convertHomeFragmentItemModelList(data: InnerData): List<HomeFragmentItemModel> {
                // Rows are appended in the order of the checks below, so moving a check moves that
                // section on screen.
                val list = ArrayList<HomeFragmentItemModel>()
                // Creates a row of the given type and runs block on it to copy the section in, so
                // each call adds exactly one row.
                fun add(type: Int, block: HomeFragmentItemModel.() -> Unit = {}) {
                    list.add(HomeFragmentItemModel(type).apply(block))
                }
                // banner and navigation need a non-empty list, so an empty list adds no row,
                // unlike the let branches below.
                if (!data.banner.isNullOrEmpty()) add(1) { banner = data.banner }
                if (!data.navigation.isNullOrEmpty()) add(2) { navigation = data.navigation }
                // One row serves both values. It appears when either xiaoyun or journey is
                // non-null, even if journey is an empty list. weather and yun_slogan ride along
                // but cannot create the row alone.
                if (data.xiaoyun != null || data.journey != null) add(3) {
                    xiaoyun = data.xiaoyun
                    journey = data.journey
                    weather = data.weather
                    yun_slogan = data.yun_slogan
                }
                // Each let adds a row when its section is non-null, even if that section's own
                // list is empty. For example, an empty banner, navigation with 3 items, a non-null
                // journey and only business1 set give rows 2, 3, 5.
                data.business0?.let { add(4) { business0 = it } }
                data.business1?.let { add(5) { business1 = it } }
                data.business2?.let { add(6) { business2 = it } }
                data.line_recommend?.let { add(7) { lineRecommend = it } }
                data.jin_nang?.let { add(8) { jinNang = it } }
                data.city_recommend?.let { add(13) { cityRecommend = it } }
                data.video?.let { add(16) { video = it } }
                // The four tab sources share one type-17 row, which is added if any of them is
                // non-null; the absent ones stay null in it.
                if (data.scenic_recommend != null || data.cate_recommend != null
                    || data.hotel_recommend != null || data.select_recommend != null) add(17) {
                    scenicRecommend = data.scenic_recommend
                    cateRecommend = data.cate_recommend
                    hotelRecommend = data.hotel_recommend
                    selectRecommend = data.select_recommend
                }
                // month_rec and special_rec both fill specialRec; only the row type, 18 or 19,
                // tells them apart.
                data.month_rec?.let { add(18) { specialRec = it } }
                data.special_rec?.let { add(19) { specialRec = it } }
                return list
            }
        }
    }

    /**
     * A home banner; ad_date carries ad data when the banner is an ad.
     */
    @Keep
    data class Banner(
        val pic: String? = null,
        val title: String? = null,
        val url: String? = null,
        val ad_date: AdDateEntry? = null
    )

    /**
     * Also the button type of HomeServiceResp and HomeSubPageResp, so a change here affects all
     * three responses.
     */
    @Keep
    data class Button(
        val icon: String? = null,
        val name: String? = null,
        val brief: String? = null,
        val url: String? = null
    )

    /**
     * Used for both weather and home_weather of InnerData.
     */
    @Keep
    data class Weather(
        val name: String? = null,
        val date: String? = null,
        val icon: String? = null,
        val temperature: String? = null,
        val h5_url_detail: String? = null,
        val h5_url_list: String? = null
    )

    /**
     * A card of a business section: its title, picture and link.
     */
    @Keep
    data class BusinessBean(
        val title: String? = null,
        val imgUrl: String? = null,
        val link: String? = null
    )

    /**
     * list defaults to an empty list when the constructor call leaves it out.
     */
    @Keep
    data class Business(val title: String? = null, val list: List<BusinessBean> = emptyList())

    /**
     * data defaults to a BusinessBean whose fields are all null.
     */
    @Keep
    data class BusinessSingle(val title: String? = null, val data: BusinessBean = BusinessBean())

    /**
     * Shared by the line, city and video sections and by the four tab sources; list defaults to
     * empty.
     */
    @Keep
    data class Recommend(
        val title: String? = null,
        val more_url: String? = null,
        val list: List<FeedCommonObject> = emptyList()
    )

    @Keep
    data class JinNang(
        val id: String? = null,
        val item_type: String? = null,
        val pic: String? = null,
        val title: String? = null,
        val extend_tag: List<String> = emptyList(),
        val extend: List<String> = emptyList()
    )

    /**
     * Shared by month_rec and special_rec; contents may be null.
     */
    @Keep
    data class SpecialList(val title: String? = null, val contents: List<Special>? = null)

    @Keep
    data class Special(
        val id: String? = null,
        val title: String? = null,
        val brief: String? = null,
        val month: String? = null,
        val pic: String? = null,
        val image: String? = null,
        val url: String? = null
    )

    /**
     * The first page of the recommendation feed: its items and the cursor of the next page.
     */
    @Keep
    data class Feed(val context: String? = null, val list: List<FeedCommonObject>? = null)

    @Keep
    data class Pop(
        val img: String? = null,
        val url: String? = null,
        val timestamp: String? = null
    )

    /**
     * The city and scenic area the page is for.
     */
    @Keep
    data class MapInfo(
        val city_id: String? = null,
        val scenic_id: String? = null,
        val name: String? = null
    )
}
