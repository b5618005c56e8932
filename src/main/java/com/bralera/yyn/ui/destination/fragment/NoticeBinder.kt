/*
 * Binds the detail's notice into the fragment's basic-info message TextView and, if notice_url is
 * not blank, makes tapping that text open the url through SchemeRouter.
 */
package com.bralera.yyn.ui.destination.fragment

import android.view.View
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.DestScenicDetailResponse
import com.bralera.yyn.utils.FormatUtils

internal class NoticeBinder(private val detail: DestScenicDetailResponse.DataBean.DetailBean,
                            private val fragment: DestnationDetailFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // The TextView is looked up in the fragment's root view, not in the passed view, and
        // requireView() throws when the fragment has no view.
        val msgTextView = fragment.requireView().findViewById<TextView>(R.id.scenic_basic_info_msg_tv)
        msgTextView.text = detail.notice
        if (!FormatUtils.isBlank(detail.notice_url)) {
            msgTextView.setOnClickListener {
                SchemeRouter.openUrl(fragment.context, detail.notice_url)
            }
        }
    }
}
