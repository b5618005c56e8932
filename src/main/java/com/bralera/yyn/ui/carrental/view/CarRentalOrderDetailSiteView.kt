/*
 * Displays one rental site, pick-up or drop-off, inside an order detail screen. The init block
 * inflates the layout into this view. init then fills the hint, name, address, hours and phone
 * from a Site and wires the call button. setToLocListener hands the navigation button's click to
 * the caller.
 */
package com.bralera.yyn.ui.carrental.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.network.model.Site
import com.bralera.yyn.utils.CallUtil

class CarRentalOrderDetailSiteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_carrental_orderldetail_site_layout, this, true)
    }

    /**
     * isGet chooses pick-up or return wording. A non-null address switches the hint to the address
     * variant and is shown in place of the site name.
     */
    fun init(isGet: Boolean, address: String?, data: Site) {
        if (isGet) {
            if (address == null) findViewById<TextView>(ViewIds.tv_site_hint).setText(R.string.carrental_pick_up_site)
            else findViewById<TextView>(ViewIds.tv_site_hint).setText(R.string.carrental_get_address)
        } else {
            if (address == null) findViewById<TextView>(ViewIds.tv_site_hint).setText(R.string.carrental_drop_off_site)
            else findViewById<TextView>(ViewIds.tv_site_hint).setText(R.string.carrental_return_address)
        }

        // Without an explicit address, show the site name, prefixed by its city when known
        findViewById<TextView>(ViewIds.tv_site_name).setText(address ?: if (data.city_name.isNullOrEmpty()) data.name else data.city_name + "-" + data.name)
        findViewById<TextView>(ViewIds.tv_site_address).setText(data.address)
        // Opening hours are joined with a dash, for example "08:00" and "20:00" give
        // "08:00-20:00".
        findViewById<TextView>(ViewIds.tv_site_time).setText(data.from_time + "-" + data.to_time)
        findViewById<TextView>(ViewIds.tv_site_phone).setText(data.tel)
        // The number is captured from this Site, so calling init again replaces the listener with
        // the new site's number.
        findViewById<TextView>(ViewIds.btn_site_phone).setOnClickListener { CallUtil.callPhone(getContext(), data.tel) }
    }

    fun setToLocListener(listener: OnClickListener) {
        findViewById<TextView>(ViewIds.btn_site_navigation).setOnClickListener(listener)
    }
}
