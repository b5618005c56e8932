/*
 * Fills a driver-info panel from one of two order-detail response types, with one setViews
 * overload for each. The first overload sets the name, ID and phone and drives two verification
 * badges, one for identity and one for the driving licence. Each badge is shown only when its
 * display flag is true. It is styled green with a stroke background when verified, or grey with no
 * background otherwise. The second overload sets only the name and the phone passed through
 * maskCenter, and it leaves the ID and both badges as they were. Views are looked up by id inside
 * this layout, so the children must already be attached when either overload runs.
 */
package com.bralera.yyn.ui.carrental.view

import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.network.model.CarreantalOrderDetailRepsponse
import com.bralera.yyn.ui.carrental.model.CarrentalOrderDetailResponse
import com.bralera.yyn.utils.maskCenter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

class CarRentalOrderDetailDriverInfoView: ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * A null bean, driver or field passes null to setText, which leaves the text empty. Both
     * display flags then fail the == true test, so both badges go GONE.
     */
    fun setViews(bean: CarreantalOrderDetailRepsponse.DataBean?) {
        findViewById<TextView>(ViewIds.tv_drivers_name).setText(bean?.driver?.name)
        findViewById<TextView>(ViewIds.tv_drivers_id_card).setText(bean?.driver?.id)
        findViewById<TextView>(ViewIds.tv_drivers_phone).setText(bean?.driver?.mobile)
        if (bean?.display_info?.identity_auth_display == true) {
            findViewById<TextView>(ViewIds.tv_drivers_info_idcard_verify_status).visibility = View.VISIBLE
            // bean is smart-cast to non-null here, because the enclosing == true check can only
            // pass on a non-null bean.
            if (bean.verification_info?.identity_auth_status == true) {
                findViewById<TextView>(ViewIds.tv_drivers_info_idcard_verify_status).setText(R.string.carrental_idcard_verify_finished)
                findViewById<TextView>(ViewIds.tv_drivers_info_idcard_verify_status).setTextColor(ContextCompat.getColor(context,R.color.color_36b374))
                findViewById<TextView>(ViewIds.tv_drivers_info_idcard_verify_status).setBackgroundResource(R.drawable.round_stroke_green36b374_2dp)
            } else {
                findViewById<TextView>(ViewIds.tv_drivers_info_idcard_verify_status).setText(R.string.carrental_idcard_verify_unfinished)
                findViewById<TextView>(ViewIds.tv_drivers_info_idcard_verify_status).setTextColor(ContextCompat.getColor(context,R.color.color_666666))
                // Clearing the background undoes the green stroke that an earlier verified call
                // may have set on the same view.
                findViewById<TextView>(ViewIds.tv_drivers_info_idcard_verify_status).background = null
            }
        } else {
            findViewById<TextView>(ViewIds.tv_drivers_info_idcard_verify_status).visibility = View.GONE
        }
        if (bean?.display_info?.drive_auth_display == true) {
            findViewById<TextView>(ViewIds.tv_drivers_info_driverlicence_verify_status).visibility = View.VISIBLE
            if (bean.verification_info?.driverAuthFinish() == true) {
                findViewById<TextView>(ViewIds.tv_drivers_info_driverlicence_verify_status).setText(R.string.carrental_driverlicence_verify_finished)
                findViewById<TextView>(ViewIds.tv_drivers_info_driverlicence_verify_status).setTextColor(ContextCompat.getColor(context,R.color.color_36b374))
                findViewById<TextView>(ViewIds.tv_drivers_info_driverlicence_verify_status).setBackgroundResource(R.drawable.round_stroke_green36b374_2dp)
            } else {
                findViewById<TextView>(ViewIds.tv_drivers_info_driverlicence_verify_status).setText(R.string.carrental_driverlicence_verify_unfinished)
                findViewById<TextView>(ViewIds.tv_drivers_info_driverlicence_verify_status).setTextColor(ContextCompat.getColor(context,R.color.color_666666))
                findViewById<TextView>(ViewIds.tv_drivers_info_driverlicence_verify_status).background = null
            }
        } else {
            findViewById<TextView>(ViewIds.tv_drivers_info_driverlicence_verify_status).visibility = View.GONE
        }
    }

    /**
     * A bare null argument is ambiguous between the two overloads, so callers must pass a typed
     * value.
     */
    fun setViews(bean: CarrentalOrderDetailResponse.DataBean?) {
        findViewById<TextView>(ViewIds.tv_drivers_name).setText(bean?.driverInfo?.driverName)
        findViewById<TextView>(ViewIds.tv_drivers_phone).setText(bean?.driverInfo?.driverPhone.maskCenter())
    }

}
