package com.bralera.yyn.ui.carrental

import android.view.View
import com.bralera.yyn.network.model.CarHomeServiceBean
import com.bralera.yyn.ui.view.CarRentalServiceListDialog

/**
 * Lists all home services in a dialog; nothing opens when there are none.
 */
class MoreClickListener(private val activity: CarRentalHomeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val list = activity.mData?.home_service?.list
        if (!list.isNullOrEmpty()) {
            CarRentalServiceListDialog.newInstance(ArrayList<CarHomeServiceBean>(list)).show(activity.supportFragmentManager, "")
        }
    }
}
