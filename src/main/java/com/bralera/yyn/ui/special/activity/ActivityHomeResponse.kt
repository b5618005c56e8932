/*
 * Declares the network response wrapper and the conversion that groups a page's day entries for
 * the activity list. Each day entry becomes one group whose header holds a month label and a
 * day-of-month label, and whose children are that day's item models.
 */
package com.bralera.yyn.ui.special.activity

import com.google.gson.annotations.SerializedName
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.ui.special.groupview.GroupEntity
import com.bralera.yyn.utils.CodeUtil
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

data class ActivityHomeResponse(
        @SerializedName("data") val data: ActivityHome? = null
) : NetResponse() {

    companion object {

        const val TYPE_RECOMMEND = "recommend"
        const val TYPE_WEEK = "week"

        const val ITEM_TYPE_LIVE = "live"
        const val ITEM_TYPE_VIDEO = "video"
        const val IMTE_TYPE_IMAGE = "image"


        /**
         * The output has one group per entry of data.list, in the same order, and an empty list
         * gives an empty result.
         */
        fun convertToItemModelList(data: ActivityHomePageModel): List<GroupEntity<ActivityHomeGroupEntity, ActivityHomeItemModel>> {
            val list = data.list

            val resultList = ArrayList<GroupEntity<ActivityHomeGroupEntity, ActivityHomeItemModel>>()
            list.forEach { model ->

                val month = CodeUtil.fromEpochSeconds(model.date).format(DateTimeFormatter
                        .ofPattern("M").withZone(ZoneId.systemDefault())) + "月"
                // Unlike the unpadded month, the day is zero-padded: March 5 gives "3月" and "05".
                val day = CodeUtil.fromEpochSeconds(model.date).format(DateTimeFormatter
                        .ofPattern("dd").withZone(ZoneId.systemDefault())).toString()
                // The day's item list is used directly as the group's children.
                resultList.add(GroupEntity<ActivityHomeGroupEntity, ActivityHomeItemModel>(
                        ActivityHomeGroupEntity(month, day),
                        model.list
                ))
            }

            return resultList
        }
    }
}
