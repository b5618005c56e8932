/*
 * Runs a camera QR scan inside a fragment. The camera opens only when permission, QBar init, a
 * live surface and visibility all hold; requestCameraOpen then posts a message to a background
 * HandlerThread. That thread opens the camera, starts the preview and the autofocus timer, and
 * posts scanStartWhat back to messageHandler. Preview frames go to QBarAIDecoder one at a time,
 * guarded by isDecoding. The decoder is built with messageHandler, whose callback handles result,
 * resume, retry and zoom codes. Pausing or becoming invisible closes the camera, and onDestroy
 * releases QBar and quits the thread.
 */
package com.bralera.yyn.fragment

import android.Manifest
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import com.tencent.qbar.QBarAIDecoder
import com.tencent.qbar.QBarNativeManager
import com.tencent.qbar.QbarNative
import com.tencent.qbar.ScanCamera
import com.tencent.qbar.ScanViewNFC
import com.bralera.yyn.R
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.ui.ScanNFCActivity
import com.bralera.yyn.ui.WebView.BaseWebViewActivity
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.PermissionUtil
import kotlinx.android.synthetic.main.fragment_scan_qr.*
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max
import kotlin.math.min

open class MallTraceScanQRFragment : BaseLazyFragment<ScanNFCActivity>(), Camera.PreviewCallback, Camera.AutoFocusCallback, SurfaceHolder.Callback {
    private var scanView: ScanViewNFC? = null
    private var surfaceHolder: SurfaceHolder? = null
    /**
     * Set by surfaceCreated and surfaceDestroyed; it gates both opening the camera and passing
     * frames to the decoder.
     */
    private var hasSurface: Boolean = false

    private var cameraHandler: Handler? = null
    private var cameraThread: HandlerThread? = null

    private var decoder: QBarAIDecoder? = null

    private var focusTimer: Timer? = null
    private var focusTask: TimerTask? = null

    private var isScanning: Boolean = false // 是否已经开始扫描
    private var isDecoding: Boolean = false // 是否在解码中，避免重复的数据包调用解码造成系统资源的损失

    private var hasPermission = true // 是否已有权限
    /**
     * Holds the result of initQBar(0) in initView; while false, requestCameraOpen never posts.
     */
    private var isQBarReady: Boolean = false
    private var isUserVisible = false
    /**
     * Makes the permission check run only on the first visible hint, not on every return to this
     * page.
     */
    private var isFirstEnter = true

    private val scanCamera = ScanCamera()
    private val qbarNative = QbarNative()
    private val qBarManager = QBarNativeManager(qbarNative)

    private val denyPermissions = ArrayList<String>()

    /**
     * All four conditions must hold. The !isScanning check stops a second open while a scan is
     * running. The work is posted to cameraHandler, so the open runs on the camera thread.
     */
    private fun requestCameraOpen() {
        if (hasPermission && isQBarReady && hasSurface && !isScanning) {
            cameraHandler?.sendEmptyMessage(openCameraWhat)
        }
    }

    private fun checkCameraPermission() {
        // 检查权限
        val deniedList = PermissionUtil.getDeniedPermissions(mActivity, Manifest.permission.CAMERA)
        // denyPermissions is only refilled when something is denied, and granted() removes
        // entries, so hasPermission follows whatever is left in the list.
        if (ListUtils.size(deniedList) > 0) {
            denyPermissions.clear()
            denyPermissions.addAll(deniedList)
        }
        hasPermission = denyPermissions.isEmpty()
        if (!hasPermission) {
            // Only the first denied entry is requested; CAMERA is the only permission checked
            // here.
            val permission = denyPermissions[0]
            PermissionUtil.requestPermission(mActivity, permission)
        }
    }

    private fun stopScan() {
        // Clearing isScanning makes the camera thread ignore autofocus ticks still queued, and
        // lets requestCameraOpen reopen the camera later.
        isScanning = false
        scanView?.setScanLineVisible(false)
        scanView?.reset()
        scanView?.invalidate()
        if (focusTimer != null) {
            focusTimer?.cancel()
            focusTimer = null
        }
        if (focusTask != null) {
            focusTask?.cancel()
            focusTask = null
        }
        scanCamera.close()
    }

    protected fun initData() {

    }

    protected fun initListener() {

    }

    protected fun initView() {
        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        isQBarReady = qBarManager.initQBar(0)
        initScanner()
    }

    fun initScanner() {
        cameraThread = HandlerThread("CameraThread").also {
            it.start()
        }
        // Because this handler uses the camera thread's looper, openCamera, startPreview and
        // autoFocus run off the main thread.
        cameraHandler = Handler(cameraThread?.looper, ThreadHandlerCallback())

        surfaceHolder = scan_preview_sv.holder

        decoder = QBarAIDecoder(messageHandler, qbarNative)

        scan_preview_sv.setBackgroundColor(android.graphics.Color.BLACK)

        val scanViewWidth = PhoneInfoManager.INSTANCE.getScreenWidthPx()
        // Usable height is the real screen height minus the status bar and smart bar heights.
        val scanViewHeight = PhoneInfoManager.INSTANCE.getScreenRealHeightCompact(activity) -
                PhoneInfoManager.INSTANCE.getStatusBarHeight() -
                PhoneInfoManager.INSTANCE.getSmartBarHeight()

        scanView = ScanViewNFC(mActivity, scanViewWidth, scanViewHeight).also {
            it.setScanLineVisible(false)
            it.invalidate()
            val frameRect = it.getFrameRect()
            if (frameRect != null) {
                // Enlarges the frame outline by 15dp and shifts it by 7.5dp, so it is centred on
                // the scan frame. At 2px per dp, a 600x600 frame at (100,200) gives a 630x630 box
                // at left 85 and top 185.
                val layoutParams = RelativeLayout.LayoutParams(
                        frameRect.width() + DisplayUtil.dpToPixelsFloat(15f).toInt(),
                        frameRect.height() + DisplayUtil.dpToPixelsFloat(15f).toInt())
                layoutParams.leftMargin = frameRect.left - DisplayUtil.dpToPixelsFloat(7.5f).toInt()
                layoutParams.topMargin = frameRect.top - DisplayUtil.dpToPixelsFloat(7.5f).toInt()
                fragment_scan_qr_rl.layoutParams = layoutParams
            }
        }
        // Index 1 places the overlay above the first child of the container.
        fragment_scan_qr_content_rl.addView(scanView, 1)

        // Stays false until surfaceCreated fires for the holder callback that onResume or
        // setUserVisibleHint registers.
        hasSurface = false
    }

    fun startAutoFocus() {
        // First tick after 100 ms, then every 1500 ms. The task only posts autoFocusWhat, so focus
        // calls stay on the camera thread. stopScan cancels both timer and task.
        focusTimer = Timer(false)
        focusTask = object : TimerTask() {
            override fun run() {
                cameraHandler?.obtainMessage(autoFocusWhat)?.sendToTarget()
            }
        }
        focusTimer?.schedule(focusTask, focusDelay.toLong(), focusInterval.toLong())
    }

    override fun onAutoFocus(success: Boolean, camera: Camera?) {
        // Cancels focus after each cycle, whatever the outcome, so the next timer tick starts a
        // fresh one.
        camera?.cancelAutoFocus()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_scan_qr, container, false)
    }

    override fun onDestroy() {
        // Pending messages are dropped and cameraHandler is nulled before the thread quits, so
        // later timer ticks post nothing.
        qBarManager?.release()
        messageHandler?.removeCallbacksAndMessages(null)
        cameraHandler?.removeCallbacksAndMessages(null)
        cameraHandler = null // 将线程处理器置空
        cameraThread?.quit() // 关闭线程
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        stopScan()
    }

    override fun onPreviewFrame(data: ByteArray?, camera: Camera) {
        // Frames that arrive while a decode is pending, or with no surface, are dropped.
        // isDecoding is cleared again by the start, resume and retry messages.
        if (data != null && !isDecoding && hasSurface) {
            decoder?.also {
                isDecoding = true
                decoder?.parseFrameData(data, scanCamera.getPreviewSize())
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        PermissionUtil.handlePermissionResult(mActivity, requestCode, permissions, grantResults,
                PermissionUtil.buildPermissionModels(getString(R.string.mall_trace_scan_qr), Manifest.permission.CAMERA),
                object : PermissionUtil.PermissionGrantCallback {
                    // A grant re-runs requestCameraOpen, which still waits for the surface and
                    // QBar.
                    override fun granted(permission: String) {
                        hasPermission = true
                        denyPermissions.remove(permission)
                        requestCameraOpen()
                    }
                })
    }

    override fun onResume() {
        super.onResume()
        // If the surface already exists, open now; otherwise surfaceCreated opens once the holder
        // reports it.
        if (hasSurface && isUserVisible) {
            requestCameraOpen()
        } else {
            surfaceHolder?.addCallback(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        this.isUserVisible = isVisibleToUser
        if (this.isUserVisible) {
            if (isFirstEnter) {
                checkCameraPermission()
                isFirstEnter = false
            }

            if (hasSurface) {
                requestCameraOpen()
            } else {
                surfaceHolder?.addCallback(this)
            }
        } else {
            stopScan()
        }

    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Repeat create calls are ignored, so the open is requested only once per surface.
        if (!hasSurface) {
            hasSurface = true
            if (isUserVisible) {
                requestCameraOpen()
            }
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        hasSurface = false
    }

    private inner class MessageHandlerCallback : Handler.Callback {
        private fun handleScanData(data: String) {
            val isUrl = data.startsWith("http://") || data.startsWith("https://")
            if (isUrl) {
                BaseWebViewActivity.startIntent(mActivity, data)
                mActivity.finish()
            } else {
                TipsToast.show(getString(R.string.mall_trace_not_tea_qr))
                messageHandler.sendEmptyMessageDelayed(scanRetryWhat, 2000)
            }
        }

        override fun handleMessage(msg: Message): Boolean {
            // Returning false leaves the message unhandled once the activity is finishing.
            if (mActivity.isFinishing) {
                return false
            }
            when {
                msg.what == scanStartWhat -> {
                    // 开始扫描图片
                    isDecoding = false
                    // A transparent background reveals the preview. takeOneShot registers this
                    // fragment as the preview callback for the next frame.
                    scan_preview_sv.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                    scanCamera.takeOneShot(this@MallTraceScanQRFragment)
                    scanView?.also {
                        it.setScanLineVisible(true)
                        it.reset()
                        it.invalidate()
                    }
                    isScanning = true
                }
                msg.what == scanResultWhat -> {
                    scanView?.also {
                        it.reset()
                        it.setScanLineVisible(false)
                        it.invalidate()
                    }
                    val data = msg.data.getString("dataInfo") ?: ""
                    handleScanData(data)
                }

                msg.what == scanResumeWhat -> {
                    // 未扫描到码，继续扫描
                    isDecoding = false
                    scanCamera.takeOneShot(this@MallTraceScanQRFragment)
                }
                msg.what == scanRetryWhat -> {
                    // 扫描发现识别码，需要延迟扫描
                    isDecoding = false
                    scanView?.also {
                        it.setScanLineVisible(true)
                        it.invalidate()
                    }
                    scanCamera.takeOneShot(this@MallTraceScanQRFragment)
                }
                msg.what == zoomWhat -> {
                    val zoomFactor = msg.data.getFloat("zoomFactor")
                    // Only factors above 1 build up, and the value sent is capped at 2.0. From
                    // 1.0, factors 1.5 and 1.5 give lastZoom 2.25, and 2.0 is converted. The zoom
                    // index set is never below 20.
                    if (zoomFactor > 1) {
                        lastZoom *= zoomFactor
                        val zoomIndex = scanCamera.getZoomIndex(min(2.0f, lastZoom))
                        scanCamera.setZoom(max(20, zoomIndex))
                    }
                }
            }
            return true
        }
    }

    private inner class ThreadHandlerCallback : Handler.Callback {
        override fun handleMessage(message: Message?): Boolean {
            message?.also {
                if (it.what == openCameraWhat) {
                    scanCamera.openCamera()
                    // Autofocus and the scan start only when the preview starts. On failure
                    // nothing is posted and isScanning stays false, so a later request can try
                    // again.
                    if (scanCamera.startPreview(surfaceHolder)) {
                        startAutoFocus()
                        messageHandler.sendEmptyMessage(scanStartWhat)
                    }
                } else if (it.what == autoFocusWhat && isScanning && hasSurface) {
                    scanCamera.autoFocus(this@MallTraceScanQRFragment)
                }
            }
            return true
        }
    }

    companion object {
        private val defaultZoom = 1.0f

        /**
         * Codes 1–5 go to messageHandler on the UI side, and 100 and 101 go to the camera thread
         * handler.
         */
        val scanStartWhat = 1
        val scanResultWhat = 2
        val scanResumeWhat = 3
        val zoomWhat = 4
        val scanRetryWhat = 5 // 成功识别后扫不出来重新扫描

        private val autoFocusWhat = 100
        private val openCameraWhat = 101

        private val focusDelay = 100
        /**
         * Both values are milliseconds passed to Timer.schedule.
         */
        private val focusInterval = 1500

        fun newFragment(): MallTraceScanQRFragment {
            return MallTraceScanQRFragment()
        }
    }

    /**
     * Stays across scans, because stopScan does not reset it, so zoom keeps building up until the
     * fragment is recreated.
     */
    private var lastZoom = defaultZoom

    /**
     * Handler(Callback) binds to the looper of the thread that builds the fragment. It is set
     * during construction, before initScanner passes it to the decoder.
     */
    private var messageHandler = Handler(MessageHandlerCallback())
}
