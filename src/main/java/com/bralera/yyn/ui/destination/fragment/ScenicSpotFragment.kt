/*
 * Lists a scenic spot's videos, live streams or images in a pull-to-refresh list, loading pages
 * from getScenicMedia. newInstance stores the mode, id and type in the fragment arguments, and
 * retriveIntent reads them back. mMode must be set before initView runs, because initView uses it
 * to choose between a two-column image grid and a linear list. requestData sends the saved paging
 * context, and setupView passes each parsed page to setupRvListView, which appends it and decides
 * whether more pages can be loaded.
 */
package com.bralera.yyn.ui.destination.fragment

import com.bralera.yyn.network.ApiServices
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralera.yyn.R
import com.bralera.yyn.fragment.NetworkTempleteFragment
import com.bralera.yyn.model.Image
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.network.model.DestScenicMoreResponse
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.ImageDetailActivity
import com.bralera.yyn.ui.decoration.GridSpacingItemDecoration3
import com.bralera.yyn.ui.destination.viewproviders.DestScenicVideoLiveItemViewProvider
import com.bralera.yyn.ui.destination.viewproviders.ImageItemProvider
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilders
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView
import com.bralera.yyn.utils.DisplayUtil
import retrofit2.Response

class ScenicSpotFragment: NetworkTempleteFragment<BaseActivity>() {

    companion object {
        fun newInstance(mode: Int, scenicId: String, type: String): ScenicSpotFragment {
            val fragment = ScenicSpotFragment()
            var bundle = Bundle()
            bundle.putInt("extra_key_mode", mode)
            bundle.putString("extra_key_city_or_scenic_id", scenicId)
            bundle.putString("extra_key_city_or_scenic_type", type)
            fragment.arguments = bundle

            return fragment
        }
    }

    private var netResponse: DestScenicMoreResponse.DataBean? = null
    val mItems: Items = Items()
    lateinit var mAdapter: SimpleAdapter
    // 1 = video, 2 = live, 3 = image grid
    private var mMode = 3
    private var cityOrScenicId: String = ""
    private var type: String = ""
    /**
     * Sent as the page size with every request.
     */
    private var pageSize: Int = 20
    /**
     * Paging token from the last response. The empty string means start from the first page, or
     * that no further page exists.
     */
    private var pagetContext: String = ""

    /**
     * Appends the latest page to the list. If the server marks the list as over, the token is
     * reset and the footer is turned off. Otherwise the returned context is kept for the next
     * load-more. If tag_list is null, over is not true, so the footer stays enabled with an empty
     * token.
     */
    private fun setupRvListView() {
        netResponse?.tag_list?.list?.run {
            mItems.addAll(this)
            mAdapter.notifyDataSetChanged()
        }
        if (netResponse?.tag_list?.over == true) {
            pagetContext = ""
            mRecyclerView?.applyFooterState(false, false, false)
        } else {
            pagetContext = netResponse?.tag_list?.context ?: ""
            mRecyclerView?.applyFooterState(true, true, false)
        }
    }

    override fun initView() {
        mRecyclerView = view?.findViewById<PullToRefreshRecyclerView>(R.id.fragment_destnation_select_recomend_rv)
        mLoadingView = view?.findViewById<LoadingView>(R.id.fragment_destnation_select_loading_view)
        mAdapter = SimpleAdapter(context, mItems, mRecyclerView)
        if (mMode == 3) {
            // Builds the gallery only from ArticleEntityV3 items that have an image, and counts
            // how many of those come before the tapped position. Example: items [A img, B no img,
            // C img] and C tapped at position 2. A counts, so imgIndex is 1. B is skipped, and C
            // itself is not counted. The gallery opens at index 1 of 2.
            mAdapter.register(ImageItemProvider { position ->
                val imgList = ArrayList<Image>()
                var imgIndex = 0
                mItems.forEachIndexed lit@{ i, it ->
                    if (it !is ArticleEntityV3) return@lit
                    if (!TextUtils.isEmpty(it.image)) {
                        if (i < position) imgIndex++
                        imgList.add(Image(it.image))
                    }
                }
                ImageDetailActivity.startIntent(activity, imgList, imgIndex, imgList.size, true)
            })
        } else {
            mAdapter.register(DestScenicVideoLiveItemViewProvider())
        }
        mRecyclerView?.run {
            if (mMode == 3) {
                layoutManager = GridLayoutManager(this@ScenicSpotFragment.context, 2)
                setAdapter(mAdapter)
                // The padding uses 24dp, and the same variable is then reused for the 12dp grid
                // spacing.
                var px24 = DisplayUtil.dpToPixels(this@ScenicSpotFragment.context, 24F)
                setPadding(px24, 0, px24, 0)
                // Adds the spacing only when no decoration exists, so a repeat call on the same
                // view does not stack the spacing.
                if (itemDecorationCount == 0) {
                    px24 = DisplayUtil.dpToPixels(this@ScenicSpotFragment.context, 12F)
                    addItemDecoration(
                        GridSpacingItemDecoration3(
                            2,
                            px24,
                            px24,
                            false
                        )
                    )
                }
            } else {
                layoutManager = LinearLayoutManager(this@ScenicSpotFragment.context)
                setAdapter(mAdapter)
                addItemDecoration(DividerBuilders.ColorDividerBuilder(this@ScenicSpotFragment.context)
                    .color(0).sizeResId(R.dimen.px_64).showLastDivider().build())
            }
        }

        // If the adapter supports pull-to-refresh, the wrapper replaces the adapter that was set
        // on the view above.
        if (mAdapter is PullToRefreshAdapter<*>) {
            view?.findViewById<PullToRefreshRecyclerView>(R.id.fragment_destnation_select_recomend_rv)?.apply {
                setAdapter(
                    PullToRefreshHeaderFooterWrapper(mAdapter as PullToRefreshAdapter<CommonViewHolder>, false, true)
                )
            }
        }
    }

    override fun initListener() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_destnation_select_recomend
    }

    override fun requestData(refresh: Boolean) {
        // Mode 3 and any unknown mode both request "image".
        val mediaType = when(mMode) {
            1 -> "video"
            2 -> "live"
            3 -> "image"
            else -> "image"
        }
        val call = ApiServices.getApiService()
            .getScenicMedia(cityOrScenicId, type, "scenic_actually", mediaType, pageSize, if (refresh) "" else pagetContext)
        fetchData(refresh = refresh, call = call)
    }

    override fun retriveIntent() {
        arguments?.apply {
            // Missing arguments fall back to the image grid and empty identifiers.
            mMode = getInt("extra_key_mode", 3)
            cityOrScenicId = getString("extra_key_city_or_scenic_id", "")
            type = getString("extra_key_city_or_scenic_type", "")
        }
    }

    /**
     * Bodies that are not DestScenicMoreResponse, or that have null data, are ignored and leave
     * the list unchanged. netResponse is assigned before setupRvListView because that method reads
     * it.
     */
    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        var body = response.body()
        (body as? DestScenicMoreResponse)?.apply {
            data?.apply {
                if (refresh) {
                    mItems.clear()
                }
                netResponse = this
                setupRvListView()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
