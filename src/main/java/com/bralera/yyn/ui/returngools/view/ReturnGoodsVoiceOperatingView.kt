/*
 * Holds one child view per answer kind, inflated once in init, and shows at most one of them at a
 * time. setMsgBean picks the child from the node's type string and resets or titles it. It then
 * sets every child's visibility so that only the picked one is visible. The recording calls
 * (press, cancel, the record listener and the finger-up flag) all go to the entry child used for
 * INPUT nodes, and setPhoneText goes to the phone child.
 */
package com.bralera.yyn.ui.returngools.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bralera.yyn.R
import com.bralera.yyn.network.model.MsgData
import com.bralera.yyn.ui.returngools.event.ReturnGoodsVoiceOperatingType
import com.bralera.yyn.ui.view.audiorecord.RecordAudioView

/**
 * 小语-语音操作区：按当前节点的类型显示对应的组件（输入、金额、图片、选择、电话、提交），MSG 节点不显示。
 */
class ReturnGoodsVoiceOperatingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val entryMessage: ReturnGoodsVoiceOperatingEntryMessageView
    private val entryTextMessage: ReturnGoodsVoiceOperatingEntryTextMessageView
    private val uploadImage: ReturnGoodsVoiceOperatingUploadImageView
    private val checkbox: ReturnGoodsVoiceOperatingCheckboxView
    private val choose: ReturnGoodsVoiceOperatingChooseView
    private val phone: ReturnGoodsVoiceOperatingPhoneView
    private val submit: ReturnGoodsVoiceOperatingSubmitView

    /**
     * 手指是否已上滑（松开即取消），改变录音提示文字
     */
    var isFingerUpglideCancel: Boolean = false
        set(value) {
            field = value
            entryMessage.setFingerUpglideCancel(value)
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_return_goods_voice_operating, this, true)
        entryMessage = findViewById(R.id.view_voice_operating_entry_message)
        entryTextMessage = findViewById(R.id.view_voice_operating_entry_text_message)
        uploadImage = findViewById(R.id.view_voice_operating_upload_image)
        checkbox = findViewById(R.id.view_voice_operating_checkbox)
        choose = findViewById(R.id.view_voice_operating_choose)
        phone = findViewById(R.id.view_voice_operating_phone)
        submit = findViewById(R.id.view_voice_operating_submit)
    }

    /**
     * 显示节点的操作组件；isReturn 为退货流程，此时图片节点不能跳过。
     */
    fun setMsgBean(msg: MsgData, isReturn: Boolean) {
        // Sub nodes use name and other nodes use sub_name, and a null value becomes an empty
        // title. Only the CHECKBOX and SUBMIT children receive it.
        val title = (if (msg.is_sub) msg.name else msg.sub_name) ?: ""
        // Any type not listed here, MSG included, yields null, so the loop below hides every
        // child.
        val shown: View? = when (msg.type) {
            ReturnGoodsVoiceOperatingType.INPUT.type -> entryMessage.apply { reset() }
            ReturnGoodsVoiceOperatingType.INPUT_TEXT.type -> entryTextMessage.apply { reset() }
            // isReturn is passed straight to the image child's no-image button setting.
            ReturnGoodsVoiceOperatingType.IMAGES.type -> uploadImage.apply { setNotImageBtnVisibility(isReturn) }
            ReturnGoodsVoiceOperatingType.CHECKBOX.type -> checkbox.apply { setTitle(title) }
            ReturnGoodsVoiceOperatingType.CHOOSE.type -> choose
            ReturnGoodsVoiceOperatingType.PHONE.type -> phone
            ReturnGoodsVoiceOperatingType.SUBMIT.type -> submit.apply { setTitle(title) }
            else -> null
        }
        // The chosen child is matched by identity. It becomes VISIBLE and the other six become
        // GONE, or all seven are GONE when shown is null.
        for (child in arrayOf(entryMessage, entryTextMessage, uploadImage, checkbox, choose, phone, submit)) {
            child.visibility = if (child === shown) View.VISIBLE else View.GONE
        }
    }

    fun setPhoneText(phoneText: String) {
        phone.setPhoneText(phoneText)
    }

    fun setRecordAudioListener(listener: RecordAudioView.IRecordAudioListener) {
        entryMessage.setRecordAudioListener(listener)
    }

    /**
     * 开始录音
     */
    fun press() {
        // Only the INPUT entry child animates, and which child is visible stays as it is.
        entryMessage.playAnimation()
    }

    /**
     * 录音结束或取消
     */
    fun cancel() {
        entryMessage.cancelAnimation()
    }
}
