/*
 * Runs the card-reading flow: it scans for Bluetooth LE readers, lists the ones whose names match,
 * connects through EtcManager, reads the card, checks the card with the backend and then fetches
 * its balance. Progress goes out as EtcViewStatus values on mStatusLiveData, and error texts go
 * out on mFailedData. Scanning runs in ScanTask on a background thread, while mLeScanCallback adds
 * devices to mListBleDevices under a lock on that list. mHandler stops the scan when the 30-second
 * timeout fires. The connection steps must run in this order: linkBluetootch, then readCard (which
 * stores mCardInfo), then checkCard, then etcGetCardBalance.
 */
package com.bralera.yyn.ui.etc.viewmodel

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Handler
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.CustomCallback
import com.bralera.yyn.ui.etc.etc.EtcManager
import com.bralera.yyn.ui.etc.etc.EtcViewStatus
import com.bralera.yyn.ui.etc.model.CardInfo
import com.bralera.yyn.ui.etc.model.EtcCheckCardResponse
import com.bralera.yyn.ui.etc.model.EtcGetBalanceResponse

import debug.log.ErrorLogger

import retrofit2.Call
import retrofit2.Response

class EtcViewModel : ViewModel() {
    
    companion object {
        const val CMD_SUCCESS_CODE = "9000"
        
        /**
         * Message codes for mHandler. Only the codes that have a branch in its callback change the
         * status.
         */
        const val MSG_SEARCH_TIME_OUT = 1
        const val MSG_LINK_BLUETOOCH_FAILED = 2
        const val MSG_NO_SUPPORT_BLUETOOTCH = 3
        const val MSG_LINK_BLUETOOTCH_SUCCESS = 4
        const val MSG_READ_SUCCESS = 5
        const val MSG_READ_FAILED = 6
        const val MSG_SHOW_BLUETOOTCH = 7
        const val MSG_OTHER_CARD = 8
        
        /**
         * The scan stops 30000 ms (30 s) after ScanTask starts it, through MSG_SEARCH_TIME_OUT.
         */
        const val SEARCH_STOP_TIME = 30000L
        
        const val REQUEST_ENABLE_BT = 1
        
        /**
         * Texts posted to mFailedData when the card-info request or the balance request fails.
         */
        const val ERROR_REQUEST_GET_CARD_INFO = "请求后台获取卡信息失败"
        const val ERROR_REQUEST_GET_CARD_BALANCE = "请求后台获取卡余额失败"
    }
    
    /**
     * 设备列表
     */
    private val mListBleDevices : ArrayList<BluetoothDevice> = ArrayList()
    
    /**
     * Always receives a new copy of mListBleDevices, so observers never hold the list that is
     * being changed.
     */
    val mListBleDevicesLiveData : MutableLiveData<ArrayList<BluetoothDevice>> = MutableLiveData()
    
    /**
     * 是否正在搜索
     */
    var mScanningLiveData : MutableLiveData<Boolean> = MutableLiveData()
    
    /**
     * Published when the balance request returns a response, whether or not the response has data.
     */
    var mCardInfoLiveData : MutableLiveData<CardInfo> = MutableLiveData()
    
    var mStatusLiveData : MutableLiveData<EtcViewStatus> = MutableLiveData()
    
    /**
     * Human-readable reason for the latest EXCEPTION status.
     */
    var mFailedData : MutableLiveData<String> = MutableLiveData()
    
    /**
     * Set by readCard when a card is read. checkCard and etcGetCardBalance do nothing while it is
     * null.
     */
    private var mCardInfo : CardInfo? = null
    
    /**
     * Null until startScanBleDevices finds an adapter, so ScanTask and stopScanBleDevices use safe
     * calls on it.
     */
    private var mBluetoochAdapter : BluetoothAdapter? = null
    
    /**
     * Starts as false, not null, so the "== false" check in stopScanBleDevices returns early
     * before any scan has run.
     */
    init {
        mScanningLiveData.value = false
    }
    
    /**
     * Messages are handled on the looper of the thread that created this ViewModel, so the
     * branches use the synchronous form of setStatus. Returning true marks each message as
     * handled.
     */
    private val mHandler:WeakHandler = WeakHandler(Handler.Callback{
       when(it.what){
           MSG_NO_SUPPORT_BLUETOOTCH->{
               setStatus(EtcViewStatus.NO_SUPPORT_BLUETOOTCH)
           }
           MSG_SHOW_BLUETOOTCH->{
               setStatus(EtcViewStatus.LIST_BLUETOOTCH)
               mListBleDevicesLiveData.value = synchronized(mListBleDevices) { ArrayList(mListBleDevices) }
           }
           MSG_SEARCH_TIME_OUT->{
               // On timeout the scan always stops, but NO_FIND_BLUETOOTCH is reported only if no
               // matching device was collected. Otherwise the listed devices stay on screen.
               stopScanBleDevices()
               if(mListBleDevices.size==0){
                   setStatus(EtcViewStatus.NO_FIND_BLUETOOTCH)
               }
           }
           MSG_READ_FAILED->{
               setStatus(EtcViewStatus.EXCEPTION)
           }
           MSG_READ_SUCCESS->{
               setStatus(EtcViewStatus.LINK_BLUETOOTCH_SUCCESS)
           }
           MSG_OTHER_CARD->{
               setStatus(EtcViewStatus.OTHER_CARD)
           }
       }
        return@Callback true
    })
    
    
    
    /**
     * 搜索设备task
     */
    inner class ScanTask : AsyncTask<Any, Any, Any>() {
        // Clears the old results, stops any scan that is still running, arms the timeout and then
        // starts a new LE scan. For example, rescanning during a scan empties the list and
        // restarts the scan with the same callback.
        override fun doInBackground(vararg params: Any?): Any? {
            ErrorLogger.info("doInBackground [Start]")
            synchronized(mListBleDevices) {
                mListBleDevices.clear()
                mListBleDevicesLiveData.postValue(ArrayList(mListBleDevices))
            }
            if(mScanningLiveData.value==true){
                stopScanBleDevices()
            }
            // startScanBleDevices removes any pending timeout before this task runs, so repeated
            // scans don't stack timers.
            mHandler.sendEmptyMessageDelayed(MSG_SEARCH_TIME_OUT, SEARCH_STOP_TIME)
            mScanningLiveData.postValue(true)
            mBluetoochAdapter?.startLeScan(mLeScanCallback)
            return null
        }
    }
    
    /**
     * 只收集名称含 YTB 或 YUNTONGBAO 的设备
     */
    private val mLeScanCallback :BluetoothAdapter.LeScanCallback = object : BluetoothAdapter.LeScanCallback {
        // Keeps a device only if its name is non-empty and contains either substring, for example
        // "YTB-01" but not "abc". A device reported again is not added twice, because
        // BluetoothDevice equality compares addresses.
        override fun onLeScan(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray?) {
            device.also {
                if(!TextUtils.isEmpty(it.name)&&(it.name.contains("YTB") or it.name.contains("YUNTONGBAO"))){
                    synchronized(mListBleDevices) {
                        if(!mListBleDevices.contains(it)){
                            mListBleDevices.add(it)
                            // The LIST_BLUETOOTCH status is posted 300 ms after each new device is
                            // added.
                            mHandler.postDelayed({setStatus(EtcViewStatus.LIST_BLUETOOTCH,true)},300)
                            mListBleDevicesLiveData.postValue(ArrayList(mListBleDevices))
                        }
                    }
                }
            }
        }
    }
    
    /**
     * 根据卡ID到后台获取卡信息
     */
    private fun checkCard(){
        // A card with status 1 goes on to the balance request. Any other status publishes a
        // card-invalid message. A missing body or missing data publishes the generic card-info
        // error. Every failure path ends in EXCEPTION.
        mCardInfo?.let {cardInfo->
            ApiServices.getTripApi().etcGetCardInfo(cardInfo.cardInsideId)
                .enqueue(object: CustomCallback<EtcCheckCardResponse>(){
                    override fun onSuccessCallback(call : Call<EtcCheckCardResponse>, response: Response<EtcCheckCardResponse>) {
                        super.onSuccessCallback(call, response)
                        val checkCardResponse = response.body()
                        if(checkCardResponse!=null&&checkCardResponse.data!=null){
                            val checkCardBean = checkCardResponse.data
                            if(checkCardBean!!.status ==1){//只要卡有效都可以使用
                                etcGetCardBalance()
                            }else{
                                //后台返回失败，提示卡失效
                                mFailedData.value = "卡失效"
                                setStatus(EtcViewStatus.EXCEPTION)
                            }
                        }else{
                            //后台返回失败，显示读卡失败
                            mFailedData.value = ERROR_REQUEST_GET_CARD_INFO
                            setStatus(EtcViewStatus.EXCEPTION)
                        }
                    }
                    
                    override fun onFailureCallback(call : Call<EtcCheckCardResponse>, response: Response<EtcCheckCardResponse>?) {
                        super.onFailureCallback(call, response)
                        //后台返回失败，显示读卡失败
                        mFailedData.value = ERROR_REQUEST_GET_CARD_INFO
                        setStatus(EtcViewStatus.EXCEPTION)
                    }
                    
                    override fun onHandledNoNetWorkCallback(call : Call<EtcCheckCardResponse>, t: Throwable) {
                        super.onHandledNoNetWorkCallback(call, t)
                        //后台返回失败，显示读卡失败
                        mFailedData.value = ERROR_REQUEST_GET_CARD_INFO
                        setStatus(EtcViewStatus.EXCEPTION)
                    }
                })
        }
    }
    
    /**
     *  根据卡ID到后台获取卡余额
     */
    private fun etcGetCardBalance(){
        // The balance is written into the same CardInfo object held in mCardInfo before it is
        // published. If the body has no data, the card is still published with its old balance.
        // Transport failures publish only the error.
        mCardInfo?.let {cardInfo->
            ApiServices.getTripApi().etcGetCardBalance(cardInfo.cardInsideId)
                .enqueue(object : CustomCallback<EtcGetBalanceResponse>(){
                    override fun onSuccessCallback(
                        call : Call<EtcGetBalanceResponse>,
                        response : Response<EtcGetBalanceResponse>,
                    ) {
                        super.onSuccessCallback(call, response)
                        val balanceResponse = response.body()
                        if(balanceResponse!=null&&balanceResponse.data!=null){
                            val getBalanceBean = balanceResponse.data
                            cardInfo.balance = getBalanceBean!!.balance
                            //刷新余额并读卡成功
                            mCardInfoLiveData.value = cardInfo
                            setStatus(EtcViewStatus.LINK_BLUETOOTCH_SUCCESS)
                        }else{
                            //后台返回失败，显示读卡失败
                            mCardInfoLiveData.value = cardInfo
                            mFailedData.value = ERROR_REQUEST_GET_CARD_BALANCE
                            setStatus(EtcViewStatus.EXCEPTION)
                        }
                    }
                    
                    override fun onFailureCallback(
                        call : Call<EtcGetBalanceResponse>,
                        response : Response<EtcGetBalanceResponse>?,
                    ) {
                        super.onFailureCallback(call, response)
                        //后台返回失败，显示读卡失败
                        mFailedData.value = ERROR_REQUEST_GET_CARD_BALANCE
                        setStatus(EtcViewStatus.EXCEPTION)
                    }
                    
                    override fun onHandledNoNetWorkCallback(call : Call<EtcGetBalanceResponse>, t : Throwable) {
                        super.onHandledNoNetWorkCallback(call, t)
                        //后台返回失败，显示读卡失败
                        mFailedData.value = ERROR_REQUEST_GET_CARD_BALANCE
                        setStatus(EtcViewStatus.EXCEPTION)
                    }
                })
        }
    }
    
    /**
     * Sets LINK_BLUETOOTCH at once. The success lambda starts readCard. The failure lambda is
     * ignored once LINK_BLUETOOTCH_SUCCESS has been reached, so a later disconnect doesn't replace
     * a finished read. It posts values, so it can be called from any thread.
     */
    fun linkBluetootch(){
        ErrorLogger.info("linkBluetootch")
        mStatusLiveData.value = EtcViewStatus.LINK_BLUETOOTCH
        EtcManager.linkBluetootch(
            {
                readCard()
            },
            {
                if(mStatusLiveData.value!= EtcViewStatus.LINK_BLUETOOTCH_SUCCESS){
                    mFailedData.postValue("蓝牙连接失败")
                    setStatus(EtcViewStatus.EXCEPTION,true)
                }
            })
    }
    
    /**
     * The three lambdas passed to EtcManager.getBalance do the following: the first posts its
     * message and EXCEPTION, the second posts OTHER_CARD, and the third stores the card and starts
     * checkCard.
     */
    fun readCard(){
        EtcManager.getBalance({
            mFailedData.postValue(it)
            setStatus(EtcViewStatus.EXCEPTION,true)
        },{
            setStatus(EtcViewStatus.OTHER_CARD,true)
        },{
            mCardInfo = it
            checkCard()
        })
    }
    
    /**
     * A status equal to the current value is dropped. With isAsync the comparison reads the value
     * before any pending postValue has been applied, so two quick posts of the same status can
     * both pass.
     */
    fun setStatus(status : EtcViewStatus, isAsync : Boolean = false){
        if(mStatusLiveData.value != status) {
            if(isAsync){
                mStatusLiveData.postValue(status)
            }else{
                mStatusLiveData.value = status
            }
        }
    }
    
    /**
     * 开始搜索附近的Ble设备
     */
    fun startScanBleDevices(context : Context?){
        // SEARCH_BLUETOOTH is shown before the checks, and any pending timeout from an earlier
        // scan is cancelled.
        setStatus(EtcViewStatus.SEARCH_BLUETOOTH)
        mHandler.removeMessages(MSG_SEARCH_TIME_OUT)
        // With a null context, nothing else happens after the SEARCH_BLUETOOTH status.
        context?.let {
            //不支持蓝牙功能
            if (!it.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                setStatus(EtcViewStatus.NO_SUPPORT_BLUETOOTCH)
                return
            }
            val bluetoochManager = it.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            mBluetoochAdapter = bluetoochManager.adapter
            if (mBluetoochAdapter == null) {
                setStatus(EtcViewStatus.NO_SUPPORT_BLUETOOTCH)
                return
            }
            ErrorLogger.info("蓝牙是否开启：${mBluetoochAdapter?.isEnabled}")
            // If Bluetooth is off, the status becomes NO_ENABLE_BLUETOOTCH and no scan is started.
            if(mBluetoochAdapter!= null&&!mBluetoochAdapter!!.isEnabled){
                setStatus(EtcViewStatus.NO_ENABLE_BLUETOOTCH)
                return
            }
            ScanTask().execute()
        }
    }
    
    /**
     * 关闭搜索
     */
    fun stopScanBleDevices(){
        // Returns early when no scan is marked as running. postValue sets the flag to false later,
        // so the value read right after this still shows true. stopLeScan must receive the same
        // callback instance that startLeScan used.
        if(mScanningLiveData.value==false) return
        mScanningLiveData.postValue(false)
        mBluetoochAdapter?.stopLeScan(mLeScanCallback)
    }
    
}
