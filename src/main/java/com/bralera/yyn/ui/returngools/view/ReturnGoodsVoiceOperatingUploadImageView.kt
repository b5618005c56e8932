/*
 * Offers two choices, uploading an image or going on without one. Each choice posts its own event
 * type on the default EventBus for a subscriber to act on. Both listeners are shared singleton
 * objects, so events do not say which instance was clicked. The inflated layout must contain the
 * no-image button, because the lookups marked with !! throw if it is missing.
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
import com.bralera.yyn.ui.returngools.event.NoImageEvent
import com.bralera.yyn.ui.returngools.event.UploadImageEvent
import org.greenrobot.eventbus.EventBus

/**
 * 小语-语音操作-上传图片相关组件
 */
class ReturnGoodsVoiceOperatingUploadImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * 初始化
     */
    init {
        // The views are attached under this ConstraintLayout, so the lookups that follow can find
        // the buttons.
        LayoutInflater.from(context).inflate(R.layout.view_return_goods_voice_operating_upload_image, this, true)
        // With ?., a missing upload button is simply left without a listener.
        findViewById<Button>(ViewIds.view_voice_operating_upload_image_btn)?.setOnClickListener(
            UploadImageClickListener
        )
        findViewById<Button>(ViewIds.view_voice_operating_not_image_btn)?.setOnClickListener(
            NotImageClickListener
        )
        findViewById<Button>(ViewIds.view_voice_operating_not_image_btn)!!.also {
            if (it.visibility == VISIBLE) {
            }
        }
    }

    fun setNotImageBtnVisibility(isShow: Boolean) {
        findViewById<Button>(ViewIds.view_voice_operating_not_image_btn)!!.visibility = if (isShow) GONE else VISIBLE
    }
    /**
     * 上传图片按钮
     */
    internal object UploadImageClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // Posts an event with no data. The upload itself is left to whichever subscriber
            // receives it.
            EventBus.getDefault().post(UploadImageEvent())
        }
    }

    /**
     * 没有图片按钮
     */
    internal object NotImageClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // This event type is different from the upload event, so subscribers can handle the
            // choice to continue without an image separately.
            EventBus.getDefault().post(NoImageEvent())
        }
    }
}
