/*
 * Shows a two-column grid of article cards for a city or scenic spot, with the toolbar title shown
 * only once the app bar has collapsed. The base activity drives the flow: the id and type come
 * from the launch intent, then the views and adapter are built, then requestData fetches the list
 * and setupView fills the header and the adapter. destPlayList is shared between setupView and the
 * offset listener, so the listener checks that it has been set before reading it.
 */
package com.bralera.yyn.feature.dest.activity

import com.bralera.yyn.network.ApiServices
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bralera.yyn.utils.DensityUtil
import com.google.android.material.appbar.AppBarLayout
import com.bralera.yyn.R
import com.bralera.yyn.feature.dest.model.DestPlayList
import com.bralera.yyn.feature.dest.model.DestPlayListResp
import com.bralera.yyn.feature.dest.viewprovider.SmallCardViewProvider
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.decoration.GridSpacingItemDecoration3
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.utils.DisplayUtil
import kotlinx.android.synthetic.main.activity_dest_scenic_sticky_tab_bar.*
import retrofit2.Response

class DestPlayMoreActivity : NetworkTempleteActivity() {
    private lateinit var mAdapter: SimpleAdapter
    private var mCityOrScenicId: String = ""
    private var type: String = ""
    private lateinit var destPlayList: DestPlayList

    companion object {
        private const val EXTRA_KEY_CITY_OR_SCENIC_TYPE = "extra_key_city_or_scenic_type"
        private const val EXTRA_KEY_CITY_OR_SCENIC_ID = "extra_key_city_or_scenic_id"

        /**
         * Starts the screen instead of returning an instance; the type and id travel as extras
         * that retriveIntent reads back.
         */
        @JvmStatic
        fun newInstance(
            context: Context,
            type: String,
            cityOrScenicId: String
        ) {
            val intent = Intent(context, DestPlayMoreActivity::class.java)
            intent.putExtra(EXTRA_KEY_CITY_OR_SCENIC_TYPE, type)
            intent.putExtra(EXTRA_KEY_CITY_OR_SCENIC_ID, cityOrScenicId)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dest_scenic_sticky_tab_bar
    }

    override fun retriveIntent() {
        val intent = intent
        if (intent != null) {
            // A missing extra becomes an empty string, and that empty value is still sent in the
            // request.
            mCityOrScenicId = intent.getStringExtra(EXTRA_KEY_CITY_OR_SCENIC_ID) ?: ""
            type = intent.getStringExtra(EXTRA_KEY_CITY_OR_SCENIC_TYPE) ?: ""
        }
    }

    override fun initView() {
        multiviewtype_base_tab_bar_hsv.visibility = View.GONE
        val pullToRefreshRecyclerView = this.dest_scenic_sticky_rv_list
        pullToRefreshRecyclerView.layoutManager = GridLayoutManager(this, 2)
        pullToRefreshRecyclerView.setPadding(
            DensityUtil.dpToPixels(16),
            0,
            DensityUtil.dpToPixels(16),
            0
        )
        // Drops any decoration already at index 0 before adding the spacing one, so running setup
        // again does not stack spacing.
        if (pullToRefreshRecyclerView.itemDecorationCount != 0) {
            pullToRefreshRecyclerView.removeItemDecorationAt(0)
        }
        pullToRefreshRecyclerView.addItemDecoration(
            (GridSpacingItemDecoration3(
                2,
                DisplayUtil.dpToPixels(this, 9f),
                DisplayUtil.dpToPixels(this, 20f),
                false,
                true
            ))
        )
        // Fills the inherited list and loading fields before the adapter is built on
        // mRecyclerView.
        mRecyclerView = pullToRefreshRecyclerView
        mLoadingView = dest_scenic_sticky_loging_view
        val adapter = SimpleAdapter(this, mRecyclerView)
        // ArticleEntityV3 is the only type with a registered provider, so it is the only type the
        // grid can render.
        adapter.register(SmallCardViewProvider(), ArticleEntityV3::class.java)
        mAdapter = adapter
    }

    override fun initListener() {
        toolbar_title.backButton.setOnClickListener {
            finish()
        }
        this.dest_scenic_sticky_app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (verticalOffset <= -header_bar_layout.height && ::destPlayList.isInitialized) { //Collapsed
                toolbar_title.setTitleText(destPlayList.title)
            } else {
                toolbar_title.titleTv.text = ""
            }
        })
    }

    override fun requestData(refresh: Boolean) {
        val call = ApiServices.getApiService().getScenicMediaV2(mCityOrScenicId, type)
        fetchData(call = call)
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        // Returns without change if the body is not a DestPlayListResp or its data is null, so the
        // previous list stays.
        val resp = response.body() as? DestPlayListResp ?: return
        val data = resp.data ?: return
        destPlayList = data
        tv_dest_secnic_sticky_title.text = data.title
        // A null list yields an empty Items, which clears the grid.
        mAdapter.setItems(Items().apply {
            data.list?.let {
                addAll(it)
            }
        })
    }
}
