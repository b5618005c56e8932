package com.bralera.yyn.ui.information.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.network.model.MessageRecord

class ComplaintView(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_information_complaint, this, true)
    }

    /**
     * A null record leaves the previous content in place.
     */
    fun setData(record: MessageRecord?) {
        record?.run {
            /**
             * Null fields become empty text, so a reused row never keeps an older record's values.
             */
            findViewById<TextView>(ViewIds.view_information_complaint_title)?.text = messageTitle ?: ""
            findViewById<TextView>(ViewIds.view_information_complaint_hint)?.text = messageContent ?: ""
            findViewById<TextView>(ViewIds.view_information_complaint_time)?.text = updateTime ?: ""
            findViewById<AppCompatImageView>(ViewIds.view_information_complaint_tag)?.visibility = if (readState == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            /**
             * The detail link is hidden whenever messageTip is null or empty, and shown otherwise.
             */
            findViewById<TextView>(ViewIds.view_information_complaint_view_detail)?.run {
                val text = messageTip
                this.text = text
                visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}
