/*
 * Turns touch events into press, slide and release callbacks for a hold-to-record button. The
 * pressing and slidTop fields track whether a gesture is under way and whether the finger is above
 * the view's top edge. Callbacks fire only after an ACTION_DOWN, and only while recording is
 * enabled.
 */
package com.bralera.yyn.ui.view.audiorecord

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * 按住说话按钮：按下开始，上滑到按钮上方松开为取消，在按钮上松开为结束。
 */
class RecordAudioView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    interface IRecordAudioListener {
        fun onFingerPress()

        fun onFingerUp(isCancel: Boolean)

        /**
         * isCancel：手指是否已滑到按钮上方（此时松开会取消）
         */
        fun onSlideTop(isCancel: Boolean)
    }

    private var listener: IRecordAudioListener? = null
    /**
     * When false, onTouchEvent returns false, so the view takes no part of the gesture, not even
     * the down.
     */
    private var recordEnable = true
    private var pressing = false
    private var slidTop = false

    fun setRecordAudioListener(listener: IRecordAudioListener?) {
        this.listener = listener
    }

    fun setEnable(enable: Boolean) {
        recordEnable = enable
        isEnabled = enable
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!recordEnable) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pressing = true
                slidTop = false
                listener?.onFingerPress()
            }
            MotionEvent.ACTION_MOVE -> if (pressing) {
                // event.y is measured from the view's top, so only a negative value means above
                // the button: y = -3 counts as top, y = 0 does not.
                val top = event.y < 0
                // onSlideTop fires only when the side changes, not on every move.
                if (top != slidTop) {
                    slidTop = top
                    listener?.onSlideTop(top)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (pressing) {
                pressing = false
                // A system ACTION_CANCEL is reported as a cancel even if the finger never slid up.
                listener?.onFingerUp(slidTop || event.actionMasked == MotionEvent.ACTION_CANCEL)
            }
        }
        return true
    }
}
