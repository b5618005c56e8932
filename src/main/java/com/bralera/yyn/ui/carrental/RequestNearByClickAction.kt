/*
 * Sets a click listener on a view so that each click calls requestNearBy on the handler's
 * activity.
 */
package com.bralera.yyn.ui.carrental

import android.view.View

class RequestNearByClickAction(private val handler : SubHandlerCallback) : Function1<View, Unit> {
    override fun invoke(it: View) {
        it.apply {
            setOnClickListener { this@RequestNearByClickAction.handler.activity.requestNearBy() }
        }
    }

}
