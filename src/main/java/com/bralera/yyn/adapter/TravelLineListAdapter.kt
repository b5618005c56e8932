/*
 * Binds TravelLine items into list rows, drawing either an ad card or a travel-line card. On
 * construction it queues a background task that loads the district list from CityManager2 and
 * fills a city cache keyed by id. The bind path reads that cache under the same lock to build a
 * departure label. Until the task has filled the cache, rows hide that label, so only rows bound
 * after loading show it.
 */
package com.bralera.yyn.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.fragment.AdFragmentHelper
import com.bralera.yyn.manager.CityManager2
import com.bralera.yyn.network.model.AdDateEntry
import com.bralera.yyn.network.model.CommonCity
import com.bralera.yyn.network.model.TravelLine
import com.bralera.yyn.task.NameRunnable
import com.bralera.yyn.task.TaskManager
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.TravelTagView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DefaultBgColors
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.SpannableTextUtils
import java.util.HashMap

class TravelLineListAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<TravelLine>(recyclerView) {

    /**
     * The ad close listener casts this to FragmentActivity, so the RecyclerView must sit in a
     * FragmentActivity context or the click throws ClassCastException.
     */
    private val context: Context = recyclerView.context

    //常用城市缓存
    private val cityMap = HashMap<String, CommonCity>()

    init {
        // Runs off the bind path and writes cityMap from another thread, which is why every
        // cityMap access is wrapped in synchronized.
        TaskManager.INSTANCE.enqueueRunnable(object : NameRunnable() {
            override fun execute() {
                // ListUtils.size treats a null or empty list as zero, in which case nothing is
                // cached and departure labels stay hidden.
                if (ListUtils.size(CityManager2.loadDistrictList()) > 0) {
                    val list = CityManager2.loadDistrictList()!!
                    // Filling a local map first keeps the lock held for a single putAll instead of
                    // for the whole loop.
                    val loaded = HashMap<String, CommonCity>()
                    for (cityItem in list) {
                        // Each entry's district_list is emptied before caching; binding later
                        // reads only the entry's name, looked up by id.
                        cityItem.district_list.removeAll(cityItem.district_list)
                        loaded[cityItem.id] = cityItem
                    }
                    synchronized(cityMap) { cityMap.putAll(loaded) }
                }
            }

            override fun name(): String? {
                return null
            }
        })
    }

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.list_travel_line_list_item
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolderImp(holder: BaseViewHolder, data: TravelLine?, position: Int, scrollState: Int) {
        // A null item binds nothing, so the recycled views keep whatever they last showed.
        data ?: return

        val imageAiv: AsyncImageView = holder.getView(R.id.list_travel_img_aiv, AsyncImageView::class.java)
        val tvTripName: TextView = holder.getView(R.id.list_travel_name_tv, TextView::class.java)
        val tvTripTags: TravelTagView = holder.getView(R.id.list_travel_tags_ll, TravelTagView::class.java)
        val tvPeople: TextView = holder.getView(R.id.list_travel_people_tv, TextView::class.java)
        val tvPrice: TextView = holder.getView(R.id.list_travel_avgprice_tv, TextView::class.java)
        val tvSelftrip: TextView = holder.getView(R.id.tv_travle_self_support) as TextView
        val tvBottomTag: TextView = holder.getView(R.id.list_travel_line_list_bottom_label_tv, TextView::class.java)
        val gpPriceAndCount: Group = holder.getView(R.id.group_price_and_count, Group::class.java)
        val clAdFeed: ConstraintLayout = holder.getView(R.id.cl_ad_feed_container, ConstraintLayout::class.java)

        // Ad rows show the ad container, hide price, count and special tag, and return early so no
        // travel-line fields are applied.
        if (data.isAd()) {
            clAdFeed.visibility = View.VISIBLE
            gpPriceAndCount.visibility = View.GONE
            tvSelftrip.visibility = View.GONE

            val llAdClose: LinearLayout = clAdFeed.findViewById(R.id.ll_ad_close)

            val ad: AdDateEntry = data.ad_date
            val imgUrl = ad.imgUrl
            imageAiv.loadImageWithColor(imgUrl, DefaultBgColors.nextColor())

            tvTripName.text = ad.title

            llAdClose.setOnClickListener {
                // The position captured at bind time is passed with the ad category so the close
                // dialog can act on that row.
                AdFragmentHelper.getForActivity(context as FragmentActivity).showCloseDialog(ad.category, position)
            }

            return
        }
        // Views are recycled, so visibility changed by an ad bind has to be restored here for
        // normal rows.
        clAdFeed.visibility = View.GONE
        gpPriceAndCount.visibility = View.VISIBLE

        imageAiv.loadImageWithColor(data.cover_img, DefaultBgColors.nextColor())
        tvTripName.text = data.name

        if (ListUtils.size(data.tags) > 0) {
            tvTripTags.visibility = View.VISIBLE
            tvTripTags.setData(data.tags)
        } else {
            tvTripTags.clear()
            tvTripTags.visibility = View.GONE
        }

        // Contract lines show the signed count and a red price span; other lines show grey
        // no-price text and hide the count.
        if (data.isContract) {
            tvPeople.visibility = View.VISIBLE
            tvPeople.text = context.getString(R.string.travel_rank_people, data.sign_num)
            tvPrice.text = SpannableTextUtils.redPriceSpan(context.getString(R.string.travel_price, data.base_price_yuan))
        } else {
            tvPeople.visibility = View.GONE
            tvPrice.setText(R.string.travel_line_no_price)
            tvPrice.setTextColor(CodeUtil.getAppColor(R.color.color_9b9b9b))
        }

        if (TextUtils.isEmpty(data.special_tag)) {
            tvSelftrip.visibility = View.GONE
        } else {
            tvSelftrip.visibility = View.VISIBLE
            tvSelftrip.text = data.special_tag
        }

        if (TextUtils.isEmpty(data.dept_city)) {
            tvBottomTag.visibility = View.GONE
        } else {
            // An empty cache means the loading task has not finished or found nothing, so the
            // label is hidden rather than guessed.
            if (synchronized(cityMap) { cityMap.size > 0 }) {
                tvBottomTag.visibility = View.VISIBLE
                val model = synchronized(cityMap) { cityMap[data.dept_city] }
                // A departure city missing from the cache is labelled as departing from outside
                // the province.
                if (model == null) {
                    tvBottomTag.text = "省外出发·" + data.line_type
                } else {
                    tvBottomTag.text = trimCitySuffix(model.name) + "出发·" + data.line_type
                }
            } else {
                tvBottomTag.visibility = View.GONE
            }
        }
    }

    /**
     * Checks only the last character: a name ending in 州 or 市 loses that one character, for
     * example "成都市" becomes "成都", and any other name is returned unchanged.
     */
    private fun trimCitySuffix(cityName: String): String {
        if (cityName.lastIndexOf("州") == cityName.length - 1 || cityName.lastIndexOf("市") == cityName.length - 1) {
            return cityName.substring(0, (cityName.length - 1))
        }

        return cityName
    }
}
