/*
 * Shows groups of rental pickup sites in a RecyclerView, one row per group, with a category label
 * and icon on top and a tappable line of text for each site below. setData replaces the list and
 * addMore appends to it, and both refresh every row at once. onCreateViewHolder caches the
 * context, text color and padding that onBindViewHolder later uses to build the site rows. A tap
 * on a site passes it to the callback given to setOnSiteSelectListener.
 */
package com.bralera.yyn.ui.carrental

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.network.model.HotAreaGroupBean
import com.bralera.yyn.network.model.SiteV2
import java.util.LinkedList

class CarRentalAddressAdapter : RecyclerView.Adapter<CarRentalAddressAdapter.ViewHolder>() {

    private lateinit var mContext: Context
    private val data: MutableList<HotAreaGroupBean> = LinkedList()
    private var mOnSiteSelectListener: OnSiteSelectListener? = null
    private val mTextSize = 16f
    /**
     * Stays zero until the first holder is created, then holds the resolved color.
     */
    private var mTextColor = 0
    private var mTextMargin: Int = 0


    fun addMore(sites: List<HotAreaGroupBean>) {
        this.data.addAll(sites)
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The list is cleared first, so addMore both fills it and sends the single refresh.
     */
    fun setData(sites: List<HotAreaGroupBean>) {
        this.data.clear()
        addMore(sites)
    }

    /**
     * Each call replaces the previous callback. Bound rows read the field when tapped, so they
     * also use the new callback.
     */
    fun setOnSiteSelectListener(onSelect: (site: SiteV2) -> Unit) {
        mOnSiteSelectListener = object : OnSiteSelectListener {
            override fun onSiteSelect(s: SiteV2) {
                onSelect(s)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position >= data.size) {
            return
        }
        val bean = data[position]

        // A category other than 0 to 3 sets nothing here, so a reused holder keeps the label and
        // icon from its last bind.
        when (bean.category) {
            0 -> {// 机场
                holder.category.text = mContext.getString(R.string.carrental_site_airpot)
                holder.categoryImg.setImageResource(R.drawable.ic_trip_plane)
            }
            1 -> {// 火车站
                holder.category.text = mContext.getString(R.string.carrental_site_railway_station)
                holder.categoryImg.setImageResource(R.drawable.ic_trip_train)
            }
            2 -> {// 汽车站
                holder.category.text = mContext.getString(R.string.carrental_site_bus_station)
                holder.categoryImg.setImageResource(R.drawable.ic_trip_bus)
            }
            3 -> {// 热门区域
                holder.category.text = mContext.getString(R.string.carrental_site_hot_area)
                holder.categoryImg.setImageResource(R.drawable.ic_trip_view)
            }
        }

        val sites = bean.areaList
        // Holders are reused, so without this step the old site rows would stay and the new ones
        // would be added after them.
        holder.sitesll.removeAllViews()
        sites?.forEach { siteV2 ->
            val textView: TextView = TextView(mContext)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize)
            textView.setTextColor(mTextColor)
            // The dimension is added as equal top and bottom padding, so each line is taller by
            // twice mTextMargin.
            textView.setPadding(0, mTextMargin, 0, mTextMargin)
            textView.text = siteV2.name
            textView.setLines(1)
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.setOnClickListener {
                mOnSiteSelectListener?.onSiteSelect(siteV2)
            }
            holder.sitesll.addView(textView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // RecyclerView creates a holder before binding it, so these fields are set before
        // onBindViewHolder reads them.
        mContext = parent.context
        mTextColor = ContextCompat.getColor(mContext, R.color.color_4a4a4a)
        mTextMargin = mContext.resources.getDimensionPixelSize(R.dimen.px_20)
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_carrental_address, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val category = itemView.findViewById<TextView>(com.bralera.yyn.R.id.item_carrental_address_category_text)
        val categoryImg = itemView.findViewById<AppCompatImageView>(com.bralera.yyn.R.id.item_carrental_address_category_aciv)
        val sitesll = itemView.findViewById<LinearLayout>(com.bralera.yyn.R.id.item_carrental_address_sites_ll)
    }
}
