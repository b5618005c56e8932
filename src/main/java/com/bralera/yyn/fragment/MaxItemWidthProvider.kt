/*
 * Gives 40% of the screen width in pixels, truncated; for example, 1080px gives 432.
 */
package com.bralera.yyn.fragment

import com.bralera.yyn.manager.PhoneInfoManager

object MaxItemWidthProvider : () -> Int {

    override fun invoke(): Int {
       return (0.4 * PhoneInfoManager.INSTANCE.getScreenWidthPx()).toInt()
    }
}
