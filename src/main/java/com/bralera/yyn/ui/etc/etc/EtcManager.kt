/*
 * Reads and recharges an ETC card inside a Bluetooth OBU by sending hex command strings, and pairs
 * those card steps with server calls. All state lives in the companion object. linkBluetootch
 * builds the issuer kept in newOBU from selectBluetoothDevice, and every card step goes through
 * sendCmd, so a link must succeed first. Card work runs on TaskManager runnables and starts with
 * commonStep, which selects directories, reads file 15 and passes a PIN check. A recharge runs
 * rechargeInit, then rechargeFetchData, then the server command, then recharge; a failed write
 * falls into rechargeFailed, which re-reads the card and reports to the server before
 * rechargeReset.
 */
package com.bralera.yyn.ui.etc.etc

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.text.TextUtils
import com.bralera.yyn.prefs.PrefsUtil
import com.bralera.yyn.event.ScrollEvent
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.CustomCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.task.NameRunnable
import com.bralera.yyn.task.TaskManager
import com.bralera.yyn.ui.etc.etc.device.DataUtil
import com.bralera.yyn.ui.etc.etc.device.DeviceListener
import com.bralera.yyn.ui.etc.etc.device.InesanetNewOBUOnlineIssuer
import com.bralera.yyn.ui.etc.etc.device.RederCardServiceImpl
import com.bralera.yyn.ui.etc.model.CardInfo
import com.bralera.yyn.ui.etc.model.EtcOrderListResponseData
import com.bralera.yyn.ui.etc.model.EtcRechargeResetResponse
import com.bralera.yyn.ui.etc.model.EtcRechargeResponse
import com.bralera.yyn.ui.etc.model.request.EtcRechargeRequest
import com.bralera.yyn.utils.CodeUtil
import debug.log.ErrorLogger
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

class EtcManager private constructor() {
    /**
     * Every member is static, so all callers share one link, one selected device and one set of
     * recharge values.
     */
    companion object {

        const val CARD_TYPE_CORRECT = "22"
        /**
         * The issuer that sendCmd talks to. While it is null, every command returns an empty
         * string, which each caller treats as failure.
         */
        var newOBU: InesanetNewOBUOnlineIssuer? = null

        /**
         * Must be set before linkBluetootch, which fails at once when this is null; reset() clears
         * it.
         */
        var selectBluetoothDevice: BluetoothDevice? = null

        /**
         * Holds the card that rechargeInit read when its inside id did not match the order's
         * cardId, so a caller handling OTHER_CARD can show that card.
         */
        var mNewCardInfo: CardInfo? = null

        // 蓝牙设备
        var mBluetoothDeviceName: String = ""

        /**
         * Set only by a normal recharge init; sent with the recharge request and later compared
         * with mNewNumber to pick the MAC or the TAC check.
         */
        private var mNumber = ""
        private var mNewNumber = ""// 重置流程中读取的number，与mNumber不同时用其获取new tac
        /**
         * mMac1, mRandom and mBalance are overwritten by every rechargeFetchData, including the
         * reset re-read done inside rechargeFailed.
         */
        private var mMac1 = ""
        private var mRandom = ""
        private var mBalance = ""
        /**
         * Taken from the server's recharge response and used by the TAC check, rechargeReset and
         * rechargeSuccessCallback; it keeps its old value until the next response sets it.
         */
        private var mApplyId = ""
        /**
         1、获取主目录
         2、获取应用目录
         3、选择15文件地址，并读取数据
         */
        private fun commonStep(failed: (msg: String) -> Unit,
                               otherTypeCard: () -> Unit,
                               success: (cardInfo: CardInfo) -> Unit) {

            // Queued so that the blocking card commands leave the caller's thread; failed,
            // otherTypeCard and success are all called on this task's thread.
            TaskManager.INSTANCE.enqueueRunnable(object : NameRunnable() {
                override fun name(): String {
                    return "etcCommonStep"
                }

                override fun execute() {
                    // 获取主目录
                    var cmd = "00A4000002" + "3F00" + "00"
                    // Each select or read must return a non-empty reply that contains 9000;
                    // otherwise errorHandle reports the step's message and the runnable stops.
                    var cardStatus = sendCmd(cmd)
                    // 如果获取主目录不成功
                    if (errorHandle(cardStatus, "获取主目录失败", failed)) {
                        return
                    }

                    // 如果获取主目录成功
                    // 获取应用目录
                    cmd = "00A4000002" + "1001" + "00"
                    val appCardStatus = sendCmd(cmd)
                    // 应用目录文件获取失败
                    if (errorHandle(appCardStatus, "获取应用文件目录失败", failed)) {
                        return
                    }

                    // 应用目录文件获取成功,选择15文件地址
                    val file15 = "00B095" + "00" + "00"
                    val file15Status = sendCmd(file15)
                    //  获取15文件失败
                    if (errorHandle(file15Status, "获取15文件失败", failed)) {
                        return
                    }

                    // 拿到15文件内容
                    val cardInfo = RederCardServiceImpl.cardinformation(appCardStatus, file15Status)
                    ErrorLogger.log("cardInfo " + cardInfo)
                    cardInfo?.let {
                        //如果卡信息不为空
                        if (TextUtils.isEmpty(cardInfo.cardVersion)) {
                            ErrorLogger.log("获取卡信息失败")
                            failed("获取卡信息失败")
                        } else {
                            // The card type is checked before the PIN is sent, so a card of
                            // another type reaches otherTypeCard and never failed.
                            if (!TextUtils.equals(cardInfo.cardType, CARD_TYPE_CORRECT)) {
                                otherTypeCard()
                                return
                            }
                            // cardVersion is known to be non-empty here, so taking its first
                            // character cannot throw; that character alone picks the PIN command.
                            val firtStr = cardInfo.cardVersion?.substring(0, 1)
                            // 进行pin认证
                            val pinCmd =
                                    when {
                                        TextUtils.equals(firtStr, "1") ->
                                            "0020000003123456"
                                        TextUtils.equals(firtStr, "4") ->
                                            "0020000006313233343536"
                                        else -> {
                                            //该卡版本未知
                                            ErrorLogger.log("该卡版本未知：" + cardInfo.cardVersion)
                                            failed("该卡版本未知：" + cardInfo.cardVersion)
                                            return
                                        }
                                    }
                            // Only a PIN reply containing 9000 lets success run; everything after
                            // commonStep relies on the card being past this check.
                            val cmdResult = sendCmd(pinCmd)
                            if (TextUtils.isEmpty(cmdResult) || !cmdResult.contains("9000")) {
                                ErrorLogger.log("pin认证失败")
                                failed("pin认证失败")
                            } else {
                                success(cardInfo)
                            }
                        }
                    } ?: kotlin.run {
                        ErrorLogger.log("获取卡信息失败")
                        failed("获取卡信息失败")
                    }
                }
            })
        }

        /**
         * Returns true when the step failed, after logging and calling failed. The check looks for
         * 9000 anywhere in the reply, not only at its end.
         */
        private fun errorHandle(cmdStr: String, errorTips: String, failed: (msg: String) -> Unit): Boolean {
            if (TextUtils.isEmpty(cmdStr) ||
                    !cmdStr.contains("9000")) {
                ErrorLogger.log(errorTips)
                failed(errorTips)
                return true
            }
            return false
        }

        /**
         * Left-pads the hex form to eight characters, e.g. 100 gives "64", four... rather six
         * zeros are added, giving "00000064". A negative amount already yields eight hex
         * characters, so nothing is added.
         */
        private fun formatAmount(amount: Int) : String {
            var amountStr = Integer.toHexString(amount)
            val appendTimes = 8 - amountStr.length
            var appendStr = StringBuilder("")
            for (i in 0 until appendTimes) {
                appendStr.append("0")
            }
            return appendStr.append(amountStr).toString()
        }

        /**
         * Sends the write command the server returned. Any reply without 9000 starts the
         * rechargeFailed recovery instead of calling failed directly.
         */
        private fun recharge(cmd: String, selectData: EtcOrderListResponseData?, success: () -> Unit, failed: (status: RechargeFailedStatus) -> Unit) {
            TaskManager.INSTANCE.enqueueRunnable(object : NameRunnable() {
                override fun name(): String {
                    return "recharge"
                }

                override fun execute() {
                    val result = sendCmd(cmd)
                    ErrorLogger.log("result " + result)
                    if (!TextUtils.isEmpty(result) && result.contains("9000")) {
                        success()
                    } else {
                        rechargeFailed(selectData, failed)
                    }
                }
            })
        }

        /**
         * Splits the init reply into the fields of the recharge request. With isResetRecharge it
         * only records the new number and calls success, with no server call.
         */
        private fun rechargeFetchData(result: String, data: EtcOrderListResponseData?, success: () -> Unit, failed: (status: RechargeFailedStatus) -> Unit, isResetRecharge: Boolean = false) {
            val rechargeRequest = EtcRechargeRequest()
            try {
                data?.let {
                    if (!TextUtils.isEmpty(data.getOrderId())) {
                        rechargeRequest.setOrderId(data.getOrderId())
                    }
                    rechargeRequest.setCardInsideId(data.cardId)
                    rechargeRequest.setAmount(data.getAmount())
                }
                // 三段式圈存 balance + number + keyVersion + algIndMark + random + mac1
                mBalance = result.substring(0, 8)
                rechargeRequest.setBalance(mBalance)
                // The balance is read as hex, e.g. "00000064" gives 100. A value beyond Int range
                // throws NumberFormatException, which the catch turns into CMD_FAILED.
                data?.setBalance(mBalance.toInt(16))
                val number = result.substring(8, 12)
                ErrorLogger.log("number " + number + " isResetRecharge " + isResetRecharge)
                val keyVersion = result.substring(12, 14)
                rechargeRequest.setKeyVersion(keyVersion)
                val algIndMark = result.substring(14, 16)
                rechargeRequest.setAlglndMark(algIndMark)
                mRandom = result.substring(16, 24)
                rechargeRequest.setRandom(mRandom)
                mMac1 = result.substring(24, 32)
                rechargeRequest.setMac1(mMac1)
                // In the reset re-read, mNumber keeps the value from the original init, so
                // rechargeFailed can compare the two.
                if (!isResetRecharge) {
                    mNumber = number
                } else {
                    mNewNumber = number
                    success()
                    return
                }
                rechargeRequest.setNumber(mNumber)
                ApiServices.getTripApi().etcOrderRecharge(rechargeRequest)
                        .enqueue(object : CustomCallback<EtcRechargeResponse>() {
                            override fun onSuccessCallback(call: Call<EtcRechargeResponse>, response: Response<EtcRechargeResponse>) {
                                super.onSuccessCallback(call, response)
                                val body = response.body()
                                body?.let {
                                    val responseData = body.data
                                    responseData?.let {
                                        // mApplyId is stored before the command is checked, so a
                                        // later reset or TAC check uses this apply id even when no
                                        // command came back.
                                        mApplyId = responseData.getApplyId()
                                        if (!TextUtils.isEmpty(responseData.getCommand())) {
                                            recharge(responseData.getCommand(), data, success, failed)
                                            return
                                        }
                                    }
                                }
                                // Reached when the body, its data or its command is missing.
                                failed(RechargeFailedStatus.CMD_FAILED)
                            }

                            override fun onHandledNoNetWorkCallback(call: Call<EtcRechargeResponse>, t: Throwable) {
                                super.onHandledNoNetWorkCallback(call, t)
                                failed(RechargeFailedStatus.CMD_FAILED)
                            }

                            override fun onFailureCallback(call: Call<EtcRechargeResponse>, response: Response<EtcRechargeResponse>?) {
                                super.onFailureCallback(call, response)
                                val body = response?.body()
                                // A server error code of 2001 is the only one that maps to
                                // BALANCE_LOW.
                                if (body?.errorcode == 2001) {
                                    failed(RechargeFailedStatus.BALANCE_LOW)
                                } else {
                                    failed(RechargeFailedStatus.CMD_FAILED)
                                }
                            }
                        })

            } catch (e: Exception) {
                ErrorLogger.logException(e)
                failed(RechargeFailedStatus.CMD_FAILED)
            }
        }

        /**
         * Re-reads the card with a reset-mode init. If the transaction number has not changed, it
         * sends the MAC values to the server; if it has changed, it reads a new TAC and sends that
         * instead. Either server success ends in rechargeReset, and every other path reports
         * FAILED_HANDLE_FAILED.
         */
        private fun rechargeFailed(data: EtcOrderListResponseData?, failed: (status: RechargeFailedStatus) -> Unit) {
            rechargeInit(data, success = {
                if (mNumber == mNewNumber) {
                    val rechargeFailedCheckMac = JSONObject()
                    rechargeFailedCheckMac.put("amount", data?.getAmount()?: 1)
                    rechargeFailedCheckMac.put("cardInsideId", data?.getCardId()?: "")
                    // balance, mac1 and random here come from the reset re-read, since
                    // rechargeFetchData has just overwritten them.
                    rechargeFailedCheckMac.put("balance", mBalance)
                    rechargeFailedCheckMac.put("mac1", mMac1)
                    rechargeFailedCheckMac.put("random", mRandom)
                    rechargeFailedCheckMac.put("number", mNumber)
                    ApiServices.getTripApi()
                            .etcRechargeFailedCheckMac(CodeUtil.getRequestBody(rechargeFailedCheckMac))
                            .enqueue(object : CustomCallback<NetResponse>() {
                                override fun onSuccessCallback(call: Call<NetResponse>, response: Response<NetResponse>) {
                                    super.onSuccessCallback(call, response)
                                    rechargeReset(failed)
                                }
                                override fun onHandledNoNetWorkCallback(call: Call<NetResponse>, t: Throwable) {
                                    super.onHandledNoNetWorkCallback(call, t)
                                    failed(RechargeFailedStatus.FAILED_HANDLE_FAILED)
                                }

                                override fun onFailureCallback(call: Call<NetResponse>, response: Response<NetResponse>?) {
                                    super.onFailureCallback(call, response)
                                    failed(RechargeFailedStatus.FAILED_HANDLE_FAILED)
                                }
                            })
                } else {
                    // 获取 new tac
                    val result = sendCmd("805A000202" + mNewNumber + "08")
                    ErrorLogger.log("tac " + result)
                    // Drops the first eight hex characters and the trailing four, e.g. a
                    // 20-character reply yields characters 8 to 16. An empty reply throws here and
                    // is caught in rechargeFetchData, ending as FAILED_HANDLE_FAILED.
                    val newTac = result.substring(8, result.length - 4)
                    val rechargeFailedCheckTac = JSONObject()
                    rechargeFailedCheckTac.put("applyId", mApplyId)
                    rechargeFailedCheckTac.put("tac", newTac)
                    ApiServices.getTripApi()
                            .etcRechargeFailedCheckTac(CodeUtil.getRequestBody(rechargeFailedCheckTac))
                            .enqueue(object : CustomCallback<NetResponse>() {
                                override fun onSuccessCallback(call: Call<NetResponse>, response: Response<NetResponse>) {
                                    super.onSuccessCallback(call, response)
                                    rechargeReset(failed)
                                }
                                override fun onHandledNoNetWorkCallback(call: Call<NetResponse>, t: Throwable) {
                                    super.onHandledNoNetWorkCallback(call, t)
                                    failed(RechargeFailedStatus.FAILED_HANDLE_FAILED)
                                }

                                override fun onFailureCallback(call: Call<NetResponse>, response: Response<NetResponse>?) {
                                    super.onFailureCallback(call, response)
                                    failed(RechargeFailedStatus.FAILED_HANDLE_FAILED)
                                }
                            })
                }
            }, failed = {
                failed(RechargeFailedStatus.FAILED_HANDLE_FAILED)
            }, isResetRecharge = true)
        }

        /**
         * Asks the server to settle the failed order. Every outcome goes through failed, because
         * the recharge itself did not complete; only status 2 counts as a handled failure.
         */
        private fun rechargeReset(failed: (status: RechargeFailedStatus) -> Unit) {
            val rechargeReset = JSONObject()
            rechargeReset.put("orderApplyId", mApplyId)
            ApiServices.getTripApi()
                    .etcRechargeReset(CodeUtil.getRequestBody(rechargeReset))
                    .enqueue(object : CustomCallback<EtcRechargeResetResponse>() {
                        override fun onSuccessCallback(call: Call<EtcRechargeResetResponse>, response: Response<EtcRechargeResetResponse>) {
                            super.onSuccessCallback(call, response)
                            val body = response.body()
                            body?.let {
                                val data = body.data
                                // Status 2 gives FAILED_HANDLE_SUCCESS. A missing body, missing
                                // data or any other status falls through to FAILED_HANDLE_FAILED.
                                if (data != null && data.getStatus() == 2) {
                                    failed(RechargeFailedStatus.FAILED_HANDLE_SUCCESS)
                                    return
                                }
                            }
                            failed(RechargeFailedStatus.FAILED_HANDLE_FAILED)
                        }

                        override fun onHandledNoNetWorkCallback(call: Call<EtcRechargeResetResponse>, t: Throwable) {
                            super.onHandledNoNetWorkCallback(call, t)
                            failed(RechargeFailedStatus.FAILED_HANDLE_FAILED)
                        }

                        override fun onFailureCallback(call: Call<EtcRechargeResetResponse>, response: Response<EtcRechargeResetResponse>?) {
                            super.onFailureCallback(call, response)
                            failed(RechargeFailedStatus.FAILED_HANDLE_FAILED)
                        }
                    })

        }

        /**
         * Entry point for a recharge. It runs commonStep, checks that the card matches the order,
         * sends the init write and passes the reply to rechargeFetchData. Every card failure is
         * reported as CMD_FAILED.
         */
        fun rechargeInit(data: EtcOrderListResponseData? = null, success: () -> Unit, failed: (status: RechargeFailedStatus) -> Unit, isResetRecharge: Boolean = false) {
            commonStep(failed = {
                failed(RechargeFailedStatus.CMD_FAILED)
            }, otherTypeCard = {
                failed(RechargeFailedStatus.CMD_FAILED)
            }, success = { cardInfo ->
                if (!TextUtils.equals(cardInfo.cardInsideId, data?.cardId)) {
                    mNewCardInfo = cardInfo
                    failed(RechargeFailedStatus.OTHER_CARD)
                    return@commonStep
                }
                // 圈存初始化命令，金额为8位十六进制
                var amount = formatAmount(data?.amount?: 1)
                val writeCmd = "805000020B" + "01" +
                        amount +
                        "015316050005"
                val result = sendCmd(writeCmd)
                if (TextUtils.isEmpty(result) || result.contains("9000") == false) {
                    failed(RechargeFailedStatus.CMD_FAILED)
                } else {
                    rechargeFetchData(result, data, success, failed, isResetRecharge = isResetRecharge)

                }
            })

        }

        /**
         * Uses the stored phone number when it is non-empty and the built-in number otherwise.
         */
        fun getServicePhone(): String {
            var servicePhone =
            PrefsUtil.getString("sp_etc", "key_etc_service_phone", "")
            if (TextUtils.isEmpty(servicePhone)) {
                servicePhone = "4001234567"
            }
            return servicePhone
        }

        /**
         * Returns the reply as a hex string, or an empty string when there is no issuer or the
         * reply is null or empty.
         */
        fun sendCmd(cmd: String) : String {
            newOBU?.let {
                val bytes = it.ExecuteCommand(DataUtil.hexStringToBytes(cmd), true)
                if (bytes != null && bytes.isNotEmpty()) {
                    return DataUtil.bytesToHexString(bytes)
                }
            }
            return ""
        }

        /**
         * Returns null when context is null or the Bluetooth service or adapter is missing;
         * otherwise it returns whether the adapter is enabled.
         */
        fun isOpenBluetootch(context: Context?): Boolean? {
            var adapter: BluetoothAdapter? = (context?.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
            adapter?.run {
                return isEnabled
            }
            return null
        }

        fun linkBluetootch(linkBluetootchSuccess: () -> Unit, linkBluetootchFialed: () -> Unit) {

            ErrorLogger.log("linkBluetootch")
            if (selectBluetoothDevice == null) {
                linkBluetootchFialed()
                return
            }
            // Replaces any earlier issuer, so later sendCmd calls go to the new link.
            newOBU = InesanetNewOBUOnlineIssuer(TravelApplication.getInstance(), selectBluetoothDevice)
            if (newOBU == null) {
                linkBluetootchFialed()
                return
            }
            newOBU?.run {
                SetDevice(selectBluetoothDevice)
                setDeviceListener(object : DeviceListener {
                    override fun OnError(errorMsg: String?) {
                        // Events from an issuer that is no longer newOBU, after a relink or
                        // reset(), are ignored.
                        if (newOBU !== this@run) return
                        ErrorLogger.log("链接蓝牙 OnError $errorMsg")
                        newOBU?.setLink(false)
                        // On error or disconnect the link flag is cleared and a ScrollEvent is
                        // posted before failure is reported.
                        EventBus.getDefault().post(ScrollEvent())
                        linkBluetootchFialed()
                    }

                    override fun OnExecuteFinish(bytes: ByteArray?) {
                    }

                    override fun OnDisConnect() {
                        if (newOBU !== this@run) return
                        ErrorLogger.log("链接蓝牙 OnDisConnect")
                        newOBU?.setLink(false)
                        EventBus.getDefault().post(ScrollEvent())
                        linkBluetootchFialed()
                    }

                    override fun OnConnect() {
                        if (newOBU !== this@run) return
                        ErrorLogger.log("链接蓝牙成功")
                        newOBU?.setLink(true)
                        linkBluetootchSuccess()
                    }
                })
                // The connection result arrives later through the listener, not from this call.
                LinkTo()
            }
        }

        /**
         * Drops the link and the device selection; the recharge values and mApplyId are kept.
         */
        fun reset() {
            newOBU = null
            selectBluetoothDevice = null
            mBluetoothDeviceName = ""
        }

        /**
         * Reports the last mApplyId under the key orderId; the empty callback ignores the
         * response.
         */
        fun rechargeSuccessCallback() {
            val orderId = mApplyId
            val rechargeSuccess = JSONObject()
            rechargeSuccess.put("orderId", orderId)
            ApiServices.getTripApi()
                    .etcRechargeSuccess(CodeUtil.getRequestBody(rechargeSuccess))
                    ?.enqueue(object : CustomCallback<NetResponse>() {})

        }


        /**
         * Runs commonStep, then reads the balance and stores it on the CardInfo before
         * readSuccess.
         */
        fun getBalance(readFailed: (msg: String) -> Unit,
                   otherTypeCard: () -> Unit,
                   readSuccess: (cardInfo: CardInfo) -> Unit
        ) {
            commonStep(failed = {
               readFailed(it)
            }, otherTypeCard = {
                otherTypeCard()
            }, success = { cardInfo ->
                val result = sendCmd("805C000204")
                if (TextUtils.isEmpty(result) || result.contains("9000") == false || result.length <= 8) {
                    ErrorLogger.log("获取余额失败")
                    readFailed("获取余额失败")
                } else {
                    val balanceHex = result.substring(0, 8)
                    // Parsed as hex, e.g. a reply beginning "000003E8" gives a balance of 1000.
                    val cardBalanceInt = balanceHex.toInt(16)
                    cardInfo.setAmount(cardBalanceInt)
                    ErrorLogger.log("卡余额 " + cardBalanceInt)
                    readSuccess(cardInfo)
                }
            })
        }

    }
}
