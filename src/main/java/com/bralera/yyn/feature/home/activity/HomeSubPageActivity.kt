/*
 * Shows a list of sub-service entries for one home button. startIntent passes the button id and
 * title as extras. initView shows the title and gives the loading and list views to the base
 * class. requestData builds the sub-page request from the button id, the current city and the
 * scenic id, and hands it to fetchData under request code 0. setupView turns the response's button
 * list into rows. Tapping a row opens that entry's url and records an analytics event.
 */
package com.bralera.yyn.feature.home.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bralera.yyn.R
import com.bralera.yyn.feature.home.fragment.CurHomeShowCity
import com.bralera.yyn.feature.home.fragment.CurLocationScenic
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.model.HomeFragmentResp
import com.bralera.yyn.network.model.HomeServiceResp
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil

import kotlinx.android.synthetic.main.activity_home_sub_page.*

import java.util.Properties

import retrofit2.Response

class HomeSubPageActivity : NetworkTempleteActivity() {
    companion object {
        /**
         * The extra keys "btn_id" and "title" must match the keys that initView and requestData
         * read back.
         */
        fun startIntent(context: Context, btnId: String, title: String) {
            val intent = Intent(context, HomeSubPageActivity::class.java)
            intent.putExtra("btn_id", btnId)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home_sub_page
    }

    override fun initView() {
        val title = intent.getStringExtra("title") ?: ""
        // A missing or empty title falls back to the play_helper_title string, so the bar never
        // stays blank.
        title_bar.titleTv.text = if (!TextUtils.isEmpty(title)) title else getString(R.string.play_helper_title)
        title_bar.setBackClickListener(this)

        mLoadingView = loading_view
        mRecyclerView = recycler_view
    }

    override fun retriveIntent() {
    }

    override fun initListener() {
    }

    override fun requestData(refresh: Boolean) {
        val buttonId = intent.getStringExtra("btn_id") ?: ""
        // When no city is set for the home page, an empty city id is sent instead of failing.
        val cityId = CurHomeShowCity.getCurHomeShowCity()?.id ?: ""
        val scenicId = CurLocationScenic.getCurScenicId()
        val apiService = ApiServices.getApiService()
        val call = apiService.getHomeServiceSub(buttonId, cityId, scenicId)
        // Only request code 0 is ever used, and setupView does not branch on it or on refresh.
        fetchData(0, refresh, call)
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        // If the body is not a HomeServiceResp, or it has no button list, the method does nothing
        // and the list keeps whatever it showed before.
        val body = response.body() as? HomeServiceResp
        body?.data?.button?.let { button ->
            val items = Items()
            button.forEach {
                items.add(it)
            }
            // Each successful response builds a new layout manager and adapter, replacing the
            // previous ones rather than appending.
            recycler_view.setHasFixedSize(true)
            recycler_view.layoutManager = LinearLayoutManager(recycler_view.context)
            val adapter = SimpleAdapter(recycler_view.context, items, recycler_view)


            adapter.register(object : ItemViewProvider<HomeFragmentResp.Button>() {
                override fun getLayoutId(): Int {
                    return R.layout.item_home_sub_page
                }

                // A null holder skips the row entirely, but a null entity still gets its margin
                // set below.
                override fun onBindViewHolder(holder: SimpleViewHolder?, entity: HomeFragmentResp.Button?, position: Int) {
                    holder?.let {
                        entity?.let {
                            holder.getView<AsyncImageView>(R.id.iv_icon).setUrl(entity.icon)
                            holder.getView<TextView>(R.id.tv_title).text = entity.name
                            holder.getView<TextView>(R.id.tv_subtitle).text = entity.brief ?: ""
                            holder.itemView.setOnClickListener {
                                // The tap opens the entry's url through SchemeRouter, then logs
                                // the click with the entry name as its title property.
                                SchemeRouter.openUrl(holder.context, entity.url)
                                val properties = Properties()
                                properties["title"] = entity.name
                                AnalyticsManager.trackEvent("home_travel_assistant_icon_click", properties)
                            }
                        }
                        // Only the last item gets extra bottom spacing
                        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                        // Non-last rows are set back to 0 because recycled views keep their old
                        // margin. For example, with 5 items only position 4 gets 24dp.
                        layoutParams.bottomMargin = if (position == adapter.itemCount - 1) DisplayUtil.dpToPixelsFloat(24f).toInt() else 0
                    }
                }

            })


            recycler_view.adapter = adapter
        }


    }


}
