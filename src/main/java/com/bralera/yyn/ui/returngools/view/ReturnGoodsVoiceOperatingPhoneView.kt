/*
 * Shows a phone number with confirm and change buttons, and sends each button press to the default
 * EventBus as an event, so a subscriber handles it without needing a reference to this view. The
 * layout is inflated in init, and setPhoneText then writes into that inflated text view.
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
import com.bralera.yyn.ui.returngools.event.OperatingPhoneConfirmEvent
import com.bralera.yyn.ui.returngools.event.OperatingPhoneUpdateEvent
import org.greenrobot.eventbus.EventBus

/**
 * 小语-语音操作-电话相关组件
 */
class ReturnGoodsVoiceOperatingPhoneView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * 初始化
     */
    init {
        // attachToRoot is true, so the layout's views become children of this ConstraintLayout and
        // the findViewById lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_return_goods_voice_operating_phone, this, true)
        // The listener objects are singletons shared by every instance; with ?., a layout that
        // lacks this id just leaves the button without a listener.
        findViewById<Button>(ViewIds.view_voice_operating_confirm)?.setOnClickListener(PhoneConfirmClickListener)
        findViewById<Button>(ViewIds.view_voice_operating_update)?.setOnClickListener(PhoneUpdateClickListener)
    }

    /**
     * 设置电话
     */
    fun setPhoneText(phone: String){
        // If the id is absent, the ?. call makes this do nothing and raise no error.
        findViewById<TextView>(ViewIds.view_voice_operating_phone_txt)?.text = phone
    }

    /**
     * 确认按钮
     */
    internal object PhoneConfirmClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // Each click posts a new event that carries no phone number and no reference to the
            // view that was clicked.
            EventBus.getDefault().post(OperatingPhoneConfirmEvent())
        }
    }

    /**
     * 修改电话按钮
     */
    internal object PhoneUpdateClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            EventBus.getDefault().post(OperatingPhoneUpdateEvent())
        }
    }

}
