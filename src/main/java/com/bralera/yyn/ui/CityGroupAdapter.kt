package com.bralera.yyn.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.network.model.CommonCity

/**
 * The all-cities list of CitySelectCommonActivity: cities grouped by first letter, the letter
 * shown above the first city of each group. A tap on a row hands its city to onCityClick.
 */
class CityGroupAdapter(private val onCityClick: (CommonCity) -> Unit) : RecyclerView.Adapter<CityGroupAdapter.Holder>() {

    val data = ArrayList<CommonCity>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.list_select_city_item, parent, false))
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val city = data[position]
        holder.name.text = city.name
        holder.group.text = city.first_letter
        // Cities come grouped by letter, so the header shows where the letter changes.
        val prev = data.getOrNull(position - 1)
        holder.group.visibility = if (prev != null && prev.first_letter == city.first_letter) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { onCityClick(city) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val group: TextView = view.findViewById(R.id.list_city_group_tv)
        val name: TextView = view.findViewById(R.id.list_city_name_tv)
    }
}
