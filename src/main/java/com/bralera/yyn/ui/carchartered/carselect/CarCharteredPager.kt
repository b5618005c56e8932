/*
 * Turns a horizontal RecyclerView into a pager that snaps to one card at a time, filled with a
 * list of cars and a bus entry. When a scroll settles, the snapped position is stored and reported
 * to the listener as either the bus or the car at that index. The type must be set before setData,
 * because setData passes it to the adapter only at that moment. The code treats the bus as the
 * adapter's last item.
 */
package com.bralera.yyn.ui.carchartered.carselect

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.network.model.CarCharteredCar
import com.bralera.yyn.ui.view.snaphelperlistener.OnSnapPositionChangeListener
import com.bralera.yyn.ui.view.snaphelperlistener.SnapOnScrollListener
import com.bralera.yyn.ui.view.snaphelperlistener.SnapPositionHelper

class CarCharteredPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs), OnSnapPositionChangeListener {

    private var listener: CharterCarShowListener? = null

    private var pageAdapter = CarCharteredCarAdapter()

    private val pagerSnapHelper = PagerSnapHelper()

    /**
     * -1 means nothing has snapped yet; setData then reports position 0.
     */
    private var mSelectPosition = -1
    private var mType: Int = 0

    init {
        adapter = pageAdapter
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The spacing decoration is only added when the view is not drawn in the layout editor
        // preview.
        if (!isInEditMode) {
            addItemDecoration(CarCharteredItemDecoration())
        }
        setLayoutManager(layoutManager)
        // Reports a position only once scrolling is idle, not for each frame during a fling.
        SnapPositionHelper.attachSnapHelperWithListener(this, pagerSnapHelper, SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE, this)
    }

    fun notifyBusChanged(car: CarCharteredCar) {
        pageAdapter.updateBus(car)
        // Only the last row is redrawn, since the code treats that row as the bus.
        pageAdapter.notifyItemChanged(pageAdapter.itemCount - 1)
        listener?.onBusShowed(pageAdapter.getBusCar()!!)
    }

    override fun onSnapPositionChange(position: Int) {
        mSelectPosition = position
        if (pageAdapter.isBusPosition(position)) {
            pageAdapter.getBusCar()?.apply {
                listener?.onBusShowed(this)
            }
        } else {
            // Here the position is used directly as an index into the car list.
            listener?.onCarShowed(pageAdapter.getCarList()[position])
        }
    }

    fun setOnBusShowListener(listener: CharterCarShowListener) {
        this.listener = listener
    }

    fun setSelectPosition(position: Int) {
        mSelectPosition = position
    }

    fun setType(type: Int) {
        this.mType = type
    }

    fun setData(cars: List<CarCharteredCar>?, bus: List<CarCharteredCar>?) {
        pageAdapter.setType(mType)
        pageAdapter.setData(cars, bus)
        // Reports the restored or first position right away, so the listener learns the shown item
        // without waiting for a scroll.
        onSnapPositionChange(if (mSelectPosition == -1) 0 else mSelectPosition)
    }

    fun isSelectBus(): Boolean {
        // For example, with three cars and a bus, itemCount is 4, so this is true only when
        // position 3 is selected.
        return pageAdapter.itemCount - 1 == mSelectPosition
    }
}
