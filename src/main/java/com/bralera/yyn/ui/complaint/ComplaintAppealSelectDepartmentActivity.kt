/*
 * Lets the user choose the departments that take part in a complaint, in one of two modes set by
 * the intent. In new mode it reads an order id, fetches the departments with fetchData, rebuilds
 * departmentList in setupView and, on submit, opens ComplaintAppealActivity. It then finishes
 * itself once that screen returns RESULT_OK. In update mode the list arrives in the intent, no
 * request is made, and submit hands the list back as the activity result. departmentList is shared
 * by the bound RecyclerView, the check-box listeners and the submit handler; requestData reads the
 * lateinit orderId, so retriveIntent must run first.
 */
package com.bralera.yyn.ui.complaint

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.adapter.PicUploadAdapter
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.model.ComplaintDepartResponse
import com.bralera.yyn.network.model.ComplaintDepartmentEntry
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView
import com.bralera.yyn.utils.BundleExtraUtils
import retrofit2.Response

class ComplaintAppealSelectDepartmentActivity : NetworkTempleteActivity() {
    companion object {
        /**
         * Holds the order id; read only in retriveIntent, where a missing value becomes an empty
         * string.
         */
        const val EXTRA_PARAMS_IDEXTRA_PARAMS_ID = "extra_params_idextra_params_id" //订单ID
        const val EXTRA_PARAMS_ALL_DEPARTMENT = "extra_params_all_department"
        const val EXTRA_PARAMS_SELECT_DEPARTMENT = "extra_params_select_department"
        const val EXTRA_PARAMS_TYPE_MODE = "extra_params_type_mode"

        /**
         * onActivityResult also compares the incoming request code against this value.
         */
        const val TYPE_MODE_NEW = 1000 //新建投诉选择参诉部门
        const val TYPE_MODE_UPDATE = 1001 //补充凭证选择参诉部门

        /**
         * No department list is passed here; in new mode the list comes from the network.
         */
        fun startNew(context: Activity, orderId: String) {
            val intent = Intent(context, ComplaintAppealSelectDepartmentActivity::class.java)
            intent.putExtra(EXTRA_PARAMS_IDEXTRA_PARAMS_ID, orderId)
            intent.putExtra(EXTRA_PARAMS_TYPE_MODE, TYPE_MODE_NEW)
            context.startActivity(intent)
        }

        /**
         * No order id is passed, so orderId stays empty in update mode; the caller gets the list
         * back under EXTRA_PARAMS_SELECT_DEPARTMENT.
         */
        fun startUpdateForResult(context: Activity, requestCode: Int, departments: ArrayList<ComplaintDepartmentEntry>) {
            val intent = Intent(context, ComplaintAppealSelectDepartmentActivity::class.java)
            intent.putExtra(EXTRA_PARAMS_TYPE_MODE, TYPE_MODE_UPDATE)
            intent.putParcelableArrayListExtra(EXTRA_PARAMS_ALL_DEPARTMENT, departments)
            context.startActivityForResult(intent, requestCode)
        }

    }

    /**
     * Always assigned in retriveIntent, to an empty string when the extra is absent.
     */
    lateinit var orderId: String
    var typeMode = TYPE_MODE_NEW

    /**
     * The adapter is bound to this exact instance, so it is changed in place (clear, addAll) and
     * never reassigned; a new list would not reach the adapter.
     */
    var departmentList = ArrayList<ComplaintDepartmentEntry>()

    override fun getLayoutId(): Int {
        return R.layout.activity_complaint_appeal_select_department
    }

    override fun initView() {

        // Fills inherited fields; requestData later hides this loading view in update mode.
        mLoadingView = findViewById(ViewIds.activity_complaint_appeal_select_depart_loading_view)
        mRecyclerView = findViewById(ViewIds.activity_complaint_appeal_select_rv)

        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(ContextCompat.getDrawable(this,
            R.drawable.linearlayout_horizonal_section_inside_divider)!!)
        findViewById<PullToRefreshRecyclerView>(ViewIds.activity_complaint_appeal_select_rv)
            .addItemDecoration(itemDecoration)
        // This local shadows the inherited mRecyclerView field; both refer to the same view.
        val mRecyclerView = findViewById<PullToRefreshRecyclerView>(ViewIds.activity_complaint_appeal_select_rv)
        // The lambda runs on every bind, so each bind builds a fresh image adapter and fresh
        // listeners for that row.
        mRecyclerView.bind(
            departmentList,
            R.layout.item_complaint_appeal_select_department
        ) { entry: ComplaintDepartmentEntry ->
            // the item view is the lambda's receiver
            val view: View = this
            view.findViewById<TextView>(ViewIds.tv_department_name).text = entry.name
            view.findViewById<TextView>(ViewIds.tv_process_result).text = entry.processResult
            //图片
            val imageRecyclerAdapter = PicUploadAdapter(view.findViewById<RecyclerView>(ViewIds.rv_appleal_evidence_recycler_images))
            val picIteIms = ArrayList<PicUploadAdapter.PicItem>()
            // images must be non-null here; setupView always supplies a list, while entries from
            // the intent depend on the sender.
            entry.images!!.forEach {
                picIteIms.add(PicUploadAdapter.PicItem(it))
            }
            imageRecyclerAdapter.addDataList(picIteIms)
            // Thumbnails are laid out four per row.
            view.findViewById<RecyclerView>(ViewIds.rv_appleal_evidence_recycler_images).layoutManager =
                GridLayoutManager(this@ComplaintAppealSelectDepartmentActivity, 4)
            view.findViewById<RecyclerView>(ViewIds.rv_appleal_evidence_recycler_images).adapter = imageRecyclerAdapter

            // A null isExpand is drawn as collapsed.
            if (entry.isExpand == true) {
                view.findViewById<TextView>(ViewIds.tv_process_result_hint)
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hotel_up_arrow_gray, 0)
                view.findViewById<androidx.constraintlayout.widget.Group>(ViewIds.group_process_result).visibility = View.VISIBLE
            } else {
                view.findViewById<TextView>(ViewIds.tv_process_result_hint)
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hotel_down_arrow_gray, 0)
                view.findViewById<androidx.constraintlayout.widget.Group>(ViewIds.group_process_result).visibility = View.GONE
            }
            // Shows or hides the group at once, flips the flag (which must be non-null), then
            // refreshes the whole list so the arrow drawable is redrawn from the new state.
            view.findViewById<TextView>(ViewIds.tv_process_result_hint).setOnClickListener {

                if (entry.isExpand == true) {
                    view.findViewById<androidx.constraintlayout.widget.Group>(ViewIds.group_process_result).visibility = View.GONE
                } else {
                    view.findViewById<androidx.constraintlayout.widget.Group>(ViewIds.group_process_result).visibility = View.VISIBLE
                }
                entry.isExpand = !entry.isExpand!!
                this@ComplaintAppealSelectDepartmentActivity.findViewById<PullToRefreshRecyclerView>(ViewIds.activity_complaint_appeal_select_rv).adapter?.notifyDataSetChanged()
            }

            // Clears the listener before setting the state, so a recycled row does not fire the
            // old listener and write the new value into the entry it showed before.
            view.findViewById<AppCompatCheckBox>(ViewIds.cb_department_select).setOnCheckedChangeListener(null)
            view.findViewById<AppCompatCheckBox>(ViewIds.cb_department_select).isChecked = entry.isChecked ?: false
            view.findViewById<AppCompatCheckBox>(ViewIds.cb_department_select)
                .setOnCheckedChangeListener { compoundButton: CompoundButton, isChecked: Boolean ->
                    entry.isChecked = isChecked
                    val btnSubmit = this@ComplaintAppealSelectDepartmentActivity.findViewById<Button>(ViewIds.activity_complaint_detail_btn)
                    // Submit is enabled while at least one entry is checked: checking one of three
                    // rows enables it, and unchecking the last checked row disables it.
                    var isEnable = false
                    // This loop variable shadows the lambda's entry and walks the whole shared
                    // list.
                    for (entry in departmentList) {
                        if (entry.isChecked == true) {
                            isEnable = true
                            break
                        }
                    }
                    btnSubmit.isEnabled = isEnable
                }
        }
    }

    override fun initListener() {
        findViewById<TitleBar>(ViewIds.activity_complaint_appeal_select_title_bar).setBackClickListener(this)
        findViewById<Button>(ViewIds.activity_complaint_detail_btn).setOnClickListener {
            if (typeMode == TYPE_MODE_NEW) {
                // Passes an empty list and the full departmentList, with every entry, checked or
                // not, carrying its own isChecked flag.
                ComplaintAppealActivity.startIntentForResult(
                    this,
                    orderId, ArrayList(), departmentList, TYPE_MODE_NEW
                )
            } else {
                // Returns a new ArrayList holding the same entry objects, every one included, each
                // with its current isChecked flag.
                val intent = Intent()
                val selectResultList = ArrayList<ComplaintDepartmentEntry>()
                selectResultList.addAll(departmentList)
                intent.putParcelableArrayListExtra(EXTRA_PARAMS_SELECT_DEPARTMENT, selectResultList)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Closes this screen after the complaint screen it opened reports success.
        if (requestCode == TYPE_MODE_NEW && resultCode == RESULT_OK) {
            finish()
        }

    }

    /**
     * In update mode the list already came from the intent, so the loading view is just hidden.
     */
    override fun requestData(refresh: Boolean) {
        if (typeMode == TYPE_MODE_NEW) {
            fetchData(call = ApiServices.getApiService().getComplaintAppealDepart(orderId))
        } else {
            mLoadingView?.gone()
        }
    }

    override fun retriveIntent() {
        // A null result from the helper is turned into an empty string, so orderId is always set.
        orderId = BundleExtraUtils.getStringExtra(intent, EXTRA_PARAMS_IDEXTRA_PARAMS_ID, "") ?: ""
        typeMode = intent.getIntExtra(EXTRA_PARAMS_TYPE_MODE, TYPE_MODE_NEW)
        // The intent list is used only in update mode; a null list leaves departmentList empty.
        if (typeMode == TYPE_MODE_UPDATE && intent.hasExtra(EXTRA_PARAMS_ALL_DEPARTMENT)) {
            val departmentList = intent.getParcelableArrayListExtra<ComplaintDepartmentEntry>(EXTRA_PARAMS_ALL_DEPARTMENT)
            if (departmentList != null) {
                this.departmentList.addAll(departmentList)
            }
        }
        // New mode needs an order id; without one the screen closes.
        if (typeMode == TYPE_MODE_NEW) {
            if (TextUtils.isEmpty(orderId))
                finish()
        }
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        // A body of another type, or null data, returns early and leaves the current list
        // untouched.
        val depResponse = (response.body() as? ComplaintDepartResponse?) ?: return
        val data = depResponse?.data ?: return
        departmentList.clear()
        // Each entry stores status as text, turns a missing result or image list into an empty
        // value, and sets both boolean arguments to false.
        data.forEach {
            departmentList.add(
                ComplaintDepartmentEntry(
                    it.org_id,
                    it.org_name,
                    it.status.toString(),
                    it.result ?: "",
                    false,
                    false,
                    it.img_list ?: ArrayList(),
                    it.result
                )
            )
        }
        // An empty response has already cleared the list, but the adapter is only notified when
        // rows came back.
        if (departmentList.isNotEmpty()) {
            findViewById<PullToRefreshRecyclerView>(ViewIds.activity_complaint_appeal_select_rv).adapter?.notifyDataSetChanged()
        }
        //置灰按钮
        val btnSubmit = findViewById<Button>(ViewIds.activity_complaint_detail_btn)
        // Applies the same at-least-one-checked rule as the check-box listener; an empty list
        // leaves the button disabled.
        var isEnable = false
        if (departmentList.isNotEmpty()) {
            for (entry in departmentList) {
                if (entry.isChecked == true) {
                    isEnable = true
                    break
                }
            }
        }
        btnSubmit.isEnabled = isEnable

    }
}
