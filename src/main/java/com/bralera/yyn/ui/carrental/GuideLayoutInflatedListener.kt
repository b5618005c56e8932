/*
 * Lays out the map guide overlay once its view has been inflated. It first resets the activity's
 * immersion bar to a transparent status bar, with the title bar kept below it. It then positions
 * the guide text relative to the placeholder icon and gives the "known" button a
 * GuideKnownClickListener that shares the same controller.
 */
package com.bralera.yyn.ui.carrental

import com.app.hubert.guide.listener.OnLayoutInflatedListener
import app.resource.ViewIds
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.app.hubert.guide.core.Controller
import com.bralera.yyn.R
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.utils.DensityUtil

class GuideLayoutInflatedListener(private val activity:CarRentalAddressMapV3Activity):OnLayoutInflatedListener {

    override fun onLayoutInflated(view: View?, controller: Controller?) {
        activity.mImmersionBar
                .reset()
                .transparentStatusBar()
                .navigationBarColor(R.color.color_translate_white)
                .titleBarMarginTop(activity.findViewById<TitleBar>(ViewIds.activity_carrental_map_title_bar))
                .init()
        val linear = view!!.findViewById<LinearLayout>(R.id.car_rental_map_guide_ll)
        // Place the guide text below the placeholder icon, accounting for the status bar
        linear.y = activity.findViewById<AppCompatImageView>(ViewIds.iv_map_guide_icon_placeholder).y + activity.findViewById<AppCompatImageView>(ViewIds.iv_map_guide_icon_placeholder).height * 2 + PhoneInfoManager.INSTANCE.statusBarHeight + DensityUtil.dpToPx(20f)

        // The cast requires the guide layout's parent to be a RelativeLayout; any other type
        // throws ClassCastException.
        val params = linear.layoutParams as RelativeLayout.LayoutParams
        // The 5dp is added to the existing margin, so the original XML offset is kept.
        params.leftMargin = params.leftMargin + DensityUtil.dpToPx(5f).toInt()
        linear.layoutParams = params
        view.findViewById<RelativeLayout>(R.id.carrental_map_guide_known_lav).setOnClickListener(GuideKnownClickListener(activity,controller))
    }
}
