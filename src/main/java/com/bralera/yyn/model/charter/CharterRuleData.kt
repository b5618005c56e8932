package com.bralera.yyn.model.charter

/**
 * The charter rules: the points to note and the link to the full rules.
 */
data class CharterRuleData(
    val attentions: List<Attention>? = null,
    val charterRules: String? = null
)
