/*
 * Runs a scripted complaint or return-goods conversation: the node list passed in the arguments is
 * shown one node at a time, and the user's replies are added to a chat list. Replies can be
 * press-to-talk voice turned into text, typed text, pictures from the camera or gallery, a phone
 * number, or yes/no and checkbox choices. Each reply item is tied to the current node through
 * mCurrentNodes, isSub and isSub's copy on the node. Child views and the adapter report taps as
 * EventBus events, and those events move the conversation forward. Submitting runs in a fixed
 * order: pending voice uploads first, then picture compression and upload, then one request that
 * carries every answer keyed by node key_name.
 */
package com.bralera.yyn.ui.returngools.fragment

import com.bralera.yyn.network.ApiServices
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qq.wx.voice.recognizer.VoiceRecordState
import com.qq.wx.voice.recognizer.VoiceRecognizerListener
import com.qq.wx.voice.recognizer.VoiceRecognizerResult
import com.qq.wx.voice.recognizer.VoiceRecognizer
import com.bralera.yyn.R
import com.bralera.yyn.adapter.PicUploadAdapter
import com.bralera.yyn.audio.AudioPlayerUiListener
import com.bralera.yyn.audio.AudioPlayerManager
import com.bralera.yyn.fragment.NetworkTempleteFragment
import com.bralera.yyn.helper.FileUtils
import com.bralera.yyn.helper.CameraCaptureHelper
import com.bralera.yyn.manager.CosManager
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.model.Audio
import com.bralera.yyn.model.ComplaintAudioVoiceEntity
import com.bralera.yyn.model.VoiceBean
import com.bralera.yyn.model.VoiceData
import com.bralera.yyn.network.model.ComplaintAdd
import com.bralera.yyn.network.model.MsgData
import com.bralera.yyn.ui.LoginHomeActivity
import com.bralera.yyn.ui.PermissionActivity
import com.bralera.yyn.ui.PhotoSelectActivity
import com.bralera.yyn.ui.complaint.ComplaintSuccessActivity
import com.bralera.yyn.ui.complaint.ComplaintV3Activity
import com.bralera.yyn.ui.returngools.ReturnGoodsSuccessActivity
import com.bralera.yyn.ui.returngools.adapter.VoiceV32Adapter
import com.bralera.yyn.ui.returngools.event.AdapterImageEvent
import com.bralera.yyn.ui.returngools.event.MessageEvent
import com.bralera.yyn.ui.returngools.event.HideKeyBoardEvent
import com.bralera.yyn.ui.returngools.event.NoImageEvent
import com.bralera.yyn.ui.returngools.event.CheckboxImageEvent
import com.bralera.yyn.ui.returngools.event.CheckboxInputEvent
import com.bralera.yyn.ui.returngools.event.ChooseNoEvent
import com.bralera.yyn.ui.returngools.event.ChooseYesEvent
import com.bralera.yyn.ui.returngools.event.OperatingPhoneConfirmEvent
import com.bralera.yyn.ui.returngools.event.OperatingPhoneUpdateEvent
import com.bralera.yyn.ui.returngools.event.EventValue
import com.bralera.yyn.ui.returngools.event.OperatingSubmitEvent
import com.bralera.yyn.ui.returngools.event.ReturnGoodsVoiceItemType
import com.bralera.yyn.ui.returngools.event.ReturnGoodsVoiceOperatingType
import com.bralera.yyn.ui.returngools.event.UploadImageEvent
import com.bralera.yyn.ui.returngools.view.ReturnGoodsVoiceLoginView
import com.bralera.yyn.ui.returngools.view.ReturnGoodsVoiceOperatingView
import com.bralera.yyn.ui.view.CommonComplaintDialog
import com.bralera.yyn.ui.view.KeyboardLayout
import com.bralera.yyn.ui.view.ModifyPhoneDialog
import com.bralera.yyn.ui.view.PhotoPickDialog
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.audiorecord.RecordAudioView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.PermissionUtil
import com.bralera.yyn.utils.StoragePathUtil
import com.bralera.yyn.utils.StringUtils
import com.bralera.yyn.utils.WavRecorder
import debug.log.ErrorLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Response
import top.zibin.luban.Luban
import java.io.File
import java.util.Timer
import kotlin.jvm.internal.Ref

class ComplaintVoiceV32Fragment() : NetworkTempleteFragment<ComplaintV3Activity>(), VoiceRecognizerListener, RecordAudioView.IRecordAudioListener, AudioPlayerUiListener {

    /**
     * Volume, record-state and raw-package callbacks from the recognizer are ignored; only
     * onGetResult and onGetError affect the screen.
     */
    override fun onVolumeChanged(volume: Int) {}

    override fun onGetVoiceRecordState(state: VoiceRecordState?) {}

    override fun onGetVoicePackage(returnBuffer: ByteArray?, returnJsonStr: String?) {}

    // 正在录音开关
    internal var isRecording: Boolean = false

    /**
     * Runs MessageDelayTask, scheduled by messageDelay and cancelled in onPause and onDestroy.
     */
    internal var mDelayTimer: Timer? = null

    // 当前显示的子项
    internal var mCurrentNodes = 0

    /**
     * Script nodes, filled once from the "msg_list" argument and indexed by mCurrentNodes; the
     * checkbox event handlers also rewrite the type of the node two places ahead.
     */
    internal var mMsgList = ArrayList<MsgData>()

    /**
     * Chat items; its last item is the one matched against the recording in progress, by VoiceData
     * startTime.
     */
    internal var mAdapter: VoiceV32Adapter? = null

    private var mPhotoPickDialog: PhotoPickDialog? = null

    private var mCameraHelper: CameraCaptureHelper? = null

    /**
     * Counts visible passes made while logged in; zero means the first node has not been shown
     * yet, and onResume only acts once this is above zero.
     */
    private var loginCount = 0

    /**
     * Yes/no answer from the choose events, submitted under the CHOOSE node's key.
     */
    private var isChoose: Boolean = false

    private var mRenewDialog: CommonComplaintDialog? = null

    /**
     * Value of the last EventValue, stored before the renew dialog is shown.
     */
    internal var mRenewNode = 0

    /**
     * Recording in progress, created on each finger press; its startTime identifies the adapter
     * item that belongs to it.
     */
    internal var voiceData: VoiceData? = null

    // 手机号
    private var mOriginalPhone = ""

    // 修改手机号弹框
    private var modifyPhoneDialog: ModifyPhoneDialog? = null

    /**
     * Filled only by the phone-change dialog callback and sent with the submission; it stays empty
     * until the phone is changed.
     */
    private var mHashId = ""

    /**
     * Replaced in retriveIntent by the "type" argument, and Bundle.getInt gives 0 when the
     * argument is absent; 1 selects the complaint success path, and 2 is passed to the operating
     * view as a flag.
     */
    private var mType = 1

    /**
     * Type string of the chosen checkbox option (IMAGES or INPUT), written for every CHECKBOX node
     * when isChoose is true.
     */
    private var checkboxType = ""

    /**
     * Picks the variant of the node to show: true uses name and down_voice, false uses sub_name
     * and sub_down_voice.
     */
    internal var isSub = true

    internal var isInit = true

    /**
     * The message animation is stopped 100 ms after playback ends, posted on the base handler.
     */
    override fun onPlayerEnd() {
        mHandler?.postDelayed({
            mAdapter?.cancelMsgAnimation()
        }, 100L)
    }

    override fun onUpdatePlayerUI(audio: Audio?) {
    }

    companion object {
        /**
         * Shared folder for new recordings and for prompt audio; playVoice looks prompts up here
         * by file name.
         */
        val audioDir: String = StoragePathUtil.getCachePath() + "audio" + File.separator

    }

    /**
     * Caps a recording at 59 seconds by running FingerPressTimerTask.
     */
    internal var mTimer: Timer? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_return_goods_voice
    }

    /**
     * Three result sources are checked one after another: login, camera capture and gallery
     * selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches the request code used by the login view's click listener; after a successful
        // login the current node is shown again without advancing.
        if (requestCode == 20002) {
            if (LoginMgr.getInstance().isLogin) {
                mOriginalPhone = LoginMgr.getInstance().user.mobile
                view?.findViewById<ReturnGoodsVoiceLoginView>(R.id.fragment_return_goods_voice_login)?.visibility = View.GONE
                isSub = true
                currentOrNextNode(false)
            }
        }

        // A camera shot gives at most one picture item, of type 1 with a local path; its url stays
        // empty until upload.
        if (mCameraHelper?.isCaptureResultOk(requestCode, resultCode) == true) {
            val imagePath = mCameraHelper?.getImagePath()
            val mutableListOf = mutableListOf<PicUploadAdapter.PicItem>()
            if (!imagePath.isNullOrEmpty()) {
                val item = PicUploadAdapter.PicItem()
                item.type = 1
                item.path = imagePath
                mutableListOf += item
            }
            if (mutableListOf.size > 0) {
                sendTextMessage(mutableListOf)
            }
        }
        // Gallery entries with empty paths are dropped, and nothing is sent when no picture
        // remains.
        PhotoSelectActivity.onActivityResult(requestCode, resultCode, data, object : PhotoSelectActivity.OnResultCallback {
            override fun callback(photoArrayList: ArrayList<PhotoSelectActivity.Photo>) {
                val mutableListOf = mutableListOf<PicUploadAdapter.PicItem>()
                photoArrayList.forEach {
                    if (it.path.isNotEmpty()) {
                        val item = PicUploadAdapter.PicItem()
                        item.type = 1
                        item.path = it.path
                        mutableListOf += item
                    }
                }
                if (mutableListOf.size > 0) {
                    sendTextMessage(mutableListOf)
                }
            }
        })
    }

    /**
     * Without RECORD_AUDIO the permission screen opens instead. Otherwise playback stops, a new
     * VoiceData named by the current millisecond is made, the 59-second cap is armed and the
     * recognizer starts.
     */
    override fun onFingerPress() {
        if (PermissionUtil.getDeniedPermissions(context, Manifest.permission.RECORD_AUDIO).isNotEmpty()) {
            PermissionActivity.startIntent(this@ComplaintVoiceV32Fragment, PermissionListenerImpl(), PermissionUtil.buildPermissionModels(getString(R.string.map_guide_complaint), Manifest.permission.RECORD_AUDIO), Manifest.permission.RECORD_AUDIO)
        } else {
            AudioPlayerManager.getInstance().pause()
            mAdapter?.cancelMsgAnimation()

            val data = VoiceData()
            // The final recognition result writes WAV data to this path in onGetResult.
            data.filepath = "$audioDir${System.currentTimeMillis()}.pcm"
            data.startTime = System.currentTimeMillis().toDouble()
            voiceData = data
            view?.findViewById<ReturnGoodsVoiceOperatingView>(R.id.fragment_return_goods_voice_operating)?.press()
            view!!.findViewById<ReturnGoodsVoiceOperatingView>(R.id.fragment_return_goods_voice_operating).isFingerUpglideCancel = false
            // Any earlier cap timer is cancelled first so only one is pending.
            mTimer?.cancel()
            mTimer = null
            mTimer = Timer()
            mTimer?.schedule(FingerPressTimerTask(this), 59 * 1000L)
            val ret = VoiceRecognizer.getInstance().start()
            // On a failed start isRecording stays false, so sendVoiceMessage adds no text for this
            // press.
            if (ret < 0) {
                TipsToast.show("启动语音识别失败")
                return
            }
            isRecording = true
        }
    }

    override fun onSlideTop(isNormal: Boolean) {
        // Copies the slide-up flag from the record view into the operating view.
        view!!.findViewById<ReturnGoodsVoiceOperatingView>(R.id.fragment_return_goods_voice_operating).isFingerUpglideCancel = isNormal
    }

    /**
     * Cancelled presses and those whose duration is below 1 cancel the recognizer and remove this
     * recording's chat item. Other presses stop the recognizer and let voiceDataFingerUp decide
     * whether to keep the item and advance.
     */
    override fun onFingerUp(isCancel: Boolean) {
        view?.findViewById<ReturnGoodsVoiceOperatingView>(R.id.fragment_return_goods_voice_operating)?.cancel()
        mTimer?.cancel()
        mTimer = null
        isRecording = false
        if (isCancel) {
            VoiceRecognizer.getInstance().cancel()
            voiceDataFingerUp(false)
        } else {
            voiceData?.let {
                it.endTime = System.currentTimeMillis().toDouble()
                if (it.duration < 1) {
                    VoiceRecognizer.getInstance().cancel()
                    TipsToast.show(R.string.complaint_min_fail_tip)
                    voiceDataFingerUp(false)
                    return
                }
                VoiceRecognizer.getInstance().stop()
                voiceDataFingerUp(true)
            }
        }
    }

    /**
     * Looks only at the last chat item, and only when its VoiceData startTime equals that of the
     * current recording. With isShow false the item is removed. With isShow true an empty text
     * means nothing was recognized, so the item is removed; otherwise the conversation advances.
     * When the current node has a sub_type, isSub becomes false and the next node shows its sub
     * variant.
     */
    internal fun voiceDataFingerUp(isShow: Boolean) {
        mAdapter?.let {
            if (it.data.lastIndex >= 0) {
                val voiceData1 = it.data[it.data.lastIndex].voiceData
                if (voiceData1 != null) {
                    if (isShow) {
                        if (voiceData1.startTime == voiceData?.startTime) {
                            if (it.data[it.data.lastIndex].text.isEmpty()) {
                                it.data.removeAt(it.data.lastIndex)
                                it.notifyDataSetChanged()
                                return@let
                            } else {
                                isSub = mMsgList[mCurrentNodes].sub_type.isNullOrEmpty()
                                currentOrNextNode(true)
                            }
                        }
                    } else {
                        if (voiceData1.startTime == voiceData?.startTime) {
                            it.data.removeAt(it.data.lastIndex)
                            it.notifyDataSetChanged()
                            return@let
                        }
                    }
                }
            }
        }
    }

    /**
     * Only runs after the first visible pass: a logged-in user gets a fresh phone number and the
     * delayed message check, and anyone else sees the login view again.
     */
    override fun onResume() {
        super.onResume()
        if (loginCount > 0) {
            if (LoginMgr.getInstance().isLogin) {
                mOriginalPhone = LoginMgr.getInstance().user.mobile
                view?.findViewById<ReturnGoodsVoiceLoginView>(R.id.fragment_return_goods_voice_login)?.visibility = View.GONE
                messageDelay()
            } else {
                view?.findViewById<ReturnGoodsVoiceLoginView>(R.id.fragment_return_goods_voice_login)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * No data is loaded through these network hooks; the script comes from the arguments.
     */
    override fun setupView(type: Int, isRefresh: Boolean, response: Response<*>) {
    }

    override fun requestData(isRefresh: Boolean) {

    }

    /**
     * Releases timers, the player listener and control view, the recognizer and the EventBus
     * registration; an exception from any step is logged and the steps after it are skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            mTimer?.cancel()
            mTimer = null
            mDelayTimer?.cancel()
            mDelayTimer = null
            AudioPlayerManager.getInstance().removeListener(this)
            AudioPlayerManager.getInstance().removeControlView(activity)
            VoiceRecognizer.getInstance().destroy()
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (ignore: Exception) {
            ErrorLogger.logError(ignore)
        }
    }

    override fun retriveIntent() {
        arguments?.apply {
            getParcelableArrayList<MsgData>("msg_list")?.let { mMsgList.addAll(it) }
        }
        arguments?.apply {
            mType = getInt("type")
        }
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The recognizer is configured before the list is built. The adapter is wrapped for
     * header/footer support with item animation off, and an empty script hides the list, the
     * operating area and the login view.
     */
    override fun initView() {
        initRecognizer()
        AudioPlayerManager.getInstance().addListener(this)

        mAdapter = VoiceV32Adapter(activity, view!!.findViewById(R.id.fragment_return_goods_voice_rv))
        val recyclerView = view?.findViewById<PullToRefreshRecyclerView>(R.id.fragment_return_goods_voice_rv)

        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = PullToRefreshHeaderFooterWrapper(HeaderFooterWrapper(mAdapter!!), false, false)
            itemAnimator = null
        }
        mRecyclerView = recyclerView
        mRenewDialog = CommonComplaintDialog.create(getContext()?.getString(R.string.return_goods_voice_v32_renew), context?.getString(R.string.return_goods_voice_v32_renew_context), false, false, getContext()?.getString(R.string.cancel), getContext()?.getString(R.string.confirm), true)
        if (mMsgList.isEmpty()) {
            view?.findViewById<View>(R.id.fragment_return_goods_voice_rv)?.visibility = View.GONE
            view?.findViewById<View>(R.id.fragment_return_goods_voice_operating)?.visibility = View.GONE
            view?.findViewById<View>(R.id.fragment_return_goods_voice_login)?.visibility = View.GONE
        }
    }

    override fun initListener() {
        val viewerById = view?.findViewById<KeyboardLayout>(R.id.fragment_return_goods_voice_keyboard)
        // The keyboard listener object overrides nothing.
        viewerById?.setKeyboardListener(object : KeyboardLayout.KeyboardListener {

        })
        mRenewDialog?.setDialogListener(ComplaintDialogHandler(this))
        mCameraHelper = CameraCaptureHelper(this)
        mPhotoPickDialog = PhotoPickDialog.newInstance()
        val vars = Bundle()
        // Both photo sources get the same label.
        vars.putString(PhotoPickDialog.CAMERA_TEXT_KEY, getString(R.string.navi_complain))
        vars.putString(PhotoPickDialog.PIC_TEXT_KEY, getString(R.string.navi_complain))
        mPhotoPickDialog?.arguments = vars
        mPhotoPickDialog?.setPhotoPickListener(object : PhotoPickDialog.PhotoPickListener {
            override fun cameraCallback() {
                mCameraHelper?.launchCamera()
            }

            override fun galleryCallback() {
                // The gallery may add only what keeps the total at 20; with 5 pictures already
                // chosen it allows 15 more.
                PhotoSelectActivity.startIntent(this@ComplaintVoiceV32Fragment, 20 - getImageNum(), "")
            }
        })
        view?.findViewById<ReturnGoodsVoiceLoginView>(R.id.fragment_return_goods_voice_login)?.setData(View.OnClickListener {
            LoginHomeActivity.startIntent(this@ComplaintVoiceV32Fragment, 20002)
        })

        view?.findViewById<ReturnGoodsVoiceOperatingView>(R.id.fragment_return_goods_voice_operating)?.setRecordAudioListener(this)
    }


    /**
     * Counts type-1 pictures in items of IMAGES nodes, whether uploaded or not, because null urls
     * are counted too.
     */
    private fun getImageNum(): Int {
        val strings: MutableList<String?> = mutableListOf()
        mAdapter?.data?.forEach {
            if (it.msg?.type == ReturnGoodsVoiceOperatingType.IMAGES.type) {
                it.image?.forEach { item ->
                    if (item.type == 1) {
                        strings += item.url
                    }
                }
            }
        }
        return strings.size
    }

    // 配置并初始化语音识别
    private fun initRecognizer() {
        // Options are set before init; a failed init only shows a toast, and the later start()
        // call then reports its own failure.
        VoiceRecognizer.getInstance().setListener(this@ComplaintVoiceV32Fragment)
        VoiceRecognizer.getInstance().setContRes(true)
        VoiceRecognizer.getInstance().setVadEnable(true)
        VoiceRecognizer.getInstance().setSaveVoice(true)
        VoiceRecognizer.getInstance().setResultType(1)
        VoiceRecognizer.getInstance().setSilentTime(50000)
        val ret = VoiceRecognizer.getInstance().init(context, "YOUR_WX_VOICE_APP_ID")
        if (ret < 0) {
            TipsToast.show("初始化语音识别失败")
        }
    }


    /**
     * Null or empty results are dropped. Every "。" is removed from the text, and partial and final
     * results both go to sendVoiceMessage, which updates the same chat item. A final result also
     * writes the recorded PCM data as a WAV file to the recording's path.
     */
    override fun onGetResult(result: VoiceRecognizerResult?) {
        result ?: return
        val req_result: String? = result.text
        if (req_result.isNullOrEmpty()) {
            return
        }
        if (result.isEnd) {
            val result1 = req_result.replace("。", "")
            voiceData?.let {
                WavRecorder().saveAsWav(result.voiceRecordPCMData, it.filepath)
            }
            sendVoiceMessage(result1, voiceData)
        } else {
            sendVoiceMessage(req_result.replace("。", ""), voiceData)
        }
    }

    /**
     * Ends recording state and resets the operating view; the chat item already added is left in
     * place.
     */
    override fun onGetError(error_id: Int) {
        isRecording = false
        view?.findViewById<ReturnGoodsVoiceOperatingView>(R.id.fragment_return_goods_voice_operating)?.cancel()
    }

    /**
     * 切换到当前或下一个节点，并刷新操作区
     */
    internal fun currentOrNextNode(isNext: Boolean) {
        isInit = true
        if (isNext) {
            mCurrentNodes++
            mAdapter?.data?.apply {
                if (lastIndex > 0) {
                    var lastIndex = this.lastIndex
                    if (this[this.lastIndex].type == ReturnGoodsVoiceItemType.MESSAGE.code) {
                        lastIndex = if (this[this.lastIndex].msg.sub_type.isNullOrEmpty()) lastIndex - 1 else lastIndex
                    }
                    forEachIndexed { index, t ->
                        if (index < lastIndex) {
                            t.isEnable = false
                            mAdapter?.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
        // Past the last node nothing is shown or played.
        if (mCurrentNodes >= mMsgList.size) {
            return
        }
        // apply writes isSub into the node's is_sub before the operating view gets it.
        view?.findViewById<ReturnGoodsVoiceOperatingView>(R.id.fragment_return_goods_voice_operating)?.setMsgBean(mMsgList[mCurrentNodes].apply { is_sub = isSub }, mType == 2)
        if (mMsgList[mCurrentNodes].type == ReturnGoodsVoiceOperatingType.PHONE.type) {
            view?.findViewById<ReturnGoodsVoiceOperatingView>(R.id.fragment_return_goods_voice_operating)?.setPhoneText(StringUtils.maskPhoneNumber(mOriginalPhone))
        }
        // MSG nodes only post a prompt; after their voice starts, the recursion at the end moves
        // on, so consecutive MSG nodes are shown in one call until a non-MSG node or the end.
        if (mMsgList[mCurrentNodes].type == ReturnGoodsVoiceOperatingType.MSG.type) {
            sendMsgMessage(if (isSub) mMsgList[mCurrentNodes].name else mMsgList[mCurrentNodes].sub_name)
        }
        playVoice(if (isSub) mMsgList[mCurrentNodes].down_voice else mMsgList[mCurrentNodes].sub_down_voice)
        if (mMsgList[mCurrentNodes].type == ReturnGoodsVoiceOperatingType.MSG.type) {
            currentOrNextNode(true)
        }
    }

    /**
     * Plays only a local copy in audioDir named after the last path segment, so ".../tips/a.mp3"
     * plays audioDir + "a.mp3". Returns true when nothing was played and false when playback
     * started.
     */
    private fun playVoice(path: String?): Boolean {
        if (path.isNullOrEmpty()) {
            return true
        }

        val fileName = try {
            // With no '/', lastIndexOf gives -1, so the whole path becomes the file name.
            path.substring(path.lastIndexOf('/') + 1)
        } catch (ignore: Exception) {
            ""
        }

        if (fileName.isEmpty()) {
            return true
        }
        val destPath = audioDir + fileName
        if (!FileUtils.fileExists(destPath)) {
            return true
        }
        AudioPlayerManager.getInstance().playUrl(activity, destPath)
        mAdapter?.cancelMsgAnimation()
        // The message animation starts 500 ms after playback begins.
        mHandler?.postDelayed({
            mAdapter?.playMsgAnimation(true, 0)
        }, 500L)
        return false
    }

    /**
     * 发送提示文字
     */
    private fun sendMsgMessage(text: String?) {
        mAdapter?.apply {
            addMoreDataList(mutableListOf(VoiceBean(ReturnGoodsVoiceItemType.MESSAGE.code, text
                    ?: "", mMsgList[mCurrentNodes].tips, mutableListOf(), true, mCurrentNodes, mMsgList[mCurrentNodes], null))
            )
            notifyDataSetChanged()
            mHandler?.postDelayed(object : Runnable {
                override fun run() {
                    SendMsgScrollRunnable(mAdapter!!, this@ComplaintVoiceV32Fragment, text ?: "").run()
                }
            }, 100)
        }
    }

    /**
     * 发送图片回复
     */
    private fun sendTextMessage(text: MutableList<PicUploadAdapter.PicItem>) {
        if (mMsgList[mCurrentNodes].type == ReturnGoodsVoiceOperatingType.CHECKBOX.type) {
            mCurrentNodes++
            mCurrentNodes++
        }
        mAdapter?.apply {
            addMoreDataList(mutableListOf(VoiceBean(ReturnGoodsVoiceItemType.IMAGE.code, "", mMsgList[mCurrentNodes].tips, text, true, mCurrentNodes, mMsgList[mCurrentNodes], null))
            )
            notifyDataSetChanged()
            mHandler?.postDelayed(object : Runnable {
                override fun run() {
                    SendTextScrollRunnable(mAdapter!!, this@ComplaintVoiceV32Fragment, text).run()
                }
            }, 100)
        }
        isSub = mMsgList[mCurrentNodes].sub_type.isNullOrEmpty()
        currentOrNextNode(true)
    }

    /**
     * 发送文字回复
     */
    private fun sendTextReply(content: String) {
        mAdapter?.apply {
            addMoreDataList(mutableListOf(VoiceBean(ReturnGoodsVoiceItemType.TEXT.code, content, mMsgList[mCurrentNodes].tips, mutableListOf(), true, mCurrentNodes, mMsgList[mCurrentNodes], null))
            )
            notifyDataSetChanged()
            mHandler?.postDelayed(object : Runnable {
                override fun run() {
                    SendTextMsgScrollRunnable(mAdapter!!, this@ComplaintVoiceV32Fragment, content).run()
                }
            }, 100)
        }
    }

    /**
     * 发送语音回复
     */
    private fun sendVoiceMessage(content: String, entity: VoiceData?) {
        if (!isRecording) {
            return
        }
        mAdapter?.apply {
            if (this.data.lastIndex >= 0) {
                entity?.let {
                    val voiceData1 = this.data[this.data.lastIndex].voiceData
                    if (voiceData1 != null) {
                        if (voiceData1.startTime == it.startTime) {
                            this.data[this.data.lastIndex].text = content
                            this.notifyItemChanged(this.data.lastIndex)
                            return
                        }
                    }
                }

            }
            this.addMoreDataList(mutableListOf(VoiceBean(ReturnGoodsVoiceItemType.TEXT.code, content, mMsgList[mCurrentNodes].tips, mutableListOf(), true, mCurrentNodes, mMsgList[mCurrentNodes], entity
                    ?: VoiceData())))
            this.notifyDataSetChanged()
            mHandler?.postDelayed(object : Runnable {
                override fun run() {
                    SendVoiceScrollRunnable(mAdapter!!, this@ComplaintVoiceV32Fragment, entity ?: VoiceData(), content).run()
                }
            }, 100)
        }
    }

    /**
     * An active recording is ended as a normal finger-up, so speech captured so far is kept if it
     * is long enough.
     */
    override fun onPause() {
        super.onPause()
        AudioPlayerManager.getInstance().pause()
        mAdapter?.cancelMsgAnimation()
        mDelayTimer?.cancel()
        mDelayTimer = null
        if (isRecording) {
            onFingerUp(false)
        }
    }

    /**
     * 消息延迟
     */
    private fun messageDelay() {
        if (mMsgList.isEmpty()) {
            return
        }
        if (mCurrentNodes < mMsgList.size && mMsgList[mCurrentNodes].type == ReturnGoodsVoiceOperatingType.MSG.type) {
            mDelayTimer?.cancel()
            mDelayTimer = null
            mDelayTimer = Timer()
            mDelayTimer?.schedule(MessageDelayTask(this), 200L)
        }
    }

    /**
     * On the first visible pass while logged in, the current node is shown without advancing;
     * later passes use messageDelay. loginCount only grows while logged in. Hiding the page stops
     * playback and ends any recording.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (LoginMgr.getInstance().isLogin) {
                mOriginalPhone = LoginMgr.getInstance().user.mobile
                view?.findViewById<ReturnGoodsVoiceLoginView>(R.id.fragment_return_goods_voice_login)?.visibility = View.GONE
                if (loginCount == 0) {
                    currentOrNextNode(false)
                } else {
                    messageDelay()
                }
                loginCount++
            } else {
                view?.findViewById<ReturnGoodsVoiceLoginView>(R.id.fragment_return_goods_voice_login)?.visibility = View.VISIBLE
            }
        } else {
            AudioPlayerManager.getInstance().pause()
            mAdapter?.cancelMsgAnimation()
            if (isRecording) {
                onFingerUp(false)
            }
        }
    }



    /**
     * The last picture of type 1 still without a url goes to Luban with PicCompressListener. When
     * every picture has a url, the form is submitted directly.
     */
    internal fun submitPic() {
        mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)
        var mutableList = mutableListOf<PicUploadAdapter.PicItem?>()
        // Pending pictures are type-1 pictures with an empty url, found only in items of IMAGES
        // nodes.
        mAdapter?.data?.forEach {
            if (it.msg?.type == ReturnGoodsVoiceOperatingType.IMAGES.type) {
                it.image?.forEach {
                    if (it.type == 1 && TextUtils.isEmpty(it.url)) {
                        mutableList.add(it)
                    }
                }
            }
        }
        val item = mutableList.lastOrNull()
        if (item != null) {
            Luban.with(mActivity)
                    .load(item.path)
                    .ignoreBy(100)
                    .setTargetDir(StoragePathUtil.getCachePath())
                    .setCompressListener(PicCompressListener(this, Ref.ObjectRef<PicUploadAdapter.PicItem?>().apply { element = item }))
                    .launch()
        } else {
            submit()
        }
    }

    /**
     * First stage of submitting: voice items of INPUT nodes whose VoiceData has no url are
     * pending, and the last one is uploaded from its local file. When none are pending, the
     * picture stage runs.
     */
    internal fun submitVoice() {
        mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)
        var mutableList = mutableListOf<VoiceData?>()
        mAdapter?.data?.forEach {
            if (it.msg?.type == ReturnGoodsVoiceOperatingType.INPUT.type && it.voiceData != null) {
                it.voiceData?.let {
                    if (TextUtils.isEmpty(it.url)) {
                        mutableList.add(it)
                    }
                }
            }
        }
        val item = mutableList.lastOrNull()
        if (item != null) {
            CosManager.INSTANCE.upload(item.filepath, VoiceUploadCallback(this, Ref.ObjectRef(), item))
        } else {
            submitPic()
        }
    }

    /**
     * Builds one map keyed by each item's node key_name, skipping items without it; a later item
     * with the same key replaces an earlier one. INPUT without sub_type stores text and adds an
     * audio entry when voice exists, INPUT with sub_type stores [text, url or ""], INPUT_TEXT
     * drops "¥" ("¥12.50" becomes "12.50"), PHONE stores the unmasked number and IMAGES stores
     * picture urls.
     */
    private fun submit() {
        mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)
        val audioVoices = mutableListOf<ComplaintAudioVoiceEntity>()
        val keyValues = hashMapOf<String, Any?>()
        mAdapter?.data?.forEach {
            if (it.msg?.key_name.isNullOrEmpty()) {
                return@forEach
            }
            if (it.msg?.type == ReturnGoodsVoiceOperatingType.INPUT.type && it.msg?.sub_type.isNullOrEmpty()) {
                keyValues[it.msg?.key_name
                        ?: ""] = it.text
                if (it.voiceData != null) {
                    audioVoices += ComplaintAudioVoiceEntity().apply {
                        this.text = it.text
                        this.url = it.voiceData?.url
                        this.type = ""
                    }
                }
            } else if (it.msg?.type == ReturnGoodsVoiceOperatingType.INPUT.type && !it.msg?.sub_type.isNullOrEmpty()) {
                keyValues[it.msg?.key_name
                        ?: ""] = mutableListOf(it.text, it.voiceData?.url ?: "")
            }
            if (it.msg?.type == ReturnGoodsVoiceOperatingType.INPUT_TEXT.type) {
                keyValues[it.msg?.key_name
                        ?: ""] = it.text.replace("¥", "")
            }
            if (it.msg?.type == ReturnGoodsVoiceOperatingType.CHOOSE.type) {
                keyValues[it.msg?.key_name
                        ?: ""] = isChoose
                // A yes answer also writes checkboxType under the key of every CHECKBOX node in
                // the script.
                if (isChoose) {
                    mMsgList.forEach { item ->
                        if (item.type == ReturnGoodsVoiceOperatingType.CHECKBOX.type) {
                            keyValues[item.key_name ?: ""] = checkboxType
                        }
                    }
                }
            }
            if (it.msg?.type == ReturnGoodsVoiceOperatingType.PHONE.type) {
                keyValues[it.msg?.key_name
                        ?: ""] = mOriginalPhone
            }
            if (it.msg?.type == ReturnGoodsVoiceOperatingType.IMAGES.type) {
                mutableListOf<String?>().apply {
                    it.image?.forEach {
                        if (it.type == 1) {
                            this += it.url
                        }
                    }
                    keyValues[it.msg?.key_name
                            ?: ""] = this
                }
            }
        }
        // The answers and audio list are sent as JSON with the phone, the phone-change id and
        // mType.
        val submitComplaint = ApiServices.getApiService().addAudioComplaint("", "", mOriginalPhone, CodeUtil.toJson2(audioVoices), CodeUtil.toJson2(keyValues), mHashId, mType)
        submitData(mType, submitComplaint)
    }

    /**
     * Type 1 opens the complaint success page with the new id; a missing body or data returns
     * without finishing. Every other type opens the return-goods success page.
     */
    override fun submitSucess(type: Int, response: Response<*>) {
        if (type == 1) {
            val bean = response.body() as? ComplaintAdd ?: return
            val data = bean.data ?: return
            ComplaintSuccessActivity.startIntent(mActivity, data.id)
        } else {
            ReturnGoodsSuccessActivity.start(mActivity)
        }
        mActivity.finish()
    }



    @Subscribe
    fun onUploadImageEvent(event: UploadImageEvent?) {
        if (event != null) {
            AudioPlayerManager.getInstance().pause()
            mAdapter?.cancelMsgAnimation()
            mPhotoPickDialog?.show(mActivity.supportFragmentManager, "")
        }
    }

    @Subscribe
    fun onAdapterImageEvent(event: AdapterImageEvent?) {
        if (event != null) {
            mAdapter?.apply {
                // Keeps the newest item in view after an adapter image change.
                mRecyclerView?.scrollToPosition(this.data.lastIndex)
            }
        }
    }

    @Subscribe
    fun onHideKeyBoardEvent(event: HideKeyBoardEvent?) {
        if (event != null) {
            CodeUtil.hideSoftInputFromDecor(getActivity())
        }
    }

    /**
     * A typed reply is posted, and the next node shows its sub variant when the current node has a
     * sub_type.
     */
    @Subscribe
    fun onEntryMessageSubmit(event: MessageEvent?) {
        if (event != null) {
            AudioPlayerManager.getInstance().pause()
            sendTextReply(event.message)
            mAdapter?.cancelMsgAnimation()
            isSub = mMsgList[mCurrentNodes].sub_type.isNullOrEmpty()
            currentOrNextNode(true)
        }
    }

    @Subscribe
    fun onOperatingPhoneConfirmEvent(event: OperatingPhoneConfirmEvent?) {
        if (event != null) {
            AudioPlayerManager.getInstance().pause()
            mAdapter?.cancelMsgAnimation()
            // The masked number is shown in the chat, while submit sends the full number.
            sendTextReply(StringUtils.maskPhoneNumber(mOriginalPhone))
            isSub = true
            currentOrNextNode(true)
        }
    }

    @Subscribe
    fun onOperatingPhoneUpdateEvent(event: OperatingPhoneUpdateEvent?) {
        if (event != null) {
            AudioPlayerManager.getInstance().pause()
            mAdapter?.cancelMsgAnimation()
            var content = ""
            // With no phone yet the dialog opens in add mode, otherwise in modify mode with the
            // current number.
            var mode = "extra_key_mode_add"
            // 修改
            if (!TextUtils.isEmpty(mOriginalPhone)) {
                content = mOriginalPhone
                mode = "extra_key_mode_modify"
            }
            // An existing dialog found by tag is reused instead of building a new one.
            modifyPhoneDialog = mActivity.supportFragmentManager.findFragmentByTag(ModifyPhoneDialog::class.java.simpleName) as? ModifyPhoneDialog
            if (modifyPhoneDialog == null) {
                modifyPhoneDialog = ModifyPhoneDialog.newInstance(content, mode) { phone, hashId ->
                    mHashId = hashId
                    mOriginalPhone = phone
                    StringBuffer("修改电话号码为：")
                            .append("\n")
                            .append(StringUtils.maskPhoneNumber(mOriginalPhone))
                            .apply {
                                sendTextReply(this.toString())
                                // After a phone change the next node shows its sub variant.
                                isSub = false
                                currentOrNextNode(true)
                            }
                }
            }
            modifyPhoneDialog?.showAllowingStateLoss(mActivity.supportFragmentManager, ModifyPhoneDialog::class.java.simpleName)
        }
    }


    @Subscribe
    fun onOperatingSubmitEvent(event: OperatingSubmitEvent?) {
        if (event != null) {
            AudioPlayerManager.getInstance().pause()
            mAdapter?.cancelMsgAnimation()
            submitVoice()
        }
    }

    @Subscribe
    fun onOperatingRenewEvent(event: EventValue?) {
        if (event != null) {
            AudioPlayerManager.getInstance().pause()
            mAdapter?.cancelMsgAnimation()
            mRenewNode = event.value
            mRenewDialog?.showAllowingStateLoss(fragmentManager)
        }
    }

    @Subscribe
    fun onCheckboxImageEvent(event: CheckboxImageEvent?) {
        if (event != null) {
            AudioPlayerManager.getInstance().pause()
            mAdapter?.cancelMsgAnimation()
            // Stops at 20 pictures. Otherwise the node two ahead becomes an IMAGES node, and
            // sendTextMessage later attaches the chosen pictures to it.
            if (getImageNum() >= 20) {
                TipsToast.show(getString(R.string.photo_select_max_tip))
                return
            }
            checkboxType = ReturnGoodsVoiceOperatingType.IMAGES.type
            mMsgList[mCurrentNodes + 2].type = ReturnGoodsVoiceOperatingType.IMAGES.type
            mPhotoPickDialog?.show(mActivity.supportFragmentManager, "")
        }
    }

    @Subscribe
    fun onCheckboxInputEvent(event: CheckboxInputEvent?) {
        if (event != null) {
            AudioPlayerManager.getInstance().pause()
            mAdapter?.cancelMsgAnimation()
            isSub = true
            checkboxType = ReturnGoodsVoiceOperatingType.INPUT.type
            // The node two ahead becomes an INPUT node, and the conversation moves on by one node.
            mMsgList[mCurrentNodes + 2].type = ReturnGoodsVoiceOperatingType.INPUT.type
            currentOrNextNode(true)
        }
    }

    @Subscribe
    fun onNoImageEvent(event: NoImageEvent?) {
        if (event != null) {
            AudioPlayerManager.getInstance().pause()
            mAdapter?.cancelMsgAnimation()
            sendTextReply("没有图片凭证")
            // With no picture evidence the next node shows its sub variant.
            isSub = false
            currentOrNextNode(true)
        }
    }

    @Subscribe
    fun onChooseYesEvent(event: ChooseYesEvent?) {
        if (event != null) {
            AudioPlayerManager.getInstance().pause()
            mAdapter?.cancelMsgAnimation()
            sendTextReply("需要补充")
            isSub = true
            // isChoose drives what submit writes for the CHOOSE node and for the checkbox nodes.
            isChoose = true
            currentOrNextNode(true)
        }
    }

    @Subscribe
    fun onChooseNoEvent(event: ChooseNoEvent?) {
        if (event != null) {
            AudioPlayerManager.getInstance().pause()
            mAdapter?.cancelMsgAnimation()
            sendTextReply("没有啦")
            // Three steps here plus one inside currentOrNextNode skip four nodes: from node 2 the
            // next shown node is 6.
            mCurrentNodes++
            mCurrentNodes++
            mCurrentNodes++
            isSub = true
            isChoose = false
            currentOrNextNode(true)
        }
    }

}
