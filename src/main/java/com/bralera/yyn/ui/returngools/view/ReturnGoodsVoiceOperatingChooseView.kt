/*
 * Inflates a two-button choice layout for the voice-operating step. The buttons do not call back
 * into the owner. Each click posts a freshly built event to the default EventBus, so the view
 * holds no state and only subscribers on that bus learn the answer.
 */
package com.bralera.yyn.ui.returngools.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.ui.returngools.event.ChooseYesEvent
import com.bralera.yyn.ui.returngools.event.ChooseNoEvent
import org.greenrobot.eventbus.EventBus

class ReturnGoodsVoiceOperatingChooseView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_return_goods_voice_operating_choose, this, true)
        // If the layout lacks a button id, the lookup returns null and that button is left without
        // a listener.
        findViewById<Button>(ViewIds.view_voice_operating_choose_yes_btn)
            ?.setOnClickListener(YesClickListener)
        findViewById<Button>(ViewIds.view_voice_operating_choose_no_btn)
            ?.setOnClickListener(NoClickListener)
    }

    // Both listeners are singleton objects shared across all instances of this view.
    private object YesClickListener : OnClickListener {
        override fun onClick(v: View?) {
            EventBus.getDefault().post(ChooseNoEvent())
        }
    }

    private object NoClickListener : OnClickListener {
        override fun onClick(v: View?) {
            EventBus.getDefault().post(ChooseYesEvent())
        }
    }
}
