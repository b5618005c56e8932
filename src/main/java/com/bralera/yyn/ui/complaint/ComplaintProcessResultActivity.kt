/*
 * Shows one department's result for a complaint. start puts the two ids into the intent, and
 * retriveIntent reads them back. requestData asks the API for that department's result through
 * fetchData, and setupView fills the text fields and the photo grid from the response body.
 * setupView uses the image adapter only if initView has already created it; otherwise the photos
 * are skipped.
 */
package com.bralera.yyn.ui.complaint

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.adapter.ImageAdapter
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.model.ComplaintDeraprtProcessResultResponse
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.view.ImmersionTitleBar
import retrofit2.Response

/**
 * 一个处理单位对投诉的处理结果。
 */
class ComplaintProcessResultActivity : NetworkTempleteActivity() {

    /**
     * Both ids stay null if the intent lacks them, and they are passed on to the API call as they
     * are.
     */
    private var complaintId: String? = null
    private var departmentId: String? = null
    private var imageAdapter: ImageAdapter? = null

    override fun retriveIntent() {
        complaintId = intent.getStringExtra(EXTRA_COMPLAINT_ID)
        departmentId = intent.getStringExtra(EXTRA_DEPARTMENT_ID)
    }

    override fun getLayoutId(): Int = R.layout.activity_complaint_process_result

    override fun initView() {
        findViewById<ImmersionTitleBar>(R.id.activity_complaint_process_result_title_bar)?.setBackClickListener(this)
        mLoadingView = findViewById(R.id.activity_complaint_process_result_loading_view)
        val images = findViewById<RecyclerView>(R.id.activity_complaint_process_result_images)
        imageAdapter = ImageAdapter(images)
        images.layoutManager = GridLayoutManager(this, 4)
        // With nested scrolling off, the grid takes no part in a parent's nested scrolling.
        images.isNestedScrollingEnabled = false
        images.adapter = imageAdapter
    }

    override fun initListener() {
    }

    override fun requestData(refresh: Boolean) {
        // The department id is passed first, then the complaint id.
        fetchData(call = ApiServices.getApiService().getComplaintDepartmentResult(departmentId, complaintId))
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        // If the body is of another type or carries no data, the screen is left untouched.
        val data = (response.body() as? ComplaintDeraprtProcessResultResponse)?.data ?: return
        findViewById<TextView>(R.id.activity_complaint_process_result_department).text = data.department
        findViewById<TextView>(R.id.activity_complaint_process_result_status).text = data.status_text
        findViewById<TextView>(R.id.activity_complaint_process_result_content).text = data.handle_content
        findViewById<TextView>(R.id.activity_complaint_process_result_time).text = data.handle_time
        val images = data.image_list.orEmpty()
        // A null photo list counts as empty and hides the grid; three photos show as one row of
        // three.
        findViewById<View>(R.id.activity_complaint_process_result_images).visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
        imageAdapter?.apply {
            addDataList(images)
            notifyDataSetChanged()
        }
    }

    companion object {
        private const val EXTRA_COMPLAINT_ID = "complaint_id"
        private const val EXTRA_DEPARTMENT_ID = "department_id"

        /**
         * complaintId may be null but departmentId may not. Both travel as string extras under the
         * keys that retriveIntent reads.
         */
        fun start(context: Context, complaintId: String?, departmentId: String) {
            val intent = Intent(context, ComplaintProcessResultActivity::class.java)
            intent.putExtra(EXTRA_COMPLAINT_ID, complaintId)
            intent.putExtra(EXTRA_DEPARTMENT_ID, departmentId)
            context.startActivity(intent)
        }
    }
}
