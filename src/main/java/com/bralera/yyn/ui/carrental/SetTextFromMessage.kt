/*
 * Shows the message's obj, cast to String, on a TextView. Other views are left unchanged.
 */
package com.bralera.yyn.ui.carrental

import android.os.Message
import android.view.View
import android.widget.TextView

class SetTextFromMessage(val msg: Message) : Function1<View, Unit> {
    override fun invoke(it: View) {
        (it as? TextView)?.text = msg.obj as String
    }

}
