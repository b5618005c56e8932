/*
 * Runs a chat-style voice complaint screen: the user holds a record button, speaks, confirms the
 * clip and a contact number, then submits. Each step appends or removes Complaint rows in the
 * shared questions list, and the RecyclerView redraws from it. A press creates the pending
 * Complaint in mComplaintAudioVoiceEntity and starts VoiceRecognizer. Releasing the button or the
 * 59-second timer ends the recording. The final recognizer result writes the audio to disk and
 * uploads it, which fills in the url. Confirmation sets telStr and mHashId, and submitForm sends
 * text, url, phone and hash to the server.
 */
package com.bralera.yyn.ui.complaint

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import debug.log.ErrorLogger
import com.airbnb.lottie.LottieAnimationView
import com.qq.wx.voice.recognizer.VoiceRecognizerListener
import com.qq.wx.voice.recognizer.VoiceRecognizerResult
import com.qq.wx.voice.recognizer.VoiceRecordState
import com.qq.wx.voice.recognizer.VoiceRecognizer
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.audiotrack.AudioPlayer
import com.bralera.yyn.helper.FileUtils
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.CosManager
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.model.Complaint
import com.bralera.yyn.model.ComplaintAudioVoiceEntity
import com.bralera.yyn.network.ApiCallback
import com.bralera.yyn.network.ApiClient
import com.bralera.yyn.network.model.ComplaintAdd
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.LoginHomeActivity
import com.bralera.yyn.ui.PermissionActivity
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.ModifyPhoneDialog
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.audiorecord.RecordAudioView
import com.bralera.yyn.ui.view.secretary.InnerLinearLayoutManager
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.StringUtil
import com.bralera.yyn.utils.WavRecorder
import kotlinx.android.synthetic.main.activity_complaint_voice.*
import kotlinx.android.synthetic.main.item_comlaint_question.view.*
import kotlinx.android.synthetic.main.item_complaint_voice.view.*
import java.io.File
import java.util.Properties
import java.util.Timer
import java.util.TimerTask

/**
 * Acts as the recognizer listener and the record button listener, so recognizer and gesture
 * callbacks both drive the same list and state.
 */
class ComplaintVoice2Activity : BaseActivity(), VoiceRecognizerListener, RecordAudioView.IRecordAudioListener {

    /**
     * All three are requested only after a successful login return (request 20002); the first
     * request on create asks for RECORD_AUDIO alone.
     */
    private val permissions: Array<out String> = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * Reassigned on every bind of a user voice row, so it points at the most recently bound row's
     * Lottie view.
     */
    private var mLottieAnimationView: LottieAnimationView? = null
    private var mAudioPlayer: AudioPlayer? = null
    /**
     * These speech controls are shown on create and hidden once the user confirms the recording.
     */
    val viewIdsToHide = intArrayOf(R.id.activity_complaint_speech_iv, R.id.tv_start_to_record_tips)
    private val mAnimationDrawable: AnimationDrawable by lazy {
        ContextCompat.getDrawable(this, R.drawable.complaint_voice_small_loading) as AnimationDrawable
    }
    private val mBigAnimationDrawable: AnimationDrawable by lazy {
        ContextCompat.getDrawable(this, R.drawable.complaint_voice_big_loading) as AnimationDrawable
    }
    /**
     * Holds at most one pending auto-stop task; every path that ends recording cancels it and sets
     * it to null.
     */
    var mTimer: Timer? = null

    /**
     * The recording currently in progress or last finished, created on each finger press. Its
     * text, url and filepath are what submitForm sends.
     */
    var mComplaintAudioVoiceEntity: Complaint? = null

    /**
     * While true, onVolumeChanged leaves the cancel icon in place instead of swapping loading
     * animations.
     */
    private var isCanceling: Boolean = false

    private val mLoadingDialog by lazy { LoadingDialog.newInstance(true) }
    /**
     * First assigned by createVoiceComplaint; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var telStr: String
    /**
     * Start of the fill-in time that submitForm reports in whole seconds.
     */
    private var startTimeFormInput: Long = 0
    private var endTimeFormInput: Long = 0

    /**
     * Voice bubble widths scale between 20% and 54% of the screen width.
     */
    private val maxItemWidth: Int by lazy {
        (PhoneInfoManager.INSTANCE.getScreenWidthPx() * 0.54).toInt()
    }
    private val minItemWidth: Int by lazy {
        (PhoneInfoManager.INSTANCE.getScreenWidthPx() * 0.2).toInt()

    }
    /**
     * Stays empty unless the modify-phone dialog returns a hash; it is sent with the complaint.
     */
    var mHashId: String = ""

    companion object {
        const val DEFAULT_MIN_RECORD_TIME = 5// 最短录音时间，单位秒
        const val DEFAULT_MAX_RECORD_TIME = 60 // 最长录音时间，单位秒


        fun startIntent(context: Context) {
            context.startActivity(Intent(context, ComplaintVoice2Activity::class.java))
        }

        /**
         * Recordings are written under a "bralera" folder in external storage, named by press time
         * in milliseconds.
         */
        private val FILEDIR =
                Environment.getExternalStorageDirectory().toString() + File.separator + "bralera" + File.separator

    }

    /**
     * Only a denial has an effect, and it closes the screen.
     */
    private val mPermissionCallback = object : PermissionActivity.PermissionCallback {
        override fun success() {

        }

        override fun failure() {
            finish()
        }
    }

    /**
     * Backing list for the RecyclerView; its order is the conversation order, and several handlers
     * remove from its tail by position.
     */
    private val questions: MutableList<Complaint> = ArrayList()


    /**
     * Receives messages from AudioPlayer; see HandlerCallback.
     */
    private val mPlayVoiceHandler = Handler(HandlerCallback())

    /**
     * Order matters: initView binds the list before showIntroQuestion adds the first row and calls
     * notifyDataChange on that adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complaint_voice)
        initView()
        initData()
        initListener()
        showIntroQuestion()
        setViewVisibility(viewIdsToHide, View.VISIBLE)
        activity_complaint_speech_iv.setEnable(true)
        requestRecordPermission()
    }

    /**
     * State 2 starts the playing animation; states 0 and 1 stop it and restore the static sound
     * icon. Other values are ignored.
     */
    private fun updateVoiceAnimation(voiceState: Int) {

        when (voiceState) {
            2 -> {
                mLottieAnimationView?.run {
                    setAnimation("anim/complaint_play_voice.json")
                    playAnimation()
                }
            }
            0, 1 -> {
                mLottieAnimationView?.run {
                    cancelAnimation()
                    setImageResource(R.drawable.complaint_voice_sound)
                }

            }
        }


    }

    private fun createConfirmTip(): Complaint {
        val complaint = Complaint()
        complaint.type = 1
        complaint.text = "确认成功，请您提交投诉，我们将尽快与您联系。"
        return complaint
    }

    /**
     * Type 1 renders as a plain tip with the confirm buttons hidden.
     */
    private fun showIntroQuestion() {
        val complaint = Complaint()
        complaint.type = 1
        complaint.text = "Hi 尊敬的用户，请您简单清晰的录入您要投诉的对象和原因（语音不超过60秒），我们将尽快与您联系"
        questions.add(complaint)
        notifyDataChange()
    }

    /**
     * Type 2 renders with the re-record and confirm buttons.
     */
    private fun createAskClearQuestion(): Complaint {
        val complaint = Complaint()
        complaint.type = 2
        complaint.text = "是否表达清楚？"
        return complaint
    }

    /**
     * Type 0 is the user's voice bubble, showing the logged-in user's avatar.
     */
    private fun createUserComplaint(): Complaint {
        val complaint = Complaint()
        complaint.type = 0
        val userManager = LoginMgr.getInstance()
        val user = userManager.user
        complaint.iconUrl = user.head_img_url
        return complaint
    }

    /**
     * The AudioPlayer is built with mPlayVoiceHandler, which is how playback state reaches
     * updateVoiceAnimation.
     */
    private fun initData() {
        complaint_voice_tip_iv.setImageDrawable(mAnimationDrawable)
        initRecognizer()

        mAudioPlayer = AudioPlayer(mPlayVoiceHandler)
        mAudioPlayer?.prepare()

        startTimeFormInput = System.currentTimeMillis()

    }

    private fun initListener() {
        activity_complaint_voice_title_bar.setOnBackClickListener(View.OnClickListener {
            trackEvent()
            finish()
        })
        activity_complaint_speech_iv.setRecordAudioListener(this)
        activity_complaint_voice_commit.setOnClickListener {
            submitForm()
        }
    }

    private fun initView() {

        activity_complaint_voice_rv.layoutManager = InnerLinearLayoutManager(this)

        // 类型：0 用户语音，1 提示，2 是否表达清楚，3 确认联系号码
        activity_complaint_voice_rv.bind(questions).run {
            // Tapping a bubble plays the file of mComplaintAudioVoiceEntity, the current
            // recording.
            map(R.layout.item_complaint_voice, { it.type == 0 }) { complaint -> val itemView = this
                itemView.aiv_icon.setUrl(complaint.iconUrl)
                itemView.item_complaint_voice_duration.text = "${complaint.duration}\""

                mLottieAnimationView = itemView.item_complaint_voice_paly_lav
                itemView.ll_voice_container.setOnClickListener {
                    mAudioPlayer?.play(mComplaintAudioVoiceEntity?.filepath)
                }

                val minWidth = minItemWidth.toDouble()
                // Example on a 1080 px wide screen: min 216, max 583. A 30-second clip gives 216 +
                // 0.5 * (583 - 216) = 399 px.
                val maxWidth = maxItemWidth.toDouble()
                val duration = complaint.duration
                val maxSecond = 60.toDouble() // 最大不能超过一分钟
                // Width grows linearly with duration from minWidth at 0 seconds to maxWidth at 60
                // seconds.
                val expectedWidth = minWidth + (duration.toDouble() / maxSecond) * (maxWidth - minWidth)

                val constraintSet = ConstraintSet()
                // Assumes the item layout's root is a ConstraintLayout; the cast throws otherwise.
                constraintSet.clone(itemView as ConstraintLayout)
                constraintSet.constrainWidth(R.id.ll_voice_container, expectedWidth.toInt())
                constraintSet.applyTo(itemView)
            }

            // One layout serves types 1 to 3; the when block below switches its orientation,
            // buttons and handlers per type.
            map(R.layout.item_comlaint_question, { it.type == 1 || it.type == 2 || it.type == 3 }) { item -> val itemView = this
                itemView.tv_question_text.text = Html.fromHtml(item.text)
                when (item.type) {
                    1 -> {
                        itemView.ll_confirm_layout.visibility = View.GONE
                    }
                    2 -> {
                        itemView.ll_qusetion_container.orientation = LinearLayout.HORIZONTAL
                        itemView.ll_confirm_layout.visibility = View.VISIBLE
                        itemView.tv_modify.text = "重录"

                        // Re-record: the last two rows are the clarity question and the user voice
                        // added together by onRecordFinished, so both are dropped and recording is
                        // allowed again.
                        itemView.tv_modify.setOnClickListener {
                            questions.removeAt(questions.lastIndex)
                            questions.removeAt(questions.lastIndex)
                            notifyDataChange()
                            scrollToLastPosition()
                            activity_complaint_speech_iv.setEnable(true)
                        }

                        // Confirm: replaces the clarity question with a type 3 row asking to
                        // confirm the account's phone number, and hides the speech controls.
                        itemView.tv_confirm.setOnClickListener {
                            questions.remove(questions.last())

                            questions.add(createVoiceComplaint(lineBreak = true))
                            notifyDataChange()
                            setViewVisibility(viewIdsToHide, View.GONE)
                            scrollToLastPosition()
                        }
                    }
                    3 -> {
                        itemView.ll_qusetion_container.orientation = LinearLayout.VERTICAL
                        itemView.ll_confirm_layout.visibility = View.VISIBLE
                        itemView.tv_modify.text = getString(R.string.complaint_mobile_modify)

                        itemView.tv_confirm.setOnClickListener {
                            showConfirmResult()
                        }

                        itemView.tv_modify.setOnClickListener {
                            // The dialog's callback updates telStr and mHashId before showing the
                            // final confirmation.
                            ModifyPhoneDialog.newInstance(telStr, "extra_key_mode_modify") { phoneStr, hashId ->
                                telStr = phoneStr
                                mHashId = hashId
                                showConfirmResult()
                            }.showAllowingStateLoss(supportFragmentManager, "")
                        }

                    }
                }
            }
        }
        activity_complaint_voice_rv.addItemDecoration(ItemSpacingDecoration())

    }

    /**
     * VAD and saved voice are enabled so the final result carries PCM data for onGetResult to
     * write out. The silent time is large, so the release gesture or timer normally ends
     * recording.
     */
    private fun initRecognizer() {
        VoiceRecognizer.getInstance().run {
            setListener(this@ComplaintVoice2Activity)
            setContRes(true)
            setVadEnable(true)
            setSaveVoice(true)
            setResultType(1)
            setSilentTime(50000)
        }
        // A negative return from init is treated as failure and only reported; recording can still
        // be attempted.
        if (VoiceRecognizer.getInstance().init(this, "YOUR_WX_VOICE_APP_ID") < 0) {
            TipsToast.show("初始化语音识别失败")
        }

    }
    /**
     * Redraws the whole list; every list change here goes through this.
     */
    fun notifyDataChange() {
        activity_complaint_voice_rv.adapter?.notifyDataSetChanged()
    }

    /**
     * Precondition: onFingerPress has set mComplaintAudioVoiceEntity, otherwise the !! throws.
     * Disabling the record button keeps the list at voice + question until re-record enables it
     * again.
     */
    fun onRecordFinished() {
        activity_complaint_speech_iv.setEnable(false)
        complaint_voice_tip_ll.visibility = View.GONE
        stopAnim()
        questions.add(mComplaintAudioVoiceEntity!!)

        questions.add(createAskClearQuestion())

        notifyDataChange()

        scrollToLastPosition()

        // Stopping, rather than cancelling, lets the recognizer deliver its final result to
        // onGetResult.
        VoiceRecognizer.getInstance().stop()
    }

    /**
     * Login comes first. Its result (request 20002) in onActivityResult then launches the full
     * permission request.
     */
    private fun requestRecordPermission() {
        if (!LoginMgr.getInstance().isLogin()) {
            LoginHomeActivity.startIntent(this, 20002)
        } else {
            PermissionActivity.startIntent(this, mPermissionCallback, Manifest.permission.RECORD_AUDIO)
        }
    }

    /**
     * Offset 0 aligns the newest row with the top of the list.
     */
    fun scrollToLastPosition() {
        val layoutManager: LinearLayoutManager = activity_complaint_voice_rv.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(questions.lastIndex, 0)

    }

    private fun stopAnim() {
        if (mAnimationDrawable.isRunning) {
            mAnimationDrawable.stop()
        }
        if (mBigAnimationDrawable.isRunning) {
            mBigAnimationDrawable.stop()
        }
    }

    /**
     * The item list grows with the list size. One row reports target and place; three or more rows
     * add reason and phone.
     */
    private fun trackEvent() {
        val properties = Properties()
        val array = ArrayList<String>()
        array.add("target")
        array.add("place")
        if (questions.size >= 2) {
            array.add("reason")
        }
        if (questions.size >= 3) {
            array.add("phone")
        }
        properties.setProperty("items", CodeUtil.toJson2(array))

        AnalyticsManager.reportEvent("yyn_complaint_voice_back_btn_click_frequency", properties)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards this code's result so mPermissionCallback gets success or failure.
        if (requestCode == 111) {
            PermissionActivity.onActivityResultCallback(requestCode, resultCode, data, mPermissionCallback)
        }
        if (requestCode == 20002) {
            if (resultCode != Activity.RESULT_OK) {
                finish()
            } else {
                PermissionActivity.startIntent(this, mPermissionCallback, *permissions)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        trackEvent()
        finish()
    }

    /**
     * The timer is cancelled first so a pending auto-stop cannot touch views after destroy.
     * Recognizer teardown errors are logged rather than thrown.
     */
    override fun onDestroy() {
        mTimer?.cancel()
        mTimer = null
        try {
            mAudioPlayer?.stop()
            VoiceRecognizer.getInstance().destroy()
        } catch (e: Exception) {
            ErrorLogger.error(e)
        }

        super.onDestroy()
    }

    override fun onGetVoiceRecordState(state: VoiceRecordState?) {
    }

    /**
     * Each press starts a fresh Complaint with the start time and a new file path, replacing any
     * earlier recording.
     */
    override fun onFingerPress() {
        mComplaintAudioVoiceEntity = createUserComplaint()

        mComplaintAudioVoiceEntity?.setStartTime(System.currentTimeMillis())

        val path = FILEDIR + System.currentTimeMillis() + ".pcm"

        mComplaintAudioVoiceEntity?.filepath = path

        complaint_voice_tip_ll.visibility = View.VISIBLE
        mAnimationDrawable?.start()

        complaint_voice_tip_tv.setText(R.string.finger_upglide_cancel)

        // Cancelling the old timer leaves only one auto-stop pending.
        mTimer?.cancel()
        mTimer = null
        mTimer = Timer()
        mTimer?.apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on a background thread, so list and view updates are posted
                    // to the UI thread.
                    runOnUiThread {
                        mTimer?.cancel()
                        mTimer = null
                        mComplaintAudioVoiceEntity?.setEndTime(System.currentTimeMillis())
                        onRecordFinished()
                    }
                }
            }, (DEFAULT_MAX_RECORD_TIME - 1) * 1000L)
        }

        val i = VoiceRecognizer.getInstance().start()
        if (i < 0) {
            TipsToast.show("启动语音识别失败")
        }

    }

    /**
     * Always cancels the timer. A cancel swipe discards the recognizer session and deletes the
     * file; otherwise the duration decides the outcome.
     */
    override fun onFingerUp(isCanceled: Boolean) {
        mTimer?.cancel()
        mTimer = null
        if (isCanceled) {
            VoiceRecognizer.getInstance().cancel()
            stopAnim()
            reset()
        } else {
            mComplaintAudioVoiceEntity?.apply {
                setEndTime(System.currentTimeMillis())
                // Clips under 5 are rejected with a tip and discarded, and longer ones are added
                // to the conversation.
                if (duration < 5) {
                    showErrorAndReset(R.string.complaint_min_fail_tip)
                } else {
                    onRecordFinished()
                }
            }

        }

    }

    /**
     * Any recognizer error just hides the tip and deletes the partial file; nothing is added to
     * the list.
     */
    override fun onGetError(errorCode: Int) {
        stopAnim()
        reset()
    }

    //录好音之后

    override fun onGetResult(result: VoiceRecognizerResult?) {
        // Only the final result is used. It records whether recognition produced text, writes the
        // PCM as WAV at filepath, then uploads it, and the callback fills in url.
        if (result!!.isEnd) {
            mComplaintAudioVoiceEntity?.apply {
                setTranslateFail(StringUtil.isEmpty(result.text))
                text = result.text
                scrollToLastPosition()
                WavRecorder().saveAsWav(result.voiceRecordPCMData, filepath)
                CosManager.INSTANCE.upload(filepath, CosUploadCallback(this), "voice")
            }
        }
    }


    override fun onGetVoicePackage(data: ByteArray?, json: String?) {

    }

    /**
     * Swiping up swaps the tip to the cancel text and icon. Swiping back restarts the small
     * animation only if it isn't already running.
     */
    override fun onSlideTop(isCanceling: Boolean) {
        this.isCanceling = isCanceling
        if (isCanceling) {
            complaint_voice_tip_tv.setText(R.string.finger_loosen_cancel)
            complaint_voice_tip_iv.setImageResource(R.drawable.complaint_voice_tip_cancel)
        } else {
            if (mAnimationDrawable != null && !mAnimationDrawable.isRunning) {
                complaint_voice_tip_iv.setImageDrawable(mAnimationDrawable)
                mAnimationDrawable.start()
            }
            complaint_voice_tip_tv.setText(R.string.finger_upglide_cancel)
        }
    }

    /**
     * Volume above 2 shows the big animation and 2 or below the small one; nothing changes while
     * canceling.
     */
    override fun onVolumeChanged(volume: Int) {
        if (!isCanceling) {

            if (volume > 2) {
                if (mAnimationDrawable.isRunning) {
                    mAnimationDrawable.stop()
                }

                complaint_voice_tip_iv.setImageDrawable(mBigAnimationDrawable)
                mBigAnimationDrawable.start()
            } else {
                if (mBigAnimationDrawable.isRunning) {
                    mBigAnimationDrawable.stop()
                }

                complaint_voice_tip_iv.setImageDrawable(mAnimationDrawable)
                mAnimationDrawable.start()
            }
        }
    }

    /**
     * Deletes the current recording's file, but leaves mComplaintAudioVoiceEntity itself in place.
     */
    fun reset() {
        complaint_voice_tip_ll.visibility = View.GONE
        complaint_voice_tip_iv.setImageDrawable(mAnimationDrawable)
        mComplaintAudioVoiceEntity?.let { FileUtils.deleteFile(it.filepath) }
    }

    /**
     * Holds the Complaint so the uploaded URL lands on the same object submitForm later reads.
     */
    class CosUploadCallback(val complaint: Complaint) : CosManager.UploadCallback() {
        override fun onSuccessUrl(cosUrl: String) {
            super.onSuccessUrl(cosUrl)
            complaint.url = cosUrl
        }
    }

    /**
     * Also records the phone in telStr, which submitForm sends. Type 3 shows confirm and modify
     * buttons, and type 1 is a plain tip. The phone is wrapped in an HTML span that Html.fromHtml
     * renders in green.
     */
    fun createVoiceComplaint(type: Int = 3, phone: String = LoginMgr.getInstance().user.mobile, lineBreak: Boolean): Complaint {
        telStr = phone
        val complaint = Complaint()
        complaint.type = type
        complaint.text = "您的语音投诉，我们已收到，请确认是否联系您该号码：<span style=\"color:#36b374\">$phone</span>"
        if (lineBreak)
            complaint.text = complaint.text + "<br>"
        return complaint
    }

    /**
     * Message 16 carries the playback state as an Int. Returning false lets the Handler's own
     * handleMessage still run.
     */
    inner class HandlerCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == 16) {
                updateVoiceAnimation(msg.obj as Int)
            }
            return false
        }
    }

    fun setViewVisibility(viewIds: IntArray, visibility: Int) {
        for (id in viewIds) {
            findViewById<View>(id).visibility = visibility
        }
    }

    /**
     * Sends one voice entry built from the current recording's text and url. The loading dialog is
     * dismissed in onBeforeCallback.
     */
    private fun submitForm() {
        mLoadingDialog.showAllowingStateLoss(supportFragmentManager, ComplaintVoice2Activity::class.java.simpleName)
        val complaintVoices = ArrayList<ComplaintAudioVoiceEntity>()
        val complaintVoice = ComplaintAudioVoiceEntity()
        complaintVoice.setText(mComplaintAudioVoiceEntity?.text)
        complaintVoice.setUrl(mComplaintAudioVoiceEntity?.url)
        complaintVoice.setType("")
        complaintVoices.add(complaintVoice)

        val entityJson = CodeUtil.toJson2(complaintVoices)

        val builder = ApiClient.getService()
        val complaintAdd = builder.addComplaint("", "", telStr, entityJson, "", mHashId, 1)

        complaintAdd.enqueue(object : ApiCallback<ComplaintAdd>() {
            override fun onSuccessCallback(call: retrofit2.Call<ComplaintAdd>, response: retrofit2.Response<ComplaintAdd>) {
                if (response.body() != null) {
                    endTimeFormInput = System.currentTimeMillis()
                    // Whole seconds since initData; for example 95,400 ms gives 95.
                    val strToInt = ((endTimeFormInput - startTimeFormInput) / 1000).toInt()
                    AnalyticsManager.reportDuration("yyn_complaint_voice_complaint_fill_in_duration", strToInt)
                    // Only a non-null body leads to the success screen and closing this one; a
                    // null body leaves the screen open with no message.
                    ComplaintSuccessActivity.startIntent(this@ComplaintVoice2Activity, response.body()!!.data.id)
                    finish()
                }
            }

            override fun onLoginStateFailture(call: retrofit2.Call<ComplaintAdd>, response: retrofit2.Response<ComplaintAdd>) {
                TipsToast.show(R.string.loading_view_login_state_failture)
            }

            override fun onFailureCallback(call: retrofit2.Call<ComplaintAdd>, response: retrofit2.Response<ComplaintAdd>?) {
                val body = response?.body()
                if (body != null) {
                    TipsToast.show(body.getMsg())
                } else {
                    TipsToast.show(R.string.toast_submit_failure)
                }
            }

            override fun onHandledNoNetWorkCallback(call: retrofit2.Call<ComplaintAdd>, t: Throwable) {
                TipsToast.show(R.string.loading_view_no_network_tip)
            }

            override fun onBeforeCallback() {
                mLoadingDialog.dismiss()
            }

        })
    }

    /**
     * Replaces the type 3 prompt with a type 1 copy carrying the chosen phone, adds the closing
     * tip and reveals the submit area.
     */
    fun showConfirmResult() {
        questions.remove(questions.last())
        questions.add(createVoiceComplaint(type = 1, phone = telStr, lineBreak = false))
        questions.add(createConfirmTip())
        notifyDataChange()
        scrollToLastPosition()
        activity_complaint_voice_commit_ll.visibility = View.VISIBLE
    }


    /**
     * Adds 20 dp below every row and above the first; at density 3 that is 60 px.
     */
    class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = (20 * PhoneInfoManager.INSTANCE.getDensity()).toInt()
            }
            outRect.bottom = (20 * PhoneInfoManager.INSTANCE.getDensity()).toInt()
        }

    }

    /**
     * Discards the recognizer session before reset deletes the recording file.
     */
    private fun showErrorAndReset(msgStrId: Int) {
        TipsToast.show(msgStrId)
        VoiceRecognizer.getInstance().cancel()
        stopAnim()
        reset()
    }
}
