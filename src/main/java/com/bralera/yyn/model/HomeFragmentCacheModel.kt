package com.bralera.yyn.model

import com.google.gson.Gson
import com.bralera.yyn.feature.home.model.HomeDataBeanV4
import com.bralera.yyn.feature.homedest.model.HomeDataBeanV3
import com.bralera.yyn.network.model.CommonCity
import com.bralera.yyn.network.model.HomeFragmentResp
import com.bralera.yyn.prefs.PrefsUtil

/**
 * The last home page shown, kept in the "sp_home" preferences so that the page can be shown
 * again without network: the city it was for, the located city, the scenic area and the page.
 */
class HomeFragmentCacheModel(
    val city: CommonCity,
    val locationCity: CommonCity? = null,
    val scenicId: String? = null,
    val data: HomeFragmentResp.InnerData? = null,
    val dataV3: HomeDataBeanV3? = null,
    val dataV4: HomeDataBeanV4? = null
) {
    companion object {
        private const val PREFS_NAME = "sp_home"
        private const val KEY_CACHE = "key_home_fragment_cache"
        private const val KEY_CACHE_V3 = "key_home_fragment_cache_v3"
        private const val KEY_CACHE_V4 = "key_home_fragment_cache_v4"

        private fun read(key: String): HomeFragmentCacheModel? = try {
            val json = PrefsUtil.getString(PREFS_NAME, key, "")
            if (json.isNullOrEmpty()) null else Gson().fromJson(json, HomeFragmentCacheModel::class.java)
        } catch (e: Exception) {
            null
        }

        private fun write(key: String, cache: HomeFragmentCacheModel) {
            PrefsUtil.putString(PREFS_NAME, key, Gson().toJson(cache))
        }

        fun getHomeFragmentCache(): HomeFragmentCacheModel? = read(KEY_CACHE)

        fun saveHomeFragmentCache(city: CommonCity, locationCity: CommonCity?, scenicId: String?, data: HomeFragmentResp.InnerData) =
            write(KEY_CACHE, HomeFragmentCacheModel(city, locationCity, scenicId, data = data))

        val homeFragmentCacheV3: HomeFragmentCacheModel?
            get() = read(KEY_CACHE_V3)

        fun getHomeFragmentCacheV4(): HomeFragmentCacheModel? = read(KEY_CACHE_V4)

        fun saveHomeFragmentCacheV4(city: CommonCity, locationCity: CommonCity?, scenicId: String?, data: HomeDataBeanV4) =
            write(KEY_CACHE_V4, HomeFragmentCacheModel(city, locationCity, scenicId, dataV4 = data))

        /**
         * Id of the city the home page shows, "" before a page was cached.
         */
        fun getHomeSelectCityId(): String = getHomeFragmentCacheV4()?.city?.id ?: ""

        /**
         * Id of the located city kept with the home page, else of the city it shows.
         */
        fun getLocationSelectCityId(): String {
            val cache = getHomeFragmentCacheV4()
            return cache?.locationCity?.id ?: cache?.city?.id ?: ""
        }

        /**
         * Area code of that same city.
         */
        val locationSelectCityCode: String
            get() {
                val cache = getHomeFragmentCacheV4()
                return cache?.locationCity?.adcode ?: cache?.city?.adcode ?: ""
            }
    }
}
