package com.bralera.yyn.ui.carrental.model

/**
 * What cancelling an order costs (order/cancelOrderBudgetRules): paid, kept and refunded amounts
 * in yuan, a tip about coupons (rental) or an explanation (charter), the rules by date and the
 * reasons the user can pick.
 */
data class Data(
    val paidAmount: Double = 0.0,
    val damageAmount: Double = 0.0,
    val refundAmount: Double = 0.0,
    val couponRefundTips: String? = null,
    val explain: String? = null,
    val damageRule: List<DamageRule>? = null,
    val cancelReasons: ArrayList<String>? = null
) {
    /**
     * The rule of a kind of date: dateType 1 normal days, 2 special days (listed in
     * specialDays); the lines before and after the pick-up time.
     */
    data class DamageRule(
        val dateType: Int = 0,
        val specialDays: List<SpecialDay> = emptyList(),
        val ruleDetailBefore: ArrayList<RuleDetail> = ArrayList(),
        val ruleDetailAfter: ArrayList<RuleDetail> = ArrayList()
    )

    data class SpecialDay(
        val startDateStr: String? = null,
        val endDateStr: String? = null
    )
}
