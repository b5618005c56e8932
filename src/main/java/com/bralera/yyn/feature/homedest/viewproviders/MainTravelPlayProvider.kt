/*
 * Renders the full-width "play" section of the travel home list: a section title above a
 * horizontal row of article cards. onBindViewHolder only rebuilds the row when the model's
 * isForceRefesh flag is set, and then clears it, so later binds of the same model leave the row as
 * it is. Each card shows its cover, first tag, title, city and styled price, and a click logs an
 * analytics event before opening the article's url through SchemeRouter.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common.view.gone
import app.common.view.visible
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.MainTravelArticle
import com.bralera.yyn.model.MainTravelItemModel
import com.bralera.yyn.ui.decoration.FlexibleDividerItemDecoration
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.SpanUtils
import java.util.Properties

class MainTravelPlayProvider : ItemViewProvider<MainTravelItemModel>() {
    override fun getLayoutId(): Int {
        return R.layout.item_main_travel_play
    }

    /**
     * Claims only models whose type is "play".
     */
    override fun accept(t: MainTravelItemModel?, position: Int): Boolean {
        return t?.type == "play"
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, data: MainTravelItemModel?, position: Int) {
        (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
        // The flag is cleared before anything else, so only the first bind after the flag is set
        // repopulates the row. A model with the flag false leaves whatever the view already shows.
        if (data?.isForceRefesh == true) {
            data.isForceRefesh = false
            val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
            // Turns off nested scrolling so the inner horizontal list does not take vertical
            // scroll gestures from the outer list.
            recyclerView.isNestedScrollingEnabled = false
            val list = data.play.list
            // Fills each inner item view from one MainTravelArticle, and the lambda runs with that
            // item view as receiver. An empty list gives an empty row, but the section title is
            // still set.
            recyclerView.bind(list, R.layout.item_main_travel_play_item) { item: MainTravelArticle ->
                findViewById<AsyncImageView>(ViewIds.ivCover).setUrl(item.image)
                // Only the first tag is shown. A null or empty tag list hides the tag view.
                val tag = item.tags?.firstOrNull()
                if (tag == null) {
                    findViewById<TextView>(ViewIds.tvTag).gone()
                } else {
                    findViewById<TextView>(ViewIds.tvTag).visible()
                    findViewById<TextView>(ViewIds.tvTag).text = tag.name
                }
                findViewById<TextView>(ViewIds.tvTitle).text = item.title
                val city = item.city
                // Both null and "" hide the location line.
                if (city.isNullOrEmpty()) {
                    findViewById<TextView>(ViewIds.tvLocation).gone()
                } else {
                    findViewById<TextView>(ViewIds.tvLocation).run {
                        visible()
                        text = city
                    }
                }
                setOnClickListener {
                    // Tracking errors are ignored so that the click still opens the page
                    try {
                        val properties = Properties()
                        properties.put("title", item.title)
                        AnalyticsManager.trackEvent("mall_entertainment_click", properties)
                    } catch (e: Exception) {
                    }
                    SchemeRouter.openUrl(holder.context, item.url)
                }
                // Hides the price view when the price is null or empty, so no empty price line is
                // left on the card.
                item.price.let {
                    if (it.isNullOrEmpty()) {
                        findViewById<TextView>(ViewIds.tvPrice).gone()
                    } else {
                        findViewById<TextView>(ViewIds.tvPrice).visible()
                        findViewById<TextView>(ViewIds.tvPrice)
                            .let {
                                // Builds one spanned text: the formatted price, followed by the
                                // low-price unit in grey, set off by a 12dp start margin. Each
                                // styling call applies to the segment appended just before it.
                                val builder = SpanUtils.with(it)
                                builder.append(holder.context.getString(R.string.prices, item.price))
                                builder.setStyle(2)
                                builder.append(holder.context.getString(R.string.home_fragment_price_low_unit))
                                builder.setForegroundColor(
                                    ContextCompat.getColor(
                                        holder.context,
                                        R.color.color_999999
                                    )
                                )
                                builder.setMarginStart(
                                    DisplayUtil.dpToPixelsFloat(12f).toInt()
                                )
                                // Writes the finished spans into the price TextView.
                                builder.create()
                            }
                    }
                }
            }
            // Sets a new horizontal LinearLayoutManager on every refresh, replacing any earlier
            // one.
            recyclerView.layoutManager = LinearLayoutManager(
                holder.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            // The decoration is added only when none exists yet. Because this block can run again
            // on a reused view, adding it on each refresh would stack the spacing.
            if (recyclerView.itemDecorationCount == 0) {
                val decoration =
                    FlexibleDividerItemDecoration(
                        holder.context,
                        LinearLayoutManager.HORIZONTAL
                    )
                decoration.setDividerSpacing(10f, 16f, 16f)
                recyclerView.addItemDecoration(decoration)
            }

            // Sets the section header from the same play block that supplies the list.
            holder.getView<TextView>(R.id.tvTitle).text = data.play.title
        }
    }


}
