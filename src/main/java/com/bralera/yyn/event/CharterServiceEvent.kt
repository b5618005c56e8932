/*
 * Wraps one CharterService value in a data class for value equality.
 */
package com.bralera.yyn.event

import com.bralera.yyn.model.charter.CharterService

data class CharterServiceEvent(val charterService: CharterService)
