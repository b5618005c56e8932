/*
 * Lists pick-up and drop-off sites grouped by category. Each row shows a category header with its
 * sites stacked beneath as tappable text lines. setData replaces the whole list and redraws every
 * row. Binding maps the category code to a label and icon, then rebuilds the row's site views from
 * scratch. Text color and spacing are read from resources when a holder is created and reused by
 * later binds, and a tap on a site goes to the callback set through setOnSiteSelectListener.
 */
package com.bralera.yyn.ui.carchartered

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
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.network.model.Site
import com.bralera.yyn.network.model.SiteCategory
import java.util.LinkedList

/**
 * 租车选择上下车地址列表
 */
class CarRentalAddressAdapter : RecyclerView.Adapter<CarRentalAddressAdapter.ViewHolder>() {
    private lateinit var mContext: Context
    private var mTextColor: Int = 0
    private var mTextMargin: Int = 0
    private val mTextSize: Float = 16f
    private var mOnSiteSelectListener: SiteSelectListener? = null
    /**
     * Rows in display order, so position n binds data[n].
     */
    private val data: MutableList<SiteCategory> = LinkedList()

    private fun addMore(sites: List<SiteCategory>) {
        data.addAll(sites)
        // Every row is rebound because no finer-grained change is reported.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setData(sites: List<SiteCategory>) {
        data.clear()
        addMore(sites)
    }

    /**
     * Wraps the lambda in a SiteSelectListener. Clicks read this field when they happen, so a
     * listener set after rows are bound still takes effect.
     */
    fun setOnSiteSelectListener(onSelect: (site: Site) -> Unit) {
        mOnSiteSelectListener = object : SiteSelectListener {
            override fun onSiteSelected(site: Site) {
                onSelect.invoke(site)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position past the end binds nothing instead of throwing.
        if(position>=data.size){
            return
        }
        val siteCategory = data[position]
        // Codes 0, 1, 2, 3 and 999 each pick a label and an icon; any other code sets neither and
        // leaves the header views as they were.
        when (siteCategory.category) {
            0 -> {
                holder.getCategory()?.text = mContext.getString(R.string.carrental_site_hot_area)
                holder.getCategoryImg()?.setImageResource(R.drawable.ic_trip_view)
            }
            1 -> {
                holder.getCategory()?.text = mContext.getString(R.string.carrental_site_airpot)
                holder.getCategoryImg()?.setImageResource(R.drawable.ic_trip_plane)
            }
            2 -> {
                holder.getCategory()?.text = mContext.getString(R.string.carrental_site_railway_station)
                holder.getCategoryImg()?.setImageResource(R.drawable.ic_trip_train)
            }
            3 -> {
                holder.getCategory()?.text = mContext.getString(R.string.carrental_site_bus_station)
                holder.getCategoryImg()?.setImageResource(R.drawable.ic_trip_bus)
            }
            999->{
                holder.getCategory()?.text = mContext.getString(R.string.carrental_site_region)
                holder.getCategoryImg()?.setImageResource(R.drawable.ic_trip_gov)
            }

        }
        val list = siteCategory.list
        // Old site views are cleared first because a recycled holder still carries the previous
        // row's children.
        holder.getSitesLayout()?.removeAllViews()
        // A null site list leaves the row with its header and no sites.
        list?.apply {
            for (site in list) {
                val siteView = TextView(mContext)
                // The value 16 is read in density-independent units, so it scales with screen
                // density.
                siteView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize)
                siteView.setTextColor(mTextColor)
                // Top and bottom padding of px_20 each is the only space between one site line and
                // the next.
                siteView.setPadding(0, mTextMargin, 0, mTextMargin)
                siteView.text = site.name
                siteView.setLines(1)
                siteView.ellipsize = TextUtils.TruncateAt.END
                siteView.setOnClickListener {
                    mOnSiteSelectListener?.onSiteSelected(site)
                }
                holder.getSitesLayout()?.addView(siteView)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // onBindViewHolder relies on the context, color and margin captured here. RecyclerView
        // creates a holder before it binds one.
        mContext = parent.context
        mTextColor = ContextCompat.getColor(mContext, R.color.color_4a4a4a)
        mTextMargin = mContext.resources.getDimensionPixelSize(R.dimen.px_20)
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_carrental_address, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is nullable, and binding reaches them only through ?. calls, so a layout
         * missing one of these ids skips that part.
         */
        private val categoryImg: AppCompatImageView? = itemView.findViewById(ViewIds.item_carrental_address_category_aciv)
        private val categoryView: TextView? = itemView.findViewById(ViewIds.item_carrental_address_category_text)
        private val sitesLayout: LinearLayout? = itemView.findViewById(ViewIds.item_carrental_address_sites_ll)
        fun getSitesLayout(): LinearLayout? = sitesLayout
        fun getCategory(): TextView? {
            return categoryView
        }

        fun getCategoryImg(): AppCompatImageView? {
            return categoryImg
        }
    }
}
