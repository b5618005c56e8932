package com.bralera.yyn.ui.information.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.network.model.MessageRecord
import com.bralera.yyn.ui.view.AsyncImageView
import android.widget.TextView

/**
 * Row for an announcement record. The constructors chain down to the three-argument one, so the
 * view can be inflated from XML or built in code.
 */
class AnnouncementView(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null)

    init {
        // attachToRoot is true, so the inflated children sit directly under this layout, and
        // setData finds them with findViewById.
        LayoutInflater.from(context).inflate(R.layout.view_information_announcement, this, true)
    }

    /**
     * A null record changes nothing, so the row keeps whatever it showed before.
     */
    fun setData(record: MessageRecord?) {
        record?.run {
            findViewById<AsyncImageView>(ViewIds.view_information_announcement_img)?.setUrl(objectImage)
            findViewById<TextView>(ViewIds.view_information_announcement_title)?.text = messageTitle
            findViewById<TextView>(ViewIds.view_information_announcement_hint)?.text = messageContent
            findViewById<TextView>(ViewIds.view_information_announcement_time)?.text = updateTime
            /**
             * The unread marker is shown only when readState is 0.
             */
            findViewById<AppCompatImageView>(ViewIds.view_information_announcement_tag)?.visibility = if (readState == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
