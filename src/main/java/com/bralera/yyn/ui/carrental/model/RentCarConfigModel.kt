/*
 * Wraps a required RentCarConfigData payload; as a plain class, it gets no generated equals or
 * copy.
 */
package com.bralera.yyn.ui.carrental.model

import com.bralera.yyn.network.NetResponse

class RentCarConfigModel(val data: RentCarConfigData) : NetResponse()
