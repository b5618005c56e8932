/*
 * Response wrapper that carries a nullable government services feed list.
 */
package com.bralera.yyn.model

import com.bralera.yyn.network.NetResponse

data class GovernmentServicesFeedResponse(val data : FeedList?): NetResponse() {

}
