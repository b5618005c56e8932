/*
 * Draws GuideSeasonBean items as rounded labels, coloured by each item's isSelected flag. Selected
 * items take a translucent tint built from the audio player's bgColor. setEnableSelect either
 * clears every flag or marks the item at the index returned by getSeason, then redraws the whole
 * list so each bind reads the new flags.
 */
package com.bralera.yyn.feature.guide.provider

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bralera.yyn.R
import com.bralera.yyn.audio.AudioPlayerManager
import com.bralera.yyn.audio.AudioSettings
import com.bralera.yyn.feature.guide.model.GuideSeasonBean
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder

import debug.log.ErrorLogger

import com.bralera.yyn.utils.DensityUtil

internal class SeasonAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<GuideSeasonBean>(recyclerView) {

    /**
     * Holds the last value passed to setEnableSelect; it is assigned after the redraw is
     * requested.
     */
    var mEnable = true

    override fun onBindViewHolderImp(holder: BaseViewHolder, data: GuideSeasonBean, position: Int, scrollState: Int) {
        val tvSeason = holder.getView(R.id.tvSeason) as TextView
        // A fresh drawable per bind keeps recycled views from sharing one background, so each
        // label gets its own colour.
        val drawable = GradientDrawable()
        drawable.cornerRadius = DensityUtil.dpToPx(15F).toFloat()
        if (data.isSelected) {
            try {
                // "81" is the alpha prefixed to the player's hex color
                drawable.setColor(Color.parseColor("#81" + AudioPlayerManager.getInstance().bgColor))
            } catch (e: Exception) {
                // Used when the built string fails to parse, for example when bgColor is not a
                // valid hex colour.
                drawable.setColor(Color.parseColor("#81a0a69d"))
                ErrorLogger.log(e)
            }
            tvSeason.setTextColor(ContextCompat.getColor(getRecyclerView().context, R.color.white))
        } else {
            drawable.setColor(ContextCompat.getColor(getRecyclerView().context, R.color.ten_percent_black))
            tvSeason.setTextColor(ContextCompat.getColor(getRecyclerView().context, R.color.fourty_percent_white))
        }
        tvSeason.background = drawable
        tvSeason.text = data.name
    }

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_guide_audio_season
    }

    /**
     * When AudioSettings is enabled the gender setting wins; otherwise the current audio's season
     * is used, falling back to gender if nothing is playing.
     */
    fun getSeason(): Int {
        return if (AudioSettings.isEnabled()) {
            AudioSettings.getGender()
        } else {
            AudioPlayerManager.getInstance().currentAudio?.audioSeason ?: AudioSettings.getGender()
        }
    }

    fun setEnableSelect(enable: Boolean) {
        if (!enable) {
            for (item in data) {
                item.isSelected = false
            }
        } else {
            val season = getSeason()
            (getData())[season].isSelected = true
        }
        notifyDataSetChanged()
        mEnable = enable
    }
}
