/*
 * Returns 40% of the screen width in pixels, truncated; a 720 px screen gives 288.
 */
package com.bralera.yyn.fragment

import com.bralera.yyn.manager.PhoneInfoManager

object MinItemWidthProvider : () -> Int {
    override fun invoke(): Int {
        return (PhoneInfoManager.INSTANCE.getScreenWidthPx() * 0.4).toInt()
    }
}
