package com.bralera.yyn.ui.etc.model

import com.bralera.yyn.network.NetResponse

/**
 * The ETC cards of the user.
 */
class EtcUserCardResponse(val data: ArrayList<EtcUserCardData>? = null) : NetResponse()
