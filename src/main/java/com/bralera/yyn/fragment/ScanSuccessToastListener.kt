/*
 * This stateless click listener shows the scan-success hint toast, whichever view is clicked.
 */
package com.bralera.yyn.fragment

import android.view.View
import com.bralera.yyn.R
import com.bralera.yyn.ui.view.TipsToast

internal object ScanSuccessToastListener : View.OnClickListener {

    override fun onClick(v: View?) {
        TipsToast.show(R.string.activity_return_goods_scan_code_success_hint)
    }
}
