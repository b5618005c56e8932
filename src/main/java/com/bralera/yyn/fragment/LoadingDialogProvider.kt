/*
 * Function object that creates a new LoadingDialog, via newInstance(true), on every call.
 */
package com.bralera.yyn.fragment

import com.bralera.yyn.ui.view.LoadingDialog

object LoadingDialogProvider : () -> LoadingDialog {
    override fun invoke(): LoadingDialog {
        return LoadingDialog.newInstance(true)
    }
}
