/*
 * Shows how a returned-goods case was handled, for the case id taken from the launching intent.
 * The base activity's fetch flow calls requestData, which asks the API for that id's result.
 * setupView then receives the response, stores its data and lets initData fill the text fields and
 * the image grid. The image adapter is created in initView; if it is still null when data is
 * bound, the images are skipped.
 */
package com.bralera.yyn.ui.returngools

import com.bralera.yyn.network.ApiServices
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.adapter.ImageAdapter
import com.bralera.yyn.network.model.ReturnDepartmentResultData
import com.bralera.yyn.network.model.ReturnDepartmentResultNet
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.view.ImmersionTitleBar
import com.bralera.yyn.utils.IntentExtras
import retrofit2.Response

class ReturnGoodsDepartmentResultActivity : NetworkTempleteActivity() {

    /**
     * Case id filled by retriveIntent and sent unchanged as the only argument of the result
     * request.
     */
    private var mId = ""
    private var mData: ReturnDepartmentResultData? = null
    private var mImageAdapter: ImageAdapter? = null



    override fun retriveIntent() {
        mId = IntentExtras.getStringExtra(intent, "id", "")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_return_goods_department_result
    }

    override fun initListener() {

    }

    override fun initView() {
        findViewById<ImmersionTitleBar?>(R.id.activity_return_goods_dr_bar)?.setBackClickListener(this)
        mLoadingView = findViewById(R.id.activity_return_goods_dr_loading_view)
       // The adapter and the grid use the same RecyclerView. It shows four columns, and nested
       // scrolling is off so the list scrolls along with its parent layout.
       mImageAdapter = ImageAdapter(findViewById(R.id.return_goods_address_handle_rl))
        findViewById<RecyclerView>(R.id.return_goods_address_handle_rl)?.apply {
            layoutManager = GridLayoutManager(mActivity, 4)
            isNestedScrollingEnabled = false
            adapter = mImageAdapter
        }
    }

    override fun requestData(refresh: Boolean) {
        val call = ApiServices.getApiService()
            .getReturnDepartmentResult(mId)
        // The refresh argument is ignored, so every request here is made as a refresh.
        fetchData(refresh = true, call = call)
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        val data = response.body()
        // A body of any other type, or one whose data is null, is ignored and leaves the screen as
        // it was.
        if(data is ReturnDepartmentResultNet){
            data.data?.let {
                mData = it
                initData()
            }
        }
    }

    private fun initData(){
        mData?.let {
            findViewById<TextView?>(R.id.return_goods_address_handle_org_input)?.text = it.handleOrg
            findViewById<TextView?>(R.id.return_goods_address_stutas_input)?.text = it.status_text
            // The refund amount is the value that fills the handle-content field.
            findViewById<TextView?>(R.id.return_goods_address_handle_content_input)?.text = it.refundAmount
            findViewById<TextView?>(R.id.return_goods_address_content)?.text = it.handleContent
            findViewById<TextView?>(R.id.return_goods_address_time_input)?.text = it.handleTime
            // The image grid is shown only when the list has at least one entry. A null list
            // counts as size 0 through the elvis operator, so it is hidden as well.
            findViewById<ViewGroup?>(R.id.return_goods_address_handle_rl)?.visibility = when(it.image_list?.size?:0 > 0) {true -> View.VISIBLE false -> View.GONE}
            mImageAdapter?.apply {
                addDataList(it.image_list)
                notifyDataSetChanged()
            }
        }
    }

    companion object{
        /**
         * 加载页面
         */
        fun start(
            context: Context?,
            id:String?
        ){
            val intent = Intent(context, ReturnGoodsDepartmentResultActivity::class.java)
            intent.putExtra("id", id)
            // With a null context no activity is started.
            context?.startActivity(intent)
        }
    }

}
