/*
 * Runs a scripted chat screen in which a signed-in user records a spoken return-goods request,
 * confirms it and a phone number, and then submits it. Pressing the RecordAudioView builds a type
 * 0 Complaint, starts VoiceRecognizer and runs timers. Releasing the finger either discards the
 * recording or adds it to the adapter's list. The recognizer callback then fills in the text,
 * writes the audio file and uploads it. Each confirm button in ComplaintVoiceAdapter appends the
 * next prompt after a one-second delay, until showCommitButton reveals the submit button that
 * calls commitForm. Every list change must be followed by notifyDataChange, which compares the
 * list size with mNotifiedCount.
 */
package com.bralera.yyn.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.qq.wx.voice.recognizer.VoiceRecognizerListener
import com.qq.wx.voice.recognizer.VoiceRecognizerResult
import com.qq.wx.voice.recognizer.VoiceRecordState
import com.qq.wx.voice.recognizer.VoiceRecognizer
import com.bralera.yyn.R
import com.bralera.yyn.audiotrack.AudioPlayer
import com.bralera.yyn.helper.FileUtils
import com.bralera.yyn.manager.CosManager
import com.bralera.yyn.manager.LoginManager
import com.bralera.yyn.model.Complaint
import com.bralera.yyn.model.ComplaintAudioVoiceEntity
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.ComplaintAdd
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.ui.LoginHomeActivity
import com.bralera.yyn.ui.returngools.ReturnGoodsSuccessActivity
import com.bralera.yyn.ui.returngools.ReturnGoodsV3Activity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.audiorecord.RecordAudioView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.ui.view.secretary.InnerLinearLayoutManager
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.WavRecorder
import debug.log.ErrorLogger
import retrofit2.Call
import retrofit2.Response
import java.io.File
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * Acts as both the VoiceRecognizer listener and the RecordAudioView listener, so recognizer
 * results and finger gestures all land in this one fragment and share mComplaintAudioVoiceEntity
 * as the recording in progress.
 */
class ReturnGoodsVoiceFragment : BaseFragment<ReturnGoodsV3Activity>(), VoiceRecognizerListener, RecordAudioView.IRecordAudioListener {
    private var mAdapter: ComplaintVoiceAdapter? = null
    /**
     * The recording currently being made or reviewed. onFingerPress replaces it, onGetError clears
     * it, and commitForm reads its text and url.
     */
    internal var mComplaintAudioVoiceEntity: Complaint? = null
    /**
     * One Timer carries both the 59-second auto-stop task and the one-second clock task, so
     * cancelling it stops both.
     */
    internal var mTimer: Timer? = null
    /**
     * Points at the Lottie view of whichever voice row was bound most recently; playVoiceAnimation
     * drives only that view.
     */
    private var mLottieAnimationView: LottieAnimationView? = null
    private var mAudioPlayer: AudioPlayer? = null
    /**
     * Set by onSlideTop while the finger is in the cancel zone; onVolumeChanged reads it so the
     * volume animation does not overwrite the cancel icon.
     */
    private var mIsCanceling: Boolean = false
    /**
     * The item count last reported to the RecyclerView; notifyDataChange compares it with the
     * current list size to decide which ranges were inserted or removed.
     */
    private var mNotifiedCount = 0

    /**
     * Assigned by buildPhoneConfirmComplaint or by the phone-edit dialog; commitForm reads it, and
     * reading a lateinit property before either has run throws.
     */
    internal lateinit var phoneNumber: String
    /**
     * The small animation is shown while recording at low volume; onVolumeChanged swaps it with
     * the big one.
     */
    private val mAnimationDrawable: AnimationDrawable by lazy {
        ContextCompat.getDrawable(mActivity, R.drawable.complaint_voice_small_loading) as AnimationDrawable
    }
    private val mBigAnimationDrawable: AnimationDrawable by lazy {
        ContextCompat.getDrawable(mActivity, R.drawable.complaint_voice_big_loading) as AnimationDrawable
    }
    private val mLoadingDialog: LoadingDialog by lazy {
        LoadingDialog()
    }
    private val maxItemWidth: Int by lazy {
        0
    }
    private val minItemWidth: Int by lazy {
        0
    }

    // state updates posted by AudioPlayer
    private val mChatHandler = Handler(Handler.Callback { msg ->
        if (msg.what == 16) {
            // Only messages with what == 16 are handled, and their obj must be an Int, otherwise
            // the cast throws.
            playVoiceAnimation(msg.obj as Int)
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return@Callback false
    })
    /**
     * Passed unchanged to addComplaint on submit.
     */
    internal var mHashId: String = ""
    /**
     * Posts the delayed follow-up prompts that appear one second after each user action.
     */
    internal val mPlayVoiceHandler = Handler()

    companion object {
        // Recordings are named from a timestamp and stored in a fixed subdirectory of the app
        // cache directory.
        private val voiceCachePath =
            TravelApplication.getInstance().cacheDir.toString() + File.separator + "examplecorp" + File.separator
    }

    /**
     * Tears down the recording the same way a cancelled gesture does, and also stops the timers.
     */
    override fun onGetError(errorCode: Int) {
        mTimer?.cancel()
        mTimer = null
        stopAnim()
        // Must run before the entity is cleared, because discardRecording uses its filepath to
        // delete the file.
        discardRecording()
        mComplaintAudioVoiceEntity = null
    }

    /**
     * Throws if the result is null. Nothing happens unless isEnd is set. The WAV file is written to
     * filepath before the upload starts, because the upload reads that same path. url is filled in
     * only when the upload callback runs.
     */
    override fun onGetResult(result: VoiceRecognizerResult?) {
        if (result!!.isEnd) {
            mComplaintAudioVoiceEntity?.let {
                // An empty text marks the row as a failed translation, but it is still kept.
                it.translateFail = FormatUtils.isEmpty(result.text)
                it.text = result.text
                scrollToLastPosition()
                val writer = WavRecorder()
                writer.saveAsWav(result.voiceRecordPCMData, it.filepath)
                // The upload is only started here; the callback that sets url may run after the
                // user has already moved on through the later prompts.
                CosManager.INSTANCE.upload(it.filepath, object : CosManager.UploadCallback() { override fun onSuccessUrl(url: String) { it.url = url } }, "voice")
            }
        }
    }

    override fun onGetVoiceRecordState(state: VoiceRecordState?) {
    }

    override fun onGetVoicePackage(voicePackage: ByteArray?, extra: String?) {
    }

    /**
     * Chooses the animation from the volume level. For example, volume 3 shows the big animation
     * and volume 0 to 2 shows the small one. Nothing changes while the finger is in the cancel
     * zone.
     */
    override fun onVolumeChanged(volume: Int) {
        if (!mIsCanceling) {
            if (volume > 2) {
                // The other drawable is stopped before the swap so that only one animation runs at
                // a time.
                if (mAnimationDrawable.isRunning) {
                    mAnimationDrawable.stop()
                }
                val completeVoiceTipIv = view?.findViewById<AppCompatImageView>(R.id.complaint_voice_tip_iv)
                completeVoiceTipIv?.setImageDrawable(mBigAnimationDrawable)
                mBigAnimationDrawable.start()
            } else {
                if (mBigAnimationDrawable.isRunning) {
                    mBigAnimationDrawable.stop()
                }
                val completeVoiceTipIv = view?.findViewById<AppCompatImageView>(R.id.complaint_voice_tip_iv)
                completeVoiceTipIv?.setImageDrawable(mAnimationDrawable)
                mAnimationDrawable.start()
            }
        }
    }

    /**
     * Toggles between the cancel prompt and the recording prompt as the finger slides in and out
     * of the cancel zone.
     */
    override fun onSlideTop(isCancel: Boolean) {
        mIsCanceling = isCancel
        if (isCancel) {
            val completeVoiceTipTv = view?.findViewById<TextView>(R.id.complaint_voice_tip_tv)
            completeVoiceTipTv?.setText(R.string.finger_loosen_cancel)
            val completeVoiceTipIv = view?.findViewById<AppCompatImageView>(R.id.complaint_voice_tip_iv)
            completeVoiceTipIv?.setImageResource(R.drawable.complaint_voice_tip_cancel)
        } else {
            // The small animation restarts only if it is not already running, so sliding back does
            // not restart it mid-cycle.
            if (!mAnimationDrawable.isRunning) {
                val completeVoiceTipIv = view?.findViewById<AppCompatImageView>(R.id.complaint_voice_tip_iv)
                completeVoiceTipIv?.setImageDrawable(mAnimationDrawable)
                mAnimationDrawable.start()
            }
            val completeVoiceTipTv = view?.findViewById<TextView>(R.id.complaint_voice_tip_tv)
            completeVoiceTipTv?.setText(R.string.finger_upglide_cancel)
        }
    }

    /**
     * Both timers are cancelled first, so the 59-second auto-stop cannot fire applyResult a second
     * time after the finger is released.
     */
    override fun onFingerUp(isCancel: Boolean) {
        mTimer?.cancel()
        mTimer = null
        if (isCancel) {
            // On cancel the recognizer is cancelled rather than stopped;
            // mComplaintAudioVoiceEntity stays set but its file is deleted.
            VoiceRecognizer.getInstance().cancel()
            stopAnim()
            discardRecording()
        } else {
            mComplaintAudioVoiceEntity?.let {
                it.endTime = System.currentTimeMillis()
                // A recording whose duration is below 5 is rejected with a tip and discarded
                // instead of being added to the chat.
                if (it.duration < 5) {
                    cancelWithTip(R.string.complaint_min_fail_tip)
                } else {
                    applyResult()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before addVoiceHint or addLogoutTip, because those add rows through
        // mAdapter and do nothing while it is null.
        initView()
        initData()
        initListener()
        // Signed-in users can record immediately. Otherwise the record control is shown disabled
        // at half opacity, and a type 4 row offers the login button.
        if (LoginManager.getInstance().isLogin()) {
            val speechView = view.findViewById<RecordAudioView>(R.id.activity_complaint_speech_iv)
            speechView?.let {
                it.visibility = View.VISIBLE
                it.setEnable(true)
                it.alpha = 1f
            }
            addVoiceHint()
        } else {
            val speechView = view.findViewById<RecordAudioView>(R.id.activity_complaint_speech_iv)
            speechView?.let {
                it.visibility = View.VISIBLE
                it.setEnable(false)
                it.alpha = 0.5f
            }
            addLogoutTip()
        }
    }

    override fun onResume() {
        super.onResume()
        CodeUtil.setupActivity(activity)
    }

    override fun onDestroy() {
        // Cleanup errors are logged and swallowed so that super.onDestroy always runs.
        try {
            mTimer?.cancel()
            mTimer = null
            mAudioPlayer?.stop()
            VoiceRecognizer.getInstance().destroy()
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }

        super.onDestroy()
    }

    /**
     * Hides the recording overlay, resets its icon to the small animation for the next press, and
     * deletes the audio file of the current entity.
     */
    fun discardRecording() {
        val tipLayout = view?.findViewById<LinearLayout>(R.id.complaint_voice_tip_ll)
        tipLayout?.visibility = View.GONE
        val completeVoiceTipIv = view?.findViewById<AppCompatImageView>(R.id.complaint_voice_tip_iv)
        completeVoiceTipIv?.setImageDrawable(mAnimationDrawable)
        mComplaintAudioVoiceEntity?.let {
            FileUtils.deleteFile(it.filepath)
        }
    }

    /**
     * Commits the finished recording to the chat. Recording is disabled until the user chooses
     * re-record. The voice row is added now, and the confirm prompt is added one second later.
     */
    internal fun applyResult() {
        val voiceView = view?.findViewById<RecordAudioView>(R.id.activity_complaint_speech_iv)
        voiceView?.let {
            it.setEnable(false)
            it.alpha = 0.5f
        }
        val tipLayout = view?.findViewById<LinearLayout>(R.id.complaint_voice_tip_ll)
        tipLayout?.visibility = View.GONE
        stopAnim()
        // Throws if there is no current recording, which happens when onGetError cleared it before
        // the finger was lifted.
        mAdapter?.data?.add(mComplaintAudioVoiceEntity
                ?: throw NullPointerException())
        notifyDataChange()
        mPlayVoiceHandler.postDelayed({
            mAdapter?.data?.add(buildVoiceConfirmComplaint())
            notifyDataChange()
            scrollToLastPosition()
            // The recognizer is stopped only inside the delayed block, one second after the voice
            // row was added.
            VoiceRecognizer.getInstance().stop()
        }, 1000)
    }

    /**
     * Scrolls so that the last row's top aligns with the top of the list; with an empty list the
     * position passed is -1.
     */
    internal fun scrollToLastPosition() {
        mAdapter?.data?.run {
            val layoutManager = view?.findViewById<RecyclerView>(R.id.activity_complaint_voice_rv)?.layoutManager
            (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(this.size - 1, 0)
        }
    }

    /**
     * Turns the difference between the current list size and mNotifiedCount into RecyclerView
     * notifications. The last two rows are also marked changed so their bindings refresh. Example:
     * going from 3 to 4 rows gives lastIndex 3 and startIndex 2, so row 2 is marked changed and
     * one row is inserted at index 3. Going from 5 to 4 rows marks rows 2 and 3 changed and one
     * row removed at index 4.
     */
    internal fun notifyDataChange() {
        val lastIndex = mAdapter?.data?.lastIndex ?: 0
        // With one or two rows, startIndex is 0. With an empty list, lastIndex is -1 and keptCount
        // is 0, so nothing is marked changed.
        val startIndex = if (lastIndex > 1) lastIndex - 1 else 0
        val size = mAdapter?.data?.size ?: 0
        val adapter = view?.findViewById<RecyclerView>(R.id.activity_complaint_voice_rv)?.adapter
        val keptCount = minOf(mNotifiedCount, size)
        if (startIndex < keptCount) adapter?.notifyItemRangeChanged(startIndex, keptCount - startIndex)
        if (size > mNotifiedCount) adapter?.notifyItemRangeInserted(mNotifiedCount, size - mNotifiedCount)
        if (size < mNotifiedCount) adapter?.notifyItemRangeRemoved(size, mNotifiedCount - size)
        // This must be updated after every call, otherwise the next comparison reports the same
        // rows twice.
        mNotifiedCount = size
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 20002 is the request code the type 4 login button passes to
        // LoginHomeActivity.startIntent.
        if (requestCode == 20002) {
            if (LoginManager.getInstance().isLogin()) {
                val voiceView = view?.findViewById<RecordAudioView>(R.id.activity_complaint_speech_iv)
                voiceView?.let {
                    it.setEnable(true)
                    it.alpha = 1f
                }
                try {
                    // Removes the last row, which is expected to be the login prompt. On an empty
                    // list the index is -1, and the resulting exception is swallowed by the empty
                    // catch.
                    val count = (((view?.findViewById<RecyclerView>(R.id.activity_complaint_voice_rv)?.adapter) as? ComplaintVoiceAdapter)?.data?.size
                            ?: 0) - 1
                    ((view?.findViewById<RecyclerView>(R.id.activity_complaint_voice_rv)
                            ?.adapter) as? ComplaintVoiceAdapter)?.data?.removeAt(count)
                    notifyDataChange()
                } catch (e: Exception) {
                }
                addLoginSuccessTip()
                notifyDataChange()
                scrollToLastPosition()
                // The voice hint follows the login-success message after a one-second delay,
                // matching the pacing of the other prompts.
                mPlayVoiceHandler.postDelayed({
                    addVoiceHint()
                    notifyDataChange()
                    scrollToLastPosition()
                }, 1000)
            }
        }
    }

    private fun addLoginSuccessTip() {
        val complaint = Complaint()
        complaint.type = 1
        complaint.text = context?.getString(R.string.return_goods_voice_login_success_hint)
                ?: ""
        mAdapter?.data?.add(complaint)
        notifyDataChange()
    }

    /**
     * The final step of the flow: it appends the commit tip, hides the record control and shows
     * the enabled submit button in its place.
     */
    internal fun showCommitButton() {
        mAdapter?.data?.add(buildCommitTipComplaint())
        notifyDataChange()
        scrollToLastPosition()
        view?.findViewById<RecordAudioView>(R.id.activity_complaint_speech_iv)?.visibility = View.GONE
        view?.findViewById<Button>(R.id.activity_complaint_voice_commit)?.let {
            it.visibility = View.VISIBLE
            it.isEnabled = true
            it.alpha = 1f
        }
    }

    /**
     * Sends a single-element JSON list built from the current recording's text and url, together
     * with phoneNumber and mHashId. The url holds whatever the upload callback has set by this
     * moment.
     */
    private fun commitForm() {
        mLoadingDialog.showAllowingStateLoss(mActivity.supportFragmentManager, mActivity.javaClass.simpleName)
        val questions = ArrayList<ComplaintAudioVoiceEntity>()
        val entity = ComplaintAudioVoiceEntity()
        entity.text = mComplaintAudioVoiceEntity?.text
        entity.url = mComplaintAudioVoiceEntity?.url
        entity.type = ""
        questions.add(entity)
        val answers = CodeUtil.toJson2(questions)
        ApiServices.getApiService().addComplaint("", "", phoneNumber, answers, "", mHashId, 2).enqueue(object : NetCallback<ComplaintAdd>() {

            override fun onSuccessCallback(call: Call<ComplaintAdd>, response: Response<ComplaintAdd>) {
                // The success screen opens only when the response has a body; an empty body leaves
                // the screen as it is.
                response.body()?.apply {
                    ReturnGoodsSuccessActivity.start(this@ReturnGoodsVoiceFragment.context)
                    mActivity.finish()
                }
            }

            override fun onFailureCallback(call: Call<ComplaintAdd>, response: Response<ComplaintAdd>?) {
                // Shows the server's msg when a body is present, otherwise the generic
                // submit-failure string.
                response?.body()?.run { TipsToast.show(msg) }
                        ?: TipsToast.show(R.string.toast_submit_failure)
            }

            override fun onLoginStateFailture(call: Call<ComplaintAdd>, response: Response<ComplaintAdd>) {
                TipsToast.show(R.string.loading_view_login_state_failture)
            }

            override fun onHandledNoNetWorkCallback(call: Call<ComplaintAdd>, t: Throwable) {
                TipsToast.show(R.string.loading_view_no_network_tip)
            }

            // The loading dialog shown at the start of commitForm is dismissed only here.
            override fun onBeforeCallback() {
                mLoadingDialog.dismiss()
            }
        })

    }

    override fun onBackPressed(): Boolean {
        // Finishes the host activity itself, then returns whatever the base class returns.
        mActivity.finish()
        return super.onBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context).inflate(R.layout.fragment_voice_complaint, container, false)
    }

    /**
     * Long add and remove animations make each new chat row slide in visibly.
     */
    private fun initView() {
        mAdapter = ComplaintVoiceAdapter(requireView().findViewById(R.id.activity_complaint_voice_rv))
        view?.findViewById<RecyclerView>(R.id.activity_complaint_voice_rv)?.let {
            val context = it.context
            it.layoutManager = InnerLinearLayoutManager(context)
            it.adapter = mAdapter
            it.itemAnimator?.addDuration = 1000
            it.itemAnimator?.removeDuration = 1000
        }
        val recyclerView = view?.findViewById<RecyclerView>(R.id.activity_complaint_voice_rv)
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // spacing below every message
                outRect.bottom = (16 * parent.resources.displayMetrics.density).toInt()
            }
        })
    }

    /**
     * Type 0 marks a user voice row, which the adapter binds with the voice layout; the icon comes
     * from the signed-in user, so it needs a logged-in user.
     */
    private fun buildUserComplaint(): Complaint {
        val complaint = Complaint()
        complaint.type = 0
        complaint.iconUrl = LoginManager.getInstance().user.head_img_url
        return complaint
    }

    /**
     * Type 2 carries the re-record and confirm buttons for the recording.
     */
    private fun buildVoiceConfirmComplaint(): Complaint {
        val complaint = Complaint()
        complaint.type = 2
        complaint.text = context?.getString(R.string.return_goods_voice_fake_question_voice_comfirm_hint)
                ?: ""
        return complaint
    }

    internal fun buildVoiceConfirmedComplaint(): Complaint {
        val complaint = Complaint()
        complaint.type = 1
        complaint.text = context?.getString(R.string.return_goods_voice_fake_question_voice_confirmed_hint)
                ?: ""
        return complaint
    }

    /**
     * Also stores the number in phoneNumber as a side effect. The text is HTML that
     * bindQuestionView renders through Html.fromHtml to colour the number.
     */
    internal fun buildPhoneConfirmComplaint(type: Int = 3, number: String = LoginManager.getInstance().user.mobile): Complaint {
        phoneNumber = number
        val complaint = Complaint()
        complaint.type = type
        complaint.text = "请确认是否联系您的该号码：<br><span style=\"color:#36b374\">$number</span>"
        return complaint
    }

    /**
     * Type 1 rows have their button area hidden, so this message is display-only.
     */
    internal fun buildPhoneConfirmedComplaint(number: String = LoginManager.getInstance().user.mobile): Complaint {
        val complaint = Complaint()
        complaint.type = 1
        complaint.text = "已确认联系号码为：<br><span style=\"color:#36b374\">$number</span>"
        return complaint
    }

    private fun buildCommitTipComplaint(): Complaint {
        val complaint = Complaint()
        complaint.type = 1
        complaint.text = context?.getString(R.string.return_goods_voice_fake_question_commit_tips_hint)
                ?: ""
        return complaint
    }

    /**
     * Type 4 shows only the login button.
     */
    private fun addLogoutTip() {
        val complaint = Complaint()
        complaint.type = 4
        complaint.text = context?.getString(R.string.return_goods_voice_logout_hint)
                ?: ""
        mAdapter?.data?.add(complaint)
        notifyDataChange()
    }

    private fun addVoiceHint() {
        val complaint = Complaint()
        complaint.type = 1
        complaint.text = context?.getString(R.string.return_goods_voice_hint)
                ?: ""
        mAdapter?.data?.add(complaint)
        notifyDataChange()
    }

    @SuppressLint("SetTextI18n")
    override fun onFingerPress() {
        mComplaintAudioVoiceEntity = buildUserComplaint()
        mComplaintAudioVoiceEntity?.startTime = System.currentTimeMillis()
        mComplaintAudioVoiceEntity?.filepath = voiceCachePath + System.currentTimeMillis() + ".pcm"
        val tipLayout = view?.findViewById<LinearLayout>(R.id.complaint_voice_tip_ll)
        tipLayout?.visibility = View.VISIBLE
        mAnimationDrawable.start()
        view?.findViewById<TextView>(R.id.complaint_voice_tip_time_tv)?.text = "00:00:00"
        view?.findViewById<TextView>(R.id.complaint_voice_tip_tv)?.setText(R.string.finger_upglide_cancel)
        mTimer?.cancel()
        mTimer = null
        mTimer = Timer()
        // ends the recording after 59 seconds
        mTimer?.schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    mTimer?.cancel()
                    mTimer = null
                    mComplaintAudioVoiceEntity?.endTime = System.currentTimeMillis()
                    applyResult()
                }
            }
        }, 59000L)
        // Shifting the start back by one second makes the first tick, which fires at once, show
        // 00:00:01 rather than 00:00:00.
        val startTime = System.currentTimeMillis() - 1000
        // updates the elapsed time every second
        mTimer?.schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    // For example, 3725 seconds formats as 01:02:05.
                    val seconds = (System.currentTimeMillis() - startTime) / 1000
                    view?.findViewById<TextView>(R.id.complaint_voice_tip_time_tv)?.text =
                            String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
                }
            }
        }, 0, 1000)
        // A negative return only shows a toast; the timers and overlay keep running, and the
        // 59-second task still calls applyResult.
        if (VoiceRecognizer.getInstance().start() < 0) {
            TipsToast.show("启动语音识别失败")
        }
    }

    private fun initData() {
        val animView = view?.findViewById<AppCompatImageView>(R.id.complaint_voice_tip_iv)
        animView?.setImageDrawable(mAnimationDrawable)
        initRecognizer()
        // AudioPlayer posts its playback state to mChatHandler, which forwards it to
        // playVoiceAnimation.
        mAudioPlayer = AudioPlayer(mChatHandler)
        mAudioPlayer?.prepare()
        System.currentTimeMillis()
    }

    private fun initListener() {
        view?.findViewById<RecordAudioView>(R.id.activity_complaint_speech_iv)?.setRecordAudioListener(this)
        val commitButton = view?.findViewById<Button>(R.id.activity_complaint_voice_commit)
        commitButton?.setOnClickListener {
            commitForm()
        }
    }

    /**
     * Registers this fragment as the listener before init, so results and volume changes arrive
     * through the callbacks above; init failure only shows a toast.
     */
    private fun initRecognizer() {
        VoiceRecognizer.getInstance().setListener(this)
        VoiceRecognizer.getInstance().setContRes(true)
        VoiceRecognizer.getInstance().setVadEnable(true)
        VoiceRecognizer.getInstance().setSaveVoice(true)
        VoiceRecognizer.getInstance().setResultType(1)
        VoiceRecognizer.getInstance().setSilentTime(50000)
        if (VoiceRecognizer.getInstance().init(context, "WX_VOICE_APP_ID_PLACEHOLDER") < 0) {
            TipsToast.show("初始化语音识别失败")
        }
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
     * Used when a recording is rejected; it shows the given message and then runs the same
     * teardown as a user cancel.
     */
    private fun cancelWithTip(msg: Int) {
        TipsToast.show(msg)
        VoiceRecognizer.getInstance().cancel()
        stopAnim()
        discardRecording()
    }

    /**
     * A value of 0 or 1 resets the icon to the static sound image, and 2 plays the Lottie
     * animation; any other value is ignored.
     */
    private fun playVoiceAnimation(totalTime: Int) {
        when {
            totalTime == 0 || totalTime == 1 -> {
                mLottieAnimationView?.apply {
                    cancelAnimation()
                    setImageResource(R.drawable.complaint_voice_sound)
                }
            }
            totalTime == 2                   -> {
                mLottieAnimationView?.apply {
                    setAnimation("anim/complaint_play_voice.json")
                    playAnimation()
                }
            }
        }
    }

    /**
     * Binds the chat list: type 0 rows use the voice layout and every other type uses the question
     * layout, as getItemViewTypeImp passes the row's type through as its view type.
     */
    inner class ComplaintVoiceAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<Complaint>(recyclerView) {
        val fragment: ReturnGoodsVoiceFragment get() = this@ReturnGoodsVoiceFragment

        override fun onBindViewHolderImp(holder: BaseViewHolder?, item: Complaint?, position: Int, scrollState: Int) {
            item?.run {
                if (item.type != 0) {
                    bindQuestionView(holder, item, position)
                } else {
                    bindVoiceView(holder, item)
                }
            }
        }

        override fun getItemViewTypeImp(position: Int): Int {
            return getData(position).type
        }

        /**
         * Shows the avatar and duration, sizes the bubble in proportion to duration, and plays the
         * recorded file when the row is tapped.
         */
        private fun bindVoiceView(viewHolder: BaseViewHolder?, t: Complaint) {
            viewHolder?.run {
                itemView.findViewById<AsyncImageView>(R.id.aiv_icon)?.setUrl(t.iconUrl)
                itemView.findViewById<TextView>(R.id.item_complaint_voice_duration)?.let {
                    it.text = String.format("%s\"", t.duration)
                }
                mLottieAnimationView = itemView.findViewById(R.id.item_complaint_voice_paly_lav)
                // The width grows linearly with duration over 60; for example, a duration of 30
                // gives minItemWidth plus half of maxItemWidth.
                val maxWidth = minItemWidth + t.duration / 60.0 * maxItemWidth
                val constraintSet = ConstraintSet()
                constraintSet.clone(itemView.findViewById<ConstraintLayout>(R.id.item_complaint_voice_layout))
                constraintSet.constrainWidth(R.id.ll_voice_container, maxWidth.toInt())
                constraintSet.applyTo(itemView.findViewById<ConstraintLayout>(R.id.item_complaint_voice_layout))
                itemView.setOnClickListener {
                    mAudioPlayer?.let { player ->
                        player.play(t.filepath)
                    }
                }
            }
        }

        /**
         * Each button row acts once. A click sets isEnable to false and rebinds the row so its
         * buttons dim, and later clicks return early.
         */
        private fun bindQuestionView(viewHolder: BaseViewHolder?, t: Complaint, position: Int) {
            viewHolder?.run {
                itemView.findViewById<TextView>(R.id.tv_question_text)?.text = Html.fromHtml(t.text)
                when (t.type) {
                    1 -> {
                        itemView.findViewById<LinearLayout>(R.id.ll_confirm_layout)?.visibility = View.GONE
                    }
                    2 -> {
                        itemView.findViewById<LinearLayout>(R.id.ll_confirm_layout)?.visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_modify)?.visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_modify)?.text = "重录"
                        itemView.findViewById<TextView>(R.id.tv_modify)?.alpha = if (t.isEnable) 1f else 0.5f
                        itemView.findViewById<TextView>(R.id.tv_confirm)?.alpha = if (!t.isEnable) 0.5f else 1f
                        // Re-record enables the record control again and repeats the voice hint;
                        // the earlier voice row stays in the list.
                        itemView.findViewById<TextView>(R.id.tv_modify)?.setOnClickListener {
                            if (!t.isEnable)
                                return@setOnClickListener
                            t.isEnable = false
                            notifyItemChanged(position)
                            view?.findViewById<RecordAudioView>(R.id.activity_complaint_speech_iv)?.let { speechView ->
                                speechView.setEnable(true)
                                speechView.alpha = 1f
                            }
                            addVoiceHint()
                            scrollToLastPosition()
                        }
                        itemView.findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener {
                            if (!t.isEnable)
                                return@setOnClickListener
                            t.isEnable = false
                            notifyItemChanged(position)
                            data.add(buildVoiceConfirmedComplaint())
                            notifyDataChange()
                            scrollToLastPosition()
                            // The phone-confirm prompt follows one second later, and building it
                            // assigns phoneNumber.
                            mPlayVoiceHandler.postDelayed({
                                data.add(buildPhoneConfirmComplaint())
                                notifyDataChange()
                                scrollToLastPosition()
                            }, 1000)
                        }
                    }
                    3 -> {
                        itemView.findViewById<LinearLayout>(R.id.ll_confirm_layout)?.visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_modify)?.visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_modify)?.text = getString(R.string.complaint_mobile_modify)
                        itemView.findViewById<TextView>(R.id.tv_modify)?.alpha = if (t.isEnable) 1f else 0.5f
                        itemView.findViewById<TextView>(R.id.tv_confirm)?.alpha = if (!t.isEnable) 0.5f else 1f
                        // Confirms the number held in phoneNumber and schedules the submit button
                        // one second later.
                        itemView.findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener {
                            if (!t.isEnable)
                                return@setOnClickListener
                            t.isEnable = false
                            notifyItemChanged(position)
                            data.add(buildPhoneConfirmedComplaint(phoneNumber))
                            notifyDataChange()
                            scrollToLastPosition()
                            mPlayVoiceHandler.postDelayed({
                                showCommitButton()
                            }, 1000)
                        }
                        itemView.findViewById<TextView>(R.id.tv_modify)?.setOnClickListener {
                            if (!t.isEnable)
                                return@setOnClickListener
                            val input = EditText(mActivity)
                            input.inputType = InputType.TYPE_CLASS_PHONE
                            AlertDialog.Builder(mActivity)
                                    .setTitle(R.string.complaint_mobile_modify)
                                    .setView(input)
                                    .setNegativeButton(android.R.string.cancel, null)
                                    .setPositiveButton(android.R.string.ok) { _, _ ->
                                        val number = input.text.toString().trim()
                                        // Blank input is ignored and the row stays enabled, so the
                                        // user can try again.
                                        if (number.isNotEmpty()) {
                                            t.isEnable = false
                                            notifyItemChanged(position)
                                            phoneNumber = number
                                            data.add(buildPhoneConfirmedComplaint(number))
                                            notifyDataChange()
                                            scrollToLastPosition()
                                            mPlayVoiceHandler.postDelayed({
                                                showCommitButton()
                                            }, 1000)
                                        }
                                    }
                                    .show()
                        }
                    }
                    4 -> {
                        itemView.findViewById<LinearLayout>(R.id.ll_confirm_layout)?.visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_modify)?.visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.tv_confirm)?.text = "登录"
                        itemView.findViewById<TextView>(R.id.tv_confirm)?.alpha = if (!t.isEnable) 0.5f else 1f
                        itemView.findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener {
                            // Reads isEnable from the list at the position captured at bind time
                            // rather than from t.
                            if (!(data[position] as Complaint).isEnable)
                                return@setOnClickListener
                            // The login result comes back to onActivityResult with request code
                            // 20002.
                            LoginHomeActivity.startIntent(this@ReturnGoodsVoiceFragment, 20002)
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        /**
         * Must agree with getItemViewTypeImp: view type 0 gets the voice layout and every other
         * type gets the question layout.
         */
        override fun getLayoutResId(viewType: Int): Int {
            return if (viewType != 0) {
                R.layout.item_comlaint_question
            } else {
                R.layout.item_complaint_voice
            }
        }
    }
}
