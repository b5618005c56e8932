/*
 * Permission callback that ignores both results: success and failure change no state.
 */
package com.bralera.yyn.ui.returngools.fragment

import com.bralera.yyn.ui.PermissionActivity

class PermissionListenerImpl internal constructor() : PermissionActivity.PermissionCallback {
    override fun success() {
        // do nothing
    }

    override fun failure() {
        // do nothing
    }
}
