/*
 * A compound input panel that switches between a voice group and a text group, and forwards what
 * the user enters over the default EventBus. It starts in voice mode. The switch icon shows the
 * text group, prepares the edit field and asks for the soft keyboard. The voice icon switches back
 * and posts HideKeyBoardEvent. A text watcher dims the submit button to alpha 0.5 while the field
 * is empty, and the submit handler uses that alpha as its enabled flag. The host drives the
 * recording feedback through playAnimation, cancelAnimation and setFingerUpglideCancel, and reset
 * returns the panel to voice mode with an empty field.
 */
package com.bralera.yyn.ui.returngools.view

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.bralera.yyn.R
import com.bralera.yyn.ui.returngools.event.MessageEvent
import com.bralera.yyn.ui.returngools.event.HideKeyBoardEvent
import com.bralera.yyn.ui.view.LottieAnimView
import com.bralera.yyn.ui.view.audiorecord.RecordAudioView
import org.greenrobot.eventbus.EventBus

/**
 * Every lookup below goes through findViewById on this layout, so each id must exist in the
 * inflated layout for its handler or setter to have an effect.
 */
class ReturnGoodsVoiceOperatingEntryMessageView: ConstraintLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflating with attachToRoot true adds the layout's children directly to this view, which
        // is why the findViewById calls on this can reach them.
        LayoutInflater.from(context)
            .inflate(R.layout.view_return_goods_voice_operating_entry_message, this, true)
        // Hides the text group at construction, so the panel opens showing only the voice
        // controls.
        findViewById<Group>(R.id.view_voice_operating_input_txt_group)?.visibility = View.GONE
        findViewById<AppCompatImageView>(R.id.view_voice_operating_input_switch)?.setOnClickListener {
            findViewById<Group>(R.id.view_voice_operating_input_txt_group)?.visibility = View.VISIBLE
            findViewById<Group>(R.id.view_voice_operating_input_voice_group)?.visibility = View.GONE
            val desEdt = findViewById<EditText>(R.id.view_voice_operating_input_edt)
            if (desEdt != null) {
                // The integer form of focusable exists only from API 26, so older devices rely on
                // the touch-mode flag alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    desEdt.focusable = View.FOCUSABLE
                }
                desEdt.isFocusableInTouchMode = true
                // Focus is requested 500 ms later, while showSoftInput just below runs at once,
                // before that delayed request has happened.
                desEdt.postDelayed({
                    desEdt.findViewById<EditText>(R.id.view_voice_operating_input_edt)?.requestFocus()
                }, 500)
                val inputManager =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputManager?.showSoftInput(
                    desEdt.findViewById<EditText>(R.id.view_voice_operating_input_edt),
                    InputMethodManager.SHOW_FORCED
                )
            }
        }
        findViewById<AppCompatImageView>(R.id.view_voice_operating_input_voice)?.setOnClickListener {
            findViewById<Group>(R.id.view_voice_operating_input_voice_group)?.visibility = View.VISIBLE
            findViewById<Group>(R.id.view_voice_operating_input_txt_group)?.visibility = View.GONE
            // Asks any EventBus subscriber to close the keyboard that the text mode may have
            // opened.
            EventBus.getDefault().post(HideKeyBoardEvent())
        }
        findViewById<EditText>(R.id.view_voice_operating_input_edt)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
                // The comparison with false yields 0.5 when the text is null or empty, and 1.0
                // once any character is present; for example, typing "a" gives 1.0 and deleting it
                // gives 0.5.
                findViewById<Button>(R.id.view_voice_operating_submit_iv)
                    ?.alpha = if (findViewById<EditText>(R.id.view_voice_operating_input_edt)?.text?.isNullOrEmpty() != false) 0.5f else 1.0f
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        findViewById<Button>(R.id.view_voice_operating_submit_iv)?.setOnClickListener {
            // Alpha set by the watcher serves as the enabled state, so a dimmed button swallows
            // the click.
            if (it.alpha < 1.0f) {
                return@setOnClickListener
            }
            // The keyboard-hide event is posted before the message, so subscribers receive them in
            // that order.
            EventBus.getDefault().post(HideKeyBoardEvent())
            EventBus.getDefault().post(
                MessageEvent(
                    findViewById<EditText>(R.id.view_voice_operating_input_edt)?.text.toString()
                )
            )
        }
    }

    /**
     * Stops the recording animation and hides the finger-gesture hint together, the reverse of
     * playAnimation.
     */
    fun cancelAnimation() {
        findViewById<LottieAnimView>(R.id.view_voice_operating_anim_lav)?.cancelAnimation()
        findViewById<TextView>(R.id.finger_upglide_cancel).visibility = View.INVISIBLE
    }

    fun playAnimation() {
        findViewById<LottieAnimView>(R.id.view_voice_operating_anim_lav)?.playAnimation()
        findViewById<TextView>(R.id.finger_upglide_cancel).visibility = View.VISIBLE
    }

    /**
     * Restores voice mode and clears the field; clearing fires the watcher, which dims submit back
     * to 0.5.
     */
    fun reset(){
        findViewById<Group>(R.id.view_voice_operating_input_voice_group)?.visibility = View.VISIBLE
        findViewById<Group>(R.id.view_voice_operating_input_txt_group)?.visibility = View.GONE
        val editText = findViewById<EditText>(R.id.view_voice_operating_input_edt)
        editText.text = Editable.Factory.getInstance().newEditable("")
    }

    /**
     * true shows the finger_loosen_cancel string and false shows finger_upglide_cancel in the same
     * hint view.
     */
    fun setFingerUpglideCancel(isNormal: Boolean) {
        if (isNormal) {
            findViewById<TextView>(R.id.finger_upglide_cancel)?.setText(R.string.finger_loosen_cancel)
        } else {
            findViewById<TextView>(R.id.finger_upglide_cancel)?.setText(R.string.finger_upglide_cancel)
        }
    }

    /**
     * Hands the listener to the record button, so recording callbacks go straight to the caller.
     */
    fun setRecordAudioListener(recordAudioListener: RecordAudioView.IRecordAudioListener) {
        findViewById<RecordAudioView>(R.id.view_voice_operating_speech_iv)?.setRecordAudioListener(
            recordAudioListener
        )
    }

}
