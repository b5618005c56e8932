/*
 * Runs a camera QR scanner that returns the "id" query parameter of a scanned http or https link
 * to the fragment that launched it. onCreate sets up the native decoder, the views and a
 * background "CameraThread". Preview starts only once the camera permission, native init and
 * surface are all ready. The camera thread then opens the camera and posts code 1 to innerHandler,
 * which requests single preview frames for the decoder and handles codes 2 to 5 (result, retry,
 * zoom, resume). The flags isRunning, isDecoding and hasSurface are shared between the main
 * thread, the camera thread and the focus timer.
 */
package com.bralera.yyn.ui.returngools

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.resource.ViewIds
import com.gyf.immersionbar.ImmersionBar
import com.tencent.qbar.QBarAIDecoder
import com.tencent.qbar.QBarNativeManager
import com.tencent.qbar.QbarNative
import com.tencent.qbar.ScanCamera
import com.tencent.qbar.ScanViewNFC
import com.bralera.yyn.R
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.ImmersionTitleBar
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.PermissionUtil
import java.util.Timer
import java.util.TimerTask

class ReturnGoodsScanQr : BaseActivity(), Camera.PreviewCallback, Camera.AutoFocusCallback, SurfaceHolder.Callback {

    companion object {
        /**
         * Shared by start and parseResult, so only results from this screen are matched.
         */
        private const val RC_GOODS_SCAN_QR = 0x112

        /**
         * With a null fragment the launch call is skipped.
         */
        fun start(fragment: Fragment?) {
            val intent = Intent(fragment?.context, ReturnGoodsScanQr::class.java)
            fragment?.startActivityForResult(intent, RC_GOODS_SCAN_QR)
        }

        /**
         * The callback fires only when the request code matches, the result is RESULT_OK and data
         * is non-null; the id is read from the "id" extra set in handleScanResult.
         */
        fun parseResult(requestCode: Int, resultCode: Int, data: Intent?, callback: Callback) {
            if (requestCode == RC_GOODS_SCAN_QR && resultCode == Activity.RESULT_OK && data != null) {
                val resultId = data.getStringExtra("id")
                callback.onScanResult(resultId)
            }
        }
    }

    interface Callback {
        fun onScanResult(id: String)
    }

    private var scanView: ScanViewNFC? = null
    private var holder: SurfaceHolder? = null
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; it is one of the gates checked by
     * tryStartPreview and by the focus step.
     */
    private var hasSurface: Boolean = false

    private var threadHandler: Handler? = null
    /**
     * Built on the thread that creates the activity, so the codes 1 to 5 it handles run on the
     * main thread.
     */
    private val innerHandler = Handler(HandlerCallback())
    private var handlerThread: HandlerThread? = null

    private val camera = ScanCamera()

    private var decoder: QBarAIDecoder? = null

    private var focusTimer: Timer? = null
    private var focusTask: TimerTask? = null

    /**
     * Set before message 101 is sent, so repeated calls to tryStartPreview from onResume,
     * surfaceCreated and the permission callbacks queue only one camera start.
     */
    private var isRunning: Boolean = false
    /**
     * Keeps at most one frame inside the decoder; cases 1, 3 and 5 clear it before asking for the
     * next frame.
     */
    private var isDecoding: Boolean = false

    /**
     * If the native init fails, tryStartPreview never starts the camera.
     */
    private var qBarNativeSuccess = false
    private val qbarNative = QbarNative()
    private val qBarManager = QBarNativeManager(qbarNative)

    private val denyPermissions = ArrayList<String>()
    private var hasPermission = true

    /**
     * Running product of the zoom factors received with code 4.
     */
    private var lastZoom = 1.0f

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_return_goods_scan_qr)

        // Must run before tryStartPreview can pass its qBarNativeSuccess check; the same
        // qbarNative object is handed to the decoder in initActivity.
        qBarNativeSuccess = qBarManager.initQBar(0)

        initView()
        initActivity()
        initPermission()
    }


    /**
     * Any activity result re-checks the camera permission: if it is still denied the screen
     * closes, otherwise the preview is attempted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val deniedPermissions = PermissionUtil.getDeniedPermissions(this, *arrayOf(Manifest.permission.CAMERA))
        if (deniedPermissions.size > 0) {
            finish()
        } else {
            hasPermission = true
            denyPermissions.remove(Manifest.permission.CAMERA)
            tryStartPreview()
        }
    }

    override fun onDestroy() {
        // Releases the native decoder, drops pending messages on both handlers and then stops the
        // camera thread's looper.
        qBarManager.release()
        innerHandler.removeCallbacksAndMessages(null)
        threadHandler?.removeCallbacksAndMessages(null)
        threadHandler = null
        handlerThread?.quit()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Stops the camera on every pause; because releaseCamera clears isRunning, the next
        // tryStartPreview can reopen it.
        releaseCamera()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        PermissionUtil.handlePermissionResult(this, requestCode, permissions, grantResults,
            PermissionUtil.buildPermissionModels(getString(R.string.activity_return_goods_scan_code_title), *permissions),
            object : PermissionUtil.PermissionGrantCallback {
                override fun granted(permission: String) {
                    hasPermission = true
                    denyPermissions.remove(permission)
                    tryStartPreview()
                }
            })
    }

    override fun onResume() {
        super.onResume()

        // If the surface survived the pause, preview restarts at once; otherwise surfaceCreated
        // will start it once the callback is registered.
        if (hasSurface) {
            tryStartPreview()
        } else {
            holder?.addCallback(this)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {

    }

    override fun surfaceCreated(holder: SurfaceHolder?) {
        // Guards against a second start when the surface is recreated while hasSurface is still
        // true.
        if (!hasSurface) {
            hasSurface = true
            tryStartPreview()
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder?) {
        hasSurface = false
    }

    fun initActivity() {
        // Opening the camera and auto-focus run on this thread, so they stay off the main thread.
        handlerThread = HandlerThread("CameraThread")
        handlerThread?.start()

        threadHandler = Handler(handlerThread?.looper, ThreadHandlerCallback())

        val surfaceView = findViewById<SurfaceView>(ViewIds.scan_preview_sv)
        holder = surfaceView.holder

        decoder = QBarAIDecoder(innerHandler, qbarNative)
        this.findViewById<SurfaceView>(ViewIds.scan_preview_sv).setBackgroundColor(Color.BLACK)
        val width = PhoneInfoManager.INSTANCE.screenWidthPx
        // Usable height is the real screen height minus the status bar and smart bar heights.
        val height =
            PhoneInfoManager.INSTANCE.getScreenRealHeightCompact(activity) - PhoneInfoManager.INSTANCE.statusBarHeight - PhoneInfoManager.INSTANCE.smartBarHeight
        scanView = ScanViewNFC(this, width, height)

        scanView?.setScanLineVisible(false)
        scanView?.invalidate()
        val frameRect = scanView?.frameRect
        if (frameRect != null) {

            // The frame container is 15dp larger than the scan frame and shifted 7.5dp up and
            // left, which centres it on the frame; for example, a 600x600 px frame at (100,200) at
            // 2x density becomes 630x630 at (85,185).
            val frameRectParams = RelativeLayout.LayoutParams(
                frameRect.width()
                        + DisplayUtil.dpToPixelsFloat(15.0f).toInt(),
                frameRect.height()
                        + DisplayUtil.dpToPixelsFloat(15.0f).toInt())
            frameRectParams.leftMargin = (frameRect.left
                    - DisplayUtil.dpToPixelsFloat(7.5f).toInt())
            frameRectParams.topMargin = (frameRect.top
                    - DisplayUtil.dpToPixelsFloat(7.5f).toInt())

            val rlFrameRect = this.findViewById<RelativeLayout>(ViewIds.return_goods_scan_qr_rl)
            rlFrameRect.layoutParams = frameRectParams
        }
        // Index 1 places the scan overlay just above the content layout's first child.
        findViewById<RelativeLayout>(ViewIds.return_goods_scan_qr_content_rl).addView(scanView, 1)
        // Left false here so that only surfaceCreated marks the surface as ready.
        hasSurface = false
    }

    private fun initPermission() {
        val deniedPermissions = PermissionUtil.getDeniedPermissions(this, *arrayOf(Manifest.permission.CAMERA))
        if (ListUtils.size(deniedPermissions) > 0) {
            denyPermissions.clear()
            denyPermissions.addAll(deniedPermissions)
        }
        hasPermission = denyPermissions.isEmpty()
        if (!hasPermission) {
            // Only the first denied permission is requested; the granted callback and
            // onActivityResult then retry the preview.
            PermissionUtil.requestPermission(this, denyPermissions[0])
        }
    }


    fun initView() {

        val immersionTitleBar = findViewById<ImmersionTitleBar>(ViewIds.return_goods_scan_qr_tb)
        if (immersionTitleBar != null) {
            immersionTitleBar.setBackClickListener(this)
            immersionTitleBar.titleTv.setTextColor(ContextCompat.getColor(this, R.color.white))
        }
    }

    private fun releaseCamera() {
        // isRunning is cleared first, so a focus message already queued on the camera thread does
        // nothing; pending start and frame messages are removed before the timer stops and the
        // camera closes.
        isRunning = false
        threadHandler?.removeMessages(101)
        innerHandler.removeMessages(1)
        scanView?.setScanLineVisible(false)
        scanView?.reset()
        scanView?.invalidate()
        focusTimer?.cancel()
        focusTimer = null
        focusTask?.cancel()
        focusTask = null
        camera.close()
    }

    fun startFocus() {
        focusTimer?.cancel()
        // The timer posts code 100 to the camera thread 100 ms after start and then every 1500 ms;
        // any earlier timer is cancelled first, so only one timer runs.
        focusTimer = Timer(false)
        focusTask = object : TimerTask() {
            override fun run() {
                // ask the camera thread to auto focus
                threadHandler?.obtainMessage(100)?.sendToTarget()
            }
        }
        focusTimer?.schedule(focusTask, 100, 1500)
    }

    private fun tryStartPreview() {
        // All four conditions must hold; isRunning is set before message 101 is sent so that
        // overlapping triggers do not start the camera twice.
        if (hasPermission && qBarNativeSuccess && hasSurface && !isRunning) {
            // ask the camera thread to open the camera and start the preview
            isRunning = true
            threadHandler?.sendEmptyMessage(101)
        }
    }

    private inner class HandlerCallback : Handler.Callback {

        override fun handleMessage(msg: Message): Boolean {

            // Messages that arrive while the activity is finishing are ignored.
            if (isFinishing) {
                return false
            }

            when (msg.what) {
                // preview started, begin scanning
                1 -> {
                    isDecoding = false
                    // Clears the black placeholder background so the live preview shows through,
                    // then asks for the first frame.
                    this@ReturnGoodsScanQr.findViewById<SurfaceView>(ViewIds.scan_preview_sv).setBackgroundColor(Color.TRANSPARENT)
                    this@ReturnGoodsScanQr.camera.takeOneShot(this@ReturnGoodsScanQr)
                    if (this@ReturnGoodsScanQr.scanView != null) {
                        this@ReturnGoodsScanQr.scanView!!.setScanLineVisible(true)
                        this@ReturnGoodsScanQr.scanView!!.reset()
                        this@ReturnGoodsScanQr.scanView!!.invalidate()
                    }
                    this@ReturnGoodsScanQr.isRunning = true
                }
                // code decoded
                2 -> {
                    if (this@ReturnGoodsScanQr.scanView != null) {
                        this@ReturnGoodsScanQr.scanView!!.reset()
                        this@ReturnGoodsScanQr.scanView!!.setScanLineVisible(false)
                        this@ReturnGoodsScanQr.scanView!!.invalidate()
                    }
                    val resultString = msg.data.getString("dataInfo")
                    handleScanResult(resultString ?: "")
                }
                // nothing decoded, grab the next frame
                3 -> {
                    isDecoding = false
                    this@ReturnGoodsScanQr.camera.takeOneShot(this@ReturnGoodsScanQr)
                }
                // zoom requested by the decoder
                4 -> {
                    val data = msg.data
                    val zoomFactor = data.getFloat("zoomFactor")
                    // Factors of 1 or less are ignored; with factor 1.5 twice, lastZoom goes 1.0
                    // to 1.5 to 2.25, but getZoomIndex receives min(2.0, lastZoom) = 2.0, and the
                    // resulting index is raised to at least 20.
                    if (zoomFactor > 1) {
                        lastZoom *= zoomFactor
                        val zoom =
                            this@ReturnGoodsScanQr.camera.getZoomIndex(Math.min(2.0f, lastZoom))
                        this@ReturnGoodsScanQr.camera.setZoom(Math.max(20, zoom))
                    }
                }
                // resume scanning
                5 -> {
                    isDecoding = false
                    if (this@ReturnGoodsScanQr.scanView != null) {
                        this@ReturnGoodsScanQr.scanView!!.setScanLineVisible(true)
                        this@ReturnGoodsScanQr.scanView!!.invalidate()
                    }
                    this@ReturnGoodsScanQr.camera.takeOneShot(this@ReturnGoodsScanQr)
                }
                else -> {
                }
            }

            return true
        }

        /**
         * Accepts only http or https text whose query has a non-empty "id"; for example, a link
         * with query id=42 returns "42". Any other text shows the failure toast and sends code 5
         * after 2000 ms, which clears isDecoding and resumes scanning.
         */
        private fun handleScanResult(result: String) {
            if (result.startsWith("http://") || result.startsWith("https://")) {
                val uri = Uri.parse(result)
                val id = uri.getQueryParameter("id")
                if (id == null || id.isEmpty()) {
                    TipsToast.show(getString(R.string.activity_return_goods_scan_code_failure))
                    innerHandler.sendEmptyMessageDelayed(5, 2000)
                } else {
                    val intent = Intent()
                    intent.putExtra("id", id)
                    // Returns the id for parseResult to read and closes the scanner.
                    setResult(RESULT_OK, intent)
                    finish()
                }
            } else {
                TipsToast.show(getString(R.string.activity_return_goods_scan_code_failure))
                innerHandler.sendEmptyMessageDelayed(5, 2000)
            }
        }
    }

    private inner class ThreadHandlerCallback : Handler.Callback {
        override fun handleMessage(message: Message?): Boolean {
            if (message != null) {
                when (message.what) {
                    // open the camera and start the preview
                    101 -> {
                        camera.openCamera()

                        // If the preview does not start, isRunning is cleared so that a later
                        // tryStartPreview can try again.
                        val used = camera.startPreview(holder)

                        if (used) {
                            startFocus()
                            innerHandler.sendEmptyMessage(1)
                        } else {
                            isRunning = false
                        }
                    }
                    // periodic auto focus
                    100 -> {
                        // Skips focusing once releaseCamera has run or the surface is gone,
                        // because a timer tick may already be queued.
                        if (isRunning && hasSurface) {
                            camera.autoFocus(this@ReturnGoodsScanQr)
                        }
                    }
                    else -> {
                    }
                }
            }
            return true
        }
    }

    override fun immersionConfig(immersionBar: ImmersionBar): ImmersionBar {
        return super.immersionConfig(immersionBar)
                .statusBarColor(R.color.black)
    }

    override fun onAutoFocus(success: Boolean, hardwareCamera: Camera?) {
        // Each focus cycle is cancelled as soon as it reports back; the timer starts the next one
        // 1500 ms later.
        hardwareCamera?.cancelAutoFocus()
    }

    override fun onPreviewFrame(bs: ByteArray?, hardwareCamera: Camera?) {
        // Frames are dropped while one is still being decoded; camera.previewSize gives the
        // decoder the frame dimensions.
        if (bs == null || isDecoding || decoder == null) {
            return
        }
        isDecoding = true
        decoder!!.parseFrameData(bs, camera.previewSize)
    }
}
