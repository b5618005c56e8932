/*
 * On tap, stores the tapped hot car and its station in the activity, then calls gotoCenterPage.
 */
package com.bralera.yyn.ui.carrental

import android.view.View
import com.bralera.yyn.network.model.HotCarBean

class HotCarClickListener(private val binder: HotCarBinder, private val entry: HotCarBean) : View.OnClickListener {
        override fun onClick(v: View) {
            // If stationInfoDto is null, the tap does nothing.
            entry.stationInfoDto?.let {
                binder.activity.mStationInfoItem = it
                binder.activity.mHotCarItem = entry
                binder.activity.gotoCenterPage(entry)
            }
        }
    }
