/*
 * Binds one return message to a row inflated into this ConstraintLayout. setData fills the title,
 * content and time, shows the unread mark for readState 0, and puts messageTip into the
 * view-detail text. That text is shown only when the tip has content. A null record changes
 * nothing.
 */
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

/**
 * 退货消息行：标题、内容、时间、未读标记；messageTip 为空时隐藏查看详情。
 */
class ReturnView(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_information_return, this, true)
    }

    /**
     * A null record leaves the previous content in place; null fields become empty text.
     */
    fun setData(record: MessageRecord?) {
        record?.run {
            findViewById<TextView>(ViewIds.view_information_return_title)?.text = messageTitle ?: ""
            findViewById<TextView>(ViewIds.view_information_return_hint)?.text = messageContent ?: ""
            findViewById<TextView>(ViewIds.view_information_return_time)?.text = updateTime ?: ""
            /**
             * Any readState other than 0 hides the unread mark.
             */
            findViewById<AppCompatImageView>(ViewIds.view_information_return_tag)?.visibility = if (readState == 0) View.VISIBLE else View.GONE
            /**
             * The tip is assigned even when it is null. Visibility hides the view for both a null
             * and an empty tip, so a row reused from an earlier record cannot keep showing a stale
             * link.
             */
            findViewById<TextView>(ViewIds.view_information_return_view_detail)?.run {
                text = messageTip
                visibility = if (messageTip.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}
