/*
 * Builds the flat list of home-screen rows from one HomeDataBeanV4 and finds positions in that
 * list by row type. Fixed rows come first, in the order header, scene_assemble, the optional
 * current scenic row, banner and qrcode. After them comes one row per itemList entry whose key is
 * a known section name. The two lookup functions compare the type field of HomeFragmentItemModelV3
 * entries, skip other elements, and log any exception instead of throwing it.
 */
package com.bralera.yyn.feature.homedest.model

import com.bralera.yyn.feature.home.model.HomeDataBeanV4
import com.bralera.yyn.ui.view.mutilitemview.Items
import debug.log.ErrorLogger

fun convertHomeFragmentItemModelList(data: HomeDataBeanV4, currentScenic: HomeFragmentItemModelV3? = null): Items {
    val items = Items()

    HomeFragmentItemModelV3(type = "header", data = data).let {
        items.add(it)
    }

    HomeFragmentItemModelV3(type = "scene_assemble", data = data).let {
        items.add(it)
    }

    // The current scenic row is added as passed, so its own type decides how it is shown; null
    // adds nothing.
    currentScenic?.let { items.add(it) }

    // The banner row holds only the non-null banner entries and no data; a null banner list leaves
    // banner null.
    HomeFragmentItemModelV3(type = "banner", banner = data.banner?.filterNotNull()).let { homeFragmentItemModelV3 ->
        items.add(homeFragmentItemModelV3)
    }

    HomeFragmentItemModelV3(type = "qrcode", data = data).let {
        items.add(it)
    }

    data.itemList?.filterNotNull()?.let { list ->
        list.forEach { homeItem ->
            val itemKey = homeItem.key ?: return@forEach
            when (itemKey) {
                "route" -> {
                    items.add(HomeFragmentItemModelV3(type = "route", data = data, item = homeItem))
                }
                "activity" -> {
                    items.add(HomeFragmentItemModelV3(type = "activity", data = data, item = homeItem))
                }
                "play" -> {
                    items.add(HomeFragmentItemModelV3(type = "play", data = data, item = homeItem))
                }
                "yunnan_impression" -> {
                    items.add(HomeFragmentItemModelV3(type = "yunnan_impression", data = data, item = homeItem))
                }
                "food" -> {
                    items.add(HomeFragmentItemModelV3(type = "food", data = data, item = homeItem))
                }
                "yunnan_scenic" -> {
                    items.add(HomeFragmentItemModelV3(type = "yunnan_scenic", data = data, item = homeItem))
                }
                "yn_all_city" -> {
                    items.add(HomeFragmentItemModelV3(type = "yn_all_city", data = data, item = homeItem))
                }
                "circum" -> {
                    items.add(HomeFragmentItemModelV3(type = "circum", data = data, item = homeItem))
                }
            }
        }
    }

    return items
}

/**
 * Returns the index of the first row matching item.type with false, or else the index of the first
 * row outside the header area with true. For example, with header, scene_assemble and banner and
 * an item of type route, the scan stops at banner and gives (2, true). A null or empty list, or an
 * exception, gives (0, false).
 */
fun getItemIndexAfterHeaderArea(items: Items?, item: HomeFragmentItemModelV3): Pair<Int, Boolean> {
    try {
        items?.forEachIndexed { index: Int, any: Any ->
            (any as? HomeFragmentItemModelV3)?.let {
                if (it.type == item.type) {
                    return Pair(index, false)
                }

                // Items of the header area are skipped
                when (it.type) {
                    "header", "scene_assemble" -> {
                    }
                    else -> {
                        return Pair(index, true)
                    }
                }
            }
        }
    } catch (e: Exception) {
        ErrorLogger.logError(e)
    }

    return Pair(0, false)
}

/**
 * A null list, no match or an exception gives -1.
 */
fun getItemIndexByType(items: Items?, type: String): Int {
    try {
        items?.forEachIndexed { index: Int, any: Any ->
            (any as? HomeFragmentItemModelV3)?.let {
                if (it.type == type) {
                    return index
                }
            }
        }
    } catch (e: Exception) {
        ErrorLogger.logError(e)
    }
    return -1
}
