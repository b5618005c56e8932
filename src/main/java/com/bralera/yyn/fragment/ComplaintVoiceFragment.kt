/*
 * Runs a chat-style voice complaint flow: prompt rows are appended to one list shown in a
 * RecyclerView, the user holds a record button to speak, the recognizer transcribes the recording
 * and the saved audio is uploaded, and the user then confirms the recording and a phone number
 * before submitting the form. The adapter's data list, currentComplaint, telStr and hashId are
 * shared between the recorder callbacks, the row click listeners and commitForm. onViewCreated
 * must run initView before anything appends rows, and the login state decides whether the first
 * row is the recording prompt or a login request. A recording goes through onFingerPress, then
 * onGetResult and onFingerUp, then finishRecording; confirmation rows follow, then
 * showConfirmState, and commitForm submits the form.
 */
package com.bralera.yyn.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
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
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.CosManager
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.model.Complaint
import com.bralera.yyn.model.ComplaintAudioVoiceEntity
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.ComplaintAdd
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.ui.LoginHomeActivity
import com.bralera.yyn.ui.complaint.ComplaintSuccessActivity
import com.bralera.yyn.ui.complaint.ComplaintV3Activity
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
import retrofit2.Call
import retrofit2.Response
import java.io.File
import java.util.ArrayList
import java.util.Properties
import java.util.Timer

class ComplaintVoiceFragment : BaseFragment<ComplaintV3Activity>(),
    VoiceRecognizerListener,
    RecordAudioView.IRecordAudioListener {

    companion object {
        /**
         * A subdirectory of the application cache dir, ending in a separator so that onFingerPress
         * can append a file name to it directly.
         */
        private val voiceCacheDir =
            "${TravelApplication.getInstance().cacheDir}${File.separator}bralera${File.separator}"
    }

    private var audioPlayer: AudioPlayer? = null
    internal var currentComplaint: Complaint? = null
    /**
     * Built lazily because it needs mActivity, so it is first touched only after the fragment is
     * attached; the same instance is reused for every recording.
     */
    private val bigAnimationDrawable: AnimationDrawable by lazy {
        ContextCompat.getDrawable(mActivity, R.drawable.complaint_voice_big_loading) as AnimationDrawable
    }
    private val smallAnimationDrawable: AnimationDrawable by lazy {
        ContextCompat.getDrawable(mActivity, R.drawable.complaint_voice_small_loading) as AnimationDrawable
    }
    internal lateinit var telStr: String
    private var isCanceling: Boolean = false
    private var startTime: Long = 0
    private var endTime: Long = 0

    private var adapter: ComplaintVoiceAdapter? = null
    /**
     * Owned by the current press: onFingerPress replaces it, and onFingerUp and onDestroy cancel
     * it. A cancelled Timer cannot schedule again, so a new one is created on each press.
     */
    internal var timer: Timer? = null

    private val maxItemWidth by lazy {
        0
    }
    private val minItemWidth by lazy {
        0
    }

    /**
     * Handles only messages whose what is 16, passing obj as an Int play state. Returning false
     * leaves the message unhandled by the callback.
     */
    private val chatHandler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            16 -> {
                //播放动画
                updateLottieAnimation(msg.obj as Int)
            }
        }
        false
    })

    /**
     * 更新语音播放动画
     */
    private fun updateLottieAnimation(state: Int){
        // States 0 and 1 stop any running animation and restore the static sound icon, 2 loads and
        // plays the animation, and any other value is ignored. A null view makes this a no-op.
        when (state) {
            0, 1 -> {
                lottieAnimationView?.apply {
                    cancelAnimation()
                    setImageResource(R.drawable.complaint_voice_sound)
                }
            }
            2 -> {
                lottieAnimationView?.apply {
                    setAnimation("anim/complaint_play_voice.json")
                    playAnimation()
                }
            }
        }
    }

    /**
     * Reassigned every time a voice row is bound, so it always refers to the view from the most
     * recently bound voice row.
     */
    private var lottieAnimationView: LottieAnimationView? = null

    /**
     * Used for the one-second delay before the recording prompt reappears after login.
     */
    internal val playVoiceHandler = Handler()
    /**
     * Sent as-is with the complaint in commitForm; it stays empty unless something outside this
     * class assigns it.
     */
    internal var hashId = ""

    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog()
    }


    /**
     * The row count last reported to the adapter. Only notifyLastItemChanged changes it, so that
     * insert and remove notifications stay in step with the list.
     */
    private var shownItemCount = 0

    /**
     * Reports rows added or removed since the last call, then rebinds from the row before the last,
     * so the previous row refreshes along with the new one; with 5 rows lastIndex is 4 and the
     * range starts at 3. An empty list rebinds nothing.
     */
    internal fun notifyLastItemChanged(){
        val rv = view?.findViewById<RecyclerView>(R.id.activity_complaint_voice_rv)
        val rvAdapter = rv?.adapter ?: return
        val size = (rvAdapter as? ComplaintVoiceAdapter)?.data?.size ?: 0
        if (size > shownItemCount) {
            rvAdapter.notifyItemRangeInserted(shownItemCount, size - shownItemCount)
        } else if (size < shownItemCount) {
            rvAdapter.notifyItemRangeRemoved(size, shownItemCount - size)
        }
        // Stored before the change notification so that the next call compares against the size
        // just reported.
        shownItemCount = size
        val lastIndex = size - 1
        val startIndex = if (lastIndex > 1) lastIndex - 1 else 0
        if (size > 0) {
            rvAdapter.notifyItemRangeChanged(startIndex, lastIndex - startIndex + 1)
        }
    }

    /**
     * 完成提问，处理UI状态改变
     */
    internal fun finishRecording() {
        // Greys out and disables the record button, so only one recording can be confirmed at a
        // time.
        view?.findViewById<RecordAudioView>(R.id.activity_complaint_speech_iv)?.let {
            it.setEnable(false)
            it.alpha = 0.5f
        }
        view?.findViewById<LinearLayout>(R.id.complaint_voice_tip_ll)?.visibility =
            View.GONE

        stopAnimations()

        // currentComplaint must be non-null here; onFingerUp calls this only from inside its let
        // on that field. The user's voice row comes first, then the type 2 row asking for
        // confirmation.
        adapter?.data?.let { data ->
            data.add(currentComplaint!!) // 用户问题
        }

        //add confirm view
        adapter?.data?.add(createVoiceCheckComplaint())

        notifyLastItemChanged()
        scrollToBottom()

        // The recognizer is stopped only after both rows have been added and shown.
        VoiceRecognizer.getInstance().stop()
    }

    internal fun scrollToBottom() {
        // Offset 0 aligns the top of the last row with the top of the list. Nothing happens while
        // the adapter is null.
        adapter?.data?.let { data ->
            val rv = view?.findViewById<RecyclerView>(R.id.activity_complaint_voice_rv)
            (rv?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(data.lastIndex, 0)
        }
    }

    private fun stopAnimations() {
        if (smallAnimationDrawable.isRunning)
            smallAnimationDrawable.stop()
        if (bigAnimationDrawable.isRunning)
            bigAnimationDrawable.stop()
    }


    /**
     * Reports the event and finishes the host activity before the base class result is returned.
     */
    override fun onBackPressed(): Boolean {
        trackBackClick()
        mActivity.finish()
        return super.onBackPressed()
    }


    /**
     * 埋点
     */
    private fun trackBackClick() {
        // The reported item names grow with the row count. With 0 or 1 rows the list is [target,
        // place], with 2 rows reason is added, and with 3 or more phone is added as well.
        val properties = Properties()
        val items = ArrayList<String>()
        items.add("target")
        items.add("place")
        if ((adapter?.data?.size ?: 0) >= 2) {
            items.add("reason")
        }
        if ((adapter?.data?.size ?: 0) >= 3) {
            items.add("phone")
        }
        properties.setProperty("items", CodeUtil.toJson2(items))
        AnalyticsManager.reportEvent("yyn_complaint_voice_back_btn_click_frequency", properties)
    }

    /**
     * setSaveVoice is enabled in initRecognizer and onGetResult writes out
     * result.voiceRecordPCMData. The player is bound to chatHandler, so play state messages come
     * back to updateLottieAnimation. startTime is the start point of the fill-in duration reported
     * after a successful submit.
     */
    private fun initData() {
        view?.findViewById<AppCompatImageView>(R.id.complaint_voice_tip_iv)?.setImageDrawable(smallAnimationDrawable)
        initRecognizer()
        audioPlayer = AudioPlayer(chatHandler)
        audioPlayer?.prepare()
        startTime = System.currentTimeMillis()
    }

    private fun initListener() {
        view?.findViewById<RecordAudioView>(R.id.activity_complaint_speech_iv)?.setRecordAudioListener(this)
        view?.findViewById<Button>(R.id.activity_complaint_voice_commit)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                commitForm()
            }
        }
        )
    }

    /**
     * Creates the adapter with the same RecyclerView it is then attached to, replacing the default
     * layout manager with InnerLinearLayoutManager.
     */
    private fun initView() {
        adapter = ComplaintVoiceAdapter(view!!.findViewById(R.id.activity_complaint_voice_rv))
        view?.findViewById<RecyclerView>(R.id.activity_complaint_voice_rv)?.apply {
            layoutManager = InnerLinearLayoutManager(context)
            adapter = this@ComplaintVoiceFragment.adapter
            // Row insertions and removals animate over 1000 ms each.
            itemAnimator?.addDuration = 1000
            itemAnimator?.removeDuration = 1000
        }
        view?.findViewById<RecyclerView>(R.id.activity_complaint_voice_rv)?.addItemDecoration(ItemSpacingDecoration())
    }

    /**
     * Inner class, so the row binders can reach the fragment's player, animation view and click
     * targets. Each row's Complaint.type selects both its layout and its binder.
     */
    inner class ComplaintVoiceAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<Complaint>(recyclerView) {
        val fragment: ComplaintVoiceFragment get() = this@ComplaintVoiceFragment
        /**
         * Type 0 is the user's own voice row; every other type shares the question layout.
         */
        override fun getLayoutResId(type: Int): Int {
            return when (type) {
                0 -> R.layout.item_complaint_voice
                else -> R.layout.item_comlaint_question
            }
        }

        override fun onBindViewHolderImp(
            holder: BaseViewHolder?,
            obj: Complaint?,
            position: Int,
            state: Int
        ) {
            if (obj != null) {
                // Type 0 goes to the voice binder. All other types, including unknown ones, go to
                // bindQuestionItem, where unhandled types bind only the text.
                if (obj.type == 0) {
                    bindVoiceItem(holder, obj)
                } else {
                    bindQuestionItem(holder, obj, position)
                }
            }
        }

        override fun getItemViewTypeImp(position: Int): Int {
            return getData(position).type
        }

        /**
         * The duration label shows the value followed by a double quote, so 12 becomes 12".
         */
        private fun bindVoiceItem(holder: BaseViewHolder?, obj: Complaint) {
            holder?.itemView?.run {
                findViewById<AsyncImageView>(R.id.aiv_icon)?.setUrl(obj.iconUrl)
                findViewById<TextView>(R.id.item_complaint_voice_duration)?.text = String.format("%s\"", obj.duration)
                lottieAnimationView = findViewById(R.id.item_complaint_voice_paly_lav)

                val itemWidth = minItemWidth.toDouble() + (obj.duration.toDouble() / 60) * maxItemWidth
                val set = ConstraintSet()
                set.clone(findViewById<ConstraintLayout>(R.id.item_complaint_voice_layout))
                set.constrainWidth(R.id.ll_voice_container, itemWidth.toInt())
                set.applyTo(findViewById<ConstraintLayout>(R.id.item_complaint_voice_layout))

                // The click plays the file at currentComplaint's filepath, not a path stored on
                // the bound row.
                setOnClickListener {
                    audioPlayer?.play(currentComplaint?.filepath)
                }
            }
        }


        /**
         * Click listeners capture the position at bind time, so they must be rebound whenever rows
         * shift. notifyLastItemChanged rebinds the last two rows for this reason.
         */
        private fun bindQuestionItem(holder: BaseViewHolder?, obj: Complaint, position: Int) {
            holder?.itemView?.run {
                // The text is parsed as HTML, so the phone rows' <br> and colored span are
                // rendered instead of shown as raw tags.
                findViewById<TextView>(R.id.tv_question_text)?.text = Html.fromHtml(obj.text)
                when (obj.type) {
                    1 -> {
                        // text
                        findViewById<LinearLayout>(R.id.ll_confirm_layout)?.visibility = View.GONE
                    }
                    // Voice confirmation row. Both buttons are shown and dimmed to half alpha once
                    // the row is disabled; re-record goes to DeleteComplaintClickListener and
                    // confirm to ConfirmVoiceClickListener.
                    2 -> {
                        // 语音
                        findViewById<LinearLayout>(R.id.ll_confirm_layout)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_modify)?.visibility = View.VISIBLE

                        findViewById<TextView>(R.id.tv_modify)?.text = "重录"
                        findViewById<TextView>(R.id.tv_modify)?.alpha = if (obj.isEnable) 1.0f else 0.5f
                        findViewById<TextView>(R.id.tv_confirm)?.alpha = if (obj.isEnable) 1.0f else 0.5f

                        findViewById<TextView>(R.id.tv_modify)?.setOnClickListener(
                            DeleteComplaintClickListener(
                                this,
                                this@ComplaintVoiceAdapter,
                                position
                            )
                        )

                        findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener(
                            ConfirmVoiceClickListener(
                                this,
                                this@ComplaintVoiceAdapter,
                                position
                            )
                        )
                    }
                    // Phone confirmation row. Confirm goes to ConfirmQuestionClickListener and
                    // modify goes to ComplaintVoiceModifyPhoneClickListener, both given this
                    // adapter and the row position.
                    3 -> {
                        // 手机号码
                        findViewById<LinearLayout>(R.id.ll_confirm_layout)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_modify)?.visibility = View.VISIBLE

                        findViewById<TextView>(R.id.tv_modify)?.text = getString(R.string.complaint_mobile_modify)
                        findViewById<TextView>(R.id.tv_modify)?.alpha = if (obj.isEnable) 1.0f else 0.5f
                        findViewById<TextView>(R.id.tv_confirm)?.alpha = if (obj.isEnable) 1.0f else 0.5f


                        findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener(
                            ConfirmQuestionClickListener(this, this@ComplaintVoiceAdapter, position)
                        )
                        findViewById<TextView>(R.id.tv_modify)?.setOnClickListener(
                            ComplaintVoiceModifyPhoneClickListener(this, this@ComplaintVoiceAdapter, position)
                        )
                    }

                    // Login row. Only a single login button is shown; modify is hidden.
                    4 -> {
                        // 需要登录
                        findViewById<LinearLayout>(R.id.ll_confirm_layout)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_modify)?.visibility = View.GONE
                        findViewById<TextView>(R.id.tv_confirm)?.text = "登录"
                        findViewById<TextView>(R.id.tv_confirm)?.alpha = if (obj.isEnable) 1.0f else 0.5f
                        findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener {
                            // The enable flag is read again from the list at click time rather
                            // than from obj, so a row disabled after binding stops starting the
                            // login screen.
                            if (data[position].isEnable) {
                                LoginHomeActivity.startIntent(this@ComplaintVoiceFragment, 20002)
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }

    }

    /**
     * Handles only the login request 20002 started from the login row. If the user is still logged
     * out, nothing changes and the login row stays.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 20002) {
            if (LoginMgr.getInstance().isLogin()) {
                view?.findViewById<RecordAudioView>(R.id.activity_complaint_speech_iv)?.let {
                    it.setEnable(true)
                    it.alpha = 1f
                }
                // Removes the last row, which is expected to be the login prompt. An empty list
                // gives lastIndex -1, and removeAt throws; the catch swallows that, so the flow
                // continues.
                try {
                    val index = (view?.findViewById<RecyclerView>(R.id.activity_complaint_voice_rv)?.adapter as? ComplaintVoiceAdapter)?.data?.lastIndex ?: 0
                    view?.findViewById<RecyclerView>(R.id.activity_complaint_voice_rv)?.adapter.let {
                        (it as? ComplaintVoiceAdapter)?.data?.removeAt(index)
                    }
                    notifyLastItemChanged()
                } catch (e: Exception) {
                }
                // The success row is added at once and the recording prompt one second later, each
                // followed by a notify and a scroll so that both animate in.
                fakeLogSuccessTips()
                notifyLastItemChanged()
                scrollToBottom()

                playVoiceHandler.postDelayed(object : Runnable {
                    override fun run() {
                        fakeQuestionTips()
                        notifyLastItemChanged()
                        scrollToBottom()
                    }
                }, 1000)
            }
        }
    }

    /**
     * 没有登录的时候跳出登录提示
     */
    private fun fakeLogOutTips() {
        // Appends a type 4 row whose button starts the login flow.
        val complaint = Complaint().apply {
            type = 4
            text = "该投诉方式需要您进行登录！"
        }
        adapter?.data?.add(complaint)
        notifyLastItemChanged()
    }

    // 登录成功
    private fun fakeLogSuccessTips() {
        val complaint = Complaint().apply {
            type = 1
            text = "登录成功！"
        }
        adapter?.data?.add(complaint)
        notifyLastItemChanged()
    }

    private fun fakeQuestionCommitTips(): Complaint {
        val complaint = Complaint().apply {
            type = 1
            text = "确认成功，请您提交投诉，我们将尽快与您联系。"
        }
        return complaint
    }

    private fun fakeQuestionTips() {
        val complaint = Complaint().apply {
            type = 1
            text = "尊敬的用户，请用一段语音描述您的投诉对象和投诉原因（不超过60秒），我们将尽快与您联系！"
        }

        adapter?.data?.add(complaint)
        notifyLastItemChanged()
    }

    override fun onResume() {
        super.onResume()
        CodeUtil.setupActivity(activity)
    }

    /**
     * initView runs first because the fake rows below append to the adapter it creates; initData
     * then sets the tip image and recognizer before any press.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initData()
        initListener()

        // Logged-in users get an enabled record button and the recording prompt. Others get a
        // disabled, half-transparent button and the login row until onActivityResult enables it.
        if (LoginMgr.getInstance().isLogin()) {
            // 显示提示语
            view?.findViewById<RecordAudioView>(R.id.activity_complaint_speech_iv)?.apply {
                visibility = View.VISIBLE
                setEnable(true)
                alpha = 1f
            }
            fakeQuestionTips()
        } else {
            // 弹出登录提示
            view?.findViewById<RecordAudioView>(R.id.activity_complaint_speech_iv)?.apply {
                visibility = View.VISIBLE
                setEnable(false)
                alpha = 0.5f
            }
            fakeLogOutTips()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = LayoutInflater.from(context).inflate(R.layout.fragment_voice_complaint, container, false)

    /**
     * Each step runs inside one try, so an exception is logged and super.onDestroy still runs. The
     * recognizer is a singleton and is destroyed here.
     */
    override fun onDestroy() {
        try{
            timer?.cancel()
            timer = null
            audioPlayer?.stop()
            VoiceRecognizer.getInstance().destroy()
        }catch (e: Exception){
            debug.log.ErrorLogger.error(e)
        }
        super.onDestroy()
    }

    /**
     * The timer is cancelled first in both branches, so neither the 59 s tip nor the clock keeps
     * running after release.
     */
    override fun onFingerUp(isCancel: Boolean) {
        timer?.cancel()
        timer = null
        // A cancelled gesture cancels recognition and deletes the recording file through reset,
        // and adds no rows.
        if (isCancel) {
            VoiceRecognizer.getInstance().cancel()
            stopAnimations()
            reset()
        } else {
            currentComplaint?.let {
                it.endTime = System.currentTimeMillis()
                // endTime is set before the duration is read. A recording whose duration is under
                // 5 is discarded through showErrorTip, which cancels recognition and deletes the
                // file; otherwise it is kept.
                if (it.duration < 5) {
                    showErrorTip(R.string.complaint_min_fail_tip)
                } else {
                    finishRecording()
                }
            }
        }
    }

    /**
     * The flag is stored so that onVolumeChanged leaves the cancel icon alone while the finger is
     * in the cancel zone.
     */
    override fun onSlideTop(isCanceling: Boolean) {
        this.isCanceling = isCanceling
        if (isCanceling) {
            view?.findViewById<TextView>(R.id.complaint_voice_tip_tv)?.setText(R.string.finger_loosen_cancel)
            view?.findViewById<AppCompatImageView>(R.id.complaint_voice_tip_iv)?.setImageResource(R.drawable.complaint_voice_tip_cancel)
        } else {
            if (!smallAnimationDrawable.isRunning) {
                view?.findViewById<AppCompatImageView>(R.id.complaint_voice_tip_iv)?.setImageDrawable(smallAnimationDrawable)
                smallAnimationDrawable.start()
            }
            view?.findViewById<TextView>(R.id.complaint_voice_tip_tv)?.setText(R.string.finger_upglide_cancel)
        }
    }

    /**
     * Each press starts a new Complaint holding the user's avatar, a start time and a cache file
     * path named after the current millisecond, e.g. 1700000000000.pcm under voiceCacheDir. Any
     * earlier timer is cancelled before a new one is created.
     */
    @SuppressLint("SetTextI18n")
    override fun onFingerPress() {
        currentComplaint = createUserComplaint()
        currentComplaint?.startTime = System.currentTimeMillis()
        val filePath = "$voiceCacheDir${System.currentTimeMillis()}.pcm"
        currentComplaint?.filepath = filePath
        view?.findViewById<LinearLayout>(R.id.complaint_voice_tip_ll)?.visibility = View.VISIBLE
        smallAnimationDrawable.start()
        view?.findViewById<TextView>(R.id.complaint_voice_tip_time_tv)?.text = "00:00:00"
        view?.findViewById<TextView>(R.id.complaint_voice_tip_tv)?.setText(R.string.finger_upglide_cancel)
        timer?.cancel()
        timer = null
        timer = Timer()
        // A one-shot task fires 59000 ms after the press.
        timer?.schedule(OnFingerPressTipTask(this), 59000L)

        // The clock task runs at once and then every 1000 ms. It is given a start time set 1000 ms
        // before now.
        val startTime = System.currentTimeMillis() - 1000 //毫秒数
        timer?.schedule(OnFingerPressTimeTask(this, startTime), 0, 1000)
        val ret = VoiceRecognizer.getInstance().start()
        if (ret < 0) {
            TipsToast.show("启动语音识别失败")
        }
    }

    /**
     * Hides the tip and puts the small drawable back. It deletes the current recording file but
     * keeps currentComplaint itself.
     */
    fun reset() {
        view?.findViewById<LinearLayout>(R.id.complaint_voice_tip_ll)?.visibility = View.GONE
        view?.findViewById<AppCompatImageView>(R.id.complaint_voice_tip_iv)?.setImageDrawable(smallAnimationDrawable)
        currentComplaint?.run {
            FileUtils.deleteFile(filepath)
        }
    }

    /**
     * 录音失败时提示并重置界面
     *
     * @param errorCode
     */
    private fun showErrorTip(errorCode: Int) {
        TipsToast.show(errorCode)
        VoiceRecognizer.getInstance().cancel()
        stopAnimations()
        reset()
    }

    /**
     * Swaps between the two level animations and does nothing while the cancel zone is active. A
     * volume above 2 shows the big animation, so 3 gives big and 2 gives small.
     */
    override fun onVolumeChanged(volume: Int) {
        if (!isCanceling) {
            if (volume > 2) {
                if (smallAnimationDrawable.isRunning) {
                    smallAnimationDrawable.stop()
                }
                view?.findViewById<AppCompatImageView>(R.id.complaint_voice_tip_iv)?.setImageDrawable(bigAnimationDrawable)
                bigAnimationDrawable.start()
            } else {
                if (bigAnimationDrawable.isRunning) {
                    bigAnimationDrawable.stop()
                }
                view?.findViewById<AppCompatImageView>(R.id.complaint_voice_tip_iv)?.setImageDrawable(smallAnimationDrawable)
                smallAnimationDrawable.start()
            }
        }
    }

    /**
     * Any recognizer error stops the animations and discards the recording without a tip.
     */
    override fun onGetError(errorCode: Int) {
        stopAnimations()
        reset()
    }

    override fun onGetVoiceRecordState(state: VoiceRecordState?) {

    }

    override fun onGetResult(result: VoiceRecognizerResult?) {
        // result must be non-null; only results with isEnd set are acted on.
        if (result!!.isEnd) {
            currentComplaint?.apply {
                // translateFail is true when the recognized text is empty. The file is then
                // written and uploaded under the voice category; its url is filled in only when
                // the upload succeeds.
                translateFail = FormatUtils.isEmpty(result.text)
                text = result.text
                scrollToBottom()

                // 保存语音
                val wavWriter = WavRecorder()
                // Writes result.voiceRecordPCMData as WAV to filepath, whose name still ends in .pcm.
                wavWriter.saveAsWav(result.voiceRecordPCMData, filepath)

                // 上传语音
                CosManager.INSTANCE.upload(filepath, UploadUrlCallback(this), "voice")
            }
        }
    }

    override fun onGetVoicePackage(voicePackage: ByteArray?, extra: String?) {

    }

    /**
     * Nested, not inner, so it holds only the Complaint and no fragment reference. Progress is
     * ignored; failure leaves url unset and shows a tip.
     */
    private class UploadUrlCallback(private val complaint: Complaint) : CosManager.UploadCallback() {

        override fun onSuccessUrl(url: String) {
            // commitForm sends whatever url is set on the Complaint at the moment it runs.
            complaint.url = url
        }

        override fun onProgress(progress: Long, total: Long) {

        }

        override fun onFailure(code: Int, msg: String) {
            TipsToast.show(R.string.toast_submit_failure)
        }
    }

    /**
     * Ends the recording stage: appends the submit prompt, hides the record button and shows the
     * commit button, enabled and fully opaque.
     */
    internal fun showConfirmState() {
        // 显示提交投诉按钮
        adapter?.data?.add(fakeQuestionCommitTips())
        notifyLastItemChanged()
        scrollToBottom()
        view?.findViewById<RecordAudioView>(R.id.activity_complaint_speech_iv)?.visibility = View.GONE
        view?.findViewById<Button>(R.id.activity_complaint_voice_commit)?.apply {
            visibility = View.VISIBLE
            isEnabled = true
            alpha = 1f
        }
    }

    /**
     * 创建提交表单接口
     */
    private fun commitForm() {
        // The dialog is tagged with the activity's simple class name.
        loadingDialog.showAllowingStateLoss(mActivity.supportFragmentManager, mActivity.javaClass.simpleName)

        // The voice list always holds exactly one entry, built from currentComplaint's recognized
        // text and uploaded url, with an empty type.
        val voiceList = ArrayList<ComplaintAudioVoiceEntity>()
        val complaintAudioVoiceEntity = ComplaintAudioVoiceEntity()
        complaintAudioVoiceEntity.text = currentComplaint?.text
        complaintAudioVoiceEntity.url = currentComplaint?.url
        complaintAudioVoiceEntity.type = ""

        voiceList.add(complaintAudioVoiceEntity)

        val voiceStr = CodeUtil.toJson2(voiceList)

        // Only the phone, the JSON voice list and hashId carry data, plus the constant 1; the
        // other arguments are empty strings. telStr is lateinit and must have been set by
        // createPhoneCheckComplaint before this runs.
        ApiServices.getApiService().addComplaint(
            "",
            "",
            telStr,
            voiceStr,
            "",
            hashId,
            1
        ).enqueue(object : NetCallback<ComplaintAdd>() {
            override fun onBeforeCallback() {
                loadingDialog.dismiss()
            }

            override fun onFailureCallback(
                call: Call<ComplaintAdd>,
                response: Response<ComplaintAdd>?
            ) {
                // Shows the server's message when the failed response has a body, and the generic
                // submit failure text otherwise, including when there is no response.
                response?.takeIf { it.body() != null }?.let {
                    TipsToast.show(it.body()!!.msg)
                } ?: run {
                    TipsToast.show(R.string.toast_submit_failure)
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<ComplaintAdd>, t: Throwable) {
                TipsToast.show(R.string.loading_view_no_network_tip)
            }

            override fun onLoginStateFailture(
                call: Call<ComplaintAdd>,
                response: Response<ComplaintAdd>
            ) {
                TipsToast.show(R.string.loading_view_login_state_failture)
            }

            override fun onSuccessCallback(
                call: Call<ComplaintAdd>,
                response: Response<ComplaintAdd>
            ) {
                // Runs only when the body is non-null. The duration is whole seconds since
                // initData, so a fill-in time of 95400 ms reports 95. The success screen gets the
                // id from the response body, and the host activity is then finished.
                response.body()?.run {
                    endTime = System.currentTimeMillis()
                    AnalyticsManager.reportDuration("yyn_complaint_voice_complaint_fill_in_duration", ((endTime - startTime) / 1000).toInt())
                    ComplaintSuccessActivity.startIntent(context, data.id)
                    mActivity.finish()
                }
            }

        })

    }

    /**
     * Registers this fragment as the recognizer's only listener and sets its options before init.
     * A negative init result shows a tip, but nothing else stops the flow.
     */
    private fun initRecognizer() {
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
     * The type 2 row appended after each recording, carrying the re-record and confirm buttons.
     */
    internal fun createVoiceCheckComplaint(): Complaint = Complaint().apply {
        type = 2
        text = "请确认您的语音材料是否清晰完整"
    }

    /**
     * A plain text row for use once the recording has been confirmed.
     */
    internal fun createVoiceConfirmedComplaint(): Complaint = Complaint().apply {
        type = 1
        text = "已确认语音材料！"
    }

    /**
     * The user's own voice row. It reads the logged-in user's avatar URL, so a logged-in user is
     * expected when a press starts.
     */
    private fun createUserComplaint(): Complaint {
        val complaint = Complaint()
        complaint.type = 0
        val loginManager = LoginMgr.getInstance()
        val headImgUrl = loginManager.user.head_img_url
        complaint.iconUrl = headImgUrl
        return complaint
    }

    // 创建的手机号码确认控件
    internal fun createPhoneConfirmComplaint(phoneText: String = LoginMgr.getInstance().user.mobile): Complaint {
        // A plain type 1 row whose HTML text shows the confirmed number in green.
        return Complaint().apply {
            type = 1
            text = "已确认联系号码为：<br><span style=\"color:#36b374\">$phoneText</span>"
        }
    }

    // 创建手机号码检查的控件
    internal fun createPhoneCheckComplaint(type: Int = 3, phoneText: String = LoginMgr.getInstance().user.mobile): Complaint {
        // Besides building the row, this stores the number in telStr, which commitForm sends. The
        // stored number is always the one shown, and the row type defaults to 3, the phone
        // confirmation layout.
        telStr = phoneText
        val complaint = Complaint()
        complaint.type = type
        complaint.text = "请确认是否联系您的该号码：<br><span style=\"color:#36b374\">${phoneText}</span>"
        return complaint
    }
}
