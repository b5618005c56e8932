package com.bralera.yyn.ui.special.activity

import com.bralera.yyn.network.NetResponse

/**
 * The activities of a month, by day.
 */
class ActivityCalendarResponse(val data: ArrayList<ActivityHomeModel>? = null) : NetResponse()
