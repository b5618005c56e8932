/*
 * Acts as the activity's sub-handler callback and maps each message code to changes on the car
 * rental address map screen. Code 1 shows the nearby list and hides the error views. Code 3 shows
 * the out-of-city tip. Code 4 replaces the list with a no-network panel and a retry button. The
 * loading codes show or dismiss the dialog, 1001 refreshes the tips text and marker, and 1000
 * hands a response to setupServiceOut. Messages arrive from NearbySearchCallback and from the
 * activity.
 */
package com.bralera.yyn.ui.carrental

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import app.common.view.visiable
import app.common.view.visible
import app.resource.ViewIds
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.bralera.yyn.network.NetResponse
import retrofit2.Response

class SubHandlerCallback(val activity: CarRentalAddressMapV3Activity): Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        // While the activity is finishing, no view is touched and false is returned. This lets the
        // Handler's own handleMessage run.
        if (activity.isFinishing) {
            return false
        }
        when (msg.what) {
            1 -> {
                // The tips row is shown only when isShowTips is set and the row is not already
                // visible. It is never hidden here.
                if (activity.isShowTips) {
                    activity.findViewById<LinearLayout>(ViewIds.ll_tips).takeIf { it.visibility != View.VISIBLE }?.visible()
                }
                activity.findViewById<RecyclerView>(ViewIds.activity_carrental_map_address_rv).visible()
                activity.findViewById<LinearLayout>(ViewIds.activity_carrental_map_error_ll).gone()
                activity.findViewById<TextView>(ViewIds.activity_carrental_map_error_tv_city_out_tips).gone()
                // For code 1, obj must be a Retrofit Response, as NearbySearchCallback posts it.
                val mResponse = msg.obj as Response<NetResponse>
                activity.setupListView(mResponse)
            }
            // Only the city-out tip changes, taking msg.obj as its text. The list and error panel
            // keep their state.
            3 -> {
                activity.findViewById<TextView>(ViewIds.activity_carrental_map_error_tv_city_out_tips).apply {
                    visiable(true, SetTextFromMessage(msg))
                }
            }
            2 -> {
                // handled, nothing to update
            }
            // The tips, list and city-out tip are hidden and the error panel is shown. Its button
            // re-runs requestNearBy.
            4 -> {
                activity.findViewById<LinearLayout>(ViewIds.ll_tips).gone()
                activity.findViewById<RecyclerView>(ViewIds.activity_carrental_map_address_rv).gone()
                activity.findViewById<TextView>(ViewIds.activity_carrental_map_error_tv_city_out_tips).gone()
                activity.findViewById<LinearLayout>(ViewIds.activity_carrental_map_error_ll).visible()
                activity.findViewById<TextView>(ViewIds.activity_carrental_map_error_tv).apply {
                    visiable(true, SetNoNetworkTipText)
                }
                activity.findViewById<Button>(ViewIds.activity_carrental_map_error_btn).apply {
                    visiable(true, RequestNearByClickAction(this@SubHandlerCallback))
                }
            }
            // These branches compare against values held by the activity. If one equals a number
            // above, the earlier branch wins, because when takes the first match.
            activity.SHOW_LOADING_DIALOG -> {
                activity.mloadingDialog.showAllowingStateLoss(activity.supportFragmentManager)
            }
            activity.DISMISS_LOADING_DIALOG -> {
                activity.mloadingDialog.dismiss()
            }
            // When isWithInScope is set, the tip reads withInStr. Otherwise mType picks the text,
            // and an unknown mType clears it.
            1001 -> {
                if (activity.isWithInScope) {
                    activity.mTvTips.setText(activity.withInStr)
                } else {
                    when (activity.mType) {
                        "param_type_and" -> {
                            activity.mTvTips.setText(activity.withOutStr)
                        }
                        "param_type_get" -> {
                            activity.mTvTips.setText(activity.withOutGetStr)
                        }
                        "param_type_return" -> {
                            activity.mTvTips.setText(activity.withOutReturnStr)
                        }
                        else -> {
                            activity.mTvTips.setText("")
                        }
                    }
                }
                // With no center, the old marker stays. Otherwise it is removed before a new one
                // is drawn from mViewTips, so at most one tips marker is kept.
                activity.mCenterLagLng?.let {
                    activity.mTipsMarker?.remove()
                    activity.mTipsMarker = activity.mMapPresenter.addMarkerCenter(it, BitmapDescriptorFactory.fromView(activity.mViewTips))
                }
            }
            // obj must be a Retrofit Response, which setupServiceOut then reads.
            1000 -> {
                val mResponse = msg.obj as Response<NetResponse>
                activity.setupServiceOut(mResponse)
            }
        }
        // While the activity is live, every code, known or not, is reported as handled.
        return true
    }

}
