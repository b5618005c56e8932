/*
 * A variant of UniQRCodeStepView that relabels its three step descriptions with hotel
 * face-registration strings and restyles step three when that step becomes current. Both overrides
 * call the parent first, so the changes here are applied over the parent's own setup and styling.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.ui.uniqrcode.view.UniQRCodeStepView

class HotelFaceRegisterSetpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    UniQRCodeStepView(context, attrs, defStyleAttr) {

    override fun initView(context: Context?) {
        super.initView(context)
        // Runs after super.initView, which must already have built the views that carry these ids.
        findViewById<TextView>(ViewIds.uni_qrcode_step_one_des).setText(R.string.hotel_face_register_step_one)
        findViewById<TextView>(ViewIds.uni_qrcode_step_two_des).setText(R.string.hotel_face_register_step_two)
        findViewById<TextView>(ViewIds.uni_qrcode_step_three_des).setText(R.string.hotel_face_register_step_three)
    }

    override fun setStep(step: STEP?) {
        super.setStep(step)
        when (step) {
            // Only step three gets its own icon and colour here. Every other step keeps the
            // parent's styling unchanged.
            STEP.THREE -> {
                mStepThree.setImageResource(R.drawable.ic_step_right_gray)
                mStepThreeDes.setTextColor(ContextCompat.getColor(context, R.color.color_36b374))
            }
            else -> {}
        }
    }
}
