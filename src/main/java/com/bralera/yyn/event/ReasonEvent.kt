/*
 * Wraps a single non-null reason string in a plain class.
 */
package com.bralera.yyn.event

class ReasonEvent(
    val reason: String
)
