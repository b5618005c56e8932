package com.bralera.yyn.feature.collection

import com.bralera.yyn.network.NetResponse

/**
 * A page of the user's collection.
 */
class CollectionItemResponse(val data: CollectionData? = null) : NetResponse()
