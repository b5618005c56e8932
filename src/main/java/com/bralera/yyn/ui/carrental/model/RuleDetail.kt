package com.bralera.yyn.ui.carrental.model

/**
 * A line of a cancellation rule: from how long before (or after) pick-up it applies (timeStr),
 * the share of the rent kept (damageRatio, in percent) and its cap in fen (damageLimit, -1 for
 * none).
 */
data class RuleDetail(
    val startTime: Int = 0,
    val endTime: Int = 0,
    val timeUnit: Int = 0,
    val damageRatio: Int = 0,
    val damageLimit: Int = 0,
    val damageAmount: Int = 0,
    val timeStr: String? = null
)
