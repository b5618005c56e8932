/*
 * Shows one row per address group: each row gets a category label and icon picked from the group's
 * category number, plus a grid of its sites built by bindGrid with item_carrental_address_hot.
 * Tapping a site name passes that SiteV2 to the callback set through setOnSiteSelectListener. The
 * groups sit in one list that setData replaces and addMore appends to, and each call refreshes
 * every row. The context is only captured when the first view holder is created, and binding reads
 * it to load strings.
 */
package com.bralera.yyn.ui.carrental

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.view.isGone
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bindGrid
import com.bralera.yyn.network.model.HotAreaGroupBean
import com.bralera.yyn.network.model.SiteV2
import com.bralera.yyn.utils.DisplayUtil
import java.util.LinkedList

/**
 * desc   : 租车地址分类列表适配器
 */
class CarRentalAddressV4Adapter : RecyclerView.Adapter<CarRentalAddressV4Adapter.ViewHolder>() {
    private val data: MutableList<HotAreaGroupBean> = LinkedList()
    private var mTextColor = 0
    private lateinit var mContext: Context
    private var mTextMargin = 0
    private val mTextSize = 16f
    /**
     * The dp values are turned into pixels once, when the adapter is built, and are only read as
     * integer margins while binding.
     */
    private var marginTop12 = DisplayUtil.dpToPixelsFloat(12f).toFloat()
    private var marginTop18 = DisplayUtil.dpToPixelsFloat(18f).toFloat()
    private var mOnSiteSelectListener: OnSiteSelectV4Listener? = null
    fun addMore(sites: List<HotAreaGroupBean>) {
        data.addAll(sites)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setData(sites: List<HotAreaGroupBean>) {
        data.clear()
        // Only addMore calls notifyDataSetChanged, so replacing the data triggers a single full
        // refresh.
        addMore(sites)
    }

    /**
     * The Kotlin lambda is wrapped in the listener interface. A second call replaces the first
     * callback.
     */
    fun setOnSiteSelectListener(onSelect: (SiteV2) -> Unit) {
        mOnSiteSelectListener = object : OnSiteSelectV4Listener {
            override fun onSiteSelect(s: SiteV2) {
                onSelect(s)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position past the end of the list leaves the holder unbound rather than throwing.
        if (position >= data.size) {
            return
        }
        val bean = data[position]

        bean.apply {

            // 0: 机场, 1: 火车站, 2: 汽车站, 3: 热门区域
            when (bean.category) {
                // Any category other than 0 to 3 sets no text or icon, so the row keeps what its
                // holder last showed.
                0 -> {
                    holder.category.text = mContext.getString(R.string.carrental_site_airpot)
                    holder.categoryImg.setImageResource(R.drawable.ic_trip_plane)
                }
                1 -> {
                    holder.category.text = mContext.getString(R.string.carrental_site_railway_station)
                    holder.categoryImg.setImageResource(R.drawable.ic_trip_train)
                }
                2 -> {
                    holder.category.text = mContext.getString(R.string.carrental_site_bus_station)
                    holder.categoryImg.setImageResource(R.drawable.ic_trip_bus)
                }
                3 -> {
                    holder.category.text = mContext.getString(R.string.carrental_site_hot_area)
                    holder.categoryImg.setImageResource(R.drawable.ic_trip_view)
                }
            }

            areaList?.let { holder.rv.bindGrid(2, it, R.layout.item_carrental_address_hot) { site: SiteV2 ->
                findViewById<TextView>(ViewIds.tv_name).let {

                    it.text = site.name
                    (it.layoutParams as LinearLayout.LayoutParams).apply {
                        // position here is the group row, not the site. Every site in rows 3 and
                        // later gets an 18dp top margin, and every site in rows 0 to 2 gets 12dp.
                        topMargin = if (position > 2) {
                            marginTop18.toInt()
                        } else {
                            marginTop12.toInt()
                        }
                        // The edited params are assigned back so that the view picks up the new
                        // margin.
                        it.layoutParams = this
                    }

                }
                findViewById<TextView>(ViewIds.tv_name)
                        .setOnClickListener {
                            // If no listener has been set, the tap does nothing.
                            mOnSiteSelectListener?.onSiteSelect(site)
                        }
            } }
            // true is passed only for the last group, so isGone receives false for every other
            // row.
            holder.divide.isGone(position == data.size - 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // onBindViewHolder reads mContext, so it relies on RecyclerView creating a holder before
        // it binds one.
        mContext = parent.context
        mTextColor = ContextCompat.getColor(mContext, R.color.color_4a4a4a)
        mTextMargin = mContext.resources.getDimensionPixelSize(R.dimen.px_20)
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_carrental_address, parent, false)
        return ViewHolder(itemView)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryImg = itemView.findViewById<AppCompatImageView>(ViewIds.item_carrental_address_category_aciv)
        val category = itemView.findViewById<TextView>(ViewIds.item_carrental_address_category_text)
        val rv = itemView.findViewById<RecyclerView>(ViewIds.item_carrental_address_sites_rv)
        val divide = itemView.findViewById<View>(ViewIds.view_divide)
    }
}
