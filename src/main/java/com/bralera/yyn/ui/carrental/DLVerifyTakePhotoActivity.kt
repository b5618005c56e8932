/*
 * Shows a live camera preview for taking a driving-licence verification photo, with one of two
 * guide images chosen by the string passed to startIntent. onCreate sizes the guide, reads that
 * string, wires the listeners and asks for the camera permission. onResume starts the preview once
 * no permission is denied, and onPause stops it. The first shutter press calls takePicture. Its
 * callback queues an ImageSaveTask on TaskManager and gives it mHandler, and a message with what
 * 11 on that handler closes the page. The lazily built denied-permission list is shared state: the
 * grant callback shrinks it and starts the preview once it is empty.
 */
package com.bralera.yyn.ui.carrental

import android.Manifest
import android.content.Context
import android.content.Intent
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import debug.log.ErrorLogger
import app.media.FileNames
import app.resource.ViewIds
import com.google.android.cameraview.CameraView
import com.bralera.yyn.R
import com.bralera.yyn.task.ImageSaveTask
import com.bralera.yyn.task.TaskManager
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.PermissionUtil

/**
 * 驾照认证拍照页面
 */
class DLVerifyTakePhotoActivity : BaseActivity() {

    /**
     * Set from the intent extra. "POSITIVE_PAGE" shows iv_take_photo_bg, and any other value, null
     * included, shows iv_take_photo_bg_back. It is also passed unchanged to ImageSaveTask.
     */
    private var mInfo: String? = null

    private var mStartedPreview: Boolean = false   //当前相机是否在预览

    /**
     * Built once, on first access from checkPermission in onCreate, and after that only shrunk in
     * place by the grant callback. hasPermission and checkPermission read this list, not the live
     * permission state.
     */
    private val mDenyPermissions: MutableList<String> by lazy {
        PermissionUtil.getDeniedPermissions(this@DLVerifyTakePhotoActivity, Manifest.permission.CAMERA)
    }

    /**
     * The request is asynchronous, so the result only tells whether nothing was denied when the
     * list was last updated, not what the user answers.
     */
    private fun checkPermission(): Boolean {

        if (mDenyPermissions.isNotEmpty()) {
            PermissionUtil.requestPermissions(this, mDenyPermissions.toTypedArray())
        }
        return mDenyPermissions.isEmpty()
    }

    /**
     * Gates startPreview, which opens the camera only when no denied permission is left.
     */
    private fun hasPermission(): Boolean {
        return ListUtils.size(mDenyPermissions) == 0
    }

    /**
     * Limits takePicture to one call per initData. Only initData resets it, so later presses do
     * nothing while this activity lives.
     */
    private var mFirstClick: Boolean = true
    /**
     * Created during construction on the main thread. ImageSaveTask receives it so the queued work
     * can send a message back to this activity.
     */
    internal var mHandler: Handler = Handler(HandlerCallback())


    internal inner class HandlerCallback : Handler.Callback {

        override fun handleMessage(msg: Message): Boolean {
            // Only what 11 closes the page, but every message is reported as handled.
            if (msg.what == 11) {
                finish()
            }
            return true
        }
    }


    companion object {

        /**
         * The extra key must match the one initData reads. A null info is allowed and selects the
         * second guide image.
         */
        fun startIntent(context: Context, info: String?) {
            val intent = Intent(context, DLVerifyTakePhotoActivity::class.java)
            intent.putExtra("extra_transparent_info", info)
            context.startActivity(intent)
        }
    }

    private fun initData() {

        if (intent != null && intent.hasExtra("extra_transparent_info")) {
            mInfo = intent.getStringExtra("extra_transparent_info")
        }

        // Exactly one of the two guide images is made visible and the other is hidden, keeping its
        // layout space.
        if ("POSITIVE_PAGE" == mInfo) {
            val iv: ImageView = findViewById<ImageView>(ViewIds.iv_take_photo_bg)
            iv.setVisibility(View.VISIBLE)
            val ivBack: ImageView = findViewById<ImageView>(ViewIds.iv_take_photo_bg_back)
            ivBack.setVisibility(View.INVISIBLE)
        } else {
            val iv: ImageView = findViewById<ImageView>(ViewIds.iv_take_photo_bg_back)
            iv.setVisibility(View.VISIBLE)
            val ivBackground: ImageView = findViewById<ImageView>(ViewIds.iv_take_photo_bg)
            ivBackground.setVisibility(View.INVISIBLE)
        }
        mFirstClick = true

    }

    private fun initListener() {
        val ivClose: AppCompatImageView = findViewById<AppCompatImageView>(ViewIds.iv_close)
        ivClose.setOnClickListener(object : View.OnClickListener {  //关闭页面
            override fun onClick(v: View) {
                finish()
            }
        })
        val cameraView: CameraView = findViewById<CameraView>(ViewIds.cameraview_take_photo) //注册相机回调监听
        cameraView.addCallback(mCallback)

        val btn: Button = findViewById<Button>(ViewIds.btn_take_photo)//拍照
        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Clearing the flag right after takePicture stops repeated taps from capturing
                // several images before the save finishes.
                if (mFirstClick) {
                    val cameraView: CameraView = this@DLVerifyTakePhotoActivity.findViewById<CameraView>(ViewIds.cameraview_take_photo)//拍照
                    cameraView.takePicture()
                    mFirstClick = false
                }
            }
        })
    }


    internal var mCallback: CameraView.Callback = object : CameraView.Callback() {

        override fun onCameraOpened(cameraView: CameraView) {
            super.onCameraOpened(cameraView)
        }

        override fun onCameraClosed(cameraView: CameraView) {
            super.onCameraClosed(cameraView)
        }

        override fun onPreviewFrame(data: ByteArray, camera: Camera) {

        }

        // The file name is built from the current time in milliseconds. The saving runs in a task
        // queued on TaskManager, not inside this callback.
        override fun onPictureTaken(cameraView: CameraView, data: ByteArray) {
            super.onPictureTaken(cameraView, data)
            var fileName: String = FileNames.createUniqueName(System.currentTimeMillis())
            var task: ImageSaveTask = ImageSaveTask(data, fileName, mHandler, mInfo, 270)
            TaskManager.INSTANCE.enqueueRunnable(task)
        }
    }

    private fun initView() {
        val viewBg: ImageView = findViewById<ImageView>(ViewIds.iv_take_photo_bg)
        // post defers the work until after layout, so width and height hold measured sizes rather
        // than 0.
        viewBg?.post(object : Runnable {
            override fun run() {
                var layoutParams: ConstraintLayout.LayoutParams = viewBg.layoutParams as ConstraintLayout.LayoutParams
                // Fits the largest box with height equal to 1.5958 times width inside the measured
                // bounds. For 800×1000: 1276.6 > 1000, so height stays 1000 and width becomes 626.
                // For 600×1200: 957.5 ≤ 1200, so width stays 600 and height becomes 957.
                if (1.5958f * viewBg.width > viewBg.height) {
                    layoutParams.height = viewBg.height
                    layoutParams.width = (layoutParams.height / 1.5958f).toInt()
                    viewBg.layoutParams = layoutParams
                } else {
                    layoutParams.width = viewBg.width
                    layoutParams.height = (layoutParams.width * 1.5958f).toInt()
                    viewBg.layoutParams = layoutParams
                }
            }
        })
    }

    /**
     * 开始相机预览
     */
    @SuppressWarnings("ConstantConditions")
    private fun startPreview() {
        try {
            if (hasPermission()) {
                // The flag is set before start(), so stopPreview will still call stop() even if
                // start() throws. A failure to start logs the error and closes the page.
                mStartedPreview = true
                val cameraView: CameraView = this@DLVerifyTakePhotoActivity.findViewById<CameraView>(ViewIds.cameraview_take_photo)
                cameraView.start()
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            finish()
        }
    }

    @SuppressWarnings("ConstantConditions")
    private fun stopPreview() {
        try {
            // Skips stop() when a start was never attempted, for example while the permission is
            // still denied.
            if (mStartedPreview) {
                val cameraView: CameraView = this@DLVerifyTakePhotoActivity.findViewById<CameraView>(ViewIds.cameraview_take_photo)
                cameraView.stop()
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On return from the settings screen the permission check runs again, against the same
        // cached list.
        PermissionUtil.handleSettingsResult(requestCode, resultCode, data, Runnable {
            checkPermission()
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView and initData, which look up views in it.
        setContentView(R.layout.activity_dlverify_take_photo)
        setTransparentImmersionBar(findViewById<AppCompatImageView>(ViewIds.iv_close))
        initView()
        initData()
        initListener()
        // Runs last because it triggers the lazy list. On first launch the onResume that follows
        // will not start the preview until permission is granted.
        checkPermission()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Declared nullable so the callback is removed only if the view can be found.
        val cameraView: CameraView? = findViewById<CameraView>(ViewIds.cameraview_take_photo)
        if (cameraView != null) {
            cameraView.removeCallback(mCallback)
        }
    }

    override fun onPause() {
        super.onPause()
        stopPreview()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        PermissionUtil.handlePermissionResult(this,
                requestCode,
                permissions,
                grantResults,
                PermissionUtil.buildPermissionModels("拍照-驾照认证", *permissions),
                object : PermissionUtil.PermissionGrantCallback {
                    override fun granted(permission: String) {
                        // Only a permission that is still in the cached list is removed, so
                        // repeated grants are ignored. The preview starts when the last denied
                        // entry goes.
                        if (mDenyPermissions != null && mDenyPermissions.contains(permission)) {
                            mDenyPermissions.remove(permission)
                            if (hasPermission()) {
                                startPreview()
                            }
                        }
                    }
                })
    }

    override fun onResume() {
        super.onResume()
        startPreview()
    }

    override fun isSlidingGesture(): Boolean {//不使用左右手势返回
        return false
    }
}
