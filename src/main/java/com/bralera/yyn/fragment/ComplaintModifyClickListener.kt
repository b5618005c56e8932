/*
 * Handles the "modify phone" tap. While the entry is enabled, it opens a ModifyPhoneDialog seeded
 * with the fragment's current phone number. When the dialog returns a phone and hash id, the
 * callback stores both on the fragment, appends a confirmation entry for that number and scrolls
 * to it. It also schedules the submit button for one second later, and only then locks the entry
 * and dims its labels. Unlike the other listeners, the entry stays enabled until the callback
 * runs.
 */
package com.bralera.yyn.fragment

import android.view.View
import android.widget.TextView
import app.resource.ViewIds
import com.bralera.yyn.model.Complaint
import com.bralera.yyn.ui.returngools.ReturnGoodsV3Activity
import com.bralera.yyn.ui.view.ModifyPhoneDialog

/**
 * 修改电话点击事件
 */
class ComplaintModifyClickListener(private val itemView: View,
                                   private val adapter: ReturnGoodsVoiceFragment.ComplaintVoiceAdapter,
                                   complaint: Complaint,
                                   private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {

        if (adapter.data[position].isEnable) {
            //修改电话按钮
            ModifyPhoneDialog.newInstance(adapter.fragment.phoneNumber, "extra_key_mode_modify") { phone,hashId ->
                if (!adapter.data[position].isEnable) return@newInstance
                adapter.fragment.phoneNumber = phone
                adapter.fragment.mHashId = hashId
                adapter.data.add(adapter.fragment.buildPhoneConfirmedComplaint(
                        adapter.fragment.phoneNumber))
                adapter.fragment.notifyDataChange()
                triggerScrollToLastPosition(adapter.fragment)

                //触发呈现按钮
                adapter.fragment.mPlayVoiceHandler.postDelayed({
                    adapter.fragment.showCommitButton()
                }, 1000L)

                adapter.data[position].isEnable = false
                val tvModify = itemView.findViewById<TextView>(ViewIds.tv_modify)
                if (tvModify != null) {
                    tvModify.alpha = .5f
                }
                val tvConfirm = itemView.findViewById<TextView>(ViewIds.tv_confirm)
                if (tvConfirm != null) {
                    tvConfirm.alpha = .5f
                }
            }.showAllowingStateLoss((adapter.fragment.mActivity as ReturnGoodsV3Activity).supportFragmentManager, "")
        }
    }
}
