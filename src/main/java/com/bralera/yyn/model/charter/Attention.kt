package com.bralera.yyn.model.charter

/**
 * A point to note of the charter rules.
 */
data class Attention(val content: String? = null)
