/*
 * Lists scenic guide lines in a RecyclerView and tracks one selected row by its position. Each row
 * shows the line's name and description, with a highlight colour and an icon when it is the
 * selected row. Tapping a row selects it and calls onScenicLineSelected. Tapping the selected row
 * again sets -1 and calls noLineSelect. Either way every row is rebound, and setData swaps the
 * list without resetting the selection.
 */
package com.bralera.yyn.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import app.listener.ScenicLineListener
import com.bralera.yyn.network.model.MapScenicLineResp
import com.bralera.yyn.utils.ListUtils

// 导览线路
class MapGuideLineAdapter(
    var lines: ArrayList<MapScenicLineResp.ScenicLine>?,
    var listener: ScenicLineListener
) : RecyclerView.Adapter<MapGuideLineAdapter.AudioLineHolder>() {


    /**
     * Row count comes from ListUtils.size on the current list.
     */
    override fun getItemCount(): Int {
        return ListUtils.size(lines)
    }

    fun setData(array: ArrayList<MapScenicLineResp.ScenicLine>?) {
        lines = array
        notifyDataSetChanged()
    }

    /**
     * Captured in onCreateViewHolder and used with !! during binding; RecyclerView creates a
     * holder before it binds one.
     */
    var mContext: Context? = null
    /**
     * Starts at 0, so the first line is highlighted before any tap; -1 means no line is selected.
     */
    private var selectPosition = 0
    fun setSelectLine(selectLine: MapScenicLineResp.ScenicLine?) {

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): AudioLineHolder {
        mContext = viewGroup.context
        return AudioLineHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.list_map_guide_line_item,
                viewGroup,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: AudioLineHolder, position: Int) {

        val guideLine = ListUtils.get(lines, holder.adapterPosition) ?: return

        holder.nameView.text = guideLine.name
        holder.descView.text = guideLine.desc

        var color = 0
        if (selectPosition == holder.adapterPosition) {
            color = mContext!!.resources.getColor(R.color.color_36b374)
            holder.iconView.visibility = View.VISIBLE
        } else {
            color = mContext!!.resources.getColor(R.color.color_4a4a4a)
            holder.iconView.visibility = View.GONE
        }
        holder.nameView.setTextColor(color)
        holder.descView.setTextColor(color)

        // Example: with row 2 selected, tapping row 2 clears the selection, while tapping row 4
        // selects it and passes its line to the listener.
        holder.itemView.setOnClickListener {
            if (selectPosition == position) {
                selectPosition = -1
                setSelectLine(null)
                listener.noLineSelect()
            } else {
                setSelectLine(guideLine)
                selectPosition = position
                listener.onScenicLineSelected(guideLine)
            }
            notifyDataSetChanged()
        }
    }


    class AudioLineHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: AppCompatImageView = itemView.findViewById(R.id.audio_guide_line_iv)
        val nameView: TextView = itemView.findViewById(R.id.audio_guide_line_name_tv)
        val descView: TextView = itemView.findViewById(R.id.audio_guide_line_des_tv)
    }
}
