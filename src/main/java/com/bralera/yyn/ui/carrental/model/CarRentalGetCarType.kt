/*
 * Integer codes for delivery pickup, in-store pickup and in-store car return modes.
 */
package com.bralera.yyn.ui.carrental.model

class CarRentalGetCarType {
    companion object {
        const val TYPE_BY_SEND: Int = 1 //配送取车

        const val TYPE_GET_CAR_BY_SHOP: Int = 2///门店自取

        const val TYPE_RETURN_CAR_BY_SHOP: Int = 3 //门店还车

    }
}
