package com.bralera.yyn.ui.charter.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.model.CharterTipItem
import com.bralera.yyn.ui.charter.adapter.CharterTripDetailAdapter

/**
 * The vertical list of charter trip days. Each setData builds a new CharterTripDetailAdapter,
 * because the adapter's row layouts depend on the order state; states below 700 (and the default)
 * show the plain route rows.
 */
class CharterTripDetailRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    fun setData(list: List<CharterTipItem>, orderState: Int = 0) {
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        val tripAdapter = CharterTripDetailAdapter(this, orderState)
        tripAdapter.addDataList(list)
        adapter = tripAdapter
    }
}
