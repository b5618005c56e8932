package com.bralera.yyn.model

/**
 * The kinds of goods of the travel shop pages, by the type text the server sends.
 */
enum class MainTravelShopType(val str: String) {
    HOTEL("hotel"),
    LINE("line"),
    LOCAL_PRODUCT("local_product")
}
