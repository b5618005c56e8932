/*
 * Builds the ordered home-page row list from a HomeDataBeanV4 and finds rows in that list by type.
 * convertHomeItemList emits HomeItemV4 rows in a fixed order and skips optional sections that are
 * empty. converSectionEntry and convertTag turn one HomeItem into a BaseSectionEntry and set each
 * article's noSpecialTagList. The two lookups scan only the HomeItemV4 rows and log any exception
 * instead of throwing it.
 */
package com.bralera.yyn.feature.home.model

import com.bralera.yyn.model.BaseSectionEntry
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.utils.ListUtils
import debug.log.ErrorLogger

fun converSectionEntry(model: HomeItemV4, item: HomeItem): BaseSectionEntry {
    val entry = BaseSectionEntry()
    entry.title = item.title
    entry.moreTips = item.moreTitle
    entry.moreUrl = item.moreUrl
    entry.data = item.list?.toList()
    // The returned list is ignored; the call is made only to set noSpecialTagList on each article.
    entry.data?.forEach { entity -> convertTag(model, entity) }
    // The festival flag is set only when the model's data has a non-null festival theme.
    val festival = model.data?.festival?.theme != null
    entry.festival = festival
    return entry
}

/**
 * 首页数据转化函数
 */
fun convertHomeItemList(data: HomeDataBeanV4, model: HomeItemV4? = null): Items {

    val items = Items()

    // Header is always added first, even when the other sections are empty.
    items.add(HomeItemV4(type = "header", data = data))

    // 增加 button 区域
    val list = data.button?.toList()
    if (list != null && ListUtils.isNotEmpty(list)) {
        items.add(HomeItemV4(type = "button", data = data))
    }
    // 增加 location 区域
    if (model != null) {
        items.add(model)
    }
    // scene_assemble
    if (ListUtils.isNotEmpty(data.aggretionButton?.toList())) {
        items.add(HomeItemV4(type = "scene_assemble", data = data))
    }
    // 增加 banner 区域
    val bannerList = data.banner?.toList()
    if (ListUtils.isNotEmpty(bannerList)) {
        items.add(HomeItemV4(type = "banner", banner = bannerList))
    }

    // 增加全部城市
    for (type in listOf("yn_all_city", "yunnan_impression")) {
        data.itemList?.filter { it?.key == type }
                ?.forEach { item ->
                    items.add(HomeItemV4(type = type, data = data, item = item))
                }
    }
    // type_ad 区域
    items.add(HomeItemV4(type = "type_ad", data = data))

    // type_feed_tab 区域
    data.itemList?.filter { it?.key == "play" }
            ?.forEach { item ->
                items.add(HomeItemV4(type = "type_feed_tab", item = item))
            }


    return items
}

fun convertTag(item: HomeItemV4, entityV3: ArticleEntityV3): List<CommonTagEntry> {
    // yn_all_city rows reuse the article's tagList; every other type rebuilds tags from their
    // names.
    val set: List<CommonTagEntry>? = when (item.type) {
        "yn_all_city" -> {
            entityV3.tagList
        }

        else -> {
            entityV3.tags?.map { tag -> CommonTagEntry(tag.name, 7) }
        }
    }
    // A null result becomes an empty list, so the return value is never null.
    entityV3.noSpecialTagList = set ?: emptyList()
    return entityV3.noSpecialTagList
}

/**
 * 返回与 item 同类型的位置，或第一个不属于 header/button 区域的位置
 */
fun getItemIndexAfterHeaderArea(items: Items?, item: HomeItemV4): Pair<Int, Boolean> {
    // For example, with rows [header, button, banner] and an item of type location, the scan
    // returns (2, true); a row matching the item's type returns (index, false).
    if (null == items) return Pair(0, false)
    try {
        items.forEachIndexed { index, any ->
            if (any is HomeItemV4) {
                if (any.type == item.type) return Pair(index, false)
                else if (!(any.type == "header" || any.type == "button")) {
                    return Pair(index, true)
                }
            }
        }
    } catch (e: Exception) {
        ErrorLogger.logError(e)
    }
    // Reached for null, empty or header/button-only lists, or after a logged exception.
    return Pair(0, false)
}

fun getItemIndexByType(items: Items?, type: String): Int {
    // Returns the first matching index, or -1 when items is null or has no match.
    if (null == items) return -1
    try {
        items.forEachIndexed { index, any ->
            if (any is HomeItemV4 && any.type == type) return index
        }
    } catch (e: Exception) {
        ErrorLogger.logError(e)
    }
    return -1
}
