/*
 * Binds one logistics message to a row inflated into this ConstraintLayout. setData copies a
 * MessageRecord's picture URL, title, content, order line and time into the child views, and shows
 * the unread mark only for readState 0. Each call looks the children up by id again, so a reused
 * row is simply overwritten.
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
import com.bralera.yyn.ui.view.AsyncImageView

/**
 * 物流消息行：商品图片、标题、内容、订单信息（messageSubTitle）、时间和未读标记。
 */
class LogisticsView(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null)

    init {
        // attachToRoot is true, so the layout's views become children of this view and the ids in
        // setData resolve inside it.
        LayoutInflater.from(context).inflate(R.layout.view_information_logistics, this, true)
    }

    /**
     * A null record leaves the previous content in place; null fields become empty text.
     */
    fun setData(record: MessageRecord?) {
        record?.run {
            findViewById<AsyncImageView>(ViewIds.view_information_logistics_img)?.setUrl(objectImage)
            findViewById<TextView>(ViewIds.view_information_logistics_title)?.text = messageTitle ?: ""
            findViewById<TextView>(ViewIds.view_information_logistics_hint)?.text = messageContent ?: ""
            findViewById<TextView>(ViewIds.view_information_logistics_time)?.text = updateTime ?: ""
            /**
             * Only readState 0 counts as unread; any other value hides the mark with GONE, so it
             * takes no space.
             */
            findViewById<AppCompatImageView>(ViewIds.view_information_logistics_tag)?.visibility = if (readState == 0) View.VISIBLE else View.GONE
            findViewById<TextView>(ViewIds.view_information_logistics_order)?.text = messageSubTitle ?: ""
        }
    }
}
