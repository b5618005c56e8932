/*
 * Keeps, per type, a list of up to eight city and site picks in preferences, oldest first, stored
 * as JSON records joined by "---". addRecord reads the list through getHistory, moves or appends
 * the new record, trims the list and writes it back through saveHistory. clearHistory blanks the
 * stored value.
 */
package com.bralera.yyn.ui.view

import com.bralera.yyn.prefs.PrefsUtil
import com.google.gson.Gson
import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.network.model.SiteV2
import com.bralera.yyn.ui.carrental.view.RecordBean
import com.bralera.yyn.utils.CodeUtil
import debug.log.ErrorLogger

class CarRentalHistory(type: String) {
    private val maxSize = 8
    private val separator = "---"
    private val gson = Gson()
    private val historyKey: String

    /**
     * Only "type_charter" maps to a named preference key. Every other type takes the else branch.
     */
    fun getHistoryKey(key: String): String {
        return when (key) {
            "type_charter" -> "key_charter_address_map_history"
            else -> ""
        }
    }

    fun addRecord(site: SiteV2, city: CityV2) {
        var list = getHistory()
        val record = RecordBean(city, site)

        if (list == null) {
            list = arrayListOf()
        }

        // A match found with RecordBean's == is removed, so adding it again moves it to the end
        // instead of duplicating it. That also frees a slot, so the trim below is skipped.
        list.find {
            it == record
        }?.let {
            list.remove(it)
        }

        // With eight stored and a new record, the oldest at index 0 goes and the list stays at
        // eight.
        if (list.size == maxSize) {
            list.removeAt(0)
        }

        list.add(record)

        saveHistory(list)
    }

    fun getHistory(): MutableList<RecordBean>? {
        val s = PrefsUtil.getString("sp_carrental_history", historyKey, "")
        if (!s.isNullOrEmpty()) {
            try {
                // If any one record fails to parse, the whole read returns null. The next
                // addRecord then starts from an empty list and overwrites the stored value.
                return s.split(separator).map {
                    gson.fromJson(it, RecordBean::class.java)
                }.toMutableList()
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
        }
        return null
    }

    private fun saveHistory(list: List<RecordBean>) {
        val builder = StringBuilder()
        // No separator follows the last record, so two records give json1---json2, which
        // getHistory splits back into two parts.
        list.forEachIndexed { index, record ->
            builder.append(CodeUtil.toJson2(record).toString())
            if (index != list.size - 1) {
                builder.append(separator)
            }
        }
        PrefsUtil.putString("sp_carrental_history", historyKey, builder.toString())
    }

    fun clearHistory() {
        PrefsUtil.putString("sp_carrental_history", historyKey, "")
    }

    init {
        historyKey = getHistoryKey(type)
    }
}
