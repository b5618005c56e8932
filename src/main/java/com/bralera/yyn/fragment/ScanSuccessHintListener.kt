/*
 * Shows the scan-success hint toast on any click, and the clicked view is ignored.
 */
package com.bralera.yyn.fragment

import android.view.View
import com.bralera.yyn.R
import com.bralera.yyn.ui.view.TipsToast

internal object ScanSuccessHintListener : View.OnClickListener {

    override fun onClick(v: View?) {
        TipsToast.show(R.string.activity_return_goods_scan_code_success_hint)
    }
}
