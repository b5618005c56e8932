package com.bralera.yyn.network.model

/**
 * States of a custom-made tour request; a request's status is the ordinal.
 */
enum class TRAVEL_LINE_CUSTOM_PLAN_STATUS {
    CANCELED,
    SUPPLIED,
    CONFIRMED,
    COMPLETE
}
