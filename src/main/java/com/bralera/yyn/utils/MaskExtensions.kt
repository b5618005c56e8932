@file:JvmName("MaskExtensions")

package com.bralera.yyn.utils

/**
 * A phone number with its middle hidden, as [FormatUtils.maskCenter]: "" for null or empty.
 */
fun String?.maskCenter(): String = FormatUtils.maskCenter(this)
