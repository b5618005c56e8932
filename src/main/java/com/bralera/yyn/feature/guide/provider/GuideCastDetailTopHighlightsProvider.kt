/*
 * Binds one Voice highlight row: the play icon follows the entity's status, with a spin while
 * loading; the progress shows as mm:ss; and the content and scenic text fill two labels. Each bind
 * first stops any running animation and resets rotation, so the icon depends only on the current
 * entity. Taps on the button area pass the row position and entity to the callback stored by
 * setOnPlayClickListener, which is read at tap time.
 */
package com.bralera.yyn.feature.guide.provider

import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.feature.guide.model.GuideHighlights
import com.bralera.yyn.feature.guide.model.Voice
import com.bralera.yyn.ui.view.layout.QMUIConstraintLayout
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import java.util.Locale

class GuideCastDetailTopHighlightsProvider : ItemViewProvider<Voice>() {

    override fun getLayoutId(): Int {
        return R.layout.item_guide_cast_detail_top_highlights
    }

    override fun onBindViewHolder(holder: SimpleViewHolder?, entity: Voice?, position: Int) {
        val button = holder?.getView<QMUIConstraintLayout>(R.id.cl_activity_guide_cast_detail_top_item_highlights_button)
        val ivBtn = holder?.getView<ImageView>(R.id.iv_activity_guide_cast_detail_top_item_highlights_button_play)
        val time = holder?.getView<TextView>(R.id.iv_activity_guide_cast_detail_top_item_highlights_button_audition_time)
        val tvContent = holder?.getView<TextView>(R.id.tv_activity_guide_cast_detail_top_item_highlights_content)
        val tvLocation = holder?.getView<TextView>(R.id.tv_activity_guide_cast_detail_top_item_highlights_location)

        // Cancel both view and property animations and zero the rotation, or a spin started for a
        // loading row would carry over when this holder is bound to another entity.
        ivBtn?.clearAnimation()
        ivBtn?.animate()?.cancel()
        ivBtn?.rotation = 0f
        // A null entity or a status outside these three leaves the icon's drawable unchanged.
        when (entity?.status) {
            GuideHighlights.STATUS_NORMAL -> ivBtn?.setImageResource(R.drawable.ic_guide_cast_detail_highlights_play)
            GuideHighlights.STATUS_PALYING -> ivBtn?.setImageResource(R.drawable.ic_guide_cast_detail_highlights_pause)
            GuideHighlights.STATUS_LOADING -> {
                ivBtn?.setImageResource(R.drawable.ic_guide_cast_detail_highlights_loading)
                // 360000 degrees over 500000 ms is 1000 linear turns, one every 500 ms, so the
                // spin runs for about eight minutes unless a later bind cancels it.
                ivBtn?.animate()?.rotation(360f * 1000)?.setDuration(500 * 1000)?.setInterpolator(LinearInterpolator())?.start()
            }
        }

        try {
            // progress is read as milliseconds, e.g. 75000 shows "01:15"; a null progress throws
            // and the text is cleared.
            time?.text = formatProgress(entity?.progress as Number)
        } catch (e: Exception) {
            time?.text = ""
        }

        tvContent?.text = entity?.content
        tvLocation?.text = entity?.scenic
        // The position is captured at bind time, so the callback gets the position this row had
        // when it was last bound.
        button?.setOnClickListener {
            mOnPlayClickListener?.invoke(position, entity)
        }
    }


    /**
     * While this is null, taps on the button do nothing.
     */
    private var mOnPlayClickListener: ((position: Int, entity: Voice?) -> Unit)? = null

    private fun formatProgress(progress: Number): String {
        val seconds = progress.toLong() / 1000
        // Minutes are not capped at 59, e.g. 3725000 ms is 3725 s, which formats as "62:05";
        // Locale.US keeps the digits ASCII.
        return "%02d:%02d".format(Locale.US, seconds / 60, seconds % 60)
    }
    fun setOnPlayClickListener(func: (position: Int, entity: Voice?) -> Unit) {
        mOnPlayClickListener = func
    }
}
