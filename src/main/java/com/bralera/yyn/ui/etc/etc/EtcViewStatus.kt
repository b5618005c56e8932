package com.bralera.yyn.ui.etc.etc

/**
 * The panels of the card-reader dialog: searching, no bluetooth, bluetooth off, device list,
 * linking, linked and read, nothing found, another province's card, failure.
 */
enum class EtcViewStatus {
    SEARCH_BLUETOOTH,
    NO_SUPPORT_BLUETOOTCH,
    NO_ENABLE_BLUETOOTCH,
    LIST_BLUETOOTCH,
    LINK_BLUETOOTCH,
    LINK_BLUETOOTCH_SUCCESS,
    NO_FIND_BLUETOOTCH,
    OTHER_CARD,
    EXCEPTION
}
