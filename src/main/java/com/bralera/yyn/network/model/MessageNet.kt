/*
 * Carries a MessageData payload as a NetResponse subtype; being a var, data can be reassigned.
 */
package com.bralera.yyn.network.model

import com.bralera.yyn.network.NetResponse

data class MessageNet(var data: MessageData) : NetResponse()
