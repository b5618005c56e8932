package com.bralera.yyn.model

import com.google.gson.Gson
import com.bralera.yyn.adapter.PicUploadAdapter
import com.bralera.yyn.network.model.ComplaintSuggestion
import com.bralera.yyn.prefs.PrefsUtil

/**
 * The draft of the online complaint form, kept as JSON in the "sp_complaint" preferences when the
 * user leaves the form with "save and exit": the place, the complaint object (with the suggestion
 * it was picked from), the reason, the photos, the contact name and phone and the captcha.
 */
class ComplaintOnlineCache(
    val locationText: String? = null,
    val locationId: String? = null,
    val locationCity: String? = null,
    val locationDistrict: String? = null,
    val suggestion: ComplaintSuggestion.Suggestion? = null,
    val complaintObject: String? = null,
    val complaintReason: String? = null,
    val picList: List<PicUploadAdapter.PicItem>? = null,
    val userName: String? = null,
    val mobile: String? = null,
    val captcha: String? = null
) {
    companion object {
        private const val PREFS_NAME = "sp_complaint"
        private const val KEY_CACHE = "key_complaint_online_cache"

        /**
         * The stored draft, or null when none was saved or it can no longer be read.
         */
        fun getComplaintOnlineCache(): ComplaintOnlineCache? = try {
            val json = PrefsUtil.getString(PREFS_NAME, KEY_CACHE, "")
            if (json.isNullOrEmpty()) null else Gson().fromJson(json, ComplaintOnlineCache::class.java)
        } catch (e: Exception) {
            null
        }

        fun saveComplaintOnlineCache(
            locationText: String?,
            locationId: String?,
            locationCity: String?,
            locationDistrict: String?,
            suggestion: ComplaintSuggestion.Suggestion?,
            complaintObject: String?,
            complaintReason: String?,
            picList: List<PicUploadAdapter.PicItem>?,
            userName: String?,
            mobile: String?,
            captcha: String?
        ) {
            val cache = ComplaintOnlineCache(
                locationText, locationId, locationCity, locationDistrict, suggestion,
                complaintObject, complaintReason, picList, userName, mobile, captcha
            )
            PrefsUtil.putString(PREFS_NAME, KEY_CACHE, Gson().toJson(cache))
        }

        fun removeComplaintOnlineCache() {
            PrefsUtil.putString(PREFS_NAME, KEY_CACHE, "")
        }
    }
}
