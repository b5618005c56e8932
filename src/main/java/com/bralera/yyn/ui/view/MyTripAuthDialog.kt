package com.bralera.yyn.ui.view

import android.os.Bundle
import android.view.View
import com.bralera.yyn.R
import com.bralera.yyn.utils.CodeUtil

/**
 * Asks the user to let the trip list import their bookings; confirming runs the given action (the
 * trip screen then loads its list again).
 */
class MyTripAuthDialog : ConfirmDialog() {

    companion object {
        fun newInstance(onAuthorized: () -> Unit): MyTripAuthDialog {
            return MyTripAuthDialog().apply {
                arguments = Bundle().apply {
                    putString("title", CodeUtil.getStringResource(R.string.my_trip_auth_title))
                    putString("content", CodeUtil.getStringResource(R.string.my_trip_auth_content))
                    putString("btn", CodeUtil.getStringResource(R.string.my_trip_auth_confirm))
                    putBoolean("can_close", true)
                }
                setConfirmListener(View.OnClickListener { onAuthorized() })
            }
        }
    }
}
