package com.bralera.yyn.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralera.yyn.R
import com.bralera.yyn.feature.homedest.viewproviders.MainTravelSecondaryHotelProvider
import com.bralera.yyn.feature.homedest.viewproviders.MainTravelSecondaryLineProvider
import com.bralera.yyn.feature.homedest.viewproviders.MainTravelSecondarySpecialProductProvider
import com.bralera.yyn.model.MainTravelArticle
import com.bralera.yyn.model.MainTravelSecondaryPageListResponse
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.ui.MainTravelSecondaryPageActivity
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import kotlinx.android.synthetic.main.fragment_main_travel_secondary_page.*
import retrofit2.Response

/**
 * One tab of the travel store's "more" page (app/page/mall/tag-data): the goods of the tab, paged by
 * the context the server returns. Each row is bound by the provider of its own type (hotel, line,
 * local product), so the tab's type is not needed to pick them.
 */
class MainTravelSecondaryPageFragment : NetworkTempleteFragment<MainTravelSecondaryPageActivity>() {

    private var mKey = ""
    private var mId = ""
    private var mContext = ""
    private val mItems = Items()
    private var mAdapter: SimpleAdapter? = null

    companion object {
        @JvmStatic
        fun newInstance(key: String, id: String?, type: String?): MainTravelSecondaryPageFragment {
            return MainTravelSecondaryPageFragment().apply {
                arguments = Bundle().apply {
                    putString("key", key)
                    putString("id", id ?: "")
                    putString("type", type ?: "")
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_main_travel_secondary_page

    override fun retriveIntent() {
        mKey = arguments?.getString("key") ?: ""
        mId = arguments?.getString("id") ?: ""
    }

    override fun initView() {
        mLoadingView = fragment_main_travel_secondary_page_loading_view
        mRecyclerView = fragment_main_travel_secondary_page_rv.apply {
            layoutManager = LinearLayoutManager(context)
            mAdapter = SimpleAdapter(context, mItems, this).apply {
                register(MainTravelSecondaryLineProvider())
                register(MainTravelSecondaryHotelProvider())
                register(MainTravelSecondarySpecialProductProvider())
            }
            adapter = mAdapter
        }
    }

    override fun initListener() {
    }

    override fun requestData(refresh: Boolean) {
        // A refresh starts again from the first page.
        if (refresh) {
            mContext = ""
        }
        fetchData(0, refresh, ApiServices.getApiService().getMallTagData(mContext, mKey, mId))
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        val data = (response.body() as? MainTravelSecondaryPageListResponse)?.data
        val list = data?.list ?: emptyList<MainTravelArticle>()
        if (refresh) {
            mItems.clear()
            if (list.isEmpty()) {
                mHandler.sendEmptyMessage(3)
                return
            }
        }
        mItems.addAll(list)
        mAdapter?.notifyDataSetChanged()
        mContext = data?.context ?: ""
        // The server marks the last page with over, or sends no next context.
        mRecyclerView?.updateFooterState(!(data?.isOver ?: true) && mContext.isNotEmpty(), false)
    }
}
