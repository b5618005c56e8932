package com.bralera.yyn.ui.carrental

import android.view.View

/**
 * The service icon calls the hotline of the operation data; without one the tap does nothing.
 */
class RightLeftClickListener(private val activity: CarRentalHomeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.mData?.tel?.let { activity.toCall(it) }
    }
}
