/*
 * Shows every quick-entry button of the home page in a four-column grid. initView wires the title
 * bar and loading view to the template activity and builds a RecyclerView whose adapter draws each
 * item through ServiceButtonProvider. requestData passes the home button call for the current home
 * city and scenic spot to fetchData with request code 0. setupView then replaces the grid's items
 * with the buttons from that response.
 */
package com.bralera.yyn.ui

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.bralera.yyn.R
import com.bralera.yyn.feature.home.fragment.CurHomeShowCity
import com.bralera.yyn.feature.home.fragment.CurLocationScenic
import com.bralera.yyn.fragment.ServiceButtonProvider
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.model.ButtonListResp
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import kotlinx.android.synthetic.main.activity_all_icon.*
import retrofit2.Response

/**
 * All quick entries of the home page (yyn://icon_more, app/page/home/button_list) as a grid.
 */
class AllIconActivity : NetworkTempleteActivity() {

    private val mItems = Items()
    private var mAdapter: SimpleAdapter? = null

    companion object {
        @JvmStatic
        fun startIntent(context: Context) {
            context.startActivity(Intent(context, AllIconActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_all_icon

    override fun retriveIntent() {
    }

    override fun initView() {
        activity_all_icon_title_bar.setBackClickListener(this)
        mLoadingView = activity_all_icon_loading_view
        mRecyclerView = activity_all_icon_rv.apply {
            layoutManager = GridLayoutManager(context, 4)
            mAdapter = SimpleAdapter(context, mItems, this).apply { register(ServiceButtonProvider()) }
            adapter = mAdapter
        }
    }

    override fun initListener() {
    }

    override fun requestData(refresh: Boolean) {
        // With no current home city, an empty city id is sent rather than skipping the request.
        val cityId = CurHomeShowCity.getCurHomeShowCity()?.id ?: ""
        fetchData(0, refresh, ApiServices.getApiService().getHomeButtonList(cityId, CurLocationScenic.getCurScenicId()))
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        val buttons = (response.body() as? ButtonListResp)?.data?.button
        // A body that is not a ButtonListResp, or has no data or no buttons, sends message 3 to
        // mHandler and leaves the grid's current items as they were.
        if (buttons.isNullOrEmpty()) {
            mHandler.sendEmptyMessage(3)
            return
        }
        // Clearing before adding makes a refresh replace the grid instead of appending to it.
        mItems.clear()
        mItems.addAll(buttons)
        mAdapter?.notifyDataSetChanged()
    }
}
