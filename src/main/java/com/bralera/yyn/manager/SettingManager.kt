/*
 * Caches the settings-statement page data as JSON in preferences and reads it back, with a bundled
 * asset as fallback. refreshSettingStatmentList fetches the list asynchronously and overwrites the
 * cached JSON only when the response carries a non-empty list. getAllSettingStatmentListCache
 * parses that cache and, if it is missing or fails to parse, parses the asset file instead.
 * getWxMiniAppBlockList reads the same entry without the asset fallback.
 */
package com.bralera.yyn.manager

import com.bralera.yyn.network.ApiServices
import android.text.TextUtils
import com.bralera.yyn.prefs.PrefsUtil
import com.google.gson.Gson
import com.bralera.yyn.model.SettingStatmentData
import com.bralera.yyn.model.SettingStatmentList
import com.bralera.yyn.model.WxAppBlack
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.ListUtils
import debug.log.ErrorLogger
import okio.Okio
import retrofit2.Call
import retrofit2.Response

class SettingManager {

    companion object {

        /**
         * 从本地获取整个页面的缓存
         */
        fun getAllSettingStatmentListCache(): SettingStatmentData? {
            var settingStatmentData: SettingStatmentData? = null
            val settingStatmentListTmp = PrefsUtil.getString("sp_setting", "key_all_setting_statment",
                    "")
            if (!TextUtils.isEmpty(settingStatmentListTmp)) {
                settingStatmentData = fromJson(settingStatmentListTmp)
            }

            // fromJson returns null on malformed JSON, so a corrupt cache also falls through to
            // the asset.
            if (settingStatmentData == null) {
                try {
                    // use closes the buffered source even if reading throws; any failure is logged
                    // and the method returns null.
                    Okio.buffer(Okio.source(TravelApplication.getInstance().resources.assets.open("config/setting_about.cache"))).use {
                        val settingStatmentListTmp = it.readUtf8()
                        settingStatmentData = fromJson(settingStatmentListTmp)
                    }
                } catch (e: Exception) {
                    ErrorLogger.logError(e)
                }
            }
            return settingStatmentData
        }

        fun getWxMiniAppBlockList(): List<WxAppBlack> {
            val settingStatmentListTmp = PrefsUtil.getString("sp_setting", "key_all_setting_statment",
                    "")
            val settingStatmentData = if (!TextUtils.isEmpty(settingStatmentListTmp)) {
                fromJson(settingStatmentListTmp)
            } else {
                null
            }
            // The block list is empty when there is no cached data or the list field is absent.
            return settingStatmentData?.wxapp_black_list ?: mutableListOf()
        }

        /**
         * 拉取页面数据
         */
        fun refreshSettingStatmentList() {
            ApiServices.getApiService().getSettingStatement()
                .enqueue(SettingStatmentRefreshCallback())
        }

        private class SettingStatmentRefreshCallback : NetCallback<SettingStatmentList?>() {
            override fun onSuccessCallback(call: Call<SettingStatmentList?>, response: Response<SettingStatmentList?>) {
                val settingStatmentList = response.body()
                if (null != settingStatmentList && null != settingStatmentList.data) {
                    val dataTmp = settingStatmentList.data
                    // A missing body, null data or an empty list leaves the earlier cache
                    // untouched, so a bad response never wipes stored data.
                    if (null != dataTmp && ListUtils.size(dataTmp.list) > 0) {
                        val settingStatmentListJson = CodeUtil.toJson2(dataTmp)
                        PrefsUtil.putString("sp_setting",
                                "key_all_setting_statment", settingStatmentListJson)
                    }
                }
            }
        }

        /**
         * Any parse error yields null instead of throwing; both readers treat null as no data.
         */
        private fun fromJson(jsonString: String): SettingStatmentData? {
            return try {
                Gson().fromJson(jsonString, SettingStatmentData::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
