/*
 * Renders the home feed's qrcode item and rebuilds it only when the model asks for a forced
 * refresh. accept claims models whose type is "qrcode". On bind, the refresh flag is cleared and
 * the card view and a spacer view are toggled as opposites from isVisible(), which needs both a
 * stored switch and an available current home city.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import android.view.View
import app.common.view.isVisible
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.feature.home.fragment.CurHomeShowCity
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.feature.homedest.view.HomeFragmentQrcodeView
import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.prefs.PrefsUtil

class HomeQrcodeProvider : ItemViewProvider<HomeFragmentItemModelV3>() {

    /**
     * True only if the "qrcode_open" flag under "sp_common_system" is set (it defaults to false)
     * and CityManager accepts the current home city's adcode, which is null when there is no home
     * city.
     */
    fun isVisible(): Boolean {
        return PrefsUtil.getBoolean("sp_common_system", "qrcode_open", false) &&
                CityManager.isCityAvailable(CurHomeShowCity.getCurHomeShowCity()?.adcode)
    }

    override fun accept(t: HomeFragmentItemModelV3?, position: Int): Boolean {
        return t?.type == "qrcode"
    }

    override fun getLayoutId() = R.layout.item_home_fragment_v3_qrcode

    override fun onBindViewHolder(holder: SimpleViewHolder?, data: HomeFragmentItemModelV3?, position: Int) {
        (data?.takeIf { it.isForceRefesh })?.apply {
            // Clearing the flag first makes later binds of the same model skip this block until
            // something sets it again.
            isForceRefesh = false
            holder?.getView<HomeFragmentQrcodeView>(R.id.item_home_fragment_v3_qrcode)?.visible(isVisible()) {
                (it as? HomeFragmentQrcodeView)?.init(data?.data?.oneCard)
            }

            // The spacer takes the opposite state of the card.
            holder?.getView<View>(R.id.item_home_fragment_v3_qrcode_space)?.isVisible(!isVisible())
        }
    }
}
