package com.bralera.yyn.ui.carrental

/**
 * Retry on the loading view loads the page again.
 */
class LoadingRetryListener(private val activity: CarRentalHomeActivity) : Runnable {
    override fun run() {
        activity.requestData()
    }
}
