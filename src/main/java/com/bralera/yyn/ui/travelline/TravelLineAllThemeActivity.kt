/*
 * Shows travel line themes in two panes: a left list of categories and a right list of items for
 * the selected category. onCreate builds both adapters, wires the listeners, then requests the
 * data. On success the first category is marked selected and its items fill the right pane.
 * Tapping a left row moves the isSelected flag to that row and swaps the right pane's data.
 * Tapping a right item opens its url through SchemeRouter.
 */
package com.bralera.yyn.ui.travelline

import app.common.view.gone
import app.common.view.visible
import com.bralera.yyn.network.ApiServices
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralera.yyn.R
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.TravelLineAllThemeResponse
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.decoration.FlexibleDividerItemDecoration
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.utils.StatusBarUtils
import kotlinx.android.synthetic.main.activity_travel_line_all_theme.*
import retrofit2.Call
import retrofit2.Response

class TravelLineAllThemeActivity : BaseActivity() {

    private var leftAdapter: LeftAdapter? = null
    private var buttonAdapter: ButtonAdapter? = null

    companion object {
        fun startIntent(context: Context) {
            context.startActivity(Intent(context, TravelLineAllThemeActivity::class.java))
        }
    }

    /**
     * Binds one right-pane item: its title, its cover image, and a row click that opens the item's
     * url.
     */
    class ButtonAdapter : BaseQuickAdapter<TravelLineAllThemeResponse.ListBean, BaseViewHolder>(
        R.layout.item_travel_line_theme_right_button) {

        override fun convert(holder: BaseViewHolder, item: TravelLineAllThemeResponse.ListBean) {

            holder.getView<TextView>(R.id.tvTitle).text = item.title
            holder.getView<AsyncImageView>(R.id.ivCover).setUrl(item.image)


            holder.itemView.setOnClickListener {
                SchemeRouter.openUrl(context, item.url)
            }

        }
    }

    class LeftAdapter : BaseQuickAdapter<TravelLineAllThemeResponse.DataBean, BaseViewHolder>(
        R.layout.item_travel_line_theme_left_tab) {

        /**
         * Both branches set the divider and the text colour because row views are recycled, so
         * each state must undo what the other one set.
         */
        override fun convert(holder: BaseViewHolder, item: TravelLineAllThemeResponse.DataBean) {
            val titleTv = holder.getView<TextView>(R.id.tvTitle)
            titleTv.text = item.title

            if (item.isSelected) {
                holder.getView<View>(R.id.viewDivider).visible()
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.common_app_main_color))
            } else {
                holder.getView<View>(R.id.viewDivider).gone()
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_travel_line_all_theme)
        initView()
        initListener()
        initData()
    }

    private fun initView() {
        StatusBarUtils.setDefaultStatusBar(mImmersionBar, titleBar)

        leftAdapter = LeftAdapter()

        buttonAdapter = ButtonAdapter()

        // The flag is rewritten on every row so that exactly one row stays selected. For example,
        // tapping position 2 of 4 sets rows 0, 1 and 3 to false and row 2 to true. A full refresh
        // follows because at least the old row and the new row must be redrawn.
        leftAdapter?.setOnItemClickListener { _, _, position ->

            val bean = leftAdapter?.data?.get(position)

            leftAdapter?.data?.forEachIndexed { index, dataBean ->
                dataBean.isSelected = position == index
            }

            leftAdapter?.notifyDataSetChanged()

            // A category whose list is null yields an empty list, so the right pane is cleared
            // instead of keeping the previous category's items.
            buttonAdapter?.setNewData(bean?.list ?: ArrayList())
        }

        buttonAdapter?.setOnItemClickListener { _, _, position ->

            SchemeRouter.openUrl(this, buttonAdapter?.data?.get(position)?.url ?: "")
        }

        rvLeft.adapter = leftAdapter
        rvRight.adapter = buttonAdapter

        rvLeft.addItemDecoration(FlexibleDividerItemDecoration(this, LinearLayout.VERTICAL).apply {
            setDividerColorWidth(R.color.color_ededed,0.5f)
            setRange(0, 0)
        })
    }

    private fun initData() {
        requestData()
    }

    /**
     * The retry action reuses requestData, so a retry shows the loading state again and sends a
     * fresh request.
     */
    private fun initListener() {
        titleBar.setBackClickListener(this)
        titleBar.setDividerVisible(true)
        loadingView.setOnRetryListener {
            requestData()
        }
    }

    private fun requestData() {
        // Loading is shown before the call is queued; onBeforeCallback hides it before the
        // success, no-network or failure handler runs.
        loadingView.showLoading()
        ApiServices.getApiService().getRecommendLinesByTopic().enqueue(object : NetCallback<TravelLineAllThemeResponse>() {
            override fun onBeforeCallback() {
                super.onBeforeCallback()
                loadingView.hide()
            }

            override fun onHandledNoNetWorkCallback(
                call: Call<TravelLineAllThemeResponse>,
                t: Throwable
            ) {
                loadingView.showNetworkError()
            }

            override fun onSuccessCallback(
                call: Call<TravelLineAllThemeResponse>,
                response: Response<TravelLineAllThemeResponse>
            ) {
                // A null body or null data leaves both panes unchanged. An empty list fills the
                // left pane with nothing and leaves the right pane as it was. The first category
                // is flagged before setNewData so the left adapter draws it highlighted.
                response.body()?.data?.let { list ->
                    list.firstOrNull()?.let { first ->
                        first.isSelected = true
                        buttonAdapter?.setNewData(first.list)
                    }
                    leftAdapter?.setNewData(list)
                }
            }

            override fun onFailureCallback(
                call: Call<TravelLineAllThemeResponse>,
                response: Response<TravelLineAllThemeResponse>?
            ) {
                // The response may be null here and is passed through to the loading view as it
                // is.
                loadingView.showResponseError(response)
            }

        })
    }
}
