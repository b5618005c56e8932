/*
 * Inflates a title and two buttons for the voice-operating checkbox step. Clicks never reach the
 * owner directly. Each button posts a new event to the default EventBus, and whatever subscriber
 * is registered there decides what happens. The owner only supplies the title through setTitle,
 * which works at any time after construction.
 */
package com.bralera.yyn.ui.returngools.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.ui.returngools.event.CheckboxImageEvent
import com.bralera.yyn.ui.returngools.event.CheckboxInputEvent
import org.greenrobot.eventbus.EventBus

class ReturnGoodsVoiceOperatingCheckboxView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_return_goods_voice_operating_checkbox, this, true)
        // Listeners are attached once at construction. A button id absent from the layout leaves
        // that button without a listener.
        findViewById<Button>(ViewIds.view_voice_operating_checkbox_image_btn)?.setOnClickListener(ImageClickListener)
        findViewById<Button>(ViewIds.view_voice_operating_checkbox_input_btn)?.setOnClickListener(InputClickListener)
    }

    fun setTitle(title: String) {
        findViewById<TextView>(ViewIds.view_voice_operating_checkbox_title)?.apply {
            text = title
        }
    }

    // This single stateless object is shared by every instance of the view and passes no data with
    // its event, so subscribers cannot tell which instance was clicked.
    private object ImageClickListener : OnClickListener {
        override fun onClick(v: View?) {
            EventBus.getDefault().post(CheckboxImageEvent())
        }
    }

    private object InputClickListener : OnClickListener {
        override fun onClick(v: View?) {
            EventBus.getDefault().post(CheckboxInputEvent())
        }
    }
}
