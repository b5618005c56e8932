/*
 * Stores the URL of a finished upload on the complaint that was uploaded, so later code can read
 * it from complaint.url.
 */
package com.bralera.yyn.fragment

import com.bralera.yyn.manager.CosManager
import com.bralera.yyn.model.Complaint

class UploadUrlCallback(val complaint: Complaint) : CosManager.UploadCallback() {

    override fun onSuccessUrl(url: String) {
        // The base class's handling runs before the URL is stored.
        super.onSuccessUrl(url)
        complaint.url = url
    }
}
