/*
 * Supplies a new LoadingDialog, built with newInstance(true), on each call.
 */
package com.bralera.yyn.fragment

import com.bralera.yyn.ui.view.LoadingDialog

object LoadingDialogFactory : () -> LoadingDialog{

    override fun invoke(): LoadingDialog {
        return LoadingDialog.newInstance(true)
    }
}
