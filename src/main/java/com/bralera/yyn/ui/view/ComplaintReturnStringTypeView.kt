/*
 * Builds one complaint-return form row: it inflates its layout, and setData picks which input is
 * shown from a type and a style. The STRING type with style 1, 2 or 3 shows one of three text
 * inputs, and the KEYPAD type shows a numeric input. In init, watchers are attached once: one
 * keeps a character counter under the third input, and one lays out the keypad input's unit label
 * and cleans up decimal entry. getInputView follows the same branches as setData, so callers
 * should pass it the same type and style to get the input the user actually sees.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bralera.yyn.R
import com.bralera.yyn.ui.complaint.ComplaintReturnActivity
import com.bralera.yyn.utils.DisplayUtil
import kotlinx.android.synthetic.main.view_complaint_return_string_type.view.*

class ComplaintReturnStringTypeView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {

    // Both colour spans are created once and reused for every counter string, the dark one for the
    // count digits and the grey one for the rest.
    private val m4a4a4aSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_4a4a4a))

    private val m9b9b9bSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_9b9b9b))

    init {
        LayoutInflater.from(context).inflate(R.layout.view_complaint_return_string_type,this,true)
        // Top padding of 20dp is converted to pixels, with the fraction dropped by toInt.
        val padding = DisplayUtil.dpToPixelsFloat(20f).toInt()
        setPadding(0,padding,0,0)

        // The counter starts at 0, a single digit, so only the first character gets the dark span.
        // The span ranges assume the formatted text begins with the count.
        val string = context.getString(
            R.string.activity_complaint_return_cause_edt_number,
            0
            )
        val countText = SpannableString(string)
        countText.setSpan(m4a4a4aSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        countText.setSpan(m9b9b9bSpan, 1, countText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        view_complaint_return_string_three_number.text = countText

        view_complaint_return_string_three_input.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // digits of the current count get the darker colour
                val length = s.toString().length.toString().length
                val string = SpannableString(context.getString(R.string.activity_complaint_return_cause_edt_number,s.toString().length))
                string.setSpan(m4a4a4aSpan, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                string.setSpan(m9b9b9bSpan, length, string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                view_complaint_return_string_three_number.text = string
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        view_complaint_return_string_keypad_input.addTextChangedListener(object : TextWatcher {
            private val decimalPlaces = 2

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // With blank input the unit label is hidden and the input's left padding is
                // removed, so the hint starts at the edge.
                if (s.toString().isBlank()) {
                    view_complaint_return_price_unit.visibility = View.GONE
                    view_complaint_return_string_keypad_input.setPadding(0,0,0,0)
                } else {
                    view_complaint_return_price_unit.visibility = View.VISIBLE
                    // The unit label is measured with an UNSPECIFIED spec in both directions, so
                    // measuredWidth is its natural width before layout. That width becomes the
                    // input's left padding, so typed digits start just after the label.
                    val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    view_complaint_return_price_unit.measure(widthMeasureSpec,widthMeasureSpec)
                    view_complaint_return_string_keypad_input.setPadding(view_complaint_return_price_unit.measuredWidth,0,0,0)
                }

                // keep at most two digits after the decimal point
                if (s.toString().contains(".")) {
                    // This counts the digits after the point. For "12.345": 6 - 1 - 2 = 3 > 2, so
                    // the text is cut to subSequence(0, 2 + 2 + 1) = "12.34" and the cursor moves
                    // to the end. setText runs this watcher again, and the shorter text passes.
                    if (s!!.length - 1 - s.toString().indexOf(".") > decimalPlaces) {
                        val temp = s.toString().subSequence(0, s.toString().indexOf(".") + decimalPlaces + 1)
                        view_complaint_return_string_keypad_input.setText(temp)
                        view_complaint_return_string_keypad_input.setSelection(temp.length)
                    }
                }

                // substring(0) is the whole trimmed text, so this fires only when the input is
                // just ".". It becomes "0." with the cursor after the point.
                if (s.toString().trim().substring(0) == ".") {
                    view_complaint_return_string_keypad_input.setText("0$s")
                    view_complaint_return_string_keypad_input.setSelection(2)
                }

                // a leading zero may only be followed by the decimal point
                if (s.toString().startsWith("0") && s.toString().trim().length > 1) {
                    if (s.toString().substring(1, 2) != ".") {
                        view_complaint_return_string_keypad_input.setText(s!!.subSequence(0, 1))
                        view_complaint_return_string_keypad_input.setSelection(1)
                        return
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    // A flag of exactly 1 shows the required label, and any other value, null included, shows not
    // required. A STRING style outside 1–3 leaves all input visibilities unchanged. A type that is
    // neither STRING nor KEYPAD updates only the title and the required label.
    fun setData(name: String?,msg: String?,flag:Int?,type: String?,style:Int?){
        view_complaint_return_string_title.text = name

        // The label text is chosen fresh on every call, so reusing the view for another field
        // resets it.
        view_complaint_return_string_required.text = if (flag == 1) context.getString(R.string.activity_complaint_return_required) else context.getString(R.string.activity_complaint_return_not_required)

        if (type == ComplaintReturnActivity.CaterankingType.STRING.value){
            when(style){
                1 -> {
                    view_complaint_return_string_keypad_input.visibility = View.GONE
                    view_complaint_return_string_one_input.visibility = View.VISIBLE
                    view_complaint_return_string_one_input.hint = msg
                    view_complaint_return_string_two_input.visibility = View.GONE
                    view_complaint_return_string_three_input.visibility = View.GONE
                    view_complaint_return_string_three_number.visibility = View.GONE
                }

                2->{
                    view_complaint_return_string_keypad_input.visibility = View.GONE
                    view_complaint_return_string_one_input.visibility = View.GONE
                    view_complaint_return_string_two_input.visibility = View.VISIBLE
                    view_complaint_return_string_two_input.hint = msg
                    view_complaint_return_string_three_input.visibility = View.GONE
                    view_complaint_return_string_three_number.visibility = View.GONE
                }

                3->{
                    view_complaint_return_string_keypad_input.visibility = View.GONE
                    view_complaint_return_string_one_input.visibility = View.GONE
                    view_complaint_return_string_two_input.visibility = View.GONE
                    view_complaint_return_string_three_input.visibility = View.VISIBLE
                    view_complaint_return_string_three_input.hint = msg
                    // Only style 3 shows the counter, which the first watcher in init keeps up to
                    // date.
                    view_complaint_return_string_three_number.visibility = View.VISIBLE
                }
            }

        }else if (type == ComplaintReturnActivity.CaterankingType.KEYPAD.value){
            // The keypad input's unit label stays hidden until text is typed, because the second
            // watcher controls it.
            view_complaint_return_string_keypad_input.visibility = View.VISIBLE
            view_complaint_return_string_keypad_input.hint = msg

            view_complaint_return_string_one_input.visibility = View.GONE
            view_complaint_return_string_two_input.visibility = View.GONE
            view_complaint_return_string_three_input.visibility = View.GONE
            view_complaint_return_string_three_number.visibility = View.GONE
        }
    }

    // For any type and style pair that setData does not display, this returns a new EditText that
    // is not part of this layout. Its text is empty, and changes to it never appear on screen.
    fun getInputView(type: String?,style: Int?):EditText{
        return if (type == ComplaintReturnActivity.CaterankingType.STRING.value){
            when(style){
                1 -> {
                    view_complaint_return_string_one_input
                }
                2->{
                    view_complaint_return_string_two_input
                }
                3->{
                    view_complaint_return_string_three_input
                }else ->{
                    EditText(context)
                }
            }
        }else if (type == ComplaintReturnActivity.CaterankingType.KEYPAD.value){
            view_complaint_return_string_keypad_input
        }else{
            EditText(context)
        }
    }
}
