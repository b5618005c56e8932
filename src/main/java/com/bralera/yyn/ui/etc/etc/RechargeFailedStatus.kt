package com.bralera.yyn.ui.etc.etc

/**
 * Why a recharge (a load written to the card) did not finish; passed to the result screen.
 */
enum class RechargeFailedStatus {
    BALANCE_LOW,
    CMD_FAILED,
    DIS_CONTECT,
    FAILED_HANDLE_FAILED,
    FAILED_HANDLE_SUCCESS,
    NOT_ARRIVED_RECHARGE,
    OTHER_CARD
}
