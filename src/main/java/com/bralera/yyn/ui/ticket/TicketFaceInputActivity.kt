/*
 * Handles face-photo entry for one ticket order. A four-column grid adapter shows the order's face
 * slots. An EventBus photo-saved event whose label matches the adapter's current image id starts
 * an upload through CosManager, followed by a server face check. The upload and check callbacks
 * only post message codes to mHandler, and its HandlerCallback updates the UI: it dismisses the
 * loading dialog, shows toasts, or updates the adapter and broadcasts TicketFaceInputEvent.
 * mShowLoading holds the in-progress state between the start of an upload and its result message.
 */
package com.bralera.yyn.ui.ticket

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.adapter.TicketFaceInputAdapter
import com.bralera.yyn.event.TitleHintEvent
import com.bralera.yyn.event.TicketFaceInputEvent
import com.bralera.yyn.helper.FileHelper
import com.bralera.yyn.manager.CosManager
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.FaceCheckResult
import com.bralera.yyn.network.model.TicketOrderDetail
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.decoration.FourColumnItemDecoration
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import debug.log.ErrorLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Response

/**
 * 门票订单人脸录入页面
 */
class TicketFaceInputActivity : BaseActivity() {
    /**
     * Message codes sent to mHandler and dispatched in HandlerCallback.
     */
    private val MSG_UPLOAD_LOADING = 0x100
    private val MSG_UPLOAD_FAIL = 0x101
    private val MSG_VERIFY_FAIL = 0x103
    private val MSG_VERIFY_OK = 0x104

    companion object

    /**
     * Built while the activity is constructed on the main thread, so HandlerCallback runs there no
     * matter which thread the upload or network callback posts from.
     */
    internal var mHandler: Handler = Handler(HandlerCallback())

    /**
     * Read from the intent extra "model"; supplies count for the header and orderNo for the face
     * check.
     */
    var mDetail: TicketOrderDetail? = null
    /**
     * Written by the check callback just before MSG_VERIFY_OK is sent, and read when that message
     * is handled.
     */
    internal var mCheckResult: FaceCheckResult? = null
    /**
     * The upload callbacks delete whatever path this field holds when they run, not necessarily
     * the path the upload started with.
     */
    private var mFilePath: String? = null

    private var mLoadingDialog: LoadingDialog? = null
    /**
     * True from the start of an upload until a fail or OK message is handled.
     */
    private var mShowLoading = false

    lateinit var mAdapter: TicketFaceInputAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_face_input)
        // initView must run before initData, because initData uses mAdapter, which is assigned
        // only in initView.
        initView()
        initListener()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The loading dialog is shown from here, when the activity resumes while an upload or
        // check is still pending.
        if (mShowLoading) {
            mHandler.obtainMessage(MSG_UPLOAD_LOADING).sendToTarget()
        }
    }

    private fun initData() {
        if (intent != null && intent.hasExtra("model")) {
            mDetail = intent.getParcelableExtra("model")
        }
        // finish() does not end this method, so with no detail the header and adapter are still
        // set, using a null detail.
        if (mDetail == null) {
            finish()
        }

        findViewById<TextView>(ViewIds.ticket_face_input_number_tv).text = getString(R.string.ticket_face_number_format, mDetail?.count)

        mAdapter.setData(mDetail)
    }

    private fun initListener() {
        EventBus.getDefault().register(this)
        findViewById<TitleBar>(ViewIds.ticket_face_input_titlebar).setBackClickListener(this)
    }

    private fun initView() {
        // Four columns, to match FourColumnItemDecoration.
        val layoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)

        mAdapter = TicketFaceInputAdapter()
        findViewById<RecyclerView>(ViewIds.ticket_face_input_recycler_view).addItemDecoration(FourColumnItemDecoration())
        findViewById<RecyclerView>(ViewIds.ticket_face_input_recycler_view).layoutManager = layoutManager
        findViewById<RecyclerView>(ViewIds.ticket_face_input_recycler_view).adapter = mAdapter
    }

    /**
     * 照片保存成功事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun saveImageSuccess(event: TitleHintEvent?) {
        if (event != null) {
            // The event's label is compared with the slot currently selected in the adapter, and
            // its description is taken as the saved file path. Events for other slots are ignored.
            if (mAdapter.getImageId() == event.label) {
                mFilePath = event.description
                uploadImage(mFilePath, event.label)
            }
        }
    }

    /**
     * 上传当前选取的照片
     */
    private fun uploadImage(filePath: String?, orderImageId: String) {
        // With no path, nothing is uploaded and the loading state is left unchanged.
        if (TextUtils.isEmpty(filePath)) {
            return
        }
        mShowLoading = true
        CosManager.INSTANCE.uploadFaceImage(filePath, object : CosManager.Callback() {
            override fun onFailure(errorCode: Int, msg: String) {
                mHandler.obtainMessage(MSG_UPLOAD_FAIL).sendToTarget()
                try {
                    // The local photo is removed even after a failed upload. Delete errors are
                    // logged, not rethrown.
                    FileHelper.deleteRecursively(mFilePath)
                } catch (e: Exception) {
                    ErrorLogger.e(e)
                }
            }

            override fun onSuccess(url: String) {
                // orderImageId is the id captured when the upload started, not the adapter's
                // current one.
                sendFaceCheckRequest(url, orderImageId)
                try {
                    FileHelper.deleteRecursively(mFilePath)
                } catch (e: Exception) {
                    ErrorLogger.e(e)
                }
            }
        })
    }

    /**
     * 上传照片校验
     */
    private fun sendFaceCheckRequest(url: String, orderImageId: String) {
        // This early return sends no message, so mShowLoading stays true and any open dialog is
        // not dismissed.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(orderImageId)) {
            return
        }

        ApiServices.getApiService().checkTicketFace(url, mDetail?.orderNo, orderImageId).enqueue(
            object : NetCallback<FaceCheckResult>() {
                override fun onFailureCallback(call: Call<FaceCheckResult>, response: Response<FaceCheckResult>?) {
                    super.onFailureCallback(call, response)
                    // Server-reported failures and a missing body both end in the same
                    // MSG_VERIFY_FAIL toast.
                    mHandler.obtainMessage(MSG_VERIFY_FAIL).sendToTarget()
                }

                override fun onHandledNoNetWorkCallback(call: Call<FaceCheckResult>, t: Throwable) {
                    mHandler.obtainMessage(MSG_VERIFY_FAIL).sendToTarget()
                }

                override fun onSuccessCallback(call: Call<FaceCheckResult>, response: Response<FaceCheckResult>) {
                    if (response.body() != null) {
                        mCheckResult = response.body()
                        mHandler.obtainMessage(MSG_VERIFY_OK).sendToTarget()
                    } else {
                        mHandler.obtainMessage(MSG_VERIFY_FAIL).sendToTarget()
                    }
                }

            }
        )
    }

    inner class HandlerCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            try {
                // Messages that arrive after the activity starts finishing are consumed without
                // touching the UI.
                if (!this@TicketFaceInputActivity.isFinishing) {
                    when (msg.what) {
                        MSG_UPLOAD_LOADING -> {
                            // Any earlier dialog is dismissed first so that resumes do not stack
                            // dialogs.
                            mLoadingDialog?.dismiss()
                            mLoadingDialog = LoadingDialog.newInstance(true)
                            mLoadingDialog?.show(supportFragmentManager, TicketOrderDetailActivity::class.java.simpleName)
                        }
                        MSG_UPLOAD_FAIL -> {

                            mShowLoading = false
                            mLoadingDialog?.dismiss()
                            TipsToast.show(R.string.ticket_order_detail_upload_fail)
                        }
                        MSG_VERIFY_FAIL -> {

                            mShowLoading = false
                            mLoadingDialog?.dismiss()
                            TipsToast.show(R.string.ticket_order_detail_verity_fail)
                        }
                        MSG_VERIFY_OK -> {

                            mShowLoading = false

                            // The adapter is updated and TicketFaceInputEvent is posted only for a
                            // non-empty faceUrl. Otherwise the dialog just closes with no toast.
                            if (mCheckResult != null && !TextUtils.isEmpty(mCheckResult?.faceUrl)) {
                                mAdapter.updateData(mCheckResult?.faceUrl)
                                EventBus.getDefault().post(TicketFaceInputEvent(mAdapter.getImageId(), mCheckResult!!.faceUrl))
                            }

                            mLoadingDialog?.dismiss()
                        }
                    }
                }
                // Returning true, on success and after a logged exception alike, stops the Handler
                // from calling its own handleMessage.
                return true
            } catch (e: Exception) {
                ErrorLogger.e(e)
                return true
            }
        }
    }
}
