/*
 * Shows where a car rental order is picked up and returned, with either a site or a free address
 * for each end. The companion turns special service names into a bit set. Callers store such a
 * value in currentStatus before calling setViews or setViewsByOrderDetail. Each of those setters
 * stores the site lists, labels the hint and description views from currentStatus, and then writes
 * the given address or the first site's text into each place view.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.network.model.City
import com.bralera.yyn.network.model.Site
import com.bralera.yyn.utils.ListUtils

class CarRentalSiteInfoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) :
        ConstraintLayout(context, attrs, defStyleAttr) {
    var startSites: List<Site>? = null
    var endSites: List<Site>? = null

    private var startCity: City? = null
    private var returnCity: City? = null

    companion object {
        /*
         * Status flags:
         * 1 pick up at an address
         * 2 return at an address
         * 4 pick up at a site
         * 8 return at a site
         */
        fun getSpecialServiceFlags(speicalServices: List<String>): Int {
            // Starts at 4|8. "door_to_pickupcar" swaps bit 4 for 1, giving 9, and
            // "door_to_returncar" swaps bit 8 for 2, giving 6; both together give 3. Repeated
            // names give the same result, and unknown names change nothing.
            var result = 12 // site pickup and site return by default
            if (ListUtils.size(speicalServices) > 0) {
                speicalServices.forEach {
                    if (it == "door_to_pickupcar") {
                        // The site bit is cleared before the address bit is set, so pickup is
                        // never flagged as both a site and an address.
                        result = result and 4.inv()
                        result = result or 1
                    } else if (it == "door_to_returncar") {
                        result = result and 8.inv()
                        result = result or 2
                    }
                }
            }
            return result
        }

        fun hasFlag(status: Int, flag: Int): Boolean {
            // True if any bit of flag is set in status; with a single-bit flag this tests that one
            // bit.
            return (status and flag) != 0
        }
    }

    /**
     * Attaching to this view makes the layout's children reachable through the findViewById calls
     * below.
     */
    init {
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_carrental_orderl_site_info_layout, this, true)
    }

    fun setViewsByOrderDetail(
            data_startSites: List<Site>?,
            data_endSites: List<Site>?,
            sender_address: String?,
            receiver_address: String?
    ) {
        startSites = data_startSites
        this.endSites = data_endSites
        // Labels are set first from currentStatus, so that field must already hold this order's
        // flags.
        setupViewsByStatus()
        if (hasFlag(currentStatus, 1)) {
            findViewById<TextView>(R.id.tv_start_places).setText(sender_address)
        } else {
            // For a site, the text is the first site's city and name joined by a dash, for example
            // city "A" and name "B" give "A-B", or the name alone when the city is null or empty.
            // A null list gives null text, and a non-empty list is expected, since get(0) throws
            // on an empty one.
            findViewById<TextView>(R.id.tv_start_places).setText(
                    if (data_startSites?.get(0)?.city_name.isNullOrEmpty()) data_startSites?.get(0)?.name
                    else "${data_startSites?.get(0)?.city_name}-${data_startSites?.get(0)?.name}"
            )
        }

        if (hasFlag(currentStatus, 2)) {
            findViewById<TextView>(R.id.tv_end_places).setText(receiver_address)
        } else {
            findViewById<TextView>(R.id.tv_end_places).setText(
                    if (data_endSites?.get(0)?.city_name.isNullOrEmpty()) data_endSites?.get(0)?.name
                    else "${data_endSites?.get(0)?.city_name}-${data_endSites?.get(0)?.name}"
            )
        }
    }

    /**
     * Uses the bits from getSpecialServiceFlags plus bit 16, and defaults to 12 (site pickup and
     * site return). Nothing in this class assigns it after that, so callers set it before the
     * setters run.
     */
    var currentStatus = 12

    fun setViews(data_startSites: List<Site>?,
                 data_endSites: List<Site>?,
                 sender_address: String?,
                 receiver_address: String?) {
        this.startSites = data_startSites
        this.endSites = data_endSites

        // Runs before the text is written, so the labels match the status that the branches below
        // test.
        setupViewsByStatus()

        if (hasFlag(currentStatus, 1)) { // pick up at an address
            findViewById<TextView>(R.id.tv_start_places).setText(sender_address)
        } else {
            findViewById<TextView>(R.id.tv_start_places).setText(
                    if (data_startSites?.get(0)?.city_name.isNullOrEmpty())
                        data_startSites?.get(0)?.name
                    else
                        "${data_startSites?.get(0)?.city_name}-${data_startSites?.get(0)?.name}")
        }

        // Bit 2 means the return is at an address, so the receiver address is shown in place of a
        // site.
        if (hasFlag(currentStatus, 2)) { // return at an address
            findViewById<TextView>(R.id.tv_end_places).setText(receiver_address)
        } else {
            findViewById<TextView>(R.id.tv_end_places).setText(
                    if (data_endSites?.get(0)?.city_name.isNullOrEmpty())
                        data_endSites?.get(0)?.name
                    else
                        "${data_endSites?.get(0)?.city_name}-${data_endSites?.get(0)?.name}"
            )
        }
    }

    private fun setupViewsByStatus() {
        // Only the four pickup and return combinations are handled, each with and without bit 16.
        // Any other value, such as 1 alone, leaves the hints and descriptions as they were.
        when (currentStatus) {
            12, 28 -> {
                findViewById<TextView>(R.id.tv_start_places_hint).setText(R.string.carrental_pick_up_site)
                // For 28, bit 16 is set, so the visibility argument is false. The lambda attaches
                // a handler that opens pickup site selection.
                findViewById<TextView>(R.id.tv_start_places_desc).visible(!hasFlag(currentStatus, 16)) {
                    it.setOnClickListener {
                        goMapSelectPickupSite()
                    }
                }

                findViewById<TextView>(R.id.tv_end_places_hint).setText(R.string.carrental_drop_off_site)
                findViewById<TextView>(R.id.tv_end_places_desc).visible(!hasFlag(currentStatus, 16)) {
                    it.setOnClickListener {
                        goMapSelectReturnSite()
                    }
                }
            }

            // 9 is pickup at an address with return at a site; 25 adds bit 16.
            9, 25 -> {
                findViewById<TextView>(R.id.tv_start_places_hint).setText(R.string.carrental_get_address)
                findViewById<TextView>(R.id.tv_start_places_desc).visible(!hasFlag(currentStatus, 16)) {
                    it.setOnClickListener {
                        goMapSelectPickupAddress()
                    }
                }

                findViewById<TextView>(R.id.tv_end_places_hint).setText(R.string.carrental_drop_off_site)
                findViewById<TextView>(R.id.tv_end_places_desc).visible(!hasFlag(currentStatus, 16)) {
                    it.setOnClickListener {
                        goMapSelectReturnSite()
                    }
                }
            }

            // 6 is pickup at a site with return at an address; 22 adds bit 16.
            6, 22 -> {
                findViewById<TextView>(R.id.tv_start_places_hint).setText(R.string.carrental_pick_up_site)
                findViewById<TextView>(R.id.tv_start_places_desc).visible(!hasFlag(currentStatus, 16)) {
                    it.setOnClickListener {
                        goMapSelectPickupSite()
                    }
                }

                findViewById<TextView>(R.id.tv_end_places_hint).setText(R.string.carrental_return_address)
                findViewById<TextView>(R.id.tv_end_places_desc).visible(!hasFlag(currentStatus, 16)) {
                    it.setOnClickListener {
                        goMapSelectReturnAddress()
                    }
                }
            }

            // 3 uses an address at both ends; 19 adds bit 16.
            3, 19 -> {
                findViewById<TextView>(R.id.tv_start_places_hint).setText(R.string.carrental_get_address)
                findViewById<TextView>(R.id.tv_start_places_desc).visible(!hasFlag(currentStatus, 16)) {
                    it.setOnClickListener {
                        goMapSelectPickupAddress()
                    }
                }

                findViewById<TextView>(R.id.tv_end_places_hint).setText(R.string.carrental_return_address)
                findViewById<TextView>(R.id.tv_end_places_desc).visible(!hasFlag(currentStatus, 16)) {
                    it.setOnClickListener {
                        goMapSelectReturnAddress()
                    }
                }
            }
        }
    }

    private fun goMapSelectReturnAddress() {
        returnCity
    }

    private fun goMapSelectReturnSite() {
    }

    private fun goMapSelectPickupAddress() {
        startCity
    }

    private fun goMapSelectPickupSite() {
    }
}
