/*
 * Integer constants for the start and end types of charter trip addresses.
 */
package com.bralera.yyn.model

class CharterTripAddressType {
    companion object {
        const val TYPE_START = 0
        const val TYPE_END = 99999
    }
}
