@file:JvmName("DimensionExtensionsKt")

package app.common.view

import com.bralera.yyn.utils.DensityUtil

/**
 * dp to pixels with the application's display metrics.
 */
fun dp2px(dp: Float): Float = DensityUtil.dp2px(dp)

fun dpToPx(dp: Int): Int = DensityUtil.dpToPx(dp)

val Int.dp: Int
    get() = DensityUtil.dp(this)
