/*
 * Binds each travel-card floor of the outer list to one row that holds a title, a hint, a row of
 * tag chips and a nested, non-scrolling list of travel lines. Each nested RecyclerView keeps one
 * TravelLineAdapter, cached weakly and reused across rebinds. The floor being shown is stored as a
 * tag on that RecyclerView, so the reused click listener always reads the current floor. Selecting
 * a chip stores the chosen position in the floor and swaps the nested list's data. Clicks open
 * either a web page for ads or a detail screen, with analytics properties.
 */
package com.bralera.yyn.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.network.model.TravelLine
import com.bralera.yyn.network.model.TravelLineHomeResponse.TravelCardFloor
import com.bralera.yyn.ui.WebView.BaseWebViewActivity
import com.bralera.yyn.ui.travelline.TravelLineDetailActivity
import com.bralera.yyn.ui.view.RadioWrapLineView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder
import com.bralera.yyn.utils.DisplayUtil
import java.lang.ref.WeakReference
import java.util.Properties
import java.util.WeakHashMap

class TravelLineHomeAdapter(recyclerView: RecyclerView)
    : BaseListAdapter<TravelCardFloor>(recyclerView) {

    private val layoutParams: ViewGroup.MarginLayoutParams
    private val padding: Int = DisplayUtil.dpToPixelsFloat(8f).toInt()
    /**
     * One pool is shared by every nested RecyclerView, so line rows scrolled off one floor can be
     * reused by another.
     */
    private val viewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()
    private val context: Context = recyclerView.context
    private var cityName = ""
    /**
     * Keys are the nested RecyclerViews, held weakly, and values are weak too, so a cached adapter
     * can vanish and must be rebuilt.
     */
    private val adapters = WeakHashMap<RecyclerView, WeakReference<TravelLineAdapter>>()

    init {
        // This single params object is assigned to every tag TextView, giving each chip
        // wrap-content width and a fixed 30dp height.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPixelsFloat(30f).toInt())
    }

    /**
     * Used only as the first segment of the analytics title built on line click.
     */
    fun setCityName(cityName: String) {
        this.cityName = cityName
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolderImp(holder: CommonViewHolder, data: TravelCardFloor?, position: Int, scrollState: Int) {
        if (data == null)
            return
        val layout = holder.getView<ConstraintLayout>(R.id.travel_line_home_layout)
        val tvTitle = holder.getView<TextView>(R.id.travel_line_home_title_tv)
        val tvHint = holder.getView<TextView>(R.id.travel_line_home_hint_tv)
        val awll = holder.getView<RadioWrapLineView>(R.id.travel_line_home_awll)
        val rv = holder.getView<RecyclerView>(R.id.travel_line_home_rv)
        val decoration = holder.getView<View>(R.id.travel_line_home_decoration)
        if (tvTitle != null) {
            tvTitle.text = data.main_title
        }
        if (tvHint != null) {
            tvHint.text = data.sub_title
        }

        // The click listener below is created once per nested RecyclerView, so it reads the floor
        // from this tag rather than capturing the data of its first bind.
        rv.setTag(R.id.travel_line_home_rv, data)
        val adapter: TravelLineAdapter?
        if (adapters.get(rv)?.get() == null) {
            adapter = TravelLineAdapter(rv)
            adapter.setItemOnClickListener(object : BaseListAdapter.OnItemClickListener<TravelLine> {
                override fun onItemClick(view: View?, line: TravelLine?, position: Int, index: Int) {
                    if (line == null)
                        return
                    val floor = rv.getTag(R.id.travel_line_home_rv) as? TravelCardFloor ?: return

                    if (line.isAd) {
                        recyclerView.context.let { BaseWebViewActivity.startIntent(it, line.ad_date.link, "yyn_ad_line_feeds_detail_read", AnalyticsManager.buildTitleProperties(line.ad_date.title)) }
                    } else if (null != line.detail_url) {
                        val properties = HashMap<String, String>()
                        // The title joins city, floor, selected tag and line name with
                        // underscores; city "X", floor "Top", tag "Hike", line "A" gives
                        // "X_Top_Hike_A", and with no shown tags it gives "X_Top__A".
                        properties["title"] = cityName + "_" + floor.main_title + "_" + (if (floor.showTags.size > 0) (floor.showTags[floor.selected_tag_position]).main_title else "") + "_" + line.name
                        TravelLineDetailActivity.startIntent(recyclerView.context, line.detail_url, line.name,
                                line.real_travel, "yyn_line_position_title_detail_count", properties)
                    }
                }
            })
            adapters.put(rv, WeakReference(adapter))
        }else{
            adapter = adapters.get(rv)?.get()
        }
        rv.adapter = adapter
        rv.setRecycledViewPool(viewPool)
        rv.isNestedScrollingEnabled = false
        // Vertical scrolling is turned off so the nested list lays out all its rows and the outer
        // list does the scrolling.
        rv.layoutManager = object : LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }



        awll.removeAllViews()
        // The chosen position is written back into the floor so a later rebind restores the same
        // chip, then that tag's lines replace the adapter's data.
        awll.setOnWrapLineItemSelectListener(object : RadioWrapLineView.OnWrapLineItemSelectListener {
            override fun onItemSelected(view: View?, position: Int, selected: Boolean) {
                data.selected_tag_position = position
                var prop = Properties()
                prop["title"]= data.showTags[position].main_title
                AnalyticsManager.reportEvent("yyn_line_icon_title_count", prop)
                val adapter = rv.adapter as? TravelLineAdapter
                adapter?.addDataList(data.showTags[position].list)
                rv.adapter?.notifyDataSetChanged()
            }

        })
        // showTags is rebuilt on every bind from the tags that have at least one line, so its
        // indices match the chip indices.
        data.showTags.clear()
        // index among the tags that have lines, not among all tags
        var index = 0
        for (tags in data.tags) {
            if (tags.list.size > 0) {
                val textView = TextView(context)
                textView.text = tags.main_title
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                textView.setSingleLine()
                textView.setPadding(padding, 0, padding, 0)
                textView.layoutParams = layoutParams
                textView.gravity = Gravity.CENTER
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.setTextColor(ContextCompat.getColorStateList(recyclerView.context, R.color.travel_tag_color_selector))
                textView.setBackgroundResource(R.drawable.bg_travel_tag_selector)
                textView.tag = tags
                awll.addItemView(textView, index)
                data.showTags.add(tags)
                // A value of -1 means nothing is chosen yet, so the first tag with lines becomes
                // the default; an earlier choice is kept.
                if (data.selected_tag_position == -1) {
                    data.selected_tag_position = index
                }
                index++
            }
        }

        // With shown tags, setSelectedView picks the stored chip; with no tags but lines, the
        // floor's own list fills the nested list and the chips are hidden; with neither, the whole
        // row collapses.
        if (data.showTags.size > 0) {
            setConstraintLayoutIsShow(layout, View.VISIBLE)
            awll.visibility = View.VISIBLE
            awll.setSelectedView(data.selected_tag_position)
        } else if (data.list.size > 0) {
            setConstraintLayoutIsShow(layout, View.VISIBLE)
            awll.visibility = View.GONE
            (rv.adapter as? TravelLineAdapter)?.addDataList(data.list)
            rv.adapter?.notifyDataSetChanged()
        } else {
            setConstraintLayoutIsShow(layout, View.GONE)
        }

        // The separator is hidden under the last floor; INVISIBLE keeps its space.
        decoration.visibility = if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Besides GONE, width and height are set to 0 so a hidden floor takes no space; showing
     * restores match-parent width and wrap-content height.
     */
    private fun setConstraintLayoutIsShow(layout: ConstraintLayout, visibility: Int) {
        val layoutParams = layout.layoutParams
        if (visibility == View.GONE) {
            layoutParams.width = 0
            layoutParams.height = 0
            layout.visibility = View.GONE
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layout.visibility = View.VISIBLE
        }
        layout.layoutParams = layoutParams
    }

    /**
     * Every floor row uses the same layout, whatever the view type.
     */
    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.list_travel_line_home
    }

}
