/*
 * Binds a chat-style list of VoiceBean rows, where each row's type chooses a message, text or
 * image layout. Tapping a message row plays a locally cached audio file through
 * AudioPlayerManager. The adapter keeps the position that should animate and a map from position
 * to animation view, so it can stop every animation before it starts one. A URL's cached file is
 * found by taking the text after its last '/' and looking for that name inside
 * ComplaintVoiceV32Fragment.audioDir. Rows of other types show the logged-in user's avatar and,
 * when enabled, a renew link that posts the row's node on the EventBus.
 */
package com.bralera.yyn.ui.returngools.adapter

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.audio.AudioPlayerManager
import com.bralera.yyn.helper.FileUtils
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.model.VoiceBean
import com.bralera.yyn.ui.returngools.event.EventValue
import com.bralera.yyn.ui.returngools.event.ReturnGoodsVoiceItemType
import com.bralera.yyn.ui.returngools.fragment.ComplaintVoiceV32Fragment
import com.bralera.yyn.ui.returngools.view.ReturnGoodsVoiceAdapterImageView
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.LottieAnimView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.SpannableTextUtils
import org.greenrobot.eventbus.EventBus

class VoiceV32Adapter constructor(var activity: FragmentActivity?, recyclerView: RecyclerView) : BaseRecyclerViewAdapter<VoiceBean>(recyclerView) {
    /**
     * Keyed by adapter position and overwritten on each bind; cancelMsgAnimation walks every
     * entry.
     */
    private val mLottieAnimViewList: SparseArray<LottieAnimView> = SparseArray()
    /**
     * -1 means no row should animate; it matches no bound position, so every bound row is reset.
     */
    private var mPlayerPosition = -1
    override fun getItemViewTypeImp(position: Int): Int {
        return mData[position].type
    }

    /**
     * Any code other than MESSAGE or TEXT, including unknown ones, falls through to the image
     * layout.
     */
    override fun getLayoutResId(viewType: Int): Int {
        return if (viewType == ReturnGoodsVoiceItemType.MESSAGE.code) {
            R.layout.item_voice_message
        } else if (viewType == ReturnGoodsVoiceItemType.TEXT.code) {
            R.layout.item_voice_text
        } else {
            R.layout.item_voice_image
        }
    }

    /**
     * With showLast the final data index is used, so 5 items give 4. The stored position still
     * takes effect on a later bind even when no view is recorded for it yet.
     */
    fun playMsgAnimation(showLast: Boolean, position: Int) {
        cancelMsgAnimation()
        mPlayerPosition = if (showLast) data.lastIndex else position
        val lottieAnimView = mLottieAnimViewList[mPlayerPosition]
        if (lottieAnimView != null) {
            lottieAnimView.playAnimation()
        }
    }

    /**
     * Clears the playing position first, then sets each recorded view to progress 1 before
     * cancelling it, so each one rests on its last frame.
     */
    fun cancelMsgAnimation() {
        mPlayerPosition = -1
        val size = mLottieAnimViewList.size()
        for (i in 0 until size) {
            val lottieAnimView = mLottieAnimViewList.get(mLottieAnimViewList.keyAt(i))
            if (lottieAnimView != null) {
                lottieAnimView.setProgress(1f)
                lottieAnimView.cancelAnimation()
            }
        }
    }


    override fun onBindViewHolderImp(holder: BaseViewHolder?, data: VoiceBean?, position: Int, scrollState: Int) {
        holder ?: return
        // Marking holders non-recyclable keeps each position's views tied to that row, which the
        // position-keyed animation map relies on.
        holder.setIsRecyclable(false)
        data ?: return
        val tvRenew = holder.getView(R.id.item_voice_message_renew) as? TextView
        // The renew link appears only on enabled rows that are not message rows.
        tvRenew?.visibility = if (data.isEnable && data.type != ReturnGoodsVoiceItemType.MESSAGE.code) View.VISIBLE else View.GONE
        tvRenew?.setOnClickListener { EventBus.getDefault().post(EventValue((data).node)) }
        if (data.type == ReturnGoodsVoiceItemType.MESSAGE.code) {
            (holder.getView(R.id.item_voice_message_aiv_icon) as? AsyncImageView)?.apply {
                this.setPlaceholderImage(ContextCompat.getDrawable(recyclerView.context, R.drawable.ic_complaint_yunnanyun))
            }
        } else {
            (holder.getView(R.id.item_voice_message_aiv_icon) as? AsyncImageView)?.apply {
                val travelUser = LoginMgr.getInstance().user
                this.setUrl(travelUser.head_img_url)
            }
        }
        val voiceView = holder.getView(R.id.item_voice_message_lav) as? LottieAnimView
        if (voiceView != null) {
            // On rebind, only the row at mPlayerPosition resumes animating; every other row is
            // reset.
            if (mPlayerPosition == position) {
                voiceView.playAnimation()
            } else {
                voiceView.setProgress(1f)
                voiceView.cancelAnimation()
            }
            mLottieAnimViewList.put(position, voiceView)
        }

        when (data.type) {
            ReturnGoodsVoiceItemType.MESSAGE.code -> {
                (holder.getView(R.id.item_voice_message_name) as? TextView)?.text = SpannableTextUtils.leadingMarginText(recyclerView.context, data.text)
            }
            ReturnGoodsVoiceItemType.TEXT.code -> {
                (holder.getView(R.id.item_voice_message_name) as? TextView)?.text = data.text
            }
            else -> {
                (holder.getView(R.id.item_voice_img_iv) as? ReturnGoodsVoiceAdapterImageView)?.run {
                    setData(data.image)
                }
            }
        }

        if (data.type == ReturnGoodsVoiceItemType.MESSAGE.code) {
            holder.itemView?.setOnClickListener {
                // 停止动画
                cancelMsgAnimation()
                mPlayerPosition = position
                // The row uses down_voice when its text equals msg.name, and sub_down_voice
                // otherwise.
                val url = if (data.text == data.msg.name) data.msg.down_voice else data.msg.sub_down_voice
                val audioData = AudioPlayerManager.getInstance().getAudioAt(0)
                // Only the player's first entry is checked: if it is current and already points at
                // this row's cached file, the tap pauses it instead of restarting it.
                if (AudioPlayerManager.getInstance().isCurrentAudio(audioData)) {
                    if (audioData.url == getVoice(url)) {
                        AudioPlayerManager.getInstance().pause()
                    } else {
                        playVoice(url, position)
                    }
                } else {
                    playVoice(url, position)
                }
            }
        }
    }

    /**
     * Returns the cached path, or "" when the URL is null or empty, ends in '/', or has no file on
     * disk. A URL without '/' gives lastIndexOf -1, so substring(0) keeps the whole URL. For
     * example, "x/y/b.mp3" becomes audioDir + "b.mp3".
     */
    private fun getVoice(url: String?): String {
        if (url.isNullOrEmpty()) {
            return ""
        }
        val filename = try {
            url.substring(url.lastIndexOf('/') + 1)
        } catch (e: Exception) {
            ""
        }
        if (filename.isNullOrEmpty()) {
            return ""
        }
        val localFile = ComplaintVoiceV32Fragment.audioDir + filename
        return if (FileUtils.fileExists(localFile)) {
            localFile
        } else ""
    }

    /**
     * Resolves the file the same way as getVoice, then plays it and starts this row's animation.
     * It returns true when nothing was played and false once playback starts.
     */
    private fun playVoice(url: String?, position: Int): Boolean {
        if (url.isNullOrEmpty()) {
            return true
        }
        val filename = try {
            url.substring(url.lastIndexOf('/') + 1)
        } catch (e: Exception) {
            ""
        }
        if (filename.isNullOrEmpty()) {
            return true
        }
        val localFile = ComplaintVoiceV32Fragment.audioDir + filename
        if (!FileUtils.fileExists(localFile)) {
            return true
        }
        AudioPlayerManager.getInstance().playUrl(activity, localFile)
        playMsgAnimation(false, position)
        return false
    }
}
