/*
 * Shows the progress of one goods return and lets the user act on it. Each time the screen resumes
 * it fetches the return detail for the id from the launching intent. setupView stores the result,
 * and initData fills the header views and gives every process step a display type. ScheduleAdapter
 * then draws each type with its own layout. The current step gets action buttons that either open
 * a revoke confirmation dialog or route to a URL with the return id appended. A successful revoke,
 * submitted with request code 101, shows a toast and triggers the same refetch.
 */
package com.bralera.yyn.ui.returngools

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.network.model.ReturnDetailData
import com.bralera.yyn.network.model.ReturnDetailNet
import com.bralera.yyn.network.model.ReturnProcessList
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.view.CommonComplaintDialog
import com.bralera.yyn.ui.view.ImmersionTitleBar
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.BundleExtraUtils
import com.bralera.yyn.utils.DisplayUtil
import retrofit2.Response

class ReturnGoodsScheduleActivity :NetworkTempleteActivity(){
    companion object {
        /**
         * Puts the id under the "id" extra, which retriveIntent reads back; if the context is
         * null, nothing is started.
         */
        fun start(context: Context?, id: String?) {
            val starter = Intent(context, ReturnGoodsScheduleActivity::class.java)
            starter.putExtra("id", id)
            context?.startActivity(starter)
        }
    }
    /**
     * Filled in retriveIntent and falls back to an empty string when the extra is missing; used
     * for every request and every route from this screen.
     */
    private var returnId = ""
    private var adapter: ScheduleAdapter? = null
    private var revokeDialog: CommonComplaintDialog? = null
    /**
     * The most recently loaded detail; initData renders from it and the hint click listener reads
     * its is_switch flag.
     */
    private var returnDetail :ReturnDetailData? =null

    override fun getLayoutId(): Int {
        return R.layout.activity_return_goods_schedule
    }

    /**
     * Acts only when the body is a ReturnDetailNet with non-null data; any other response leaves
     * the views showing the previous detail.
     */
    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        (response.body() as? ReturnDetailNet)?.data?.let { result ->
            returnDetail = result
            initData()
        }

    }

    /**
     * Left empty because loading is driven from onResume instead.
     */
    override fun requestData(refresh: Boolean) {

    }

    /**
     * Only request code 101, sent by revoke(), is handled here, and only when the body casts to
     * NetResponse.
     */
    override fun submitSucess(requestCode: Int, response: Response<*>) {
        if (requestCode == 101) {
            (response.body() as? NetResponse)?.let {
                TipsToast.show(R.string.toast_revoke_success)
                // Reuses onResume's fetch so the steps and buttons are redrawn from the server
                // state after the revoke.
                onResume()
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // Refetching on every resume keeps the progress current after returning from the detail,
        // address or routed screens.
        fetchData(
                refresh = true,
                call = ApiServices.getApiService().getReturnDetail(returnId)
        )
    }

    override fun retriveIntent() {
        returnId = BundleExtraUtils.getStringExtra(intent, "id","") ?: ""
    }

    override fun initView() {
        // Built once here; initListener attaches its click listener through a null-safe call, so
        // that listener is only set if this runs first.
        revokeDialog =  CommonComplaintDialog.create(
                getString(R.string.return_goods_revok_dialog_title),
                getString(R.string.return_goods_revok_dialog_content),
                false,
                true,
                getString(R.string.cancel),
                getString(R.string.revok),
                false
        )
        // Assigns the base class's loading view for this layout.
        mLoadingView = findViewById(ViewIds.activity_return_goods_schedule_loading_view)
        val mRecyclerView :RecyclerView = findViewById(ViewIds.activity_return_goods_schedule_rl)
        adapter = ScheduleAdapter(mRecyclerView)
        mRecyclerView.apply {
            layoutManager=LinearLayoutManager(this@ReturnGoodsScheduleActivity,LinearLayoutManager.VERTICAL,false)
            // Nested scrolling is turned off for the list.
            isNestedScrollingEnabled = false
            adapter = this@ReturnGoodsScheduleActivity.adapter
        }
    }

    private fun initData() {
        returnDetail?.let { data ->
            data.process_info?.let { processInfo ->
                findViewById<TextView>(ViewIds.activity_return_goods_schedule_time)?.apply {
                    // Hidden when use_time is null or empty, though the formatted text below is
                    // still set.
                    visibility = if(processInfo.use_time.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
                findViewById<TextView>(ViewIds.activity_return_goods_schedule_time)?.text =getString(R.string.return_goods_detail_schedule_time,processInfo.use_time)
                // A null kuaidi_info is treated the same as false and hides the shipping group.
                findViewById<Group>(ViewIds.return_goods_detail_schedule_shipping_information_group)?.visibility =
                        if(processInfo.kuaidi_info == true)
                            View.VISIBLE
                        else
                            View.GONE
                findViewById<TextView>(ViewIds.return_goods_detail_hint)?.text =
                        if(processInfo.is_switch==1) {
                            getString(R.string.return_goods_detail_hint)
                        } else {
                            getString(R.string.return_goods_detail_schedule_shipping_information_hint)
                        }
                // Steps before the first one with status 1 show type 1, that step type 2 (3 if it is the only one), later steps type 3
                processInfo.process_list?.let{ itemList ->
                    var lastPending = true
                    // Example with statuses [0, 0, 1, 0, 1]: this gives types [1, 1, 2, 3, 3]. A
                    // later status 1 stays type 3 because lastPending is already false. With no
                    // status 1, every step stays type 1. The types are written onto the model
                    // objects themselves.
                    var lastType = 1
                    for (item in itemList) {
                        if(item.status==1&&lastPending){
                            item.showType=2
                            if(itemList.size==1) {
                                item.showType=3
                            }
                            lastPending = false
                            lastType=3
                        }else{
                            item.showType=lastType
                        }
                    }
                }
                adapter?.let {
                    // The steps must be typed before they reach the adapter, because
                    // getItemViewTypeImp reads showType when choosing layouts.
                    it.addDataList(processInfo.process_list)
                    it.notifyDataSetChanged()
                }
            }

        }

    }

    override fun initListener() {
        revokeDialog?.setDialogListener(object : CommonComplaintDialog.ComplaintClickListener {
            override fun doRightClick() {
                revoke()
            }

            // Cancel does nothing extra here.
            override fun doLeftClick() {

            }
        })
        findViewById<ImmersionTitleBar>(ViewIds.activity_return_goods_schedule_title_bar)?.setBackClickListener(this)
        findViewById<TextView>(ViewIds.return_goods_detail_hint)?.setOnClickListener {
            ReturnGoodsDetailActivity.start(this,returnId,(returnDetail?.process_info?.is_switch == 1))
        }
        findViewById<TextView>(ViewIds.return_goods_detail_schedule_shipping_information_hint)?.setOnClickListener {
            ReturnAddressActivity.start(this,returnId)
        }

    }

    private fun revoke() {
        // Request code 101 is what submitSucess matches to show the revoke toast and reload.
        submitData(101,
                ApiServices.getApiService().revokeReturns(returnId))
    }


    /**
     * An inner class, so its buttons can reach the activity's revokeDialog, returnId and context.
     */
    inner class ScheduleAdapter(recycler : RecyclerView) : BaseRecyclerViewAdapter<ReturnProcessList>(recycler) {
        override fun getItemViewTypeImp(position: Int): Int {
            // A null item or a null showType falls back to type 1.
            return mData[position]?.showType ?: 1
        }

        override fun getLayoutResId(viewType: Int): Int {
            // Type 1 uses the not-reached layout and type 2 the arrived layout; 3 and any other
            // value use the passed layout.
            return when(viewType){
                1 -> R.layout.item_return_goods_schedule_not
                2 -> R.layout.item_return_goods_schedule_arrived
                else -> R.layout.item_return_goods_schedule_passed
            }
        }

        @SuppressLint("ResourceType")
        override fun onBindViewHolderImp(holder: BaseViewHolder, data: ReturnProcessList?, position: Int, scrollState: Int) {
            holder ?: return
            data ?: return
            when(getItemViewTypeImp(position)){
                1-> {
                    (holder.getView<View>(R.id.schedule_status_name) as TextView)?.text = data.type_text
                }
                2-> {
                    (holder.getView<View>(R.id.schedule_status_name) as TextView)?.text = data.type_text
                    (holder.getView<View>(R.id.schedule_content) as TextView)?.text = data.action?.text
                    // The connecting line is hidden on the last row so the timeline ends at the
                    // final step.
                    holder.getView<View>(R.id.schedule_line).visibility =
                            if(position == mData.size -1)
                                View.GONE
                            else
                                View.VISIBLE
                    (holder.getView<View>(R.id.schedule_btn_layout) as? LinearLayout)?.removeAllViews()
                    if( data.action?.info!=null) {
                        // One Button per action entry, each 32dp high with wrap-content width.
                        data.action?.info!!.forEachIndexed { index, info ->
                            val linearLayoutParams=LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    DisplayUtil.dpToPixelsFloat(32f).toInt()
                            )
                            Button(recyclerView.context).also {
                                it.setTextColor(ContextCompat.getColor(recyclerView.context,
                                        if (info.btn_type == "special") {
                                            R.color.white
                                        } else {
                                            R.color.color_36b374
                                        }))
                                it.setPadding(
                                        DisplayUtil.dpToPixelsFloat(16f).toInt(),
                                        0,
                                        DisplayUtil.dpToPixelsFloat(16f).toInt(),
                                        0
                                )
                                it.background=ContextCompat.getDrawable(
                                        recyclerView.context,
                                        if (info.btn_type == "special") {
                                            R.drawable.bg_common_complain_dialog_right_button
                                        } else {
                                            R.drawable.bg_common_complain_dialog_left_button
                                        }
                                )
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    // Clearing the state list animator removes the default
                                    // elevation change that buttons show when pressed.
                                    it.stateListAnimator = null
                                }
                                // Every button after the first gets a 6dp left gap, and each has a
                                // 48dp bottom margin.
                                linearLayoutParams.setMargins(
                                        if (index > 0)
                                            DisplayUtil.dpToPixelsFloat(6f).toInt()
                                        else
                                            0,
                                        0,
                                        0,
                                        DisplayUtil.dpToPixelsFloat(48f).toInt()
                                )
                                it.layoutParams = linearLayoutParams
                                it.gravity = Gravity.CENTER
                                // The 12dp size is converted to pixels and set as px, so the
                                // system font-scale setting does not enlarge it.
                                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dpToPixelsFloat(12f))
                                it.text = info.btn
                                it.setOnClickListener {
                                    // An action of type "cancel" asks for confirmation, and the
                                    // dialog's right button then calls revoke(). Any other action
                                    // routes its URL with the return id added; a null URL becomes
                                    // an empty string.
                                    if (info.type == "cancel") {
                                        revokeDialog?.show(
                                                supportFragmentManager,
                                                ""
                                        )
                                    } else {
                                        SchemeRouter.routeUrl(this@ReturnGoodsScheduleActivity,
                                                getParameterStitching(info.url ?: "", returnId)
                                        )
                                    }
                                }
                                (holder.getView<View>(R.id.schedule_btn_layout) as? LinearLayout)?.addView(it)
                            }
                        }
                    }
                }
                else ->{
                    (holder.getView<View>(R.id.schedule_status_name) as TextView)?.text = data.type_text
                    (holder.getView<View>(R.id.schedule_content) as TextView)?.apply {
                        // The step's text is shown only when the list has exactly one step, which
                        // is the case where a single status-1 step is given type 3.
                        if(mData.size==1){
                            visibility = View.VISIBLE
                            text = data.action?.text
                        }else{
                            visibility = View.GONE
                        }
                    }
                    holder.getView<View>(R.id.schedule_line).visibility =
                            if(position == mData.size -1)
                                View.GONE
                            else
                                View.VISIBLE
                }
            }
        }

        /**
         * Adds returns_id as a new query parameter, or appends it to an existing query. For
         * example, "p?x=1" with id 7 becomes "p?x=1&returns_id=7", and "p" becomes
         * "p?returns_id=7".
         */
        private fun getParameterStitching(url : String, id : String): String {
            return if(url.indexOf("?")>0){
                "$url&returns_id=$id"
            }else{
                "$url?returns_id=$id"
            }
        }
    }
}
