/*
 * Provides the pages of the chartered-car pager. setData copies the car list and keeps only the
 * first bus, which becomes one extra page at the end. isBusPosition tells the bus page apart, and
 * onBindViewHolder uses it to choose between a bus label and a seat count.
 */
package com.bralera.yyn.ui.carchartered.carselect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.network.model.CarCharteredCar

/**
 * The pages of the chartered-car pager: the cars, then one bus page (the bus of the chosen seat
 * count) when the list has buses.
 */
class CarCharteredCarAdapter : RecyclerView.Adapter<CarCharteredCarAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private val cars = ArrayList<CarCharteredCar>()
    private var bus: CarCharteredCar? = null
    private var type = 0

    fun setType(type: Int) {
        this.type = type
    }

    fun setData(cars: List<CarCharteredCar>?, bus: List<CarCharteredCar>?) {
        this.cars.clear()
        cars?.let { this.cars.addAll(it) }
        // A null or empty bus list leaves no bus page; with several buses only the first is kept.
        this.bus = bus?.firstOrNull()
        notifyDataSetChanged()
    }

    /**
     * Swaps the car shown on the bus page without notifying the adapter. Because car is non-null,
     * the last position counts as the bus page from then on.
     */
    fun updateBus(car: CarCharteredCar) {
        bus = car
    }

    fun getBusCar(): CarCharteredCar? = bus

    fun getCarList(): List<CarCharteredCar> = cars

    /**
     * With 3 cars and a bus, itemCount is 4 and only position 3 is the bus page; with no bus, no
     * position is.
     */
    fun isBusPosition(position: Int): Boolean = bus != null && position == itemCount - 1

    override fun getItemCount(): Int = cars.size + if (bus != null) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_car_chartered_car, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // isBusPosition is true only when bus is non-null, so the !! holds on that branch.
        val car = if (isBusPosition(position)) bus!! else cars[position]
        val context = holder.itemView.context
        holder.itemView.findViewById<TextView>(R.id.item_car_chartered_car_tv_seat).text =
            if (isBusPosition(position)) context.getString(R.string.car_chartered_bus)
            else context.getString(R.string.car_chartered_seat_count, car.passengerNumber)
    }
}
