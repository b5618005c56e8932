/*
 * Shows one recommendation column as a vertical list. newInstance puts the column code into the
 * fragment's arguments, retriveIntent reads it back, and requestData sends it in the config
 * request. setupView replaces the list with the sections from the response. Each vertical scroll
 * step is also passed to an optional parent listener.
 */
package com.bralera.yyn.feature.dest.fragment

import com.bralera.yyn.network.ApiServices
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.feature.dest.OnChildPageScrollListener
import com.bralera.yyn.feature.homedest.viewproviders.DestRecomendHolidaySectionProvider
import com.bralera.yyn.feature.homedest.viewproviders.recommend.DestRecomendCityStorySectionProvider
import com.bralera.yyn.feature.homedest.viewproviders.recommend.DestRecomendClassicSectionProvider
import com.bralera.yyn.fragment.NetworkTempleteFragment
import com.bralera.yyn.network.model.DestinationRecommendResponse
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilders
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import kotlinx.android.synthetic.main.fragment_destnation_select_recomend.*
import retrofit2.Response

/**
 * 推荐-对应推荐配置返回的id对应的栏目页
 */
class DestnationSelectRecomendFragment : NetworkTempleteFragment<BaseActivity>() {
    /**
     * Stays empty until retriveIntent finds the argument, and requestData sends whatever value it
     * holds.
     */
    private var mRecomendCode: String = ""
    val mItems: Items = Items()
    private lateinit var mAdapter: SimpleAdapter
    /**
     * Set from outside; when null, scroll deltas are simply dropped.
     */
    var onChildPageScrollListener: OnChildPageScrollListener? = null
    override fun initListener() {

        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dy is the vertical pixel change of this scroll step, passed on unchanged.
                onChildPageScrollListener?.onNestChildScroll(dy)
            }
        })
    }

    override fun initView() {

        if (isInMainActivityAndHasParentFrgment()) {
            // Top padding equals the header's height, and clipToPadding false lets items scroll
            // under the bar while the first item starts below it.
            fragment_destnation_select_recomend_rv.setPadding(0, MainDestFragment.headerHeight(this), 0, 0)
            fragment_destnation_select_recomend_rv.clipToPadding = false
        }
        // The list is assigned after the padding step above, and the scroll listener and adapter
        // setup below both go through this field.
        mRecyclerView = fragment_destnation_select_recomend_rv
        mLoadingView = fragment_destnation_select_loading_view



        mAdapter = SimpleAdapter(context, mItems, mRecyclerView)
        // All three providers are registered for the same SectionBean class, so choosing one per
        // item is left to SimpleAdapter.
        mAdapter.register(
            DestRecomendCityStorySectionProvider(true),
            DestinationRecommendResponse.DataBean.SectionBean::class.java
        )
        mAdapter.register(
            DestRecomendHolidaySectionProvider(),
            DestinationRecommendResponse.DataBean.SectionBean::class.java
        )
        mAdapter.register(
            DestRecomendClassicSectionProvider(),
            DestinationRecommendResponse.DataBean.SectionBean::class.java
        )



        mRecyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = mAdapter
            val builder = DividerBuilders.ColorDividerBuilder(context)
            // In ARGB, color 0 is fully transparent, so each divider is an empty gap of size 16.
            // Gaps also appear after the last item and at the sides, using the px_96 dimension as
            // margin.
            builder.color(0)
            builder.size(16)
            builder.showLastDivider()
            builder.showSideDividers()
            builder.margin(R.dimen.px_96)
            recyclerView.addItemDecoration(builder.build())
        }


    }

    override fun requestData(refresh: Boolean) {

        val call = ApiServices.getApiService().getDestinationFwptConfig(mRecomendCode)
        // fetchData gets the call before it runs, together with the refresh flag.
        fetchData(refresh = refresh, call = call)
    }

    override fun retriveIntent() {
        arguments?.let {
            // If the key is missing, the code becomes "" instead of null.
            mRecomendCode = it.getString("extra_key_recomed_id", "")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_destnation_select_recomend
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        (response.body() as? DestinationRecommendResponse)?.data?.let {
            it.list?.let {
                mItems.clear()
                mItems.addAll(it)
                mAdapter.notifyDataSetChanged()
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(recomendId: String): DestnationSelectRecomendFragment {
            val fragment = DestnationSelectRecomendFragment()
            val bundle = Bundle()
            // This key must match the one retriveIntent reads, or the code arrives empty.
            bundle.putString("extra_key_recomed_id", recomendId)
            fragment.arguments = bundle
            return fragment
        }
    }

}
