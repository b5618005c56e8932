/*
 * Shows a title with one submit button, and reports each press by posting an event on the default
 * EventBus rather than through a callback. The listener is one stateless object, so every instance
 * posts the same event type and a subscriber cannot tell which view sent it.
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
import com.bralera.yyn.ui.returngools.event.OperatingSubmitEvent
import org.greenrobot.eventbus.EventBus

/**
 * 小语-语音操作-提交组件
 */
class ReturnGoodsVoiceOperatingSubmitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * 初始化
     */
    init {
        // Inflating with attachToRoot true adds the layout's views under this view, which setTitle
        // and the lookup below depend on.
        LayoutInflater.from(context).inflate(R.layout.view_return_goods_voice_operating_submit, this, true)
        // If the id is missing, ?. leaves the button without a listener instead of throwing.
        findViewById<Button>(ViewIds.view_voice_operating_submit_btn)?.setOnClickListener(SubmitClickListener)
    }

    /**
     * 设置Title
     */
    fun setTitle(title: String){
        // With ?., a missing title view makes this a no-op.
        findViewById<TextView>(ViewIds.view_voice_operating_submit_title)?.text = title
    }

    /**
     * 提交按钮
     */
    internal object SubmitClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // Posts a new OperatingSubmitEvent on each click. The effect of submitting depends on
            // whichever subscriber handles this event.
            EventBus.getDefault().post(OperatingSubmitEvent())
        }
    }

}
