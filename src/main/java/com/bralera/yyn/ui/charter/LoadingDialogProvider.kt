/*
 * Singleton factory that builds a new LoadingDialog on each call.
 */
package com.bralera.yyn.ui.charter

import com.bralera.yyn.ui.view.LoadingDialog

internal object LoadingDialogProvider : () -> LoadingDialog {
    override fun invoke(): LoadingDialog {
        return LoadingDialog()
    }
}
