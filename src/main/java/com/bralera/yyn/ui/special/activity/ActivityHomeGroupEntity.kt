package com.bralera.yyn.ui.special.activity

/**
 * The header of a day of activities, such as "3月" and "05".
 */
data class ActivityHomeGroupEntity(
    val month: String,
    val day: String
)
