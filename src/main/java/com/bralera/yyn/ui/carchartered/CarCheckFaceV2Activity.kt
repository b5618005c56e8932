/*
 * This activity shows the name and id strings passed in its launching intent. It lets the user
 * capture a face photo through FaceTrackActivity and submits that photo for comparison against the
 * order given by "order_id". The capture comes back as a TitleHintEvent on EventBus carrying the
 * file path. That path is compressed, uploaded with CosManager, and the returned URL is posted
 * with the order id to compareCarRentalFace. Loading-dialog visibility is driven by handler
 * messages 5 (show) and 12 (dismiss) and mirrored in mNeedLoadingShow so onResume can restore it.
 * A successful comparison posts a RouteEvent and closes the screen.
 */
package com.bralera.yyn.ui.carchartered

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import app.common.view.visible
import debug.log.ErrorLogger
import com.badoo.mobile.util.WeakHandler
import com.tencent.FaceTrackFaceu.FaceTrackActivity
import com.bralera.yyn.R
import com.bralera.yyn.event.RouteEvent
import com.bralera.yyn.event.TitleHintEvent
import com.bralera.yyn.helper.FileHelper
import com.bralera.yyn.manager.CosManager
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.carrental.model.requestModel.CarRentalFaceCompareRequestModel
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.utils.ImageCompressor
import kotlinx.android.synthetic.main.activity_car_check_user.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Response

class CarCheckFaceV2Activity : BaseActivity() {
    /**
     * WeakHandler wrapping HandlerCallback, through which uploadImage and the network callbacks
     * show or dismiss the loading dialog by sending message 5 or 12.
     */
    val mHandler: WeakHandler = WeakHandler(HandlerCallback())
    private var mLoading: LoadingDialog = LoadingDialog.newInstance(false)
    /**
     * Tracks whether the loading dialog should be visible, so onResume can re-show or dismiss it
     * when the activity comes back to the foreground.
     */
    private var mNeedLoadingShow = false
    
    // file path
    private var mFilePath = ""
    /**
     * Order id from the "order_id" extra, empty if absent; it is sent unchanged in the compare
     * request.
     */
    private var orderId = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_check_user)

        // Registration must happen before a capture can post its TitleHintEvent; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this)
        orderId = intent?.getStringExtra("order_id") ?: ""
        initViews()
        initListeners()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deletes the last captured photo; mFilePath is empty if nothing was captured or a retake
        // tap has just cleared it.
        if (mFilePath.isNotBlank()) {
            try {
                FileHelper.deleteFilesInBackground(mFilePath)
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        if (mNeedLoadingShow) {
            mLoading.show(supportFragmentManager, "")
        } else {
            mLoading.dismiss()
        }
    }

    /**
     * save image success
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun saveImageSuccess(event: TitleHintEvent?) {
        if (event != null && !TextUtils.isEmpty(event.label) && !TextUtils.isEmpty(event.description)) {
            // FaceTrackActivity is started with this class's name as the label, so only events
            // carrying that label are handled here and others are ignored.
            if (event.label == CarCheckFaceV2Activity::class.java.name) {
                mFilePath = event.description
                ivTakePhoto.setFilePath(mFilePath)
                // Set before uploading so that a later onResume keeps the dialog shown while the
                // upload is in progress.
                mNeedLoadingShow = true
                uploadImage(mFilePath)
                tvTakePhotoAgain.visible()
            }
        }
    }

    /**
     * load data
     */
    private fun initData() {
        sendRequest()
    }

    private fun sendRequest() {

    }

    private fun initListeners() {
        // A tap starts a retake: the previous photo is deleted, the path is cleared, and capture
        // is relaunched with the label that saveImageSuccess checks for.
        ivTakePhoto.setOnClickListener {
            if (!TextUtils.isEmpty(mFilePath)) {
                try {
                    FileHelper.deleteFilesInBackground(mFilePath)
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                }
            }
            mFilePath = ""
            FaceTrackActivity.startIntent(activity, CarCheckFaceV2Activity::class.java.name)
        }
    }

    /**
     * obtain intent parameter
     */
    private fun initViews() {
        tvName.text = intent?.getStringExtra("name") ?: ""
        tvIdCard.text = intent?.getStringExtra("id") ?: ""
        titleBar.setBackClickListener(this)
    }

    /**
     * upload image
     * @param filePath
     */
    private fun uploadImage(filePath: String) {
        // show loading
        mHandler.sendEmptyMessage(5)

        // compress file
        val compressPath = ImageCompressor.compressImage(filePath, 1080.0, 1080.0, null)
        // compressPath is a separate file from mFilePath; these callbacks delete only the
        // compressed copy, while the original is removed on retake or in onDestroy.
        val uploadCallback = object : CosManager.UploadCallback() {
            override fun onFailure(code: Int, msg: String) {
                // Upload failure ends the flow: loading is dismissed, any message is shown, and
                // the compressed file is removed; the user retries by tapping the photo.
                mHandler.sendEmptyMessage(12)
                if (!TextUtils.isEmpty(msg)) {
                    TipsToast.show(msg)
                }
                try {
                    FileHelper.deleteRecursively(compressPath)
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                }
            }

            override fun onSuccessUrl(url: String) {
                // On upload success, the compressed file is deleted and loading is dismissed
                // later, inside requestPhotoInfo's onBeforeCallback.
                requestPhotoInfo(compressPath, url)
            }
        }
        CosManager.INSTANCE.uploadFaceImage(compressPath, uploadCallback)

    }

    /**
     * upload photo infos
     * @param filePath
     * @param url
     */
    private fun requestPhotoInfo(filePath: String, url: String) {
        val model = CarRentalFaceCompareRequestModel(orderId, url)
        ApiServices.getApiService().compareCarRentalFace(model).enqueue(object : NetCallback<NetResponse>() {
            // Dismissing loading and deleting the compressed file are placed here once, rather
            // than repeated in each outcome callback below.
            override fun onBeforeCallback() {
                super.onBeforeCallback()
                mHandler.sendEmptyMessage(12)
                try {
                    FileHelper.deleteRecursively(filePath)
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                }
            }

            override fun onFailureCallback(call: Call<NetResponse>, resultModel: Response<NetResponse>?) {
                // A null response or body yields an empty string, so a toast appears only when the
                // server supplied a non-blank message.
                if ((resultModel?.body()?.msg ?: "").isNotBlank()) {
                    TipsToast.show(resultModel?.body()?.msg ?: "")
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<NetResponse>, t: Throwable) {
                TipsToast.show(getString(R.string.loading_view_no_network_tip))
            }

            override fun onSuccessCallback(call: Call<NetResponse>, resultModel: Response<NetResponse>) {
                // Subscribers to RouteEvent are notified before this screen finishes; the server
                // message, if any, is shown afterwards.
                EventBus.getDefault().post(RouteEvent())
                finish()
                if (((resultModel.body()?.msg) ?: "").isNotBlank()) {
                    TipsToast.show((resultModel.body()?.msg) ?: "")
                }
            }
        })
    }

    /**
     * handler message
     */
    inner class HandlerCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            // Once the activity is finishing, messages are not handled and false is returned, so
            // the dialog is never touched during teardown.
            if (isFinishing) return false
            when (msg.what) {
                // show loading
                5 -> {
                    mNeedLoadingShow = true
                    mLoading.show(supportFragmentManager, "")
                }
                // dismiss loading
                12 -> {
                    mNeedLoadingShow = false
                    mLoading.dismiss()
                }
            }
            return true
        }
    }

    /**
     * startIntent writes the three extra keys that onCreate and initViews read back; the key
     * strings must stay identical on both sides.
     */
    companion object {
        @JvmStatic
        fun startIntent(context: Context, order_id: String, name: String, id: String) {
            val intent = Intent(context, CarCheckFaceV2Activity::class.java)
            intent.apply {
                putExtra("name", name)
                putExtra("id", id)
                putExtra("order_id", order_id)
            }
            context.startActivity(intent)
        }
    }
}
