package com.bralera.yyn.ui.etc.viewmodel

import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralera.yyn.event.BluetootchDisContectEvent
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.CustomCallback
import com.bralera.yyn.ui.etc.etc.EtcManager
import com.bralera.yyn.ui.etc.etc.RechargeFailedStatus
import com.bralera.yyn.ui.etc.model.EtcCreateOrderResponse
import com.bralera.yyn.ui.etc.model.EtcOrderListResponseData
import debug.log.ErrorLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Response

/**
 * 充值ViewModel
 */
class RechargeViewModel : ViewModel() {
    var mRechargeStatusLiveData =  MutableLiveData<RechargeResult>()
    private var mOrderInfoCall :Call<EtcCreateOrderResponse>?=null
    var mHandler = Handler()
    init {
        // Registered for the whole ViewModel lifetime and paired with unregister in onCleared.
        EventBus.getDefault().register(this)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bluetootchDisContect(event : BluetootchDisContectEvent){
        ErrorLogger.log("正在圈存时蓝牙断开")
        // Only a recharge still in progress becomes a disconnect failure, so a finished SUCCESS or
        // FAILED result is never overwritten.
        if (mRechargeStatusLiveData.value?.status == RechargeStatus.START ){
            mRechargeStatusLiveData.value = RechargeResult(RechargeStatus.FAILED,RechargeFailedStatus.DIS_CONTECT)
        }
    }


    override fun onCleared() {
        super.onCleared()
        mHandler.removeCallbacksAndMessages(null)
        // Cancelling stops callbacks from updating LiveData after the ViewModel is cleared.
        mOrderInfoCall?.cancel()
        EventBus.getDefault().unregister(this)
    }

    fun recharge(data: EtcOrderListResponseData?){
        EtcManager.mNewCardInfo = null
        EtcManager.rechargeInit(data,{
            // postValue may be called from any thread and delivers the value on the main thread.
            mRechargeStatusLiveData.postValue(RechargeResult(RechargeStatus.SUCCESS))
        },{ status ->
            ErrorLogger.log("recharge failed $status")
            mRechargeStatusLiveData.postValue(RechargeResult(RechargeStatus.FAILED,status))
        })
    }

    fun requestOrderInfo(selectData: EtcOrderListResponseData){
        // setValue must run on the main thread; START is also what the Bluetooth disconnect
        // handler checks for.
        mRechargeStatusLiveData.value = RechargeResult(RechargeStatus.START)
        if (TextUtils.isEmpty(selectData.orderId)){
            recharge(selectData)
        }else{
            // Cancel any earlier request so only one order lookup is in flight.
            mOrderInfoCall?.cancel()
            mOrderInfoCall = ApiServices.getTripApi().etcGetOrderInfo(selectData.orderId)
            mOrderInfoCall?.enqueue(object : CustomCallback<EtcCreateOrderResponse>(){
                override fun onSuccessCallback(call: Call<EtcCreateOrderResponse>, response: Response<EtcCreateOrderResponse>) {
                    super.onSuccessCallback(call, response)
                    val response1 = response.body()
                    val dataStatus = response1?.data?.status
                    // A missing body or data field is reported the same way as a handling failure.
                    if (response1 == null || response1.data == null ){
                        mRechargeStatusLiveData.value = RechargeResult(RechargeStatus.FAILED, RechargeFailedStatus.FAILED_HANDLE_FAILED)
                    }else{
                        when(dataStatus){
                            // Only status 3 goes on to the card recharge; -2 and any other status
                            // end as failures.
                            3 -> {
                                recharge(selectData)
                            }
                            in setOf(0,1,2) -> {
                                // While the order status is 0, 1 or 2, poll again every 3000 ms;
                                // each retry resets the status to START and replaces the pending
                                // call, and onCleared drops any queued retry.
                                mHandler.postDelayed(Runnable { requestOrderInfo(selectData) },3000)
                            }
                            -2 -> {
                                //超时未到账
                                mRechargeStatusLiveData.value = RechargeResult(RechargeStatus.FAILED, RechargeFailedStatus.NOT_ARRIVED_RECHARGE)
                            }
                            else -> {
                                //系统处理异常
                                mRechargeStatusLiveData.value = RechargeResult(RechargeStatus.FAILED, RechargeFailedStatus.FAILED_HANDLE_FAILED)
                            }
                        }
                    }
                }

                override fun onFailureCallback(call: Call<EtcCreateOrderResponse>, response: Response<EtcCreateOrderResponse>?) {
                    super.onFailureCallback(call, response)
                    mRechargeStatusLiveData.value = RechargeResult(RechargeStatus.FAILED, RechargeFailedStatus.FAILED_HANDLE_FAILED)
                }

                override fun onHandledNoNetWorkCallback(call: Call<EtcCreateOrderResponse>, t: Throwable) {
                    super.onHandledNoNetWorkCallback(call, t)
                    mRechargeStatusLiveData.value = RechargeResult(RechargeStatus.FAILED, RechargeFailedStatus.FAILED_HANDLE_FAILED)
                }
            })



        }

    }
}
