/*
 * Lists each company's price for the shown car. setData and clear replace the list and redraw it.
 * Each row shows the company name and the price, and a tap hands that row's item to the
 * OnCarPriceItemClick listener.
 */
package com.bralera.yyn.ui.carchartered.carselect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.network.model.CarCharteredCarPrice
import com.bralera.yyn.utils.FormatUtils

/**
 * The companies' prices for the shown car; a tap books with that company.
 */
class CarCharteredCarPriceAdapter(private val listener: OnCarPriceItemClick) :
    RecyclerView.Adapter<CarCharteredCarPriceAdapter.Holder>() {

    interface OnCarPriceItemClick {
        fun onCarPriceItemClick(item: CarCharteredCarPrice)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private val items = ArrayList<CarCharteredCarPrice>()

    /**
     * A null list leaves the adapter empty, the same as clear.
     */
    fun setData(list: List<CarCharteredCarPrice>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_car_chartered_car_price, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.item_car_chartered_car_price_tv_company).text = item.companyName
        // The price goes through FormatUtils.formatCents and is then placed into the shared order
        // price template.
        holder.itemView.findViewById<TextView>(R.id.item_car_chartered_car_price_tv_price).text =
            holder.itemView.context.getString(R.string.order_detail_price_template, FormatUtils.formatCents(item.price))
        // The listener receives the item bound at this position, which is captured when the row is
        // bound.
        holder.itemView.setOnClickListener { listener.onCarPriceItemClick(item) }
    }
}
