/*
 * Shows a paged list of return-goods acceptance points for one city id, with a city picker, a rule
 * link and a map jump per item. Loading runs through requestData, which sends the paging token and
 * city id to getReturnPoint; setupView then fills the adapter, stores the next token and toggles
 * the load-more footer. The city can change in two ways: a picker result (request 256) or a sticky
 * GlobalCityChangedEvent. Both rewrite cityId and reload from the first page. pageContext, cityId
 * and ruleUrl are shared state between these callbacks and the click listeners.
 */
package com.bralera.yyn.ui.returngools

import app.common.view.recalculateRespectRatio
import app.common.view.visible
import com.bralera.yyn.network.ApiServices
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.event.GlobalCityChangedEvent
import com.bralera.yyn.manager.CityManager2
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.network.model.CommonCity
import com.bralera.yyn.network.model.ReturnPoint
import com.bralera.yyn.network.model.ReturnPointNet
import com.bralera.yyn.task.NameRunnable
import com.bralera.yyn.task.TaskManager
import com.bralera.yyn.ui.CitySelectCommonActivity
import com.bralera.yyn.ui.MapDetailActivity
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.ImmersionTitleBar
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilders.ColorDividerBuilder
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView
import com.bralera.yyn.utils.ListUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Response

class ReturnGoodsAcceptancePointActivity : NetworkTempleteActivity() {

    // Paging token returned by the server, empty for the first page
    private var pageContext: String = ""

    /**
     * Link opened by the "more" text; it is set only on a refresh response and stays empty until
     * then.
     */
    private var ruleUrl: String = ""

    // Default city id used when no matching city is selected
    private var cityId: String = "385"

    private var acceptancePointAdapter: AcceptancePointAdapter ? = null
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ReturnGoodsAcceptancePointActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_return_goods_acceptance_point

    override fun initListener() {
        findViewById<ImmersionTitleBar>(R.id.acceptance_point_tb)?.apply {
            setBackClickListener(this@ReturnGoodsAcceptancePointActivity)
        }

        findViewById<TextView>(R.id.acceptance_point_city)?.apply {
            setOnClickListener {
                // The result comes back to onActivityResult under request code 256, which must
                // match the check there.
                CitySelectCommonActivity.startForResult(getActivity(), 9, 256)
            }

        }

        findViewById<TextView>(R.id.acceptance_point_more_tv)?.apply {
            setOnClickListener {
                // It reads ruleUrl when clicked, not when the listener is set, so it always uses
                // the latest refreshed value.
                SchemeRouter.routeUrl(this@ReturnGoodsAcceptancePointActivity, ruleUrl)
            }
        }

        // The item handler is attached only if initView has already created the adapter; when the
        // adapter is null, nothing is attached.
        acceptancePointAdapter?.apply {
            setItemOnClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener<ReturnPoint> {
                override fun onItemClick(view: View?, item: ReturnPoint?, position: Int, rawPosition: Int) {
                    item?.run point@{
                        coordinates?.run {
                            // Map navigation happens only when both coordinate fields are present;
                            // an item without either is ignored.
                            if(loc != null && log != null) {
                                MapDetailActivity.startIntent(getActivity(), this@point.name, this@point.address, this.loc?.toDouble()?:(0.0), this.log?.toDouble() ?: 0.0)
                            }
                        }
                    }
                }

            })
        }
    }

    override fun initView() {
        findViewById<PullToRefreshRecyclerView>(R.id.acceptance_point_lv).apply {
            acceptancePointAdapter = AcceptancePointAdapter(this)
            layoutManager = LinearLayoutManager(this@ReturnGoodsAcceptancePointActivity, RecyclerView.VERTICAL, false)
            // Layering is adapter → header/footer wrapper → pull-to-refresh wrapper, and
            // mRecyclerView later drives the footer through setFootViewAddMore.
            val hwrapper = HeaderFooterWrapper(acceptancePointAdapter!!)
            adapter = PullToRefreshHeaderFooterWrapper(hwrapper, false, true)
            itemAnimator?.changeDuration = 0

        }

        mRecyclerView = findViewById(R.id.acceptance_point_lv)

        // The divider is added only when none exists, so running initView again does not stack
        // dividers.
        if(findViewById<PullToRefreshRecyclerView>(R.id.acceptance_point_lv).itemDecorationCount == 0) {
            findViewById<PullToRefreshRecyclerView>(R.id.acceptance_point_lv).addItemDecoration(
                ColorDividerBuilder(this@ReturnGoodsAcceptancePointActivity)
                    .sizeResId(R.dimen.px_32)
                    .showFirstDivider()
                    .showLastDivider()
                    .marginResId(R.dimen.px_48)
                    .color(0)
                    .build()
            )
        }

        mLoadingView = findViewById(R.id.acceptance_point_loading_lv)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 256) {
            // A cancelled picker or a missing extra leaves the city and list unchanged.
            if (resultCode == RESULT_OK && data != null) {
                val commonCity = data.getParcelableExtra<CommonCity>("select_city")
                if (commonCity != null) {
                    findViewById<TextView>(R.id.acceptance_point_city)?.apply {
                        text = commonCity.name
                    }
                    cityId = commonCity.id
                    // Passing true clears pageContext so the new city starts from its first page.
                    requestData(true)
                }
            }
        }
    }

    override fun retriveIntent() {
        // Because the subscriber is sticky, registering here delivers the last
        // GlobalCityChangedEvent at once, possibly before initView has set mRecyclerView.
        EventBus.getDefault().register(this)
    }

    @Subscribe(sticky = true)
    fun onGlobalCityChanged(event: GlobalCityChangedEvent?) {
        event?.run {
            // Saved so that an event repeating the current city does not trigger a reload.
            val previousCityId = cityId
            // Only cities whose adcode starts with "53" are used, others fall back to the default city
            cityId = if(this.city.adcode.startsWith("53")) {
                this.city.id
            } else {
                "385"
            }

            // The task reads cityId when it runs, not when it is queued, so a later change before
            // execution shows the newer city's name.
            TaskManager.INSTANCE.enqueueRunnable(object: NameRunnable() {
                override fun name(): String? {
                    return null
                }

                override fun execute() {
                    val city = CityManager2.findCityByIdOrDefault(cityId)
                    if(city != null) {
                        findViewById<TextView>(R.id.acceptance_point_city)?.apply {
                            text = city.name
                        }
                    }
                }
            })
            // Reloads on the event's thread once the list exists; the first load follows initView.
            if (mRecyclerView != null && previousCityId != cityId) {
                requestData(true)
            }
        }
    }


    /**
     * A refresh resets the token, so the call sends the empty token for the first page; a
     * load-more sends whatever the last response stored.
     */
    override fun requestData(pullToRefresh: Boolean) {
        if (pullToRefresh) {
            pageContext = ""
        }
        val call = ApiServices.getApiService()
            .getReturnPoint(pageContext, cityId)
        fetchData(refresh = pullToRefresh, call = call)
    }

    override fun setupView(actionId: Int, refresh: Boolean, response: Response<*>) {
        // A body that is not ReturnPointNet, or is null, leaves the list, token and footer
        // untouched.
        val returnPointNet = response.body() as? ReturnPointNet
        // 先刷新列表数据
        returnPointNet?.apply {
            // A null list skips the adapter update but still lets the second block below update
            // the token and footer.
            data?.list?.let {
                if (refresh) {
                    acceptancePointAdapter?.addDataList(it)
                } else {
                    acceptancePointAdapter?.addMoreDataList(it)
                }
                acceptancePointAdapter?.notifyDataSetChanged()
            }
        }

        returnPointNet?.apply {
            data?.apply {
                if (refresh) {
                    // Title, rule text and rule URL come only with the first page, so load-more
                    // responses never overwrite them.
                    ruleUrl = rule?.url ?: ""
                    findViewById<TextView>(R.id.acceptance_point_hint)?.apply {
                        text = title
                    }
                    findViewById<TextView>(R.id.acceptance_point_more_tv)?.apply {
                        text = rule?.text
                    }
                }
                pageContext = context ?: ""
                // The footer offers more only while the server returns a non-empty token. For
                // example, context "p2" enables it and the next scroll requests "p2", while a null
                // context becomes "" and turns it off.
                val hasMore = pageContext.length > 0
                mRecyclerView?.setFootViewAddMore(hasMore)
            }
        }
    }

    /**
     * Binds each ReturnPoint into one row layout: image, name, hours, phone, distance and a tag
     * flow.
     */
    class AcceptancePointAdapter(recyclerView: RecyclerView) :
        BaseRecyclerViewAdapter<ReturnPoint>(recyclerView) {
        override fun getLayoutResId(viewType: Int): Int {
            return R.layout.list_return_goods_acceptance_point_item
        }

        override fun onBindViewHolderImp(
            holder: BaseViewHolder?,
            item: ReturnPoint?,
            position: Int,
            @Suppress("UNUSED_PARAMETER") type: Int
        ) {
            val asyncImage =
                holder?.getView(R.id.acceptance_pointimg_aiv, AsyncImageView::class.java)
            asyncImage?.apply {
                layoutParams = layoutParams.apply {
                    this.recalculateRespectRatio(0.299f, 112.0f, 112.0f)
                }
            }
            val nameView = holder?.getView(R.id.acceptance_point_name_tv, TextView::class.java)
            val tagsLayout = holder?.getView(R.id.list_travel_tags_end_ll, FixedLinesFlowLayout::class.java)
            val distanceView = holder?.getView(R.id.acceptance_pointtime_distance_tv, TextView::class.java)
            val phoneView = holder?.getView(R.id.acceptance_pointtime_phone_tv, TextView::class.java)
            // Each text below is built from a format string, so a missing work_time or phone is
            // still passed into the template.
            var openTime = holder?.getView(R.id.acceptance_pointopen_time_tv, TextView::class.java)

            item?.apply {
                asyncImage?.setUrl(image)
                nameView?.apply {
                    text = item?.name
                }
                openTime?.apply {
                    text = recyclerView.context.getString(R.string.return_goods_acceptance_point_time,
                        item?.work_time)
                }
                phoneView?.apply {
                    text = recyclerView.context.getString(R.string.return_goods_acceptance_point_phone,
                        item?.phone)
                }

                // The text is cleared explicitly because rows are recycled, and a reused row would
                // otherwise keep the previous point's distance.
                if(TextUtils.isEmpty(item?.distance)) {
                    distanceView?.apply {
                        text = ""
                    }
                } else {
                    distanceView?.apply {
                        text = recyclerView.context.getString(R.string.return_goods_acceptance_point_distance,
                            item?.distance)
                    }
                }


                // The tag list is rebuilt on every bind. It holds minDistance first with style 8,
                // when non-empty, followed by each server tag with style 5. For example,
                // minDistance "1km" and tags [A, B] give [1km, A, B].
                val tags = ArrayList<CommonTagEntry>()
                item?.minDistance?.let {
                    if(!TextUtils.isEmpty(item?.minDistance)) {
                        tags.add(0, CommonTagEntry(item?.minDistance, 8))
                    }
                }
                item?.tags?.apply {
                    for(tag in this) {
                        tags.add(CommonTagEntry(tag, 5))
                    }
                }

                if (tagsLayout != null) {
                    // With no tags the layout is hidden, so a recycled row does not show stale
                    // tags.
                    tagsLayout?.visible(ListUtils.size(tags) > 0) {
                        CommonTagEntry.bindData(tags, it as FixedLinesFlowLayout)
                    }
                }
            }

        }

    }
}
