/*
 * Puts the long no-network tip text on a view, and does nothing when the view is not a TextView.
 */
package com.bralera.yyn.ui.carrental

import android.view.View
import android.widget.TextView
import com.bralera.yyn.R

object SetNoNetworkTipText : Function1<View, Unit> {
    override fun invoke(it: View) {
        (it as? TextView)?.setText(R.string.loading_view_no_network_long_tip)
    }

}
