/*
 * Row view for one message record that inflates its layout when built and fills the title, content
 * and time from a MessageRecord. Null fields become empty text, and a null record leaves every
 * view as it was.
 */
package com.bralera.yyn.ui.information.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralera.yyn.R
import com.bralera.yyn.network.model.MessageRecord
import kotlinx.android.synthetic.main.view_information_travel.view.*

class TravelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_information_travel, this, true)
    }

    fun setData(data: MessageRecord?) {
        data?.let {
            view_information_travel_title?.text = it.messageTitle?: ""
            view_information_travel_hint?.text = it.messageContent?: ""
            view_information_travel_time?.text = it.updateTime?: ""

            // Only a readState of 0 shows the tag; any other value hides it.
            view_information_travel_tag?.visibility = if (it.readState == 0) View.VISIBLE else View.GONE
        }
    }
}
