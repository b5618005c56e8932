/*
 * Shows the points of a map guide as rows of name, optional description and image, highlighting
 * the entry whose id equals presenter.selectedId. Clicks are forwarded to
 * MapPresenter2.onItemClick, and setData swaps the whole list and redraws every row. The
 * placeholder image for each row comes from a resource array chosen by cityMode at construction
 * and indexed by tabIndex.
 */
package com.bralera.yyn.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.ui.mapguide.MapClusterItem
import com.bralera.yyn.ui.mapguide.presenter.MapPresenter2
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.utils.ListUtils
import java.util.ArrayList

class MapGuideAdapter(var mContext: Context, var list: ArrayList<MapClusterItem>?,
                      var presenter: MapPresenter2, cityMode: Boolean, var tabIndex: Int) : RecyclerView.Adapter<MapGuideAdapter.ViewHolder>() {

    /**
     * The typed array is read only during construction: defaultResIds copies its resource ids,
     * using 0 where an entry has none, and then recycles it, so defaultArray must not be read
     * afterwards.
     */
    private val defaultArray = if (cityMode) {
        mContext.resources.obtainTypedArray(R.array.guide_city_adapter_image_default_res)
    } else {
        mContext.resources.obtainTypedArray(R.array.guide_scenic_adapter_image_default_res)
    }

    private val defaultResIds = IntArray(defaultArray.length()) { defaultArray.getResourceId(it, 0) }
        .also { defaultArray.recycle() }

    override fun getItemCount(): Int {
        return ListUtils.size(list)
    }

    fun setData(list: ArrayList<MapClusterItem>?) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Text colors are set in both branches because a recycled holder keeps the colors of its
     * previous item.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val marker = ListUtils.get(list, position)
        if (marker.id == presenter.selectedId) {
            val color = mContext.resources.getColor(R.color.color_36b374)
            holder.nameView.setTextColor(color)
            holder.descView.setTextColor(color)
        } else {
            holder.nameView.setTextColor(mContext.resources.getColor(R.color.color_4a4a4a))
            holder.descView.setTextColor(mContext.resources.getColor(R.color.color_606060))
        }
        holder.nameView.text = marker.name
        if (!TextUtils.isEmpty(marker.description)) {
            holder.descView.text = marker.description
            holder.descView.visibility = View.VISIBLE
        } else {
            holder.descView.visibility = View.GONE
        }

        // tabIndex must be a valid index into defaultResIds or binding throws; for example, an
        // array of three placeholders accepts tab indexes 0 to 2.
        holder.iconView.loadImageResource(marker.pic, defaultResIds[tabIndex])

        holder.itemView.setOnClickListener {
            presenter.onItemClick(marker)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.list_map_guide_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks up the three child views once per holder so binding avoids repeated findViewById
     * calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.list_map_guide_item_name)
        val descView: TextView = itemView.findViewById(R.id.list_map_guide_item_desc)
        val iconView: AsyncImageView = itemView.findViewById(R.id.list_map_guide_item_iv)
    }
}
