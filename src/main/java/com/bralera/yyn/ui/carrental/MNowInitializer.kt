/*
 * Singleton function object returning the current local date-time.
 */
package com.bralera.yyn.ui.carrental

import org.threeten.bp.LocalDateTime

/**
 * 获取当前时间
 */
internal object MNowInitializer : () -> LocalDateTime {
    /**
     * Reads the system clock in the default zone on every call.
     */
    override fun invoke(): LocalDateTime = LocalDateTime.now()
}
