/*
 * A price-entry panel that normalises typed text into a decimal amount and posts it, prefixed with
 * "¥", over the default EventBus. A text watcher enforces the number rules: at most two decimals,
 * a "0" added before a leading point, no digits after a leading zero, and a cap near 100000000.
 * The same watcher shows the unit label and dims the submit button while the field is empty. Each
 * correction calls setText inside onTextChanged, which runs the watcher again on the corrected
 * text. Unlike the voice panel, this one focuses the field and requests the keyboard as soon as it
 * is constructed.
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
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralera.yyn.R
import com.bralera.yyn.ui.returngools.event.MessageEvent
import com.bralera.yyn.ui.returngools.event.HideKeyBoardEvent
import org.greenrobot.eventbus.EventBus

class ReturnGoodsVoiceOperatingEntryTextMessageView: ConstraintLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context)
            .inflate(R.layout.view_return_goods_voice_operating_entry_text_message, this, true)
        findViewById<EditText>(R.id.view_voice_operating_input_edt)?.addTextChangedListener(object :
            TextWatcher {
            // Number of digits allowed after the decimal point.
            private val maxDecimals = 2
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
                // The unit label is shown only while the text has a non-blank character.
                findViewById<TextView>(R.id.view_voice_operating_input_price_unit).visibility =
                    if (s.toString().isBlank()) View.GONE else View.VISIBLE
                if (s.toString().contains(".")) {
                    val lastIndex = s!!.length - 1
                    // Counts the characters after the point; for "12.345", lastIndex 5 minus point
                    // index 2 gives 3, which exceeds 2.
                    val decimals = lastIndex - s.toString().indexOf(".")
                    if (decimals > maxDecimals) {
                        // Keeps everything through the second decimal; for "12.345" the end is
                        // 2+2+1=5, giving "12.34", and the cursor moves to its end.
                        val newStr = s.toString().subSequence(
                            0, s.toString().indexOf(".") + maxDecimals + 1
                        )
                        findViewById<EditText>(R.id.view_voice_operating_input_edt)?.setText(newStr)
                        findViewById<EditText>(R.id.view_voice_operating_input_edt)?.setSelection(newStr.length)
                    }
                }
                //首位输入小数点时，前面补0
                if (s.toString().trim().substring(0) == ".") {
                    val newStr = StringBuilder().append('0').append(s).toString()
                    findViewById<EditText>(R.id.view_voice_operating_input_edt)?.setText(newStr)
                    findViewById<EditText>(R.id.view_voice_operating_input_edt)?.setSelection(2)
                }
                //当第一位为0，并且长度大于1时，只能输入小数点
                //验证不成功，重置内容为单个0
                if (s.toString().startsWith("0") &&
                    s.toString().trim().length > 1 &&
                    s.toString().substring(1, 2) != "."
                ) {
                    // For "05" the text is cut back to "0" and the method returns, so the cap
                    // check and alpha update wait for the watcher run triggered by setText.
                    findViewById<EditText>(R.id.view_voice_operating_input_edt)?.setText(s!!.subSequence(0, 1))
                    findViewById<EditText>(R.id.view_voice_operating_input_edt)?.setSelection(1)
                    return
                }
                //输入值大于100000000时，删除最后一位
                if (s.toString().length > 5
                    && s.toString().toDouble() > 100000000
                ) {
                    val endStr = s.toString().subSequence(
                        0, s.toString().length - 1
                    )
                    findViewById<EditText>(R.id.view_voice_operating_input_edt)?.setText(endStr)
                    findViewById<EditText>(R.id.view_voice_operating_input_edt)?.setSelection(
                        findViewById<EditText>(R.id.view_voice_operating_input_edt).text.length
                    )
                }
                // Runs after every correction, so the submit alpha reflects the field's final
                // text: 0.5 when empty, 1.0 otherwise.
                findViewById<Button>(R.id.view_voice_operating_submit_iv)
                    ?.alpha = if (findViewById<EditText>(R.id.view_voice_operating_input_edt)?.text.isNullOrEmpty()) 0.5f else 1.0f
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Runs once at construction, so the field is focusable and the keyboard is requested as
        // soon as the panel is built; the focus request itself is deferred by 500 ms.
        findViewById<EditText>(R.id.view_voice_operating_input_edt)?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it.focusable = View.FOCUSABLE
            }
            it.isFocusableInTouchMode = true
            it.postDelayed({
                it.findViewById<EditText>(R.id.view_voice_operating_input_edt)?.requestFocus()
            }, 500)
            val inputManager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputManager?.showSoftInput(
                it.findViewById<EditText>(R.id.view_voice_operating_input_edt),
                InputMethodManager.SHOW_FORCED
            )
        }

        findViewById<Button>(R.id.view_voice_operating_submit_iv)?.setOnClickListener {
            // A dimmed button means the field is empty, so nothing is posted.
            if (it.alpha < 1.0f) {
                return@setOnClickListener
            }
            EventBus.getDefault().post(HideKeyBoardEvent())
            // The "¥" sign is prepended here, so the field itself holds only the number.
            EventBus.getDefault().post(
                MessageEvent("¥" + findViewById<EditText>(R.id.view_voice_operating_input_edt)?.text.toString())
            )
        }
    }

    /**
     * Clearing the field runs the watcher, which hides the unit label and dims submit.
     */
    fun reset(){
        val editText = findViewById<EditText>(R.id.view_voice_operating_input_edt)
        editText.text = Editable.Factory.getInstance().newEditable("")
    }

}
