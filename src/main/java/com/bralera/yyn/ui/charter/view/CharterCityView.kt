/*
 * Inflates its layout into itself as a vertical LinearLayout and sets up both grids the same way
 * through initList. Both grids therefore send taps to the single listener field. setCities fills
 * the grids and may be called again with new lists. The listener may be set before or after
 * setCities, because each tap reads the field when it happens; a tap made before any listener is
 * set is dropped.
 */
package com.bralera.yyn.ui.charter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.view.isVisible
import app.listener.CityListener
import com.bralera.yyn.R
import com.bralera.yyn.adapter.CarRentalCitySelectAdapter
import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter

/**
 * The charter cities of Yunnan: the hot cities (hidden when there are none) above the full list,
 * four a row. A tap on a city of either list goes to the listener.
 */
class CharterCityView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val hotAdapter: CarRentalCitySelectAdapter
    private val allAdapter: CarRentalCitySelectAdapter
    private var listener: CityListener? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_charter_city, this, true)
        // This must come after the inflate, because the grids exist only once the layout is
        // attached to this view.
        hotAdapter = initList(findViewById(R.id.view_charter_city_rv_hot))
        allAdapter = initList(findViewById(R.id.view_charter_city_rv_all))
    }

    private fun initList(recyclerView: RecyclerView): CarRentalCitySelectAdapter {
        val adapter = CarRentalCitySelectAdapter(recyclerView)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.adapter = adapter
        adapter.setItemOnClickListener(object : BaseListAdapter.OnItemClickListener<CityV2> {
            override fun onItemClick(itemView: View?, data: CityV2?, position: Int, attachId: Int) {
                // A null city is ignored rather than passed on.
                if (data != null) {
                    listener?.onCitySelected(data)
                }
            }
        })
        return adapter
    }

    /**
     * Only an empty hot list hides the hot title and its grid; the full list stays shown even when
     * it is empty. Both adapters receive their list on every call. For example, no hot cities and
     * twelve cities hide the hot part and show twelve cells in three rows of four.
     */
    fun setCities(cities: List<CityV2>, hotCities: List<CityV2>) {
        val hasHot = hotCities.isNotEmpty()
        findViewById<TextView>(R.id.view_charter_city_tv_hot).isVisible(hasHot)
        findViewById<RecyclerView>(R.id.view_charter_city_rv_hot).isVisible(hasHot)
        hotAdapter.setData(hotCities)
        allAdapter.setData(cities)
    }

    fun setOnCitySelectListener(listener: CityListener) {
        this.listener = listener
    }
}
