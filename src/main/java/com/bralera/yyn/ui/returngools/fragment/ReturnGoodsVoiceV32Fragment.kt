/*
 * Runs a scripted return-goods or complaint conversation as a chat list. Each MsgData node in
 * mMsgList is shown in the bottom operating panel and its prompt voice is played from the local
 * audio cache, while MSG nodes post their own text and advance by themselves. User answers arrive
 * through EventBus events, camera and gallery results, and push-to-talk recording whose
 * VoiceRecognizer results become TEXT rows. Each answer appends a VoiceBean row, sets isSub to
 * pick the main or sub wording of the next node, and calls currentOrNextNode(true). Submitting
 * runs submitVoice, then submitPic, then submit, which sends the rows as key_name keyed JSON;
 * onDestroy releases the timers, recognizer, player listener and EventBus registration.
 */
package com.bralera.yyn.ui.returngools.fragment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.qq.wx.voice.recognizer.VoiceRecognizerListener
import com.qq.wx.voice.recognizer.VoiceRecognizerResult
import com.qq.wx.voice.recognizer.VoiceRecordState
import com.qq.wx.voice.recognizer.VoiceRecognizer
import com.bralera.yyn.R
import com.bralera.yyn.adapter.PicUploadAdapter
import com.bralera.yyn.audio.AudioPlayerManager
import com.bralera.yyn.audio.AudioPlayerUiListener
import com.bralera.yyn.fragment.NetworkTempleteFragment
import com.bralera.yyn.helper.CameraCaptureHelper
import com.bralera.yyn.helper.FileUtils
import com.bralera.yyn.manager.CosManager
import com.bralera.yyn.manager.LoginManager
import com.bralera.yyn.model.Audio
import com.bralera.yyn.model.ComplaintAudioVoiceEntity
import com.bralera.yyn.model.VoiceBean
import com.bralera.yyn.model.VoiceData
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.model.ComplaintAdd
import com.bralera.yyn.network.model.MsgData
import com.bralera.yyn.ui.LoginHomeActivity
import com.bralera.yyn.ui.PermissionActivity
import com.bralera.yyn.ui.PhotoSelectActivity
import com.bralera.yyn.ui.complaint.ComplaintSuccessActivity
import com.bralera.yyn.ui.returngools.ReturnGoodsSuccessActivity
import com.bralera.yyn.ui.returngools.ReturnGoodsV3Activity
import com.bralera.yyn.ui.returngools.adapter.VoiceV32Adapter
import com.bralera.yyn.ui.returngools.event.OperatingSubmitEvent
import com.bralera.yyn.ui.returngools.event.ChooseYesEvent
import com.bralera.yyn.ui.returngools.event.CheckboxImageEvent
import com.bralera.yyn.ui.returngools.event.OperatingPhoneConfirmEvent
import com.bralera.yyn.ui.returngools.event.OperatingPhoneUpdateEvent
import com.bralera.yyn.ui.returngools.event.NoImageEvent
import com.bralera.yyn.ui.returngools.event.UploadImageEvent
import com.bralera.yyn.ui.returngools.event.CheckboxInputEvent
import com.bralera.yyn.ui.returngools.event.HideKeyBoardEvent
import com.bralera.yyn.ui.returngools.event.AdapterImageEvent
import com.bralera.yyn.ui.returngools.event.EventValue
import com.bralera.yyn.ui.returngools.event.ChooseNoEvent
import com.bralera.yyn.ui.returngools.event.MessageEvent
import com.bralera.yyn.ui.returngools.event.ReturnGoodsVoiceItemType
import com.bralera.yyn.ui.returngools.event.ReturnGoodsVoiceOperatingType
import com.bralera.yyn.ui.view.CommonComplaintDialog
import com.bralera.yyn.ui.view.KeyboardLayout
import com.bralera.yyn.ui.view.ModifyPhoneDialog
import com.bralera.yyn.ui.view.PhotoPickDialog
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.audiorecord.RecordAudioView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.PermissionUtil
import com.bralera.yyn.utils.StoragePathUtil
import com.bralera.yyn.utils.StringUtils
import com.bralera.yyn.utils.WavRecorder
import debug.log.ErrorLogger
import kotlinx.android.synthetic.main.fragment_return_goods_voice.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Response
import top.zibin.luban.Luban
import java.io.File
import java.util.Timer
import kotlin.jvm.internal.Ref

/**
 * Acts as the recognizer, record-button and audio-player listener, so all recording and playback
 * callbacks arrive here and are turned into chat rows or node changes.
 */
class ReturnGoodsVoiceV32Fragment : NetworkTempleteFragment<ReturnGoodsV3Activity>(), VoiceRecognizerListener, RecordAudioView.IRecordAudioListener, AudioPlayerUiListener {
    /**
     * Index into mMsgList of the node the panel shows; usually advanced by one, but the checkbox
     * and "no" branches jump by 2 or 3 first, so it can pass mMsgList.size, which
     * currentOrNextNode treats as the end.
     */
    internal var mCurrentNodes = 0
    internal var mAdapter: VoiceV32Adapter? = null
    /**
     * Started on each press so FingerPressTask fires after 59 seconds of recording; cancelled on
     * finger up and in onDestroy.
     */
    internal var mRecordTimer: Timer? = null
    /**
     * Filled only by the ModifyPhoneDialog callback and sent with the complaint request.
     */
    private var mHashId = ""
    /**
     * Read from the "type" argument; value 2 changes how setMsgBean renders nodes, and the value
     * is passed to submitData and the API call.
     */
    private var mType = 1
    internal var mMsgList = arrayListOf<MsgData>()
    /**
     * Login mobile, replaced when the user edits the number; shown masked in the chat and sent
     * unmasked on submit.
     */
    private var mOriginalPhone = ""
    /**
     * Holds the IMAGES or INPUT type chosen for the supplement; submit writes it under every
     * CHECKBOX node's key_name when isCheckbox is true.
     */
    private var mCheckboxType = ""
    internal var mDelayTimer: Timer? = null
    /**
     * Chooses between a node's name/down_voice (true) and sub_name/sub_down_voice (false) and is
     * copied into the node's is_sub before it is shown.
     */
    internal var isSub = true
    /**
     * Set by the yes/no choice events and submitted as the CHOOSE node's value.
     */
    private var isCheckbox = false
    private var mPhotoPickDialog: PhotoPickDialog? = null
    private var mCameraHelper: CameraCaptureHelper? = null
    /**
     * Counts visible-to-user transitions while logged in; the first starts the script, later ones
     * and onResume only resume a pending MSG node.
     */
    private var mVisibleCount = 0
    /**
     * True only between a successful recognizer start and finger up or error; recognition results
     * are dropped while it is false.
     */
    internal var mIsCanceling = false
    /**
     * The recording in progress; its startTime identifies the chat row that partial and final
     * results update.
     */
    internal var mVoiceData: VoiceData? = null
    private var mModifyPhoneDialog: ModifyPhoneDialog? = null
    /**
     * Set to true on every node change.
     */
    internal var isScrollToPosition = true
    private var mRenewDialog: CommonComplaintDialog? = null
    /**
     * Stores the value of the last EventValue event before the renew dialog is shown.
     */
    internal var mRenewNode = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_return_goods_voice
    }

    override fun retriveIntent() {
        // The parcelable list is copied into mMsgList, so later type and is_sub edits change only
        // this fragment's copies of the list.
        arguments?.let {
            val msgList = it.getParcelableArrayList<MsgData>("msg_list")
            if (msgList != null) {
                mMsgList.addAll(msgList)
            }
        }
        arguments?.let {
            mType = it.getInt("type")
        }
        // Registration guard keeps the fragment from subscribing twice; onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initView() {
        // The recognizer singleton is configured with this fragment as listener before the view
        // can start recording.
        initRecognizer()
        // Paired with removeListener in onDestroy so player callbacks stop once the fragment is
        // gone.
        AudioPlayerManager.getInstance().addListener(this)
        mAdapter = VoiceV32Adapter(activity, fragment_return_goods_voice_rv)
        mRecyclerView = fragment_return_goods_voice_rv
        mRecyclerView?.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = PullToRefreshHeaderFooterWrapper(HeaderFooterWrapper(this@ReturnGoodsVoiceV32Fragment.mAdapter!!), false, false)
            // Item animations are off, so the frequent notifyItemChanged and notifyDataSetChanged
            // calls redraw rows without animating them.
            itemAnimator = null
        }
        // Created once and reused by onOperatingRenewEvent; its result goes to the
        // ComplaintCallback set in initListener.
        mRenewDialog = CommonComplaintDialog.create(context?.getString(R.string.return_goods_voice_v32_renew), context?.getString(R.string.return_goods_voice_v32_renew_context), false, false, context?.getString(R.string.cancel), context?.getString(R.string.confirm), true)
        // With no nodes there is no script to run, so the list, the operating panel and the login
        // prompt all stay hidden.
        if (mMsgList.isEmpty()) {
            fragment_return_goods_voice_rv?.visibility = View.GONE
            fragment_return_goods_voice_operating?.visibility = View.GONE
            fragment_return_goods_voice_login?.visibility = View.GONE
        }
    }

    override fun initListener() {
        fragment_return_goods_voice_keyboard?.setKeyboardListener(object : KeyboardLayout.KeyboardListener {})
        mRenewDialog?.setDialogListener(ComplaintCallback(this))
        mCameraHelper = CameraCaptureHelper(this)
        mPhotoPickDialog = PhotoPickDialog.newInstance()
        val bundle = Bundle()
        bundle.putString(PhotoPickDialog.CAMERA_TEXT_KEY, getString(R.string.return_complaint_hint))
        bundle.putString(PhotoPickDialog.PIC_TEXT_KEY, getString(R.string.return_complaint_hint))
        mPhotoPickDialog?.arguments = bundle
        mPhotoPickDialog?.setPhotoPickListener(object : PhotoPickDialog.PhotoPickListener {
            override fun cameraCallback() {
                mCameraHelper?.launchCamera()
            }

            override fun galleryCallback() {
                // The gallery limit is what remains of 20 images; with 3 picked images already in
                // the chat the user may select up to 17.
                PhotoSelectActivity.startIntent(this@ReturnGoodsVoiceV32Fragment, 20 - imageNum, "")
            }
        })
        fragment_return_goods_voice_login?.setData(View.OnClickListener {
            // Request code 20002 is matched in onActivityResult to resume the script after login.
            LoginHomeActivity.startIntent(this@ReturnGoodsVoiceV32Fragment, 20002)
        })
        fragment_return_goods_voice_operating?.setRecordAudioListener(this)
    }

    /**
     * 登录成功后初始化UI
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Login, camera and gallery results are checked one after another, not as alternatives, so
        // each handler decides for itself whether the result is its own.
        if (requestCode == 20002) {
            if (LoginManager.getInstance().isLogin) {
                mOriginalPhone = LoginManager.getInstance().user.mobile
                fragment_return_goods_voice_login?.visibility = View.GONE
                // After login the script restarts at the current node with main wording rather
                // than advancing.
                isSub = true
                currentOrNextNode(false)
            }
        }
        if (mCameraHelper?.isCaptureResultOk(requestCode, resultCode) == true) {
            // Type 1 marks a local photo; imageNum, submitPic and submit count or upload only
            // items of that type.
            val filterList = arrayListOf<PicUploadAdapter.PicItem>()
            mCameraHelper?.getImagePath()?.let {
                if (it.isNotEmpty()) {
                    val photo = PicUploadAdapter.PicItem()
                    photo.type = 1
                    photo.path = it
                    filterList.add(photo)
                }
            }
            // An empty or missing camera path adds no row and does not advance the script.
            if (filterList.size > 0) {
                sendTextMessage(filterList)
            }
        }
        PhotoSelectActivity.onActivityResult(requestCode, resultCode, data, PhotoSelectActivity.OnResultCallback { pic ->
            val filterList = arrayListOf<PicUploadAdapter.PicItem>()
            // Entries with an empty path are dropped; if none remain, nothing is sent.
            pic.forEach {
                if (it.path.isNotEmpty()) {
                    val photo = PicUploadAdapter.PicItem()
                    photo.type = 1
                    photo.path = it.path
                    filterList.add(photo)
                }
            }
            if (filterList.size > 0) {
                sendTextMessage(filterList)
            }
        })
    }

    override fun setupView(type: Int, isRefresh: Boolean, response: Response<*>) {
    }

    override fun requestData(pageAction: Boolean) {
    }

    /**
     * 当前节点或者下一节点
     */
    internal fun currentOrNextNode(isNext: Boolean) {
        // A new node is about to be shown, so the list is allowed to scroll to the newest row
        // again.
        isScrollToPosition = true
        if (isNext) {
            mCurrentNodes++
            mAdapter?.let { adapter ->
                var rangeIndex = 0
                // Rows before rangeIndex are disabled so only the latest answer can be edited;
                // with 5 rows and a last MESSAGE row without sub_type, rangeIndex is 3 and rows 0
                // to 2 are disabled, otherwise it is 4 and rows 0 to 3 are disabled.
                if (adapter.data.lastIndex > 0) {
                    if (adapter.data[adapter.data.lastIndex].type == ReturnGoodsVoiceItemType.MESSAGE.code) {
                        rangeIndex = if (adapter.data[adapter.data.lastIndex].msg.sub_type.isNullOrEmpty()) adapter.data.lastIndex - 1 else adapter.data.lastIndex
                    } else {
                        rangeIndex = adapter.data.lastIndex
                    }
                    adapter.data.forEachIndexed { index, _ ->
                        if (index < rangeIndex) {
                            adapter.data[index].isEnable = false
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
        // Reached when the script has ended, including after a jump past the last node.
        if (mCurrentNodes >= mMsgList.size) {
            return
        }
        fragment_return_goods_voice_operating?.run {
            // The node object in mMsgList is changed in place, so is_sub stays on it for later
            // rows that reference the same MsgData.
            this.setMsgBean(mMsgList[mCurrentNodes].apply {
                is_sub = this@ReturnGoodsVoiceV32Fragment.isSub
            }, mType == 2)
        }
        if (mMsgList[mCurrentNodes].type == ReturnGoodsVoiceOperatingType.PHONE.type) {
            fragment_return_goods_voice_operating?.run {
                this.setPhoneText(StringUtils.maskPhoneNumber(mOriginalPhone))
            }
        }
        if (mMsgList[mCurrentNodes].type == ReturnGoodsVoiceOperatingType.MSG.type) {
            // Bot text for MSG nodes comes from name or sub_name depending on isSub; a null text
            // is posted as an empty string.
            sendMsgMessage(if (isSub) mMsgList[mCurrentNodes].name else mMsgList[mCurrentNodes].sub_name)
        }
        // The prompt voice is attempted for every node type; playVoice simply returns when the
        // file is not cached.
        playVoice(if (isSub) mMsgList[mCurrentNodes].down_voice else mMsgList[mCurrentNodes].sub_down_voice)
        // MSG nodes need no answer, so the method recurses to the next node; consecutive MSG nodes
        // are all posted in one call until a node that waits for input or the end.
        if (mMsgList[mCurrentNodes].type == ReturnGoodsVoiceOperatingType.MSG.type) {
            currentOrNextNode(true)
        }
    }

    /**
     * 消息Type
     */
    private fun sendMsgMessage(msg: String?) {
        // Appends a MESSAGE row tied to the current node and its tips, refreshes the whole list
        // and posts SendMsgMessageRunnable 100 ms later.
        mAdapter?.let { adapter ->
            adapter.addMoreDataList(arrayListOf(VoiceBean(ReturnGoodsVoiceItemType.MESSAGE.code, msg
                    ?: "", mMsgList[mCurrentNodes].tips, arrayListOf(), true, mCurrentNodes, mMsgList[mCurrentNodes], null)))
            adapter.notifyDataSetChanged()
            mHandler.postDelayed(SendMsgMessageRunnable(adapter, this@ReturnGoodsVoiceV32Fragment, msg), 100)
        }
    }

    /**
     * 图片
     */
    private fun sendTextMessage(photoList: MutableList<PicUploadAdapter.PicItem>) {
        // When the answer comes from a CHECKBOX node, the photos belong to the node two ahead,
        // whose type onCheckboxImageEvent set to IMAGES; from checkbox node 4 the row goes to node
        // 6 and the script continues at node 7.
        if (mMsgList[mCurrentNodes].type == ReturnGoodsVoiceOperatingType.CHECKBOX.type) {
            mCurrentNodes += 2
        }
        mAdapter?.let { adapter ->
            adapter.addMoreDataList(arrayListOf(VoiceBean(ReturnGoodsVoiceItemType.IMAGE.code, "", mMsgList[mCurrentNodes].tips, photoList, true, mCurrentNodes, mMsgList[mCurrentNodes], null)))
            adapter.notifyDataSetChanged()
            mHandler.postDelayed(SendTextImgsScrollRunnable(adapter, this@ReturnGoodsVoiceV32Fragment, photoList), 100)
        }
        // A node without sub_type lets the next node use main wording; otherwise the sub wording
        // is used.
        isSub = mMsgList[mCurrentNodes].sub_type.isNullOrEmpty()
        currentOrNextNode(true)
    }

    /**
     * 语音消息发送
     */
    private fun sendVoiceMessage(text: String, voiceData: VoiceData?) {
        // Results that arrive after recording stopped or failed are ignored.
        if (!mIsCanceling) {
            return
        }
        mAdapter?.let { adapter ->
            if (adapter.data.lastIndex >= 0) {
                // Partial results of one recording share a startTime, so the existing row is
                // rewritten; "我要" followed by "我要退货" leaves a single row with the longer text.
                if (adapter.data[adapter.data.lastIndex].voiceData != null && (adapter.data[adapter.data.lastIndex].voiceData?.startTime == voiceData?.startTime)) {
                    adapter.data[adapter.data.lastIndex].text = text
                    adapter.notifyItemChanged(adapter.data.lastIndex)
                    return
                }
            }
            // The first result of a recording appends a TEXT row holding its VoiceData so the
            // later upload and submit can find the audio.
            adapter.addMoreDataList(arrayListOf(VoiceBean(ReturnGoodsVoiceItemType.TEXT.code, text, mMsgList[mCurrentNodes].tips, arrayListOf(), true, mCurrentNodes, mMsgList[mCurrentNodes], voiceData
                    ?: VoiceData())))
            adapter.notifyDataSetChanged()
            mHandler.postDelayed(SendVoiceRunnable(adapter, this@ReturnGoodsVoiceV32Fragment, voiceData, text), 100)
        }
    }

    /**
     * 文字消息发送
     */
    private fun sendTextMessage(msg: String) {
        // Appends a user TEXT row for the current node without audio data, then posts
        // SendTextRunnable after 100 ms; callers advance the node themselves.
        mAdapter?.let { adapter ->
            adapter.addMoreDataList(arrayListOf(VoiceBean(ReturnGoodsVoiceItemType.TEXT.code, msg, mMsgList[mCurrentNodes].tips, arrayListOf(), true, mCurrentNodes, mMsgList[mCurrentNodes], null)))
            adapter.notifyDataSetChanged()
            mHandler.postDelayed(SendTextRunnable(adapter, this@ReturnGoodsVoiceV32Fragment, msg), 100)
        }
    }

    /**
     * 播放本地缓存的节点语音，文件不存在时返回true
     */
    private fun playVoice(voice: String?): Boolean {
        // A null or empty voice URL also counts as nothing to play.
        if (voice.isNullOrEmpty()) {
            return true
        }
        var fileName: String
        try {
            // Only the part after the last slash is used, so "a/b/c.mp3" is looked up as "c.mp3"
            // in the cache; a string with no slash is used whole.
            fileName = voice.substring(voice.lastIndexOf('/') + 1)
        } catch (e: Exception) {
            fileName = ""
        }
        if (fileName.isNullOrEmpty()) {
            return true
        }
        // The file must already be in the local audio directory; this method never downloads it.
        val path = audioDir + fileName
        if (!FileUtils.fileExists(path)) {
            return true
        }
        AudioPlayerManager.getInstance().playUrl(activity, path)
        mAdapter?.cancelMsgAnimation()
        // The row animation is cancelled at once and restarted 500 ms after playback begins.
        mHandler.postDelayed(Runnable { mAdapter?.playMsgAnimation(true, 0) }, 500)
        return false
    }

    /**
     * 图片的数量
     */
    private val imageNum: Int
        get() {
            // Counts every local photo in IMAGES rows, uploaded or not; the URL value itself does
            // not change the count.
            val picItems = ArrayList<String>()
            mAdapter?.data?.forEach {
                if (it.msg.type == ReturnGoodsVoiceOperatingType.IMAGES.type) {
                    it.image.forEach {
                        if (it.type == 1) {
                            picItems.add(it.url)
                        }
                    }
                }

            }
            return picItems.size
        }

    /**
     * 提交
     */
    private fun submit() {
        // Shows the loading dialog; submitVoice and submitPic also show it on each pass of the
        // chain.
        mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)
        val messages = arrayListOf<ComplaintAudioVoiceEntity>()
        val messages2 = hashMapOf<String, Any?>()
        // Rows without key_name are skipped; if two rows share a key_name, the later row
        // overwrites the earlier value in messages2.
        mAdapter?.data?.forEach {
            if (!it.msg.key_name.isNullOrEmpty()) {
                // A main-wording INPUT answer is sent as plain text, and its recording, if any,
                // goes to the separate voice list; return@forEach skips the remaining type checks
                // for this row.
                if (it.msg.type == ReturnGoodsVoiceOperatingType.INPUT.type && it.msg.sub_type.isNullOrEmpty()) {
                    messages2[it.msg.key_name ?: ""] = it.text
                    it.voiceData?.let { voiceData ->
                        messages.add(ComplaintAudioVoiceEntity().apply {
                            text = it.text
                            url = voiceData.url
                            type = ""
                        })
                    }
                    return@forEach
                }
                // A sub-wording INPUT answer is sent as a two-item list of text and audio URL,
                // with an empty URL when there is no recording.
                if (it.msg.type == ReturnGoodsVoiceOperatingType.INPUT.type && !it.msg.sub_type.isNullOrEmpty()) {
                    val list = arrayListOf<String>()
                    list.add(it.text)
                    list.add(it.voiceData?.url ?: "")
                    messages2[it.msg.key_name ?: ""] = list
                }
                if (it.msg.type == ReturnGoodsVoiceOperatingType.INPUT_TEXT.type) {
                    // The currency sign is removed, so "¥12.50" is sent as "12.50".
                    messages2[it.msg.key_name ?: ""] = it.text.replace("¥", "")
                }
                if (it.msg.type == ReturnGoodsVoiceOperatingType.CHOOSE.type) {
                    // The CHOOSE key gets the yes/no flag, and only on yes is the supplement type
                    // written under each CHECKBOX node's key_name.
                    messages2[it.msg.key_name ?: ""] = isCheckbox
                    if (isCheckbox) {
                        mMsgList.forEach {
                            if (it.type == ReturnGoodsVoiceOperatingType.CHECKBOX.type) {
                                messages2[it.key_name ?: ""] = mCheckboxType
                            }
                        }
                    }
                }
                if (it.msg.type == ReturnGoodsVoiceOperatingType.PHONE.type) {
                    messages2[it.msg.key_name ?: ""] = mOriginalPhone
                }
                if (it.msg.type == ReturnGoodsVoiceOperatingType.IMAGES.type) {
                    // A local list of uploaded photo URLs, separate from the outer messages list,
                    // becomes the IMAGES node's value.
                    val messages = arrayListOf<String>()
                    it.image.forEach {
                        if (it.type == 1) {
                            messages.add(it.url)
                        }
                    }
                    messages2[it.msg.key_name ?: ""] = messages
                }
            }
        }
        // Both collections are serialised to JSON and sent with the phone, hash id and type; the
        // response is handled in submitSucess.
        submitData(mType, ApiServices.getApiService().addAudioComplaint("", "", mOriginalPhone, CodeUtil.toJson2(messages), CodeUtil.toJson2(messages2), mHashId, mType))
    }

    /**
     * 图片上传
     */
    internal fun submitPic() {
        mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)
        var pic: PicUploadAdapter.PicItem? = null
        // Looks for a local photo without an uploaded URL; when several match, the last one found
        // is the one compressed.
        mAdapter?.data?.forEach {
            if (it.msg.type == ReturnGoodsVoiceOperatingType.IMAGES.type) {
                it.image.forEach { picItem ->
                    if (picItem.type == 1 && TextUtils.isEmpty(picItem.url)) {
                        pic = picItem
                    }
                }
            }
        }
        pic?.run {
            // Luban compresses the photo into the cache directory, leaving files under 100 KB as
            // they are, and hands the result to SubmitPicCompressListener with the item held in
            // the Ref.
            Luban.with(mActivity).load(pic?.path)
                    .ignoreBy(100)
                    .setTargetDir(StoragePathUtil.getCachePath())
                    .setCompressListener(SubmitPicCompressListener(this@ReturnGoodsVoiceV32Fragment, Ref.ObjectRef<Any>().apply { element = pic }))
                    .launch()
        } ?: submit()
    }

    /**
     * 语音上传
     */
    internal fun submitVoice() {
        mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)
        var pic: VoiceData? = null
        // Finds an INPUT row whose recording has no URL yet; if several match, the last one is
        // chosen.
        mAdapter?.data?.forEach {
            if (it.msg.type == ReturnGoodsVoiceOperatingType.INPUT.type) {
                if (it.voiceData != null && TextUtils.isEmpty(it.voiceData?.url)) {
                    pic = it.voiceData!!
                }
            }
        }
        pic?.let {
            // The recording file is uploaded through CosManager with SubmitVoiceUploadCallback;
            // photos are handled only after no voice is pending.
            CosManager.INSTANCE.upload(it.filepath, SubmitVoiceUploadCallback(this, Ref.ObjectRef<Any>(), it))
        } ?: submitPic()
    }

    /**
     * 根据用户操作控制布局
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming visible while logged in starts the script the first time and later only resumes
        // a waiting MSG node; when logged out, the login prompt is shown instead.
        if (isVisibleToUser) {
            if (LoginManager.getInstance().isLogin) {
                mOriginalPhone = LoginManager.getInstance().user.mobile
                fragment_return_goods_voice_login?.visibility = View.GONE
                if (mVisibleCount == 0) {
                    currentOrNextNode(false)
                } else {
                    messageDelay()
                }
                mVisibleCount += 1
            } else {
                fragment_return_goods_voice_login?.visibility = View.VISIBLE
            }
        } else {
            // Hiding the page stops playback and animation and ends an active recording as a
            // normal release, so it is stopped or dropped by its length.
            AudioPlayerManager.getInstance().pause()
            mAdapter?.cancelMsgAnimation()
            if (mIsCanceling) {
                onFingerUp(false)
            }
        }
    }

    /**
     * 根据用户操作控制布局
     */
    override fun onResume() {
        super.onResume()
        // Before the first visible transition there is nothing to resume; the script starts from
        // setUserVisibleHint.
        if (mVisibleCount > 0) {
            if (LoginManager.getInstance().isLogin) {
                mOriginalPhone = LoginManager.getInstance().user.mobile
                fragment_return_goods_voice_login?.visibility = View.GONE
                messageDelay()
            } else {
                fragment_return_goods_voice_login?.visibility = View.VISIBLE
            }
        }
    }

    override fun onPause() {
        super.onPause()
        AudioPlayerManager.getInstance().pause()
        mAdapter?.cancelMsgAnimation()
        // Cancelled so no ReturnGoodsMessageDelayTask fires while paused. onResume schedules it again.
        mDelayTimer?.cancel()
        mDelayTimer = null
        // Ends an active recording as a normal finger release so the recognizer does not keep
        // running in the background.
        if (mIsCanceling) {
            onFingerUp(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Exceptions during teardown are logged, not thrown, so onDestroy always completes.
        try {
            if (mRecordTimer != null) {
                mRecordTimer?.cancel()
                mRecordTimer = null
            }
            if (mDelayTimer != null) {
                mDelayTimer?.cancel()
                mDelayTimer = null
            }
            AudioPlayerManager.getInstance().removeListener(this)
            AudioPlayerManager.getInstance().removeControlView(activity)
            // Destroys the recognizer singleton that initRecognizer configured.
            VoiceRecognizer.getInstance().destroy()
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }

    /**
     * 通知编辑好的消息
     */
    @Subscribe
    fun onEntryMessageSubmit(event: MessageEvent?) {
        if (event != null) {
            // The typed answer is added to the current node, then isSub is taken from that node's
            // sub_type before advancing.
            AudioPlayerManager.getInstance().pause()
            sendTextMessage(event.message)
            mAdapter?.cancelMsgAnimation()
            isSub = mMsgList[mCurrentNodes].sub_type.isNullOrEmpty()
            currentOrNextNode(true)
        }
    }

    /**
     * 通知没有图片
     */
    @Subscribe
    fun onNoImageEvent(event: NoImageEvent?) {
        if (event != null) {
            AudioPlayerManager.getInstance().pause()
            mAdapter?.cancelMsgAnimation()
            // Posts a fixed "no image evidence" reply and switches the next node to its sub
            // wording.
            sendTextMessage("没有图片凭证")
            isSub = false
            currentOrNextNode(true)
        }
    }

    /**
     * 消息延时
     */
    private fun messageDelay() {
        // Only a node that is still an MSG node is restarted, after 200 ms on a fresh timer; nodes
        // that wait for user input need nothing.
        if (mMsgList.isEmpty()) {
            return
        }
        if (mCurrentNodes < mMsgList.size && mMsgList[mCurrentNodes].type == ReturnGoodsVoiceOperatingType.MSG.type) {
            mDelayTimer?.cancel()
            mDelayTimer = null
            // The old timer is cancelled first, so repeated resumes leave only one pending task.
            mDelayTimer = Timer().apply {
                schedule(ReturnGoodsMessageDelayTask(this@ReturnGoodsVoiceV32Fragment), 200)
            }
        }
    }

    /**
     * 上传图片
     */
    @Subscribe
    fun onUploadImageEvent(event: UploadImageEvent?) {
        if (event != null) {
            AudioPlayerManager.getInstance().pause()
            mAdapter?.cancelMsgAnimation()
            // The dialog's callbacks lead to the camera or gallery, whose results come back
            // through onActivityResult.
            mPhotoPickDialog?.show(mActivity.supportFragmentManager, "")
        }
    }

    /**
     * 提交
     */
    @Subscribe
    fun onOperatingSubmitEvent(event: OperatingSubmitEvent?) {
        if (event != null) {
            AudioPlayerManager.getInstance().pause()
            mAdapter?.cancelMsgAnimation()
            // Starts the chain that uploads voices, then photos, and finally posts the form.
            submitVoice()
        }
    }

    /**
     * 电话号码修改
     */
    @Subscribe
    fun onOperatingPhoneUpdateEvent(event: OperatingPhoneUpdateEvent?) {
        if (event != null) {
            AudioPlayerManager.getInstance().pause()
            mAdapter?.cancelMsgAnimation()
            var phone = ""
            var mode = "extra_key_mode_add"
            // The dialog opens in add mode when no phone is known and in modify mode with the
            // current number otherwise.
            if (!TextUtils.isEmpty(mOriginalPhone)) {
                mode = "extra_key_mode_modify"
                phone = mOriginalPhone
            }
            // An instance already attached under the class-name tag is reused, so repeated events
            // do not build a second dialog.
            val fragment = mActivity.supportFragmentManager.findFragmentByTag(ModifyPhoneDialog::class.java.simpleName)
            mModifyPhoneDialog = if (fragment is ModifyPhoneDialog) fragment else null
            if (mModifyPhoneDialog == null) {
                // On confirmation the new number and hash id replace the old ones, a masked "phone
                // changed" reply is posted and the next node uses sub wording.
                mModifyPhoneDialog = ModifyPhoneDialog.newInstance(phone, mode) { phone, hashId ->
                    mHashId = hashId
                    mOriginalPhone = phone
                    sendTextMessage(StringBuffer("修改电话号码为：").append("\n").append(StringUtils.maskPhoneNumber(mOriginalPhone)).toString())
                    isSub = false
                    currentOrNextNode(true)
                }
            }
            mModifyPhoneDialog?.showAllowingStateLoss(mActivity.supportFragmentManager, ModifyPhoneDialog::class.java.simpleName)
        }
    }

    /**
     * 电话号码
     */
    @Subscribe
    fun onOperatingPhoneConfirmEvent(event: OperatingPhoneConfirmEvent?) {
        if (event != null) {
            AudioPlayerManager.getInstance().pause()
            mAdapter?.cancelMsgAnimation()
            // Confirming the current number posts it masked and keeps main wording for the next
            // node.
            sendTextMessage(StringUtils.maskPhoneNumber(mOriginalPhone))
            isSub = true
            currentOrNextNode(true)
        }
    }

    /**
     * 不需要补充
     */
    @Subscribe
    fun onChooseNoEvent(event: ChooseNoEvent?) {
        if (event != null) {
            AudioPlayerManager.getInstance().pause()
            mAdapter?.cancelMsgAnimation()
            sendTextMessage("没有啦")
            // Together with the increment in currentOrNextNode this skips four nodes past the
            // choice node, so from node 5 the script continues at node 9.
            mCurrentNodes += 3
            isSub = true
            isCheckbox = false
            currentOrNextNode(true)
        }
    }

    /**
     * 需要补充
     */
    @Subscribe
    fun onChooseYesEvent(event: ChooseYesEvent?) {
        if (event != null) {
            AudioPlayerManager.getInstance().pause()
            mAdapter?.cancelMsgAnimation()
            // Posts "需要补充", enables the supplement answers and moves one node ahead.
            sendTextMessage("需要补充")
            isSub = true
            isCheckbox = true
            currentOrNextNode(true)
        }
    }

    /**
     * 图片补充
     */
    @Subscribe
    fun onCheckboxImageEvent(event: CheckboxImageEvent?) {
        if (event != null) {
            AudioPlayerManager.getInstance().pause()
            mAdapter?.cancelMsgAnimation()
            // Stops at 20 local photos, the same limit the gallery selection uses.
            if (imageNum >= 20) {
                TipsToast.show(getString(R.string.photo_select_max_tip))
                return
            }
            mCheckboxType = ReturnGoodsVoiceOperatingType.IMAGES.type
            // The node two ahead is retyped to IMAGES so the photo answer lands in a row that
            // submit and submitPic read as images.
            mMsgList[mCurrentNodes + 2].type = ReturnGoodsVoiceOperatingType.IMAGES.type
            mPhotoPickDialog?.show(mActivity.supportFragmentManager, "")
        }
    }

    /**
     * 输入补充
     */
    @Subscribe
    fun onCheckboxInputEvent(event: CheckboxInputEvent?) {
        if (event != null) {
            AudioPlayerManager.getInstance().pause()
            mAdapter?.cancelMsgAnimation()
            isSub = true
            mCheckboxType = ReturnGoodsVoiceOperatingType.INPUT.type
            // The node two ahead is retyped to INPUT, then the script moves only one node ahead.
            mMsgList[mCurrentNodes + 2].type = ReturnGoodsVoiceOperatingType.INPUT.type
            currentOrNextNode(true)
        }
    }

    /**
     * 滚动到最后一条
     */
    @Subscribe
    fun onAdapterImageEvent(event: AdapterImageEvent?) {
        if (event != null) {
            mAdapter?.let { adapter ->
                mRecyclerView?.scrollToPosition(adapter.data.lastIndex)
            }
        }
    }

    /**
     * 显示重填确认弹窗
     */
    @Subscribe
    fun onOperatingRenewEvent(event: EventValue?) {
        if (event != null) {
            AudioPlayerManager.getInstance().pause()
            mAdapter?.cancelMsgAnimation()
            // The event's value is kept before the confirmation dialog opens, so the dialog
            // callback can read it later.
            mRenewNode = event.value
            mRenewDialog?.showAllowingStateLoss(fragmentManager)
        }
    }

    /**
     * 隐藏键盘
     */
    @Subscribe
    fun onHideKeyBoardEvent(event: HideKeyBoardEvent?) {
        if (event != null) {
            // Hides the soft keyboard through the activity's decor view.
            CodeUtil.hideSoftInputFromDecor(activity)
        }
    }

    /**
     * 错误
     */
    override fun onGetError(p0: Int) {
        // Marks recording as over so later results are ignored, and resets the record panel.
        mIsCanceling = false
        fragment_return_goods_voice_operating?.cancel()
    }

    /**
     * 音频数据
     */
    override fun onGetResult(result: VoiceRecognizerResult?) {
        result ?: return
        // Null or empty recognition text adds nothing to the chat.
        if (result.text == null || result.text?.isEmpty() == true) {
            return
        }
        var text = ""
        if (result.isEnd) {
            // Full stops are removed from the text; only the final result also writes the recorded
            // PCM data as WAV to the recording's file path.
            text = result.text.toString().replace("。", "")
            mVoiceData?.let {
                WavRecorder().saveAsWav(result.voiceRecordPCMData, it.filepath)
            }
            sendVoiceMessage(text, mVoiceData)
        } else {
            text = result.text.toString().replace("。", "")
            sendVoiceMessage(text, mVoiceData)
        }
    }

    override fun onGetVoicePackage(bs: ByteArray?, dataS: String?) {
    }

    /**
     * 手指按下
     */
    override fun onFingerPress() {
        // Without RECORD_AUDIO the permission screen opens and no recording starts.
        val rejectPermissions = PermissionUtil.getDeniedPermissions(context, Manifest.permission.RECORD_AUDIO)
        if (rejectPermissions.isEmpty().not()) {
            PermissionActivity.startIntent(this@ReturnGoodsVoiceV32Fragment, PermissionResultCallback(), PermissionUtil.buildPermissionModels(getString(R.string.return_complaint_hint), Manifest.permission.RECORD_AUDIO), Manifest.permission.RECORD_AUDIO)
        } else {
            AudioPlayerManager.getInstance().pause()
            mAdapter?.cancelMsgAnimation()
            // Each press creates a new VoiceData whose file name and startTime come from the
            // current time, so rows from different presses are never matched together.
            mVoiceData = VoiceData().apply {
                filepath = audioDir + System.currentTimeMillis() + ".pcm"
                startTime = System.currentTimeMillis().toDouble()
            }
            fragment_return_goods_voice_operating?.press()
            fragment_return_goods_voice_operating.isFingerUpglideCancel = false
            mRecordTimer?.cancel()
            mRecordTimer = null
            mRecordTimer = Timer().apply {
                // Ends the recording through FingerPressTask after 59 seconds if the finger is
                // still down.
                schedule(FingerPressTask(this@ReturnGoodsVoiceV32Fragment), 59000)
            }
            val ret = VoiceRecognizer.getInstance().start()
            // On a negative start code a toast is shown and mIsCanceling stays false, so any
            // results are dropped.
            if (ret < 0) {
                TipsToast.show("启动语音识别失败")
                return
            }
            mIsCanceling = true
        }
    }

    /**
     * 手指抬起
     */
    override fun onFingerUp(operation: Boolean) {
        // Resets the panel and the 59-second timer before deciding how to end the recording.
        fragment_return_goods_voice_operating?.cancel()
        if (mRecordTimer != null) {
            mRecordTimer?.cancel()
            mRecordTimer = null
        }
        mIsCanceling = false
        // True means the finger slid up to cancel: recognition is cancelled and the recording's
        // row removed.
        if (operation) {
            VoiceRecognizer.getInstance().cancel()
            voiceDataFingerUp(false)
        } else {
            mVoiceData?.let {
                it.endTime = System.currentTimeMillis().toDouble()
                // A duration below 1 is rejected with a toast and its row removed; longer
                // recordings are stopped and kept if they produced text.
                if (it.duration < 1) {
                    VoiceRecognizer.getInstance().cancel()
                    TipsToast.show(R.string.complaint_min_fail_tip)
                    voiceDataFingerUp(false)
                } else {
                    VoiceRecognizer.getInstance().stop()
                    voiceDataFingerUp(true)
                }
            }
        }
    }

    /**
     * 手指滑动修改
     */
    override fun onSlideTop(operation: Boolean) {
        // Remembers whether the finger is in the slide-up cancel zone so the panel can show it.
        fragment_return_goods_voice_operating.isFingerUpglideCancel = operation
    }

    /**
     * 播放结束
     */
    override fun onPlayerEnd() {
        // The row animation is stopped 100 ms after playback ends.
        mHandler.postDelayed(Runnable { mAdapter?.cancelMsgAnimation() }, 100)
    }

    /**
     * 播放音量
     */
    override fun onVolumeChanged(v: Int) {
    }

    override fun onUpdatePlayerUI(audio: Audio?) {
    }

    override fun onGetVoiceRecordState(voiceRecordState: VoiceRecordState?) {
    }

    override fun submitSucess(type: Int, response: Response<*>) {
        // For type 1 the complaint id from the response opens ComplaintSuccessActivity; a missing
        // body or data returns before finish, leaving the page open.
        if (type == 1) {
            val add = response.body() as? ComplaintAdd ?: return
            val data = add.getData() ?: return
            ComplaintSuccessActivity.startIntent(mActivity, data.id)
        } else {
            ReturnGoodsSuccessActivity.start(mActivity)
        }
        mActivity.finish()
    }

    private fun initRecognizer() {
        // All settings are applied to the singleton before init; a negative init code only shows a
        // toast, so recording can still be attempted afterwards.
        VoiceRecognizer.getInstance().setListener(this)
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
     * 手指抬起后处理最后一条语音消息
     */
    internal fun voiceDataFingerUp(isUp: Boolean) {
        // Only the last row is checked, and only when it holds the recording just ended, matched
        // by startTime.
        if ((mAdapter?.data?.lastIndex ?: -1) >= 0) {
            if (mAdapter?.data?.get(mAdapter?.data?.lastIndex ?: 0)?.voiceData != null) {
                // After a normal stop, a row still without text is removed because nothing was
                // recognised; a row with text is kept and the script advances.
                if (isUp) {
                    if (mAdapter?.data?.get(mAdapter?.data?.lastIndex
                                    ?: 0)?.voiceData?.startTime == mVoiceData?.startTime) {
                        if (mAdapter?.data?.get(mAdapter?.data?.lastIndex
                                        ?: 0)?.text?.length == 0) {
                            mAdapter?.data?.removeAt(mAdapter?.data?.lastIndex ?: 0)
                            mAdapter?.notifyDataSetChanged()
                        } else {
                            isSub = mMsgList[mCurrentNodes].sub_type.isNullOrEmpty()
                            currentOrNextNode(true)
                        }
                    }
                } else {
                    // For cancelled or too-short recordings the matching row is removed without
                    // advancing.
                    if (mAdapter?.data?.get(mAdapter?.data?.lastIndex
                                    ?: 0)?.voiceData?.startTime == mVoiceData?.startTime) {
                        mAdapter?.data?.removeAt(mAdapter?.data?.lastIndex ?: 0)
                        mAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Shared cache folder for prompt voices looked up by playVoice and for the audio files of
         * new recordings.
         */
        private val audioDir: String = StoragePathUtil.getCachePath() + "audio" + File.separator
    }
}
