/*
 * A header for the guide list that shows an optional banner, a "nearest" title, a vertical list of
 * scenic items, and an order label with a title. The init block inflates the layout and wires the
 * list's adapter once, and setData later refills that adapter on each call. Tapping a non-null
 * scenic item logs an analytics count that carries the item's name, then opens its audio_scheme
 * through SchemeRouter. setOrderText and setOrderTitleText only restyle existing text views, so
 * they can be called in any order relative to setData.
 */
package com.bralera.yyn.feature.guide.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralera.yyn.R
import com.bralera.yyn.adapter.GuideNewListAdapter
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.feature.guide.model.Scenic
import com.bralera.yyn.network.model.ScenicBanner
import com.bralera.yyn.network.model.Sort
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.utils.ListUtils
import kotlinx.android.synthetic.main.view_guide_new_list_header.view.*
import java.util.Properties

class GuideNewListHeaderView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Created in init and reused by every setData call, so the list keeps one adapter for the life
     * of the view.
     */
    private var mAdapter: GuideNewListAdapter? = null

    init {
        LayoutInflater.from(context)
                .inflate(R.layout.view_guide_new_list_header, this, true)

        mAdapter = GuideNewListAdapter(view_guide_new_list_header_rv)
        view_guide_new_list_header_rv?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view_guide_new_list_header_rv?.adapter = mAdapter
        // A zero change duration turns off the cross-fade that item-change notifications would
        // otherwise animate.
        view_guide_new_list_header_rv?.itemAnimator?.changeDuration = 0

        mAdapter?.setItemOnClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener<Scenic> {
            override fun onItemClick(view: View?, data: Scenic?, position: Int, scrollState: Int) {
                // A null item is ignored, so no analytics event is sent and no navigation happens.
                if (data != null) {
                    val property = Properties()
                    property.put("title", data.name)
                    // The event name is fixed, and the clicked scenic's name goes under the
                    // "title" key so counts can be split per item.
                    AnalyticsManager.yynCount("yyn_guide_click_count", property)
                    SchemeRouter.openUrl(context, data.audio_scheme)
                }
            }
        })
    }

    fun setData(bannerList: ArrayList<ScenicBanner>?, list: ArrayList<Scenic>?) {
        // show the banner when bannerList has at least one banner, otherwise hide it
        if (ListUtils.size(bannerList) > 0) {
            view_guide_new_list_header_banner?.visibility = View.VISIBLE
            view_guide_new_list_header_banner?.setData(bannerList)
        } else {
            // GONE rather than INVISIBLE, so the hidden banner takes up no space in the header.
            view_guide_new_list_header_banner?.visibility = View.GONE
        }

        // show the title and the nearest scenic list when list has at least one Scenic, otherwise hide them
        if (ListUtils.size(list) > 0) {
            view_guide_new_list_header_distance_nearest?.visibility = View.VISIBLE
            view_guide_new_list_header_rv?.visibility = View.VISIBLE
            // Clearing before adding makes each call replace the rows instead of appending, so a
            // call with 3 items followed by one with 2 shows 2.
            mAdapter?.clearData()
            mAdapter?.addDataList(list)
            mAdapter?.notifyDataSetChanged()
        } else {
            // The adapter keeps its previous rows here; they are only hidden, not cleared.
            view_guide_new_list_header_distance_nearest?.visibility = View.GONE
            view_guide_new_list_header_rv?.visibility = View.GONE
        }
    }

    /**
     * Position 0 shows the normal text colour with ic_hotel_tab_more, and any other position shows
     * the main app colour with ic_tab_more_down. For example, position 2 highlights the label. A
     * null sort leaves the text empty.
     */
    fun setOrderText(sort: Sort?, positionInAdapter: Int) {
        view_guide_new_list_header_order?.text = sort?.text ?: ""
        view_guide_new_list_header_order?.setTextColor(ContextCompat.getColor(context, if (positionInAdapter == 0) R.color.common_text_color else R.color.common_app_main_color))
        // The drawable goes in the end slot, after the text; the other three slots are cleared.
        view_guide_new_list_header_order?.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(context, if (positionInAdapter == 0) R.drawable.ic_hotel_tab_more else R.drawable.ic_tab_more_down),
                null)
    }

    fun setOrderTitleText(titleText: String?) {
        view_guide_new_list_header_title?.text = titleText ?: ""
    }
}
