package com.bralera.yyn.ui.information.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.network.model.MessageRecord
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.utils.DisplayUtil

class InteractiveView(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_information_interactive, this, true)
    }

    /**
     * A null record leaves the previous content in place.
     */
    fun setData(record: MessageRecord?) {
        record?.run {
            findViewById<AsyncImageView>(ViewIds.view_information_interactive_img)?.setUrl(objectImage)
            findViewById<TextView>(ViewIds.view_information_interactive_title)?.run {
                text = messageTitle ?: ""
                // Only messageId "25" and "32" show the main title, each in its own colour. Every
                // other record hides it and moves messageTitle into the hint row.
                visibility = if (record.messageId == "25" || record.messageId == "32") {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The colour is set on every bind, even when the title is hidden, so a reused row
                // never keeps another record's colour.
                setTextColor(when(record.messageId) {
                    "25" -> ContextCompat.getColor(context, R.color.color_ff8c19)
                    "32" -> ContextCompat.getColor(context, R.color.color_36b374)
                    else -> ContextCompat.getColor(context, R.color.color_333333)
                })
            }
            findViewById<TextView>(ViewIds.view_information_interactive_title_hint)?.run {
                // The hint row uses messageSubTitle for "25" or "32" and messageTitle otherwise.
                // It is hidden when the chosen text is null or empty.
                visibility = if (record.messageId == "25" || record.messageId == "32") {
                    if(record.messageSubTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
                } else {
                    if(record.messageTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
                text = if (record.messageId == "25" || record.messageId == "32") {
                    record.messageSubTitle
                } else {
                    record.messageTitle
                }
                (layoutParams as ConstraintLayout.LayoutParams).setMargins(0, if (record.messageId == "25" || record.messageId == "32") {
                    DisplayUtil.dpToPixelsFloat(6f).toInt()
                } else {
                    0
                }, 0, 0)
            }
            findViewById<TextView>(ViewIds.view_information_interactive_hint)?.text = messageContent ?: ""
            findViewById<TextView>(ViewIds.view_information_interactive_time)?.text = updateTime ?: ""
            findViewById<AppCompatImageView>(ViewIds.view_information_interactive_tag)?.visibility = if (readState == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
