/*
 * Permission callback whose success and failure handlers both do nothing.
 */
package com.bralera.yyn.ui.returngools.fragment

import com.bralera.yyn.ui.PermissionActivity

internal class PermissionResultCallback : PermissionActivity.PermissionCallback {
    override fun success() {
    }

    override fun failure() {

    }
}
