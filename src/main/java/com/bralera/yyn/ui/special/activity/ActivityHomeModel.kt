package com.bralera.yyn.ui.special.activity

/**
 * The activities of a day (date in epoch seconds).
 */
data class ActivityHomeModel(
    val date: Long = 0,
    val list: List<ActivityHomeItemModel> = emptyList()
)
