/*
 * Shows the full details of one return request and its picture evidence, with an optional button
 * that opens the screen for adding more evidence. The id and a flag that allows additions come
 * from the intent. The detail is fetched in onResume instead of requestData, so it is reloaded
 * each time the screen comes back, for example after the supplementary-credentials screen closes.
 * setupView stores the response data, and initData fills the text fields, merges the pictures into
 * the grid and decides whether the add button appears.
 */
package com.bralera.yyn.ui.returngools

import com.bralera.yyn.network.ApiServices
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.adapter.ImageAdapter
import com.bralera.yyn.network.model.ReturnDetailData
import com.bralera.yyn.network.model.ReturnDetailNet
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.view.ImmersionTitleBar
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.IntentExtras
import retrofit2.Response

class ReturnGoodsDetailActivity : NetworkTempleteActivity(){

    private var mId:String = ""
    /**
     * Set from the launching intent; the add-evidence button can appear only when this is true.
     */
    private var mShowEvidenceAdd:Boolean = false

    private var mData:ReturnDetailData? = null

    private var mPicAdapter: ImageAdapter? =null


    override fun initListener() {
        findViewById<ImmersionTitleBar>(R.id.activity_return_goods_detail_bar)?.setBackClickListener(this)
        // The picture grid is configured here rather than in initView. It shows four columns, and
        // nested scrolling is disabled.
        mPicAdapter = ImageAdapter(findViewById(R.id.activity_return_goods_recycler_view))
        findViewById<RecyclerView>(R.id.activity_return_goods_recycler_view)?.apply {
            layoutManager = GridLayoutManager(mActivity, 4)
            isNestedScrollingEnabled = false
            adapter = mPicAdapter
        }
        findViewById<TextView>(R.id.activity_return_goods_evidence_add_evidence)?.setOnClickListener {
            // Copies the pictures the adapter currently holds into a new list, which is passed to
            // the next screen together with the case id.
            val pic_list = arrayListOf<String>()
            mPicAdapter?.data?.forEach { url -> pic_list.add(url) }
            ReturnGoodsSupplementaryCredentialsActivity.start(this@ReturnGoodsDetailActivity,mId,pic_list)
        }
    }

    override fun initView() {
        mLoadingView = findViewById(R.id.activity_return_goods_detail_loading_view)
    }

    override fun retriveIntent() {
        mId = IntentExtras.getStringExtra(intent, "id", "")
        mShowEvidenceAdd = IntentExtras.getBooleanExtra(intent, "show_evidence_add", false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_return_goods_detail
    }

    /**
     * Intentionally empty, because loading is triggered from onResume instead.
     */
    override fun requestData(refresh: Boolean) {

    }

    override fun onResume() {
        super.onResume()
        val call = ApiServices.getApiService().getReturnDetail(mId)
        // Every resume fetches the detail again as a refresh, so returning from another screen
        // shows current data.
        fetchData(refresh = true, call = call)
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        val data = response.body()
        // Other body types, or a null data field, leave the screen unchanged.
        if(data is ReturnDetailNet){
            data.data?.let {
                mData = it
                initData()
            }
        }
    }

    private fun initData(){
        mData?.let {
            val data = it.detail
            // Inside this block `it` refers to the detail, not to the outer result data.
            data?.let {
                findViewById<TextView?>(R.id.activity_return_goods_types_input)?.text = it.goods_cate
                findViewById<TextView?>(R.id.activity_return_goods_name_input)?.text = it.goods_name
                findViewById<TextView?>(R.id.activity_return_goods_start_city_input)?.text = it.district
                findViewById<TextView?>(R.id.activity_return_goods_store_name_input)?.text = it.shop_name
                findViewById<TextView?>(R.id.activity_return_goods_pice_input)?.text = it.money
                findViewById<TextView?>(R.id.activity_return_goods_time_input)?.text = it.buy_time
                findViewById<TextView?>(R.id.activity_return_goods_the_reason_input)?.text = it.content
                findViewById<TextView?>(R.id.activity_return_goods_the_linkman_input)?.text = it.user_name
                // The phone number is masked before display, while the ID card number below is
                // shown as received.
                findViewById<TextView?>(R.id.activity_return_goods_phone_input)?.text = FormatUtils.maskIdSegment(it.phone)
                findViewById<TextView?>(R.id.activity_return_goods_card_input)?.text = it.id_card
                findViewById<TextView?>(R.id.activity_return_goods_order_id_input)?.text = it.order_id
                findViewById<TextView?>(R.id.activity_return_goods_refund_time_input)?.text = it.refund_time
                findViewById<TextView?>(R.id.activity_return_goods_channel_input)?.text = it.channel
                // Pictures are merged in a fixed order: supplementary images first, then evidence
                // images. A null list adds nothing.
                val pic_list = arrayListOf<String>()
                //1.第一部分（补充图片)
                it.add_images?.forEach { url -> pic_list.add(url) }
                //2.第二部分（凭证图片)
                it.evidence_images?.forEach { url -> pic_list.add(url) }
                //3.允许补充凭证且图片少于40张时显示补充按钮
                findViewById<TextView>(R.id.activity_return_goods_evidence_add_evidence)?.visibility = when(mShowEvidenceAdd && pic_list.size < 40){
                    // Example: 30 supplementary and 9 evidence pictures make 39, which is under
                    // 40, so the button shows when additions are allowed. 30 and 10 make 40, which
                    // hides it.
                    true->View.VISIBLE
                    false->View.GONE
                }
                mPicAdapter?.apply {
                    // The merged list goes to the adapter, and the whole grid is redrawn
                    // afterwards.
                    addDataList(pic_list)
                    notifyDataSetChanged()
                }
            }
        }
    }

    companion object{
        fun start(
            context: Context?,
            id:String?,
            showEvidenceAdd:Boolean
        ){
            val intent = Intent(context, ReturnGoodsDetailActivity::class.java)
            intent.putExtra("id", id)
            // The flag is stored under the same key that retriveIntent reads; with a null context
            // nothing is started.
            intent.putExtra("show_evidence_add", showEvidenceAdd)
            context?.startActivity(intent)
        }
    }
}
