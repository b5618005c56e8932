package com.bralera.yyn.manager

import android.net.Uri

/**
 * Reports clicks on the home page's ad slots (banners, entrances, feeds) through
 * [EventTrackManager]: the slot goes out as the item type's location attribute, the one-based index
 * as the display position, and the ad's own fields, read from the query of the link clicked, in the
 * attribute map.
 */
class EventAdReportManager {

    enum class Action { CLICK, EXPOSURE }

    enum class Position(val position: String) {
        START_UP("start_up"),
        BANNER("banner"),
        ENTRANCE("entrance"),
        HOT("hot"),
        HOT_SPOTS_LIST("hot_spots_list"),
        NEIGHBORING_CITY("neighboring_city"),
        RECOMMENDATION("recommendation"),
        SILK_BAG("silk_bag"),
        SILK_BAG_SET("silk_bag_set"),
        DISCOVERY("discovery")
    }

    /**
     * The report fields carried in a link's query; a missing field is "".
     */
    class AdReportParams(private val uri: Uri?) {
        private fun queryParam(name: String): String = try {
            uri?.getQueryParameter(name) ?: ""
        } catch (e: UnsupportedOperationException) {
            ""
        }

        val id: String get() = queryParam("id")
        val type: String get() = queryParam("type")
        val source: String get() = queryParam("source")
        val ref: String get() = queryParam("ref")
        val extra: String get() = queryParam("extra")
        val adId: String get() = queryParam("ad_id")
        val adName: String get() = queryParam("ad_name")
        val adExtra: String get() = queryParam("ad_extra")
        val adTplId: String get() = queryParam("ad_tpl_id")
        val adSource: String get() = queryParam("ad_source")
        val pageInfo: String get() = queryParam("page_info")
        val buildInfo: String get() = queryParam("build_info")
        val userInfo: String get() = queryParam("user_info")
    }

    /**
     * A click on a content item (no ad) at a slot.
     */
    fun reportClick(position: String, pos_number: Int, content_type: String?, content_id: String?, content_name: String?) {
        send(Action.CLICK.name, position, pos_number, content_id, content_type, mapOf("content_name" to content_name))
    }

    companion object {
        @JvmStatic
        val instance: EventAdReportManager by lazy { EventAdReportManager() }

        @JvmStatic
        fun parseAdUrl(url: String?): AdReportParams = AdReportParams(url?.let { Uri.parse(it) })

        /**
         * A null action reports a click.
         */
        @JvmStatic
        @JvmOverloads
        fun report(action: String? = null, position: String, index: Int = 0, id: String? = null, type: String? = null,
                   extra: String? = null, source: String? = null, ad_id: String? = null) {
            send(action ?: Action.CLICK.name, position, index, id, type,
                mapOf("extra" to extra, "source" to source, "ad_id" to ad_id))
        }

        @JvmStatic
        fun reportAdEvent(action: String?, position: String, index: Int, targetType: String?, targetId: String?, targetExtra: String?) {
            report(action, position, index, targetId, targetType, targetExtra)
        }

        @JvmStatic
        fun onEvent(position: String, index: Int, adTplId: String?, adId: String?, adExtra: String?) {
            send(Action.CLICK.name, position, index, adId, "ad", mapOf("ad_tpl_id" to adTplId, "ad_extra" to adExtra))
        }

        @JvmStatic
        fun reportEvent(adPosition: String, index: Int, adId: String?, adSource: String?, adExtra: String?) {
            send(Action.CLICK.name, adPosition, index, adId, "ad", mapOf("ad_source" to adSource, "ad_extra" to adExtra))
        }

        /**
         * Not @JvmStatic: a static reportClick would clash with the instance one of the same JVM
         * signature. Kotlin callers reach it as EventAdReportManager.reportClick.
         */
        fun reportClick(position: String, index: Int, pageInfo: String?, buildInfo: String?, userInfo: String?) {
            send(Action.CLICK.name, position, index, null, null,
                mapOf("page_info" to pageInfo, "build_info" to buildInfo, "user_info" to userInfo))
        }

        private fun send(action: String, position: String, index: Int, id: String?, type: String?, attrs: Map<String, String?>) {
            val event = EventTrackManager.ReportEvent()
            event.setAction(
                if (action == Action.EXPOSURE.name) EventTrackManager.ReportAction.EXPOSURE.value
                else EventTrackManager.ReportAction.CLICK.value
            )
            event.setItemId(id ?: "")
            event.setItemType(type ?: "")
            event.setDisplayPos(index.toString())
            val map = HashMap<String, String>()
            map["position"] = position
            for ((k, v) in attrs) {
                if (!v.isNullOrEmpty()) map[k] = v
            }
            event.setAttrMap(map)
            EventTrackManager.INSTANCE.trackEvent(event)
        }
    }
}
