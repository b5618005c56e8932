/*
 * Opens the tapped rule's charterRules value through SchemeRouter, with the activity as the
 * starting context.
 */
package com.bralera.yyn.ui.charter

import android.view.View
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.charter.CharterRuleData

internal class RuleClickListener(
    private val data: CharterRuleData,
    private val activity: CharterCreateOrderActivity
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        SchemeRouter.routeUrl(activity, data.charterRules)
    }
}
