/*
 * Runs one page of an NFC scan screen: it checks the network and NFC, runs a timed scan with
 * changing tips, turns a scanned tag id into a link through an API call, and opens that link in a
 * web view. Every screen state goes through the WeakHandler callback, which records the message
 * code in currentScanState and redraws the views. nfcAvailable is the entry point; it clears
 * pending timers and then sends one state message. The NFC_SCANING message starts foreground
 * dispatch and the tip timers. A tag reaches onNewIntent through a sticky EventBus event, is
 * looked up by requestNfcMessage, and comes back to the handler as NFC_READ_SUCCESS.
 */
package com.bralera.yyn.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.event.NfcIntentEvent
import com.bralera.yyn.manager.NetworkStateManager
import com.bralera.yyn.manager.NfcHelper
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.NfcMessageBeanResponse
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.ui.ScanNFCActivity
import com.bralera.yyn.ui.WebView.BaseWebViewActivity
import com.bralera.yyn.ui.view.ConfirmDialog2
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.utils.CodeUtil
import kotlinx.android.synthetic.main.fragment_scan_nfc.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Response

/**
 * A pager page hosted by ScanNFCActivity. Its network callback reruns or stops the scan as the
 * connection changes.
 */
open class MallTraceScanNFCFragment : BaseFragment<ScanNFCActivity>(), NetworkStateManager.NetworkChangeCallback {

    companion object {
        /**
         * Each code is both a handler message and a value of currentScanState, so sending a
         * message also sets the screen state.
         */
        private const val NFC_NOT_SUPPORT = 4098
        private const val NFC_READ_FAILED = 4099
        private const val NFC_NOT_OPEN = 4100
        private const val NFC_SCANING = 4102
        private const val NFC_NOT_NETWORK = 4103
        private const val NFC_READ_SUCCESS = 4104

        fun newInstance(): MallTraceScanNFCFragment {
            return MallTraceScanNFCFragment()
        }
    }

    private var nfcManager: NfcHelper? = null
    private var isVisible: Boolean = false
    private var isAttached: Boolean = false
    /**
     * The initial value is NFC_SCANING, not NFC_READ_FAILED, so the first onResume on a visible
     * page still runs the check.
     */
    private var currentScanState: Int = NFC_SCANING
    /**
     * The same dialog instance is shown and dismissed for every tag request.
     */
    private val loadingDialog: LoadingDialog = LoadingDialog.newInstance(true)

    /**
     * 5秒后提示请将正面面向手机
     */
    private val nfcFaceupRunable = Runnable {
        if (currentScanState == NFC_SCANING) {
            fragment_scan_nfc_tip_tv?.text = getString(R.string.mall_trace_tea_face_up)
        }
    }

    /**
     * 十秒后提示确认是否支持NFC功能
     */
    private val nfcSupportNfcConfirm = Runnable {
        if (currentScanState == NFC_SCANING) {
            fragment_scan_nfc_tip_tv?.text = getString(R.string.mall_trace_support_nfc_confirm)
        }
    }

    /**
     * 二十秒后若还没监听到NFC内容或者监听到的内容为null执行此runnable
     */
    private val nfcScanFailedRunable = Runnable {
        // Going through the handler sets the state to NFC_READ_FAILED in the same way as any other
        // state change.
        handler.sendEmptyMessage(NFC_READ_FAILED)
    }

    /**
     * NFC关闭时5秒后再次检测
     */
    private val nfcRecheckRunnable = Runnable {
        // Runs the check only once, because the runnable does not post itself again. Its result is
        // ignored.
        nfcAvailable()
    }

    private val nfcScaningRunable = Runnable {
        if (currentScanState == NFC_SCANING) {
            fragment_scan_nfc_tip_tv?.text = getString(R.string.mall_trace_scaning)
        }
    }

    /**
     * nfcRecheckRunnable is left in place, so onPause and setUserVisibleHint remove it separately.
     */
    private fun removeHandlerCallback() {
        handler.removeCallbacks(nfcScaningRunable)
        handler.removeCallbacks(nfcFaceupRunable)
        handler.removeCallbacks(nfcSupportNfcConfirm)
        handler.removeCallbacks(nfcScanFailedRunable)
    }

    /**
     * NFC读取提示
     */
    private fun startNFCScan() {
        // Tags are delivered only while dispatch is on. The timeline runs as follows: at 0 s the
        // scanning tip shows, at 5 s the face-up tip, at 10 s the NFC-support tip, and at 20 s the
        // read fails. Each tip only shows while the state is still NFC_SCANING.
        nfcManager?.enableForegroundDispatch()
        handler.post(nfcScaningRunable)
        handler.postDelayed(nfcFaceupRunable, 5000)
        handler.postDelayed(nfcSupportNfcConfirm, 10000)
        handler.postDelayed(nfcScanFailedRunable, 20000)
    }

    /**
     * If the activity is unavailable, the message is dropped and the state is left unchanged.
     * Otherwise the state is set to msg.what before the branch runs, even for a code that no
     * branch handles.
     */
    private val handler: WeakHandler = WeakHandler(Handler.Callback { msg ->
        if (!isActivityEnable) {
            return@Callback false
        }
        currentScanState = msg.what
        when (msg.what) {
            NFC_NOT_OPEN -> {
                removeHandlerCallback()
                fragment_scan_nfc_title_tip_tv?.visibility = View.GONE
                fragment_scan_nfc_retry_tv?.visibility = View.VISIBLE
                fragment_scan_nfc_flower_iv?.visibility = View.GONE
                fragment_scan_nfc_tip_tv?.text = getString(R.string.mall_trace_not_open_nfc)
                fragment_scan_nfc_retry_tv?.text = getString(R.string.mall_trace_to_open)
                fragment_scan_nfc_retry_tv?.visibility = View.VISIBLE
                // Opens the system NFC settings. Coming back triggers onResume, which runs the
                // check again.
                fragment_scan_nfc_retry_tv?.setOnClickListener { nfcManager?.openNfcSettings() }
                fragment_scan_nfc_lav?.cancelAnimation()
            }
            NFC_NOT_NETWORK -> {
                removeHandlerCallback()
                fragment_scan_nfc_title_tip_tv?.visibility = View.GONE
                fragment_scan_nfc_retry_tv?.visibility = View.GONE
                fragment_scan_nfc_flower_iv?.visibility = View.GONE
                fragment_scan_nfc_tip_tv?.text = getString(R.string.mall_trace_not_network)
                fragment_scan_nfc_lav?.cancelAnimation()
                // Turns off tag dispatch so that no tag is read while the device is offline.
                nfcManager?.disableForegroundDispatch()
            }
            NFC_NOT_SUPPORT -> {
                fragment_scan_nfc_title_tip_tv?.visibility = View.GONE
                fragment_scan_nfc_retry_tv?.visibility = View.GONE
                fragment_scan_nfc_flower_iv?.visibility = View.VISIBLE
                fragment_scan_nfc_tip_tv?.text = getString(R.string.mall_trace_near_to_tea)
                val confirmDialog = ConfirmDialog2.newInstance("", CodeUtil.getStringResource(R.string.mall_trace_not_support_nfc),
                        CodeUtil.getStringResource(R.string.mall_trace_switch_to_qr))
                confirmDialog.showAllowingStateLoss(activity?.supportFragmentManager, "confirmDialog")
                // Confirming the dialog asks the activity to switch to QR scanning.
                confirmDialog.setConfirmCallback(View.OnClickListener {
                    (activity as? ScanNFCActivity)?.startQRScan()
                })
                fragment_scan_nfc_lav?.cancelAnimation()
            }
            NFC_SCANING -> {
                fragment_scan_nfc_lav?.visibility = View.VISIBLE
                // Called each time this message is handled. nfcAvailable has already removed the
                // earlier timers, so the timers do not pile up.
                startNFCScan()
                fragment_scan_nfc_title_tip_tv?.visibility = View.GONE
                fragment_scan_nfc_retry_tv?.visibility = View.GONE
                fragment_scan_nfc_flower_iv?.visibility = View.VISIBLE
                fragment_scan_nfc_lav?.playAnimation()
            }
            NFC_READ_FAILED -> {
                fragment_scan_nfc_title_tip_tv?.visibility = View.VISIBLE
                fragment_scan_nfc_retry_tv?.visibility = View.VISIBLE
                fragment_scan_nfc_flower_iv?.visibility = View.GONE
                fragment_scan_nfc_tip_tv?.text = getString(R.string.mall_trace_time_put)
                fragment_scan_nfc_retry_tv?.text = getString(R.string.mall_trace_retry)
                // Retry runs the full check again, starting with the network.
                fragment_scan_nfc_retry_tv?.setOnClickListener { nfcAvailable() }
                fragment_scan_nfc_lav?.cancelAnimation()
                nfcManager?.disableForegroundDispatch()
            }
            NFC_READ_SUCCESS -> {
                // Holds the getData() value that onSuccessCallback passed on; it is only used when
                // it is a String.
                val successData = msg.obj
                if (successData is String) {
                    // Only http or https links are opened, and then this screen closes. Any other
                    // text shows the failure toast and the check runs again. Non-String data is ignored.
                    if (successData.startsWith("http://") || successData.startsWith("https://")) {
                        BaseWebViewActivity.startIntent(mActivity, successData)
                        mActivity.finish()
                    } else {
                        TipsToast.show(getString(R.string.mall_trace_failed))
                        nfcAvailable()
                    }
                }
            }
        }
        return@Callback true
    })

    /**
     * 检测NFC是否支持
     */
    private fun nfcAvailable(): Boolean {
        // Clearing the timers first means a new scan restarts the tip timeline from zero.
        removeHandlerCallback()
        // Checks run in this order: network, NFC support, NFC switched on. The method returns true
        // only when scanning starts. For example, if the device is online and NFC is supported but
        // switched off, it sends NFC_NOT_OPEN and returns false.
        if (!NetworkStateManager.isConnected()) {
            handler.sendEmptyMessage(NFC_NOT_NETWORK)
            return false
        }
        return if (nfcManager?.isNfcSupported() == true) {
            if (nfcManager?.isNfcEnabled() == true) {
                handler.sendEmptyMessage(NFC_SCANING)
                return true
            } else {
                handler.sendEmptyMessage(NFC_NOT_OPEN)
                false
            }
        } else {
            // 确认对话框已可见时不再重复弹出
            val confirmDialog = activity?.supportFragmentManager?.findFragmentByTag("confirmDialog")
            // For example, if the tagged dialog is already showing, no message is sent and the
            // state stays as it was.
            if (!(confirmDialog != null && confirmDialog.isVisible())) {
                handler.sendEmptyMessage(NFC_NOT_SUPPORT)
            }
            false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Creating NfcHelper needs the context to be an Activity.
        nfcManager = NfcHelper(context as Activity)
        isAttached = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_scan_nfc, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending timers and unregisters the listeners added in initListener and
        // onViewCreated.
        removeHandlerCallback()
        NetworkStateManager.unRegister(this)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Because the event is sticky, a tag posted before this fragment registered is delivered as
     * soon as it registers. The event is removed after handling so it is not delivered again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onHandleNfcIntent(nfcIntentEvent: NfcIntentEvent) {
        val nfcIntent: Intent? = nfcIntentEvent.nfcIntent
        nfcIntent?.let {
            val curActivity = TravelApplication.getInstance().currentActivity
            // A tag only counts while this fragment is shown and still scanning. A tag read during
            // a request or after a failure is dropped. The sticky tag arrives while the pager's
            // fragment transaction runs, so it is handed on once that transaction is done.
            if (curActivity is ScanNFCActivity && isVisible && currentScanState == NFC_SCANING) {
                handler.post { onNewIntent(nfcIntent) }
            }
            EventBus.getDefault().removeStickyEvent(nfcIntentEvent)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the tip timers and the NFC recheck while paused. onResume runs the check again.
        removeHandlerCallback()
        handler.removeCallbacks(nfcRecheckRunnable)
    }

    override fun onResume() {
        super.onResume()
        // After a read failure the failure screen stays up until the user taps retry, instead of
        // the scan restarting by itself on resume.
        if (isVisible && currentScanState != NFC_READ_FAILED) {
            // A recheck is scheduled only when the device is online and NFC is supported but the
            // check still failed, which is the NFC-switched-off case. One check 5 s later catches
            // NFC being switched on.
            if (!nfcAvailable() && NetworkStateManager.isConnected() && nfcManager?.isNfcSupported() == true) {
                handler.postDelayed(nfcRecheckRunnable, 5000)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here causes any pending sticky tag event to be delivered at once.
        EventBus.getDefault().register(this)
        initView()
        initListener()
        initData()
    }

    protected fun initView() {
    }

    protected fun initData() {
    }

    protected fun initListener() {
        // Connection changes arrive in changed.
        NetworkStateManager.register(this)
        activity?.let {
            // The retry view belongs to the activity layout, so it is looked up through the
            // activity rather than the fragment view.
            it.findViewById<LoadingView>(R.id.activity_mall_trace_loading_lv)?.setOnRetryListener(Runnable {
                //点击重试，判断网络状态
                if (NetworkStateManager.isConnected()) {
                    nfcAvailable()
                }
            })
        }
    }

    /**
     * The pager calls this. Before onAttach, isAttached is false, so no check can run before
     * nfcManager exists. A hidden page stops its timers, the recheck, tag dispatch and the
     * animation.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isVisible = isVisibleToUser
        if (isVisible && isAttached) {
            nfcAvailable()
        } else {
            removeHandlerCallback()
            handler.removeCallbacks(nfcRecheckRunnable)
            nfcManager?.disableForegroundDispatch()
            fragment_scan_nfc_lav?.cancelAnimation()
        }
    }

    fun onNewIntent(intent: Intent) {
        // A null or empty id is ignored, and the scan and its timers keep running.
        val nfcId = nfcManager?.getTagId(intent)
        if (!nfcId.isNullOrEmpty()) {
            removeHandlerCallback()
            // Leaves NFC_SCANING so further tags are dropped while the request runs.
            currentScanState = NFC_READ_SUCCESS
            requestNfcMessage(nfcId)
        }
    }

    fun getCurrentScanState(): Int {
        return currentScanState
    }

    /**
     * The activity can set the state, which decides whether onHandleNfcIntent accepts tags.
     */
    fun setCurrentScanState(state: Int) {
        currentScanState = state
    }

    private fun requestNfcMessage(nfcId: String) {
        activity?.let {
            loadingDialog.show(it.supportFragmentManager, "")
        }
        handler.post(nfcScaningRunable)
        removeHandlerCallback()
        // Every callback dismisses the loading dialog. A successful response is passed to the
        // handler, and every other outcome shows a toast and runs the check again.
        ApiServices.getApiService().getNfcFrontUrl(nfcId).enqueue(object : NetCallback<NfcMessageBeanResponse>() {
            override fun onFailureCallback(call: Call<NfcMessageBeanResponse>, netResponse: Response<NfcMessageBeanResponse>?) {
                super.onFailureCallback(call, netResponse)
                if (!isActivityEnable) {
                    return
                }
                loadingDialog.dismiss()
                // The server's msg is shown when it has one, otherwise a generic failure text.
                netResponse?.body()?.apply {
                    if (!msg.isNullOrEmpty()) {
                        TipsToast.show(msg)
                    } else {
                        TipsToast.show(getString(R.string.mall_trace_failed))
                    }
                } ?: kotlin.run {
                    TipsToast.show(getString(R.string.mall_trace_failed))
                }
                removeHandlerCallback()
                // Running the check again returns the page to NFC_SCANING so another tag can be
                // read.
                nfcAvailable()
            }

            override fun onSuccessCallback(call: Call<NfcMessageBeanResponse>, response: Response<NfcMessageBeanResponse>) {
                super.onSuccessCallback(call, response)
                if (!isActivityEnable) {
                    return
                }
                loadingDialog.dismiss()
                response.body()?.let {
                    // Any non-null data is forwarded here. The String and link checks happen in
                    // the handler.
                    if (it.getData() != null) {
                        val message = Message()
                        message.what = NFC_READ_SUCCESS
                        message.obj = response.body()?.getData()
                        handler.sendMessage(message)
                    } else { //data为null时提示失败
                        TipsToast.show(getString(R.string.mall_trace_failed))
                        nfcAvailable()
                    }
                } ?: kotlin.run {
                    TipsToast.show(getString(R.string.mall_trace_failed))
                    nfcAvailable()
                }
            }

            override fun onBeforeCallback() {
                super.onBeforeCallback()
            }

            // If the device is still offline, the nfcAvailable call that follows ends in
            // NFC_NOT_NETWORK.
            override fun onHandledNoNetWorkCallback(call: Call<NfcMessageBeanResponse>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                loadingDialog.dismiss()
                TipsToast.show(getString(R.string.mall_trace_failed))
                nfcAvailable()
            }
        })
    }

    override fun changed(isConnected: Boolean, type: Int) {
        // A restored connection reruns the full check while this page is shown and resumed. A lost
        // one shows the no-network state and stops tag dispatch.
        if (isConnected) {
            if (isVisible && isResumed) {
                nfcAvailable()
            }
        } else {
            // Sent whether or not the page is visible, so a hidden page also drops to the
            // no-network state.
            handler.sendEmptyMessage(NFC_NOT_NETWORK)
        }
    }
}
