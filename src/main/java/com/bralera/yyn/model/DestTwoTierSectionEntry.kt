/*
 * Holds a two-level tab layout for a destination section and maps the chosen tabs to their
 * content. getActualData marks the matching primary and secondary tabs as selected, which changes
 * the isSelected flags on the shared TabBarEntity objects. It then sends an analytics event and
 * looks up articles under a "primary_secondary" key. getSpanCount and getMoreBtn build the same
 * key to read their own maps. The fields must be set before these methods are called, and null
 * maps fall back to defaults.
 */
package com.bralera.yyn.model

import androidx.annotation.Keep
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.network.model.ArticleEntityV3
import java.util.Properties

@Keep
open class DestTwoTierSectionEntry {
    var primaryTabBars: List<TabBarEntity>? = null
    /**
     * Each pair links a primary title to its secondary tabs.
     */
    var secondaryTabBars: List<Pair<String, List<TabBarEntity>>>? = null
    /**
     * This map and the two below are keyed by "primaryTitle_secondaryTitle".
     */
    var secondaryColumns: Map<String, Int>? = null
    var secondaryMoreBtnTitles: Map<String, String>? = null
    var secondaryMoreBtnUrls: Map<String, String>? = null
    var totalData: Map<String, List<ArticleEntityV3>>? = null

    /**
     * Returns an empty list if no primary tab matches or totalData is null. Returns null if the
     * built key is missing from totalData.
     */
    fun getActualData(primaryTitle: String, secondaryTitle: String): List<ArticleEntityV3>? {
        val listData = mutableListOf<ArticleEntityV3>()
        var primarySelectedItem: TabBarEntity? = null
        var secondarySelectedItem: TabBarEntity? = null

        var primaryIndex = 0

        // Every primary tab is reset and only the matching one is selected. If several titles
        // match, the last match sets primaryIndex.
        primaryTabBars?.forEachIndexed { index, tabBarEntity ->
            if (tabBarEntity.title == primaryTitle) {
                tabBarEntity.isSelected = true
                primarySelectedItem = tabBarEntity
                primaryIndex = index
            } else {
                tabBarEntity.isSelected = false
            }
        }
        // 二级tab selected需要改回来
        if (primarySelectedItem != null)
            // Only the secondary tabs under the selected primary are updated. Tabs under other
            // primaries keep their old flags.
            secondaryTabBars?.forEachIndexed { _, tab ->
                if (tab.first == primaryTitle) {
                    tab.second.forEachIndexed { _, tabBarEntity ->
                        if (tabBarEntity.title == secondaryTitle) {
                            tabBarEntity.isSelected = true
                            secondarySelectedItem = tabBarEntity
                        } else {
                            tabBarEntity.isSelected = false
                        }
                    }
                }
            }

        // 两级选中后 进行数据查表返回数据
        if (primarySelectedItem != null && totalData != null) {

            // 如果选中了tab才上报
            val properties = Properties()
            properties["type"] = "玩什么"
            properties["play"] = primaryIndex
            if (secondarySelectedItem == null || secondarySelectedItem!!.title?.isNullOrEmpty() != true)
                properties["channel"] = secondarySelectedItem?.title ?: ""

            AnalyticsManager.trackEvent("destination_content1_click", properties)

            // For example, "Food" and "Snacks" give the key "Food_Snacks". If no secondary tab
            // matches, the key is "Food_".
            return totalData!![(primarySelectedItem?.title ?: "") + "_" + (secondarySelectedItem?.title
                    ?: "")]
        } else
            return listData
    }

    fun getSpanCount(primaryTitle: String, secondaryTitle: String): Int {
        // For example, if "Food_Snacks" is not in the map, the result is 2.
        return secondaryColumns?.get("${primaryTitle}_$secondaryTitle") ?: 2 // 该二级tab数据的展示几列 默认两列
    }

    fun getMoreBtn(primaryTitle: String, secondaryTitle: String): Pair<String, String>? {
        val title = secondaryMoreBtnTitles?.get("${primaryTitle}_${secondaryTitle}")
        val url = secondaryMoreBtnUrls?.get("${primaryTitle}_${secondaryTitle}")
        // A button is returned only when both the title and the URL are non-empty.
        return if (title.isNullOrEmpty() || url.isNullOrEmpty())
            null
        else
            Pair(title, url)
    }
}
