/*
 * Shows the service buttons of the home page's current city in a four-column grid on top of
 * NetworkTempleteFragment. requestData asks for that city's services. The template's handler then
 * passes the response to setupView, which either fills the grid or switches to the no-data state.
 */
package com.bralera.yyn.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.bralera.yyn.R
import com.bralera.yyn.feature.home.fragment.CurHomeShowCity
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.model.HomeServiceResp
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import kotlinx.android.synthetic.main.fragment_main_service.*
import retrofit2.Response

/**
 * The services of the city shown on the home page (app/page/home/service), as a grid of buttons.
 */
class MainServiceFragment : NetworkTempleteFragment<BaseActivity>() {

    private val mItems = Items()
    private var mAdapter: SimpleAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_main_service

    override fun retriveIntent() {
    }

    override fun initView() {
        mLoadingView = fragment_service_loading_view
        mRecyclerView = fragment_main_service_rv.apply {
            layoutManager = GridLayoutManager(context, 4)
            mAdapter = SimpleAdapter(context, mItems, this).apply { register(ServiceButtonProvider()) }
            adapter = mAdapter
        }
    }

    override fun initListener() {
    }

    override fun requestData(refresh: Boolean) {
        // When no city is set, an empty id is sent rather than skipping the request.
        val cityId = CurHomeShowCity.getCurHomeShowCity()?.id ?: ""
        fetchData(0, refresh, ApiServices.getApiService().getHomeService(cityId))
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        val buttons = (response.body() as? HomeServiceResp)?.data?.button
        // A body of another type, a null data or an empty button list all show the no-data view
        // (message 3), and the old items stay in mItems.
        if (buttons.isNullOrEmpty()) {
            mHandler.sendEmptyMessage(3)
            return
        }
        // Each response replaces the whole list, even when it comes from a footer load with
        // refresh false, since the request carries no page context.
        mItems.clear()
        mItems.addAll(buttons)
        mAdapter?.notifyDataSetChanged()
    }
}
