/*
 * Binds a guide list row where the user picks an announcer voice and a season for the current
 * audio. onBindViewHolder styles the collapse button, fills a voice list with two fixed entries
 * followed by the current audio's special voices, and fills a season list with four entries,
 * marking the one getSeason returns. Clicks on either list do nothing while the player is idle. A
 * voice click passes the new mode to AppConfigStore, then updateSex recomputes which voice is
 * selected and whether seasons may be picked. Each bind creates new adapters, so selection state
 * lives in the adapter data, not in the provider.
 */
package com.bralera.yyn.feature.guide.provider

import com.bralera.yyn.utils.DensityUtil
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.Player
import com.bralera.yyn.R
import com.bralera.yyn.audio.AudioPlayerManager
import com.bralera.yyn.audio.AudioSettings
import com.bralera.yyn.config.AppConfigStore
import com.bralera.yyn.feature.guide.model.GuideItemModel
import com.bralera.yyn.feature.guide.model.GuideSeasonBean
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.model.AudioRes
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.FormatUtils
import debug.log.ErrorLogger

import java.util.Properties

class GuideAudioAnnouncerProvider : ItemViewProvider<GuideItemModel>() {

    /**
     * Voice mode codes, compared with AppConfigStore's play mode and passed to
     * setAudioPlayModeAndPlay.
     */
    private val WOMAN = 1
    private var MAN = 0
    private val SPECAIL = 2

    /**
     * Season codes, used as GuideSeasonBean pos values and compared with getSeason's result.
     */
    private val SPRING = 0
    private val SUMMER = 1
    private val AUTUMN = 2
    private val WINTER = 3


    override fun onBindViewHolder(holder: SimpleViewHolder, model: GuideItemModel, position: Int) {
        val tvCollapse = holder.getView(R.id.tvCollapse) as TextView
        val tvSeason = holder.getView(R.id.tvSeason) as TextView

        val drawable = GradientDrawable()
        drawable.cornerRadius = DensityUtil.dp2px(15f).toFloat()
        try {
            // bgColor is prefixed with '#', so it must be bare hex digits; parseColor throws on
            // anything malformed, and the catch falls back to a fixed gray.
            drawable.setColor(Color.parseColor("#" + AudioPlayerManager.getInstance().bgColor))
        } catch (e: Exception) {
            //默认背景色
            drawable.setColor(Color.parseColor("#a0a69d"))
            ErrorLogger.logError(e)
        }
        tvCollapse.background = drawable

        // onCollapse is read when the click happens, so a handler assigned after binding still
        // runs.
        tvCollapse.setOnClickListener {
            onCollapse()
        }

        val rvCharacterList = holder.getView(R.id.rvCharcter) as RecyclerView

        val mVoiceAdapter = VoiceAdapter(rvCharacterList)

        //播放季节
        val rvSeason = holder.getView(R.id.rvSeason) as RecyclerView

        val mSeasonAdapter = SeasonAdapter(rvSeason)

        // Positions are fixed: 0 is the woman entry, 1 the man entry, both empty AudioRes
        // placeholders, and 2 onward are the special voices. With no current audio, only the two
        // placeholders remain. The click handler depends on this order.
        val mMaxCharacterList = mutableListOf<AudioRes>()
        mMaxCharacterList.add(AudioRes())
        mMaxCharacterList.add(AudioRes())
        mMaxCharacterList.addAll(AudioPlayerManager.getInstance().getCurrentAudio()?.audios?.filter { it.isSpecial }
                ?: mutableListOf())

        mVoiceAdapter.addDataList(mMaxCharacterList)

        rvCharacterList.adapter = mVoiceAdapter

        mVoiceAdapter.setItemOnClickListener { view, data, positionInAdapter, viewType ->

            if (AudioPlayerManager.getInstance().ensurePlayer().playbackState == Player.STATE_IDLE) {
                return@setItemOnClickListener
            }

            if (positionInAdapter == 0) {
                AppConfigStore.setAudioPlayModeAndPlay(WOMAN)
            } else if (positionInAdapter == 1) {
                //男声
                AppConfigStore.setAudioPlayModeAndPlay(MAN)
            } else {

                // For a special voice, the suppression flag and the entry's key are set before the
                // special mode is applied.
                AudioPlayerManager.getInstance().isSuppressed  = true
                AppConfigStore.setAudioSource(data.key)
                AppConfigStore.setAudioPlayModeAndPlay(SPECAIL)
            }
            // Selection is rebuilt from the stored state rather than from the tapped row. This
            // also enables or disables the season list.
            updateSex(mVoiceAdapter, mSeasonAdapter, tvSeason)
            mVoiceAdapter.notifyDataSetChanged()
            //埋点
            try {
                // Tracking failures are swallowed so they never undo or block the voice switch.
                val properties = Properties()
                properties["title"] = data.special_name
                AnalyticsManager.trackEvent("guide_player_voice_switch_click", properties)
            } catch (e: java.lang.Exception) {
            }
        }

        //季节
        val audioIndex = getSeason()
        val mSeasons = listOf(
                GuideSeasonBean(holder.context.getString(R.string.audio_guide_season_spring), SPRING, audioIndex == SPRING),
                GuideSeasonBean(holder.context.getString(R.string.audio_guide_season_summer), SUMMER, audioIndex == SUMMER),
                GuideSeasonBean(holder.context.getString(R.string.audio_guide_season_autumn), AUTUMN, audioIndex == AUTUMN),
                GuideSeasonBean(holder.context.getString(R.string.audio_guide_season_winter), WINTER, audioIndex == WINTER)
        ).filterNotNull()

        mSeasonAdapter.addDataList(mSeasons)

        rvSeason.adapter = mSeasonAdapter

        // Season taps also require mEnable, which updateSex turns off while a special voice is
        // selected. Exactly one season ends up selected, and its pos is stored as the audio index.
        mSeasonAdapter.setItemOnClickListener { view, data, positionInAdapter, viewType ->
            if (AudioPlayerManager.getInstance().ensurePlayer().playbackState == Player.STATE_IDLE) {
                return@setItemOnClickListener
            }
            if (!mSeasonAdapter.mEnable) {
                return@setItemOnClickListener
            }
            mSeasonAdapter.data.forEach {
                it.isSelected = false
            }
            data.isSelected = true
            AppConfigStore.setAudioIndex(data.pos)
            mSeasonAdapter.notifyDataSetChanged()
        }


        // Sets the initial voice selection and season enablement for this bind.
        updateSex(mVoiceAdapter, mSeasonAdapter, tvSeason)
    }

    /**
     * Reads the mode and source key from AppConfigStore when AudioSettings is enabled. Otherwise
     * it derives them from the current audio's first_voice_type prefix. Example: "special_x" gives
     * SPECAIL with key "special_x", "man_a" gives MAN, an empty value falls back to the stored
     * mode, and "other" gives WOMAN.
     */
    private fun updateSex(mVoiceAdapter: VoiceAdapter, mAdapter: SeasonAdapter, tvSeason: TextView) {
        val audioPlayMode: Int
        val extras: String

        if (AudioSettings.isEnabled()) {
            audioPlayMode = AppConfigStore.getAudioPlayMode()
            extras = AppConfigStore.getAudioSource()
        } else {
            val audio = AudioPlayerManager.getInstance().getCurrentAudio()
            extras = audio?.first_voice_type ?: ""
            audioPlayMode = when {
                extras.startsWith("man") -> {
                    MAN
                }
                extras.startsWith("woman") -> {
                    WOMAN
                }
                extras.startsWith("special_") -> {
                    SPECAIL
                }
                extras.isEmpty() -> AppConfigStore.getAudioPlayMode()
                else -> {
                    WOMAN
                }
            }
        }
        //重置
        mVoiceAdapter.data.forEach {
            it.isSelected = false
        }

        // The exact key match is tried first. If that fails, the first entry whose key starts with
        // "special_" and is marked special is used. If a special voice is found, seasons are
        // disabled and the alternate label is shown. Otherwise the woman entry at position 0 is
        // selected and seasons are re-enabled.
        if (SPECAIL == audioPlayMode) {
            //特殊声音,遍历一次找key是否相同，未找到匹配一次判断是否special属性，未找到则选中第一个
            try {
                var found = false
                for (audioRes in mVoiceAdapter.data) {
                    if (!FormatUtils.isEmpty(audioRes.key) && audioRes.key == extras) {
                        audioRes.isSelected = true
                        found = true
                        break
                    }
                }
                if (!found) {
                    for (audioRes in mVoiceAdapter.data) {
                        if (audioRes.key.startsWith("special_") && audioRes.isSpecial) {
                            audioRes.isSelected = true
                            found = true
                            break
                        }
                    }
                }

                if (found) {
                    tvSeason.text = tvSeason.context.getString(R.string.audio_season_text)
                    mAdapter.setEnableSelect(false)
                } else {
                    try {
                        mVoiceAdapter.data[0].isSelected = true
                        tvSeason.text = tvSeason.context.getString(R.string.season)
                        mAdapter.setEnableSelect(true)
                    } catch (e: IndexOutOfBoundsException) {
                        ErrorLogger.logError(e)
                    }
                }

            } catch (e: IndexOutOfBoundsException) {
                ErrorLogger.logError(e)
            }
        } else if (MAN == audioPlayMode) {
            try {
                mVoiceAdapter.data[1].isSelected = true
                tvSeason.text = tvSeason.context.getString(R.string.season)
                mAdapter.setEnableSelect(true)
            } catch (e: IndexOutOfBoundsException) {
                ErrorLogger.logError(e)
            }
        } else if (WOMAN == audioPlayMode) {
            try {
                mVoiceAdapter.data[0].isSelected = true
                tvSeason.text = tvSeason.context.getString(R.string.season)
                mAdapter.setEnableSelect(true)
            } catch (e: IndexOutOfBoundsException) {
                ErrorLogger.logError(e)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_guide_audio_change_announcer
    }

    /**
     * This provider claims only audio-announcer items; a null model never matches.
     */
    override fun accept(model: GuideItemModel?, position: Int): Boolean {
        return model?.type == GuideItemModel.TYPE_AUDIO_ANNOUNCER
    }

    var onCollapse: () -> Unit = {}


    /**
     * When AudioSettings is enabled this returns its stored value. Otherwise it uses the current
     * audio's audioSeason, falling back to the same stored value when there is no audio or no
     * season.
     */
    fun getSeason(): Int {
        return if (AudioSettings.isEnabled()) {
            AudioSettings.getGender()
        } else {
            AudioPlayerManager.getInstance().getCurrentAudio()?.audioSeason
                    ?: AudioSettings.getGender()
        }
    }

}
