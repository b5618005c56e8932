/*
 * Returns 40% of the screen width in pixels, truncated; a 1080 px screen gives 432.
 */
package com.bralera.yyn.fragment

import com.bralera.yyn.manager.PhoneInfoManager

object MaxItemWidthProvider : () -> Int {
    override fun invoke(): Int {
        return (PhoneInfoManager.INSTANCE.getScreenWidthPx() * 0.4).toInt()
    }
}
