/*
 * A LinearLayout that shows saved address-search history as chips read from
 * CarRentalAddressSearchRecordViewRepository. Tapping a chip re-saves the record and passes it to
 * the caller's block. The clear control hides the view and wipes the stored history.
 */
package com.bralera.yyn.ui.carrental.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.common.view.gone
import com.bralera.yyn.R
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.TagViewUtils
import kotlinx.android.synthetic.main.layout_carrental_address_search_record.view.*

class CarRentalAddressSearchRecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_carrental_address_search_record, this, true)
    }

    fun initView(block: (RecordBean) -> Unit) {
        val contentList = CarRentalAddressSearchRecordViewRepository.getData()
        if (ListUtils.isNotEmpty(contentList)) {
            TagViewUtils.fillHistoryChips(
                    fragment_carrental_address_select_search_fl,
                    contentList
            ) {
                // Only records with a city are re-saved, which moves them to the newest end of the
                // history before the callback runs.
                if (it.city != null) {
                    CarRentalAddressSearchRecordViewRepository.putItem(it.site, it.city)
                }
                block(it)
            }
        } else {
            // A null or empty history hides the whole view.
            gone()
        }

        // clean data
        ll_clear.setOnClickListener {
            // After clearing, getData returns null, so the next initView hides this view again.
            gone()
            CarRentalAddressSearchRecordViewRepository.clearData()
        }
    }
}
