package com.bralera.yyn.ui.etc.viewmodel

import com.bralera.yyn.ui.etc.etc.RechargeFailedStatus

/**
 * 充值结果
 */
class RechargeResult(val status: RechargeStatus,val failedStatus: RechargeFailedStatus?=null)
