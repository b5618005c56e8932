/*
 * Binds one personal message to a row inflated into this ConstraintLayout. setData hands
 * objectImage to the AsyncImageView and sets the title, content and time, turning each null into
 * empty text. The children are found by id on every call, so a reused row simply gets overwritten.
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
 * 个人消息行：图片、标题、内容、时间，未读（readState 为 0）时显示标记。
 */
class PersonalView(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null)

    init {
        // The layout is attached to this view, so setData's findViewById calls search its
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_information_personal, this, true)
    }

    /**
     * A null record leaves the previous content in place; null fields become empty text.
     */
    fun setData(record: MessageRecord?) {
        record?.run {
            findViewById<AsyncImageView>(ViewIds.view_information_personal_img)?.setUrl(objectImage)
            findViewById<TextView>(ViewIds.view_information_personal_title)?.text = messageTitle ?: ""
            findViewById<TextView>(ViewIds.view_information_personal_hint)?.text = messageContent ?: ""
            findViewById<TextView>(ViewIds.view_information_personal_time)?.text = updateTime ?: ""
            /**
             * GONE rather than INVISIBLE, so in a read row the mark takes no space.
             */
            findViewById<AppCompatImageView>(ViewIds.view_information_personal_tag)?.visibility = if (readState == 0) View.VISIBLE else View.GONE
        }
    }
}
