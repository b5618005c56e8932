/*
 * No-argument callback that asks the activity to request prices again.
 */
package com.bralera.yyn.ui.charter

internal class RequestPriceCallback(private val handler: CharterMessageCallback) : kotlin.Function0<kotlin.Unit> {

    override fun invoke() {
        handler.activity.requestPrice()
    }
}
