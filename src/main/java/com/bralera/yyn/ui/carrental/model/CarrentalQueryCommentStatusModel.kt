/*
 * Wraps a nullable comment-status payload, defaulting to null, as a NetResponse subclass.
 */
package com.bralera.yyn.ui.carrental.model

import com.bralera.yyn.network.NetResponse

class CarrentalQueryCommentStatusModel(val data: CarrentalQueryCommentStatusData? = null) : NetResponse()
