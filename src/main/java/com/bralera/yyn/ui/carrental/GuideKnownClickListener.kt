/*
 * On click, updates the visibility of the map guide placeholder icon, records in AppConfigStore
 * that the guide has been shown, and then removes the guide through its Controller.
 */
package com.bralera.yyn.ui.carrental

import app.resource.ViewIds
import app.common.view.ViewVisibilityUtil
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.app.hubert.guide.core.Controller
import com.bralera.yyn.config.AppConfigStore

class GuideKnownClickListener(private val activity: CarRentalAddressMapV3Activity, private val controller: Controller?):View.OnClickListener{

    override fun onClick(v: View?) {
        ViewVisibilityUtil.updateVisibility(activity.findViewById<AppCompatImageView>(ViewIds.iv_map_guide_icon_placeholder))
        AppConfigStore.markCarrentalMapGuideShown()
        controller!!.remove()
    }
}
