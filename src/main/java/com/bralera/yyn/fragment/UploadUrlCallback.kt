package com.bralera.yyn.fragment

import com.bralera.yyn.manager.CosManager
import com.bralera.yyn.model.Complaint

class UploadUrlCallback(val complaint: Complaint) : CosManager.UploadCallback() {

    override fun onSuccess(url: String) {
        super.onSuccess(url)
        // The uploaded URL is stored on the complaint passed to the constructor.
        complaint.url = url
    }
}
