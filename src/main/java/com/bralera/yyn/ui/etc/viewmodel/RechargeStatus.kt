package com.bralera.yyn.ui.etc.viewmodel

/**
 * 圈存状态
 */
enum class RechargeStatus {
    START,
    SUCCESS,
    FAILED
}
