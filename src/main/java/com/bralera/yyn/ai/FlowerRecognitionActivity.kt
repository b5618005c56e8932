/*
 * Shows a live camera preview, takes a photo when the button is pressed, passes the image bytes to
 * FlowerRecognitionHelper and opens the returned URL in a web view. The button press and the
 * helper's onSuccess/onFail callbacks all post messages to mHandler, so every view change runs in
 * HandlerCallback, which ignores messages once activityDestroyed is set. The preview starts only
 * while denyPermissions is empty and activityResumed is true. onResume starts the preview and
 * onPause stops it, and a permission grant or a failed recognition starts it again. Camera
 * permission is checked in onCreate and checked again after returning from the settings screen.
 */
package com.bralera.yyn.ai

import android.Manifest
import android.content.Context
import android.content.Intent
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import com.google.android.cameraview.CameraView
import com.bralera.yyn.R
import com.bralera.yyn.task.NameRunnable
import com.bralera.yyn.task.TaskManager
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.WebView.BaseWebViewActivity
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.utils.PermissionUtil
import kotlinx.android.synthetic.main.activity_flower_recognition.*
import debug.log.ErrorLogger
import java.util.ArrayList

class FlowerRecognitionActivity : BaseActivity(), FlowerRecognitionHelper.IFlowerRecognitionCallback {
    /**
     * Built without a Looper argument, so it uses the looper of the thread that constructs the
     * activity (the main thread); onSuccess and onFail use it to get off whatever thread the
     * helper calls them on.
     */
    internal var mHandler: Handler = Handler(HandlerCallback())
    /**
     * Camera permissions that are still denied, filled in onCreate and shrunk as grants arrive; an
     * empty list is what lets startPreview proceed.
     */
    private lateinit var denyPermissions: ArrayList<String>
    /**
     * Set when the camera opens, then read in startPreview right after start() to decide whether
     * to attach the zoom view.
     */
    private var zoomSupported: Boolean = false
    internal var mCallback: CameraView.Callback = object : CameraView.Callback() {
        override fun onPreviewFrame(imageData: ByteArray, camera: Camera) {
        }

        override fun onCameraOpened(cameraView: CameraView?) {
            zoomSupported = cameraView?.isZoomSupport ?: false
        }

        override fun onPictureTaken(cameraView: CameraView, data: ByteArray) {
            super.onPictureTaken(cameraView, data)
            // Each picture starts a new recognition, whose outcome comes back through onSuccess or
            // onFail.
            FlowerRecognitionHelper().recognize(data, this@FlowerRecognitionActivity)
        }
    }
    /**
     * Keeps stopPreview from calling stop() on a camera view that was never started.
     */
    private var previewStarted: Boolean = false
    private var activityResumed: Boolean = false
    /**
     * Set in onDestroy so that HandlerCallback drops any message still delivered afterwards.
     */
    private var activityDestroyed: Boolean = false

    companion object {
        private const val RESULT_SUCCESS = 1
        private const val RESULT_FAIL = 2
        private const val MSG_START_RECOGNITION = 5

        fun start(context: Context) {
            context.startActivity(Intent(context, FlowerRecognitionActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flower_recognition)
        denyPermissions = PermissionUtil.getDeniedPermissions(activity, Manifest.permission.CAMERA) as ArrayList<String>
        initView()
        initListener()
        checkPermission()
    }

    override fun onDestroy() {
        super.onDestroy()
        activityDestroyed = true
        // Removes queued result messages so none of them touch views after destruction.
        mHandler.removeCallbacksAndMessages(null)
        flower_recognition_cameraview.removeCallback(mCallback)
    }

    override fun onResume() {
        super.onResume()
        activityResumed = true
        startPreview()
    }

    override fun onPause() {
        super.onPause()
        activityResumed = false
        stopPreview()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes checkPermission as the follow-up to run for a result from the settings screen.
        PermissionUtil.handleSettingsResult(requestCode, resultCode, data, Runnable { checkPermission() })
    }

    override fun onSuccess(url: String) {
        // Only the URL travels in msg.obj; the RESULT_SUCCESS branch casts it back to String.
        mHandler.obtainMessage(RESULT_SUCCESS, url).sendToTarget()
    }

    override fun onFail(errorCode: Int, msg: String) {
        // The text message is dropped; msg.obj carries the error code, which the RESULT_FAIL
        // branch reads as Int.
        mHandler.obtainMessage(RESULT_FAIL, errorCode).sendToTarget()
    }

    private fun initZoomView() {
        flower_recognition_zoom_view.init(flower_recognition_cameraview)
    }

    private fun checkPermission() {
        // Requests only the permissions still denied, and does nothing once all are granted.
        if (!denyPermissions.isEmpty()) {
            PermissionUtil.requestPermissions(this, denyPermissions.toTypedArray())
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionUtil.handlePermissionResult(this, requestCode, permissions, grantResults,
                PermissionUtil.buildPermissionModels(getString(R.string.flower_recognition_title_name), *permissions),
                object : PermissionUtil.PermissionGrantCallback {
                    override fun granted(permission: String) {
                        // Only permissions still in the list count, so a repeated grant cannot
                        // start the preview twice; for example, with the list [CAMERA], granting
                        // CAMERA empties it and calls startPreview.
                        if (denyPermissions.contains(permission)) {
                            denyPermissions.remove(permission)
                            if (denyPermissions.isEmpty()) {
                                startPreview()
                            }
                        }
                    }
                })
    }

    private fun initListener() {
        flower_recognition_titlebar.setBackClickListener(this)
        flower_recognition_cameraview.addCallback(mCallback)
        flower_recognition_take_phote_btn.setOnClickListener {
            // Posted before takePicture and queued in order, so the button is disabled and the
            // animation shown before any result message from this shot is handled.
            mHandler.obtainMessage(MSG_START_RECOGNITION).sendToTarget()
            flower_recognition_cameraview.takePicture()
        }
    }

    private fun initView() {
        flower_recognition_titlebar.attach(this, null)
        flower_recognition_titlebar.setBackgroundResource(R.drawable.transparent_pic)
        flower_recognition_titlebar.setBackBtnResource(R.drawable.ic_back_white)
        flower_recognition_titlebar.titleTv.setTextColor(resources.getColor(R.color.white))
        flower_recognition_titlebar.rightImage.visibility = View.GONE
    }

    // Checks for an available camera off the UI thread, then starts the preview on it.
    private fun startPreview() {
        try {
            if (denyPermissions.isEmpty()) {
                TaskManager.INSTANCE.enqueueRunnable(object : NameRunnable() {
                    override fun execute() {
                        // Runs on a TaskManager thread; with zero cameras nothing is posted and
                        // the preview stays off.
                        if (android.hardware.Camera.getNumberOfCameras() > 0) {
                            runOnUiThread(Runnable {
                                // The activity may have paused between the enqueue and this run;
                                // starting the camera then would leave it running with no onPause
                                // to stop it.
                                if (!activityResumed) {
                                    return@Runnable
                                }
                                try {
                                    // Set before start() so that a later stopPreview calls stop().
                                    previewStarted = true
                                    flower_recognition_cameraview.start()
                                    if (zoomSupported) {
                                        initZoomView()
                                    }
                                } catch (e: Exception) {
                                    ErrorLogger.logError(e)
                                    // If the camera cannot start, the screen closes.
                                    finish()
                                }
                            })
                        }
                    }

                    override fun name(): String {
                        return "CheckCamerasTask"
                    }
                })
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            finish()
        }
    }

    private fun stopPreview() {
        try {
            if (previewStarted) {
                flower_recognition_cameraview.stop()
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }

    inner class HandlerCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            // Returning true marks the message as handled even when it is ignored.
            if (activityDestroyed) {
                return true
            }
            when (msg.what) {
                RESULT_SUCCESS -> {
                    // On success the animation is stopped and the result page opened; the button
                    // is re-enabled so the user can shoot again after coming back.
                    flower_recognition_anim.cancelAnimation()
                    flower_recognition_anim.visibility = View.GONE
                    BaseWebViewActivity.startIntent(this@FlowerRecognitionActivity, msg.obj as String, getString(R.string.flower_recognition_result_title_name))
                    flower_recognition_take_phote_btn.isEnabled = true
                }
                MSG_START_RECOGNITION -> {
                    flower_recognition_take_phote_btn.isEnabled = false
                    flower_recognition_anim.visibility = View.VISIBLE
                    if (!flower_recognition_anim.isAnimating()) {
                        flower_recognition_anim.playAnimation()
                    }
                }
                RESULT_FAIL -> {
                    flower_recognition_take_phote_btn.isEnabled = true
                    flower_recognition_anim.visibility = View.GONE
                    // The preview is restarted so another photo can be taken; an error code of -1
                    // shows the no-network tip, and any other code, such as 3, shows the no-result
                    // tip.
                    startPreview()
                    ErrorLogger.logError("flower recognition error : ${msg.obj}")
                    // -1 means the request failed for lack of network
                    if (msg.obj as Int != -1) {
                        TipsToast.show(R.string.flower_recognition_no_result)
                    } else {
                        TipsToast.show(R.string.loading_view_no_network_tip)
                    }
                }
            }
            return true
        }
    }
}
