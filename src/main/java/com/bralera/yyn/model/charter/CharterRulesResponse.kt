/*
 * Network response whose data field holds the charter rule data.
 */
package com.bralera.yyn.model.charter

import com.bralera.yyn.network.NetResponse

class CharterRulesResponse(val data: CharterRuleData) : NetResponse()
