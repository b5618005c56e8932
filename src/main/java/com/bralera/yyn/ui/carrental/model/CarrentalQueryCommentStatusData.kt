package com.bralera.yyn.ui.carrental.model

/**
 * Whether the user has reviewed the trip (evaluate/my), and the review when so.
 */
data class CarrentalQueryCommentStatusData(
    val status: Int = 0,
    val score: Int = 0,
    val content: String? = null
)
