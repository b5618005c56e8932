/*
 * Runs a screen that verifies a driver license from two photos: the portrait page and the
 * auxiliary page. Tapping either image opens a shared PhotoPickDialog whose tag names the page.
 * The chosen photo returns through onActivityResult or a TitleHintEvent, and is then compressed
 * and uploaded through CosManager. Only the portrait page then goes through OCR, which fills
 * driverLicense. Once both pages have been shown, the recognised name and ID are displayed and the
 * finish button is enabled. Submitting flattens driverLicense into string fields, and the verdict
 * is broadcast as a CodeEvent.
 */
package com.bralera.yyn.ui.carrental

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.google.gson.Gson
import com.bralera.yyn.R
import com.bralera.yyn.event.CodeEvent
import com.bralera.yyn.event.TitleHintEvent
import com.bralera.yyn.manager.CosManager
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.CustomCallback
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.PhotoSelectActivity
import com.bralera.yyn.ui.carrental.model.DriverLicense
import com.bralera.yyn.ui.carrental.model.DriverLicenseResponse
import com.bralera.yyn.ui.carrental.model.DriverLicenseVerifyResponse
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.DriverLicenseVerifyLoadingDialog
import com.bralera.yyn.ui.view.PhotoPickDialog
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.utils.ImageCompressor
import com.bralera.yyn.utils.ListUtils
import debug.log.ErrorLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Response
import top.zibin.luban.OnCompressListener
import java.io.File

class DriverLicenseVerifyActivity : BaseActivity() {
    companion object {
        /**
         * Opens the screen without an order: no ORDER_ID extra is added, so
         * goToVerifyDerviceLicense leaves driverLicense.orderId as the OCR response set it.
         */
        fun startIntent(context: Context) {
            context.startActivity(Intent(context, DriverLicenseVerifyActivity::class.java))
        }

        /**
         * Adds ORDER_ID as an extra, which goToVerifyDerviceLicense copies into
         * driverLicense.orderId before submitting.
         */
        fun startIntent(context: Context, orderId: String) {
            val forward = Intent(context, DriverLicenseVerifyActivity::class.java)
            forward.putExtra("ORDER_ID", orderId)
            context.startActivity(forward)
        }
    }

    /**
     * A single loading dialog is shared by compression, upload, OCR and submission. Each path
     * shows or dismisses this same instance.
     */
    private val loadingDialog by lazy {
        DriverLicenseVerifyLoadingDialog.newInstance(false)
    }

    /**
     * Assigned only in the OCR success callback. Reading it earlier throws
     * UninitializedPropertyAccessException, which is why checkUserInfo waits for gotPortraitInfo.
     */
    private lateinit var driverLicense: DriverLicense

    /**
     * Remote URLs returned by CosManager for each page. They are copied into driverLicense at
     * submission.
     */
    private lateinit var photoAsPortraitUrl: String
    private lateinit var photoAsNumberUrl: String

    /**
     * Set in showPhotoInfo and never reset, so a re-upload of either page keeps the other page's
     * state.
     */
    private var gotPortraitInfo: Boolean = false
    private var gotAuxiliaryInfo: Boolean = false

    /**
     * One dialog serves both pages. Its tag is replaced on every show and tells the callbacks
     * which page is being picked.
     */
    private val mPhotoPickDialog by lazy {
        PhotoPickDialog.newInstance()
    }

    init {
        // Registered at construction, before onCreate, and unregistered in onDestroy. This lets
        // TitleHintEvent reach the activity through its whole lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driverlicense_verify)
        setupViews()
        setListener()
    }

    /**
     * Gallery results arrive with request code 257 and carry the page type in the "tag" extra.
     * Cancelled results, an empty selection, an empty path or a missing type are ignored without
     * any message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 257) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val type = data.getStringExtra("tag")
                val photo = ListUtils.get(data.getParcelableArrayListExtra<PhotoSelectActivity.Photo>("param_key_select_photo"), 0)
                photo?.let {
                    if (!TextUtils.isEmpty(it.path) && !TextUtils.isEmpty(type)) {
                        uploadImage(type, it.path)
                    }
                }
            }
        }
    }

    /**
     * Shows the loader and compresses the photo with Luban before upload. On a compression error
     * the loader is dismissed on the UI thread and the error is logged. On success the compressed
     * file's path, not the original, continues to startUploadImageTask.
     */
    private fun uploadImage(type: String, path: String) {
        loadingDialog.show(supportFragmentManager, "")
        ImageCompressor.compressWithLuban(this@DriverLicenseVerifyActivity, path, null, 100, object : OnCompressListener {
            override fun onError(e: Throwable) {
                runOnUiThread {
                    TipsToast.show("图片压缩失败请重试")
                    loadingDialog.dismiss()
                }
                ErrorLogger.log(e)
            }

            override fun onStart() {
            }

            override fun onSuccess(file: File) {
                startUploadImageTask(type, file.absolutePath)
            }
        })
    }

    /**
     * On upload failure the loader is dismissed, and the message is shown only if it is non-empty.
     * The path passed on is the compressed local file, later used for the preview, while url is
     * the remote copy.
     */
    private fun startUploadImageTask(type: String, path: String) {
        CosManager.INSTANCE.uploadFaceImage(path, object : CosManager.Callback() {
            override fun onFailure(code: Int, msg: String) {
                runOnUiThread {
                    loadingDialog.dismiss()
                    if (!TextUtils.isEmpty(msg)) {
                        TipsToast.show(msg)
                    }
                }
            }

            override fun onSuccess(url: String) {
                // Only the portrait page is sent through OCR
                if (type == "POSITIVE_PAGE") {
                    // The loader stays up here and is dismissed by whichever OCR callback runs.
                    getOCRInfo(type, path, url)
                } else {
                    runOnUiThread {
                        showPhotoInfo(type, path, url)
                        loadingDialog.dismiss()
                    }
                }
            }
        })
    }

    /**
     * Stores the page's URL, marks it received, hides the placeholder tip and shows the local
     * preview plus a re-upload label. An unrecognised type changes nothing but still reaches
     * checkUserInfo.
     */
    private fun showPhotoInfo(type: String, path: String, url: String) {
        when (type) {
            "POSITIVE_PAGE" -> {
                photoAsPortraitUrl = url
                gotPortraitInfo = true
                findViewById<ImageView>(R.id.iv_photo_as_portrait_tip).visibility = View.GONE
                findViewById<TextView>(R.id.tv_photo_as_portrait_tip).visibility = View.GONE
                findViewById<AsyncImageView>(R.id.aiv_photo_as_portrait).setFilePath(path)
                findViewById<TextView>(R.id.tv_photo_as_portrait_reupload).visibility = View.VISIBLE
            }
            "AUXILIARY_PAGE" -> {
                photoAsNumberUrl = url
                gotAuxiliaryInfo = true
                findViewById<ImageView>(R.id.iv_photo_as_number_tip).visibility = View.GONE
                findViewById<TextView>(R.id.tv_photo_as_number_tip).visibility = View.GONE
                findViewById<AsyncImageView>(R.id.aiv_photo_as_number).setFilePath(path)
                findViewById<TextView>(R.id.tv_photo_as_number_reupload).visibility = View.VISIBLE
            }
        }
        checkUserInfo()
    }

    /**
     * Runs after every page upload but acts only once both pages are in. It fills the name and ID
     * from the latest OCR result and swaps status labels for icons. It also resets the status line
     * from a red error to the grey tip, scrolls to the bottom and enables the finish button. A
     * later portrait re-upload refreshes the fields from the new OCR.
     */
    private fun checkUserInfo() {
        if (gotPortraitInfo && gotAuxiliaryInfo) {
            findViewById<TextView>(R.id.tv_info_idnumber_value).text = driverLicense.idNum
            findViewById<TextView>(R.id.tv_info_name_value).text = driverLicense.name
            findViewById<ImageView>(R.id.iv_info_name_identify_status).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_info_name_identify_status).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_info_idnumber_identify_status).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_info_idnumber_identify_status).visibility = View.GONE
            findViewById<NestedScrollView>(R.id.driver_license_verify_scroll_view).fullScroll(View.FOCUS_DOWN)
            findViewById<TextView>(R.id.tv_verify_status).setTextColor(resources.getColor(R.color.color_999999))
            findViewById<TextView>(R.id.tv_verify_status).setText(R.string.dl_verify_tip)
            findViewById<TextView>(R.id.tv_verify_finish).isEnabled = true
        }
    }

    /**
     * Both URLs are lateinit. They are set before the finish button can be used, because
     * checkUserInfo enables it only when both flags are true.
     */
    private fun goToVerifyDerviceLicense() {
        loadingDialog.show(supportFragmentManager, "")
        driverLicense.driverMainSrc = photoAsPortraitUrl
        driverLicense.driverAuxiliarySrc = photoAsNumberUrl
        if (intent.extras != null) {
            // The extra is cast straight to String. The first startIntent adds no extras, so this
            // branch normally runs only with an order id.
            driverLicense.orderId = intent.extras!!["ORDER_ID"] as String
        }
        // Flatten the license into string request fields via its JSON form
        val map: MutableMap<String, String> = HashMap()
        val gson = Gson()
        // Gson parses untyped JSON numbers as Double, so an int field 3 becomes the string "3.0".
        // Null fields are skipped by toJson, and nested objects become their Map toString. For
        // example, {"name":"A","x":3} yields name="A" and x="3.0".
        val fields = gson.fromJson(gson.toJson(driverLicense), Map::class.java)
        for ((key, value) in fields) {
            if (key != null) {
                map[key.toString()] = value.toString()
            }
        }
        ApiServices.getApiService().verifyDriverLicense(map)
                .enqueue(object : CustomCallback<DriverLicenseVerifyResponse>() {
                    // Shows the server message in red and disables the finish button only when a
                    // body came back. Without a body, the loader is dismissed and nothing else
                    // changes. The button stays disabled until another page upload runs
                    // checkUserInfo again.
                    override fun onFailureCallback(call: Call<DriverLicenseVerifyResponse>, response: Response<DriverLicenseVerifyResponse>?) {
                        runOnUiThread {
                            loadingDialog.dismiss()
                            val status = response?.body()
                            status?.let {
                                findViewById<TextView>(R.id.tv_verify_finish).isEnabled = false
                                findViewById<TextView>(R.id.tv_verify_status).setTextColor(Color.RED)
                                findViewById<TextView>(R.id.tv_verify_status).setText(status.msg)
                            }
                        }
                    }

                    override fun onHandledNoNetWorkCallback(call: Call<DriverLicenseVerifyResponse>, t: Throwable) {
                        runOnUiThread {
                            loadingDialog.dismiss()
                            TipsToast.show(getString(R.string.loading_view_no_network_tip))
                        }
                    }

                    // With a null body the loader is never dismissed. Otherwise the status is
                    // broadcast to other subscribers as a CodeEvent. An authStatus of 1 closes the
                    // screen with a success toast, and any other value disables the button and
                    // shows authStatusMsg in red.
                    override fun onSuccessCallback(call: Call<DriverLicenseVerifyResponse>, response: Response<DriverLicenseVerifyResponse>) {
                        super.onSuccessCallback(call, response)
                        runOnUiThread {
                            val success = response.body()
                            if (null != success) {
                                loadingDialog.dismiss()
                                EventBus.getDefault().post(CodeEvent(success.data.authStatus, success.data.authStatusMsg))
                                if (success.data.authStatus == 1) {
                                    TipsToast.show(getString(R.string.dl_verify_success))
                                    finish()
                                } else {
                                    findViewById<TextView>(R.id.tv_verify_finish).isEnabled = false
                                    findViewById<TextView>(R.id.tv_verify_status).setTextColor(Color.RED)
                                    findViewById<TextView>(R.id.tv_verify_status).setText(success.data.authStatusMsg)
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Pairs with the registration in init, so no events reach the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handles a photo delivered as an event rather than through onActivityResult. label carries
     * the page type and description the file path, and both must be non-empty. The upload starts
     * after an 800 ms delay on a main-thread Handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun saveImageSuccess(event: TitleHintEvent?) {
        if (event != null && (!TextUtils.isEmpty(event.label) && (!TextUtils.isEmpty(event.description)))) {
            Handler().postDelayed(Runnable {
                uploadImage(event.label, event.description)
            }, 800)
        }
    }

    /**
     * Sends the uploaded URL and page type for OCR. On failure the portrait page is not marked
     * received, so the finish button stays disabled.
     */
    private fun getOCRInfo(type: String, path: String, url: String) {
        ApiServices.getApiService().distinguishDriverLicense(url, type)
                .enqueue(object : CustomCallback<DriverLicenseResponse>() {
                    override fun onFailureCallback(call: Call<DriverLicenseResponse>, response: Response<DriverLicenseResponse>?) {
                        runOnUiThread {
                            loadingDialog.dismiss()
                            val result = response?.body()
                            if (result != null) {
                                // The DLOCR_INVALID_IMAGE code is shown as the localized
                                // OCR-failure tip. Any other server message is shown as is, and a
                                // missing body falls back to the same tip.
                                if (TextUtils.equals(result.msg, "DLOCR_INVALID_IMAGE")) {
                                    TipsToast.show(getString(R.string.dl_verify_photo_ocr_fail_tips))
                                } else {
                                    TipsToast.show(result.msg)
                                }
                            } else {
                                TipsToast.show(getString(R.string.dl_verify_photo_ocr_fail_tips))
                            }
                        }
                    }

                    override fun onHandledNoNetWorkCallback(call: Call<DriverLicenseResponse>, t: Throwable) {
                        runOnUiThread {
                            loadingDialog.dismiss()
                            TipsToast.show(getString(R.string.loading_view_no_network_tip))
                        }
                    }

                    override fun onSuccessCallback(call: Call<DriverLicenseResponse>, response: Response<DriverLicenseResponse>) {
                        runOnUiThread {
                            // The body is force-unwrapped, so a null body throws here.
                            // driverLicense must be assigned before showPhotoInfo, because the
                            // checkUserInfo call inside it reads driverLicense.
                            driverLicense = response.body()!!.data
                            showPhotoInfo(type, path, url)
                            loadingDialog.dismiss()
                        }
                    }
                })
    }

    /**
     * Wires the back button, the picker callbacks, both photo slots and the finish button. It runs
     * after setContentView so that findViewById resolves.
     */
    private fun setListener() {
        findViewById<TitleBar>(R.id.activity_dl_verify_title_bar).setOnBackClickListener(View.OnClickListener { finish() })

        mPhotoPickDialog.setPhotoPickListener(object : PhotoPickDialog.PhotoPickListener {
            override fun cameraCallback() {
                // Passes the current dialog tag, which is the page type, to the camera screen so
                // that the photo can be matched to its page on return.
                DLVerifyTakePhotoActivity.startIntent(this@DriverLicenseVerifyActivity, mPhotoPickDialog.tag)
            }

            override fun galleryCallback() {
                // Requests one photo from the gallery and forwards the page type, which comes back
                // as the "tag" extra in onActivityResult.
                PhotoSelectActivity.startIntent(this@DriverLicenseVerifyActivity, 1, mPhotoPickDialog.tag)
            }
        })

        findViewById<AsyncImageView>(R.id.aiv_photo_as_portrait).setOnClickListener(View.OnClickListener {
            val bundle = Bundle()
            bundle.putString(PhotoPickDialog.CAMERA_TEXT_KEY, "拍照-上传驾照")
            bundle.putString(PhotoPickDialog.PIC_TEXT_KEY, "选择相册-上传驾照")
            mPhotoPickDialog.setArguments(bundle)
            // The dialog tag is the page type. The camera and gallery callbacks pass it on as
            // mPhotoPickDialog.tag, and it comes back as the "tag" extra or as
            // TitleHintEvent.label.
            mPhotoPickDialog.show(supportFragmentManager, "POSITIVE_PAGE")
        })

        findViewById<AsyncImageView>(R.id.aiv_photo_as_number).setOnClickListener(View.OnClickListener {
            val bundle = Bundle()
            bundle.putString(PhotoPickDialog.CAMERA_TEXT_KEY, "拍照-上传驾照")
            bundle.putString(PhotoPickDialog.PIC_TEXT_KEY, "选择相册-上传驾照")
            mPhotoPickDialog.setArguments(bundle)
            // Shares the portrait slot's dialog texts and differs only in the AUXILIARY_PAGE tag.
            mPhotoPickDialog.show(supportFragmentManager, "AUXILIARY_PAGE")
        })

        // Starts submission. checkUserInfo enables this button, and the verification callbacks
        // disable it after a rejection.
        findViewById<TextView>(R.id.tv_verify_finish).setOnClickListener(View.OnClickListener { goToVerifyDerviceLicense() })
    }

    private fun setupViews() {
        // Styles the shared TitleBar's title as bold 16-unit text in color_333333.
        findViewById<TitleBar>(R.id.activity_dl_verify_title_bar).titleTv.setTypeface(null, Typeface.BOLD)
        findViewById<TitleBar>(R.id.activity_dl_verify_title_bar).titleTv.textSize = 16F
        findViewById<TitleBar>(R.id.activity_dl_verify_title_bar).titleTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
    }
}
