/*
 * Shows a record type's search history as chips, or hides itself when that history is empty.
 * initView loads one CarRentalHistory and shares it between the chip listener and the clear
 * button. Tapping a chip saves it and forwards it to the caller, and clearing hides the view and
 * wipes that history.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.common.view.gone
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.ui.carrental.view.RecordBean
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.TagViewUtils

class AddressSearchRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Attaching to this view lets the findViewById calls in initView find the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.layout_carrental_address_search_record, this, true)
    }

    companion object

    /**
     * Until this runs, no chips are filled and the clear button has no listener.
     */
    fun initView(type: String, block: (RecordBean) -> Unit) {
        val carRentalHistory = CarRentalHistory(type)
        val dataList = carRentalHistory.getHistory()
        if (ListUtils.isNotEmpty(dataList)) {
            TagViewUtils.fillHistoryChips(findViewById<FixedLinesFlowLayout>(ViewIds.fragment_carrental_address_select_search_fl), dataList,
                    SearchRecordClickListener(carRentalHistory, block))
        } else {
            gone()
        }
        findViewById<LinearLayout>(ViewIds.ll_clear).setOnClickListener {
            gone()
            carRentalHistory.clearHistory()
        }
    }

    // Stores a tapped record in the history (when it has a city) and passes it on to the caller.
    private class SearchRecordClickListener(private val history: CarRentalHistory,
                                            private val block: ((RecordBean) -> Unit)?) : TagViewUtils.RecordClickListener {
        override fun onClick(bean: RecordBean) {
            // A record without a city is not saved but still reaches block.
            bean.city?.let { history.addRecord(bean.site, it) }
            block?.invoke(bean)
        }
    }
}
