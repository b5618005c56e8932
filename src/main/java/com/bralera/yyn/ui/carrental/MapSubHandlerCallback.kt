/*
 * Updates the address map fragment's views from Handler messages. It switches on msg.what to show
 * the site list, the out-of-range texts, a retry panel, the loading dialog, the map tips marker or
 * the out-of-service result. Payloads come in msg.obj and are cast per case: a Retrofit Response
 * for 1 and 1000, a String for 2 and 3.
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
import app.common.view.visible
import app.resource.ViewIds
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.bralera.yyn.R
import com.bralera.yyn.network.NetResponse
import retrofit2.Response

internal class MapSubHandlerCallback(private val fragment: CarRentalAddressMapV3Fragment) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        // If the fragment is detached or its activity is finishing, the message is reported as
        // unhandled and no view is touched. Every other what value, even one that matches no
        // branch, returns true.
        if (!fragment.isAdded || fragment.activity?.isFinishing == true) return false

        when (msg.what) {
            1 -> {
                // The tips bar is only shown when the fragment wants tips and it isn't visible
                // yet; this case never hides it.
                if (fragment.isShowTips && fragment.requireView().findViewById<LinearLayout>(ViewIds.ll_tips).visibility != View.VISIBLE) {
                    fragment.requireView().findViewById<LinearLayout>(ViewIds.ll_tips).visible()
                }
                fragment.requireView().findViewById<RecyclerView>(ViewIds.activity_carrental_map_address_rv).visible()
                fragment.requireView().findViewById<LinearLayout>(ViewIds.activity_carrental_map_error_ll).gone()
                fragment.requireView().findViewById<TextView>(ViewIds.activity_carrental_map_error_tv_city_out_tips).gone()
                // msg.obj must be a Response<NetResponse> here, or the cast throws.
                val response = msg.obj as Response<NetResponse>
                fragment.setupListView(response)
            }

            // Cases 3 and 2 behave alike: they hide tips and list, then show the out-of-range text
            // taken from the String in msg.obj.
            3 -> {
                fragment.requireView().findViewById<LinearLayout>(ViewIds.ll_tips).gone()
                fragment.requireView().findViewById<RecyclerView>(ViewIds.activity_carrental_map_address_rv).gone()
                fragment.requireView().findViewById<TextView>(ViewIds.activity_carrental_map_error_tv_city_out_tips).visible(true) {
                    (it as? TextView)?.text = msg.obj as String
                }
            }
            2 -> {
                fragment.requireView().findViewById<LinearLayout>(ViewIds.ll_tips).gone()
                fragment.requireView().findViewById<RecyclerView>(ViewIds.activity_carrental_map_address_rv).gone()
                fragment.requireView().findViewById<TextView>(ViewIds.activity_carrental_map_error_tv_city_out_tips).visible(true) {
                    (it as? TextView)?.text = msg.obj as String
                }
            }

            4 -> { // 数据加载失败
                // On load failure all other panels are hidden, and the error panel shows the
                // no-network text with a retry button that calls requestNearBy again.
                fragment.requireView().findViewById<LinearLayout>(ViewIds.ll_tips).gone()
                fragment.requireView().findViewById<RecyclerView>(ViewIds.activity_carrental_map_address_rv).gone()
                fragment.requireView().findViewById<TextView>(ViewIds.activity_carrental_map_error_tv_city_out_tips).gone()
                fragment.requireView().findViewById<LinearLayout>(ViewIds.activity_carrental_map_error_ll).visible()

                //没有网络
                fragment.requireView().findViewById<TextView>(ViewIds.activity_carrental_map_error_tv).visible(
                        true,
                        visibleAction = { (it as? TextView)?.setText(R.string.loading_view_no_network_long_tip) }
                )

                //重试
                fragment.requireView().findViewById<Button>(ViewIds.activity_carrental_map_error_btn)
                        .visible(true) { it.setOnClickListener { fragment.requestNearBy() } }
            }
            // when takes the first matching branch, so if these fragment codes equal an earlier
            // number, that earlier branch runs instead.
            fragment.SHOW_LOADING_DIALOG -> {
                fragment.mloadingDialog.showAllowingStateLoss(fragment.childFragmentManager)
            }
            fragment.DISMISS_LOADING_DIALOG -> {
                fragment.mloadingDialog.dismiss()
            }

        //显示 提示框
            1001 -> {
                if (fragment.isWithInScope) {
                    fragment.mTvTips.text = fragment.withInStr
                } else {
                    // Out of scope, the text is picked by mType; an unknown type leaves the tips
                    // empty.
                    val text = when (fragment.mType) {
                        "param_type_return" -> fragment.withOutReturnStr
                        "param_type_get" -> fragment.withOutGetStr
                        "param_type_and" -> fragment.withOutStr
                        else -> ""
                    }
                    fragment.mTvTips.text = text
                }
                val centerLatLng = fragment.mCenterLagLng
                if (centerLatLng != null) {
                    val mTipsMarker = fragment.mTipsMarker
                    // The old marker is removed first, so one tips marker stays at the center,
                    // drawn from mViewTips after its text is set. Without a center, only the text
                    // changes.
                    mTipsMarker?.remove()
                    fragment.mTipsMarker = fragment.mMapPresenter.addMarkerCenter(centerLatLng, BitmapDescriptorFactory.fromView(fragment.mViewTips))
                }
            }
            1000 -> {
                val response = msg.obj as Response<NetResponse>
                fragment.setupServiceOut(response)
            }
        }
        return true
    }
}
