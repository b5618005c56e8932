/*
 * Upload callback that keeps the base behaviour and then writes the uploaded file's URL into the
 * given Complaint for later use.
 */
package com.bralera.yyn.fragment

import com.bralera.yyn.manager.CosManager
import com.bralera.yyn.model.Complaint

class ComplaintUploadCallback(private val complaint: Complaint) : CosManager.UploadCallback() {
    override fun onSuccessUrl(url: String) {
        super.onSuccessUrl(url)
        complaint.url = url
    }
}
