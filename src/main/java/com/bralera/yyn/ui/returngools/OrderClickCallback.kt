/*
 * Serves as the callback for the request that records a return-order click and ignores its
 * outcome: each overridden hook, from before-call through success, failure, login-state failure
 * and no-network, does nothing.
 */
package com.bralera.yyn.ui.returngools

import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.NetResponse

import retrofit2.Call
import retrofit2.Response

/**
 * 记录退货订单点击
 */
class OrderClickCallback internal constructor() : NetCallback<NetResponse?>() {
    override fun onSuccessCallback(call: Call<NetResponse?>?, response: Response<NetResponse?>?) {}
    override fun onFailureCallback(call: Call<NetResponse?>?, response: Response<NetResponse?>?) {}
    override fun onLoginStateFailture(call: Call<NetResponse?>?, response: Response<NetResponse?>?) {}
    override fun onHandledNoNetWorkCallback(call: Call<NetResponse?>?, t: Throwable?) {}
    override fun onBeforeCallback() {}
}
