/*
 * A form row that shows a title, a required-or-optional label and a date field; tapping the field
 * opens a date picker, and the picked date is written back into the field as formatted text.
 * Construction runs init(), which inflates the row and wires up the picker. Callers then fill in
 * the texts with setData and read the field through getInputView.
 */
package com.bralera.yyn.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralera.yyn.R
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.utils.DisplayUtil

//行程退改类型中的日期选择项
@SuppressLint("ViewConstructor")
class ComplaintReturnDateTypeView(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, val activity: BaseActivity) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.view_complaint_return_date_type, this, true)

        setPadding(0, DisplayUtil.dpToPixelsFloat(20f).toInt(), 0, 0)

        val inputView = findViewById<TextView>(R.id.view_complaint_return_date_input)
        inputView.setOnClickListener {
            datePicker.show(activity.supportFragmentManager, "")
        }
        datePicker.setPickListener(object : DatePickerDialogFragment.OnDatePickListener {
            override fun handlePickDate(year: Int, month: Int, day: Int) {
                //设置选中的日期
                val inputView = findViewById<TextView>(R.id.view_complaint_return_date_input)
                val text = String.format(context.getString(R.string.activity_complaint_return_date), year, month, day)
                inputView.text = text
            }
        })
    }

    /**
     * This is declared above the init block because Kotlin runs initializers in source order, so
     * datePicker already exists when init() registers its listener; moving it below the init block
     * would leave it null there.
     */
    private val datePicker = DatePickerDialogFragment.newBeforeTodayInstance(true)

    fun getInputView(): TextView {
        return findViewById(R.id.view_complaint_return_date_input) as TextView
    }

    fun setData(msg: String?, hint: String?, flag: Int?) {
        //设置title
        val titleView = findViewById(R.id.view_complaint_return_date_title) as TextView
        titleView.text = msg
        //设置input hint
        val inputView = findViewById(R.id.view_complaint_return_date_input) as TextView
        inputView.hint = hint
        //设置是否必填
        val isRequiredView = findViewById(R.id.view_complaint_return_date_required) as TextView
        // Only a flag of exactly 1 marks the field as required; null, 0 or any other value shows
        // the not-required text.
        isRequiredView.text = if (flag == 1) {
            context.getString(R.string.activity_complaint_return_required)
        } else {
            context.getString(R.string.activity_complaint_return_not_required)
        }
    }

    init {
        init()
    }
}
