/*
 * Shows the details of one complaint and lets the user act on it through server-supplied buttons.
 * The complaint id comes from the launching intent in retriveIntent, and the screen closes if it
 * is empty. requestData fetches the detail, and setupView fills every section from the response.
 * Each action button carries its ButtonBean as a view tag, and onClick dispatches on the bean's
 * name to another screen or to submitData. After a revoke or court submission succeeds,
 * submitSucess posts a ReloadEvent, which refreshState receives while registered (initListener to
 * onDestroy) and answers by fetching the detail again.
 */
package com.bralera.yyn.ui.complaint

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.common.view.isVisible
import app.common.view.visible
import debug.log.ErrorLogger
import com.bralera.yyn.R
import com.bralera.yyn.adapter.ImageAdapter
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.event.ReloadEvent
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.model.ComplaintDepartmentEntry
import com.bralera.yyn.network.model.ComplaintDetail
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.view.CommonComplaintDialog
import com.bralera.yyn.utils.BundleExtraUtils
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.FormatUtils
import kotlinx.android.synthetic.main.activity_complaint_detail.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Response

class ComplaintDetailActivity : NetworkTempleteActivity() {

    /**
     * Read once in retriveIntent and passed to every API call and every screen launched from here,
     * so it must be set before any click or request runs.
     */
    private lateinit var complaintId: String
    /**
     * Assigned only in setupView when the response carries data; the lambdas there read this field
     * rather than the local `it`.
     */
    private lateinit var complaintDetailData: ComplaintDetail.DataBean
    private lateinit var evidencePicAdapter: ImageAdapter// 证据图片
    private lateinit var appealPicAdapter: ImageAdapter //申诉证据图片
    /**
     * Backing list handed by reference to the department RecyclerView in initView; setupView
     * clears and refills this same instance and then notifies the adapter, so it must never be
     * replaced by a new list.
     */
    private var departmentList: ArrayList<ComplaintDepartmentEntry> = ArrayList()

    companion object {
        const val EXTRA_KEY_PARAM_ID = "id"

        // 按钮类型 revoke：撤回投诉 evidence：补充投诉证据 comment：为处理结果评价
        const val TYPE_BTN_REVOKE = "revoke"
        const val TYPE_BTN_EVIDENCE = "evidence"
        const val TYPE_BTN_RESPONSE_DENY = "response_deny"
        const val TYPE_BTN_RESPONSE_ACCEPT = "response_accept"
        const val TYPE_BTN_RESPONSE_TWICE_DENY = "response_twice_deny"
        const val TYPE_BTN_RESPONSE_TWICE_ACCEPT = "response_twice_accept"
        const val TYPE_BTN_COMMENT = "comment"

        // Request codes passed to submitData and checked again in submitSucess to decide whether
        // the detail should be reloaded.
        const val KEY_REVOKE_CODE = 100
        const val KEY_TWICE_DENY_CODE = 101

        // The id may be null; retriveIntent falls back to an empty string and the screen then
        // finishes immediately.
        fun start(context: Context, complaintId: String?) {
            val intent = Intent(context, ComplaintDetailActivity::class.java)
            intent.putExtra(EXTRA_KEY_PARAM_ID, complaintId)
            context.startActivity(intent)
        }
    }

    /**
     * True only for the four listed state codes and false for anything else, including null; it
     * only chooses the status text colour of a department row.
     */
    private fun isClosedState(status: String?): Boolean {
        return status in arrayOf(
            ComplaintState.STATE_12.stateCode,
            ComplaintState.STATE_13.stateCode,
            ComplaintState.STATE_15.stateCode,
            ComplaintState.STATE_16.stateCode
        )
    }

    override fun initListener() {
        activity_complaint_detail_title_bar.setBackClickListener(this)

        // Registered here and unregistered in onDestroy, so ReloadEvents reach refreshState for
        // the whole life of the screen.
        EventBus.getDefault().register(this)

        activity_complaint_detail_btns_first.setOnClickListener(this)
        activity_complaint_detail_btns_second.setOnClickListener(this)
        activity_complaint_detail_tel_protected_ll.setOnClickListener(this)
        tv_process_detail.setOnClickListener {
            ComplaintProcessTimeLineActivity.start(this, complaintId)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.activity_complaint_detail_tel_protected_ll -> {
                ComplaintPhoneProtectedActivity.start(this)
            }
            R.id.activity_complaint_detail_btns_first, R.id.activity_complaint_detail_btns_second -> {
                // The tag is set in setupView, so a button clicked before any detail has loaded
                // has no bean and the click is ignored; a bean with a null name is ignored too.
                val buttonBean = (view.tag as? ComplaintDetail.ButtonBean) ?: return
                val buttonType = buttonBean.name ?: return
                when (buttonType) {
                    TYPE_BTN_REVOKE -> {
                        // Arguments are title, message, two flags, left label "cancel", right
                        // label "confirm" and a final flag; only the right button leads to a
                        // request.
                        val dialog: CommonComplaintDialog = CommonComplaintDialog.create(
                            CodeUtil.getStringResource(R.string.complaint_new_not_login_dialog_title), CodeUtil.getStringResource(
                                R.string.complaint_cancel_confirm
                            ), false, true, CodeUtil.getStringResource(R.string.cancel), CodeUtil.getStringResource(R.string.confirm), true
                        )
                        dialog.setDialogListener(object : CommonComplaintDialog.ComplaintClickListener {
                                override fun doLeftClick() {
                                }

                                override fun doRightClick() {
                                    // The response goes to submitSucess with KEY_REVOKE_CODE,
                                    // which triggers a ReloadEvent so the page shows the new
                                    // state.
                                    submitData(KEY_REVOKE_CODE, ApiServices.getApiService().revokeComplaint(complaintId))
                                }
                            })
                        dialog.show(supportFragmentManager, "")
                    }

                    TYPE_BTN_EVIDENCE -> {
                        // Opens the evidence screen with an empty starting list of images.
                        ComplaintEvidenceActivity.startIntent(this, complaintId, ArrayList())
                    }

                    TYPE_BTN_RESPONSE_DENY -> {

                        ComplaintAppealSelectDepartmentActivity.startNew(this, complaintId)
                    }

                    TYPE_BTN_RESPONSE_TWICE_DENY -> {
                        // Unlike revoke, this submits straight away without a confirmation dialog;
                        // success also reloads via KEY_TWICE_DENY_CODE.
                        submitData(
                            KEY_TWICE_DENY_CODE, ApiServices.getApiService().submitComplaintCourt(complaintId)
                        )
                    }

                    // Both accept variants and comment open the same add-estimate screen.
                    TYPE_BTN_RESPONSE_ACCEPT, TYPE_BTN_RESPONSE_TWICE_ACCEPT, TYPE_BTN_COMMENT -> {
                            ComplaintEstimateActivity.startAddEstimate(this, complaintId)
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun initView() {
        // The loading view is handed over through mLoadingView, which this class only assigns.
        mLoadingView = activity_complaint_detail_loading_view

        activity_complaint_detail_number.text = complaintId

        evidencePicAdapter = ImageAdapter(activity_complaint_detail_evidence_recycler_view)

        // Four images per row; nested scrolling is turned off so the grid does not scroll by
        // itself inside the page.
        activity_complaint_detail_evidence_recycler_view.layoutManager = GridLayoutManager(this, 4)
        activity_complaint_detail_evidence_recycler_view.isNestedScrollingEnabled = false
        activity_complaint_detail_evidence_recycler_view.adapter = evidencePicAdapter


        // The appeal-evidence grid is set up the same way as the evidence grid, but with its own
        // adapter.
        appealPicAdapter = ImageAdapter(activity_complaint_detail_appleal_evidence_recycler_view)

        activity_complaint_detail_appleal_evidence_recycler_view.layoutManager = GridLayoutManager(this, 4)
        activity_complaint_detail_appleal_evidence_recycler_view.isNestedScrollingEnabled = false
        activity_complaint_detail_appleal_evidence_recycler_view.adapter = appealPicAdapter


        //关联单位
        activity_complaint_detail_relative_department_rv.isNestedScrollingEnabled = false
        activity_complaint_detail_relative_department_rv.bind(departmentList, R.layout.item_complaint_detail_process_company) { item ->
            val position = departmentList.indexOf(item)
            findViewById<View>(R.id.iv_department_item_divider).isVisible(position > 0)
            findViewById<TextView>(R.id.tv_department_name).text = item.name
            if (isClosedState(item.status)) {
                findViewById<TextView>(R.id.tv_status).setTextColor(ContextCompat.getColor(context, R.color.color_f79326))
            } else {
                findViewById<TextView>(R.id.tv_status).setTextColor(ContextCompat.getColor(context, R.color.color_4a4a4a))
            }
            findViewById<TextView>(R.id.tv_status).text = item.statusStr
            // Statuses for which a hint icon is shown and the status text opens the per-department
            // result screen.
            val statusList = arrayOf(
                ComplaintState.STATE_14.stateCode,
                ComplaintState.STATE_17.stateCode,
                ComplaintState.STATE_18.stateCode,
                ComplaintState.STATE_15.stateCode,
                ComplaintState.STATE_16.stateCode,
                ComplaintState.STATE_18.stateCode,
                ComplaintState.STATE_20.stateCode
            )
            // The status is force-unwrapped; entries are built in setupView from a status
            // converted with toString.
            val showHint = item.status!! in statusList
            findViewById<ImageView>(R.id.iv_process_detail_hint).visibility = if (showHint) View.VISIBLE else View.GONE
            // Listeners are cleared in the else branch because RecyclerView reuses row views, and
            // a reused row could otherwise keep the previous item's click handler.
            if (showHint) {
                val onclick = View.OnClickListener {
                    // Without a department id the click does nothing.
                    item.id?.let { id ->
                        ComplaintProcessResultActivity.start(this@ComplaintDetailActivity, complaintId, id)
                    }

                }
                findViewById<TextView>(R.id.tv_status).setOnClickListener(onclick)
                findViewById<ImageView>(R.id.iv_process_detail_hint).setOnClickListener(onclick)
                findViewById<ImageView>(R.id.iv_process_detail_hint).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_status).setOnClickListener(null)
                findViewById<ImageView>(R.id.iv_process_detail_hint).setOnClickListener(null)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because requestData leads to view updates in setupView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshState(event: ReloadEvent) {
        requestData()
    }

    override fun requestData(refresh: Boolean) {
        // The refresh flag is ignored; every call fetches the full detail, and the result arrives
        // in setupView.
        fetchData(call = ApiServices.getApiService().getComplaintDetail(complaintId))
    }

    override fun retriveIntent() {
        // Missing or null extras give an empty id, and the screen finishes instead of requesting
        // data for it.
        complaintId = BundleExtraUtils.getStringOrEmpty(intent.extras, EXTRA_KEY_PARAM_ID) ?: ""
        if (TextUtils.isEmpty(complaintId)) {
            finish()
        }
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        // A body of any other type, or a ComplaintDetail whose data is null, leaves the views as
        // they are.
        when (val entry = response.body()) {
            is ComplaintDetail -> {
                entry.data?.let {
                    complaintDetailData = it
                    //是否显示评价
                    activity_complaint_detail_result_cl.visible(complaintDetailData.status == 6 || complaintDetailData.status == 7) {
                        if (complaintDetailData.status == 6) {
                            activity_complaint_detail_result_cl.setOnClickListener {
                                ComplaintEstimateActivity.startShowEstimate(this, complaintId)
                            }
                        } else {
                            activity_complaint_detail_show_comment_group.isVisible(false)
                            activity_complaint_detail_revoke_tv.isVisible(true)
                            activity_complaint_detail_result_cl.setOnClickListener(null)
                        }
                    }
                    //显示关联单位
                    departmentList.clear()
                    // The list was cleared just above, so a reload replaces the rows instead of
                    // adding to them; an empty or null list hides the section.
                    if (!it.department_list.isNullOrEmpty()) {
                        it.department_list?.forEach { info ->
                            departmentList.add(
                                ComplaintDepartmentEntry(
                                    info.org_id, info.org_name,
                                    info.status.toString(), info.status_text,
                                    false, false, null, info.result
                                )
                            )
                        }
                        activity_complaint_detail_relative_department_rv.visibility = View.VISIBLE
                        activity_complaint_detail_relative_department_rv.adapter?.notifyDataSetChanged()
                    } else {
                        activity_complaint_detail_relative_department_rv.visibility = View.GONE
                    }

                    //投诉类型
                    activity_complaint_detail_type.setText(
                        when (it.type) {
                            "1" -> R.string.voice_complaint
                            "3" -> R.string.ai_complaint
                            "4" -> R.string.return_complaint_hint
                            else -> R.string.pic_complaint

                        }
                    )

                    // Only the name at index 0 is displayed, and the rest of the list is skipped.
                    for ((i, name) in it.name.withIndex()) {
                        if (i == 0) {
                            activity_complaint_detail_object_first_txt.setText(name)
                        }
                    }

                    activity_complaint_detail_address_txt.text = it.place

                    // 投诉理由
                    activity_complaint_detail_reason_cl.visible(!(it.reason.isNullOrEmpty())) {
                        activity_complaint_detail_txt.text = complaintDetailData.reason
                    }

                    //投诉人
                    activity_complaint_detail_contract_name_txt.setText(it.complainant.name)
                    activity_complaint_detail_tel_ll.visible(!(it.complainant.phone.isNullOrEmpty())) {
                        // The phone number is masked with FormatUtils.maskRange using positions 3
                        // and 8 and "*" before it is shown; the row is visible only when a phone
                        // exists.
                        activity_complaint_detail_tel_txt.text = FormatUtils.maskRange(complaintDetailData.complainant.phone, 3, 8, "*")
                    }

                    // The address row is only hidden here for type "3"; this method never sets it
                    // back to visible.
                    if (it.type == "3") {
                        activity_complaint_detail_address_ll.visibility = View.GONE
                    }
                    //投诉图片
                    activity_complaint_detail_evidence_images.visible(!(it.images.isNullOrEmpty())) {
                        evidencePicAdapter.addDataList(complaintDetailData.images)
                        evidencePicAdapter.notifyDataSetChanged()
                    }
                    //申诉证据
                    activity_complaint_detail_appeal_evidence_images.visible(!(it.imagesAnnexs.isNullOrEmpty())) {
                        activity_complaint_detail_appeal_evidence_images.visibility = View.VISIBLE
                        appealPicAdapter.addDataList(complaintDetailData.imagesAnnexs)
                        appealPicAdapter.notifyDataSetChanged()
                    }

                    // 申诉说明列表
                    activity_complaint_detail_appeal_cl.visible(!TextUtils.isEmpty(it.appeal_list?.appeal)) {
                        // The appeal departments are reduced to their org names and bound as a
                        // plain string list; the company list is shown only when there are
                        // departments.
                        activity_complaint_detail_second_complaint_company.visible(!(complaintDetailData.appeal_list.department.isNullOrEmpty())) {
                            val data = ArrayList<String>()
                            for (department in complaintDetailData.appeal_list.department) {
                                data.add(department.org_name)
                            }
                            activity_complaint_detail_second_complaint_company.bind(
                                data, R.layout.item_compalint_detail_second_complaint_company
                            ) { item ->
                                findViewById<TextView>(R.id.tv_company_name).text = item
                            }
                        }
                        activity_complaint_detail_appeal_title.text = complaintDetailData.appeal_list.appeal
                    }

                    activity_complaint_detail_btns_container.visible(!(it.buttons.isNullOrEmpty())) {
                        //按钮显示
                        val buttons = complaintDetailData.buttons
                        // More than two buttons are only logged; the code below uses at most the
                        // first two.
                        if (buttons.size > 2) {
                            ErrorLogger.log("投诉详情页暂不支持三个button")
                        }

                        val button = buttons[0]

                        // The title above the buttons appears only when the first button is one of
                        // the four response types.
                        activity_complaint_detail_btns_title.isVisible(
                            button.name == TYPE_BTN_RESPONSE_DENY || button.name == TYPE_BTN_RESPONSE_ACCEPT
                                    || button.name == TYPE_BTN_RESPONSE_TWICE_DENY || button.name == TYPE_BTN_RESPONSE_TWICE_ACCEPT
                        )
                        // A single button goes into the second slot and the first slot is hidden.
                        // With two or more, the first two fill first and second in list order.
                        if (buttons.size == 1) {
                            activity_complaint_detail_btns_first.visibility = View.GONE

                            activity_complaint_detail_btns_second.visibility = View.VISIBLE
                            activity_complaint_detail_btns_second.text = button.title
                            activity_complaint_detail_btns_second.tag = button
                        } else {
                            activity_complaint_detail_btns_first.visibility = View.VISIBLE
                            activity_complaint_detail_btns_first.text = button.title
                            activity_complaint_detail_btns_first.tag = button

                            activity_complaint_detail_btns_second.visibility = View.VISIBLE
                            val secondButton = buttons[1]
                            activity_complaint_detail_btns_second.text = secondButton.title
                            activity_complaint_detail_btns_second.tag = secondButton
                        }

                    }
                    // The creation time is filled last, inside the same non-null data branch.
                    activity_complaint_detail_time.text = it.ctime
                }

            }
            else -> {
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_complaint_detail
    }

    /**
     * The base handling runs first; then only the revoke and court-submission codes post a
     * ReloadEvent, which refreshState in this same activity receives so the statuses and buttons
     * are fetched again from the server.
     */
    override fun submitSucess(requestCode: Int, response: Response<*>) {
        super.submitSucess(requestCode, response)
        if (requestCode == KEY_REVOKE_CODE || requestCode == KEY_TWICE_DENY_CODE) {
            EventBus.getDefault().post(ReloadEvent())
        }
    }
}
