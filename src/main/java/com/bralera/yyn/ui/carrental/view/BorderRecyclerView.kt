/*
 * A ConstraintLayout that inflates its own layout holding the RecyclerView `rv`. It shows
 * RuleDetail rows through CarentalCancelDetailAdapter. setContent fills the rows once the view has
 * been constructed.
 */
package com.bralera.yyn.ui.carrental.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralera.yyn.R
import com.bralera.yyn.ui.carrental.adapter.CarentalCancelDetailAdapter
import com.bralera.yyn.ui.carrental.model.RuleDetail
import kotlinx.android.synthetic.main.view_border_recycler.view.*

class BorderRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_border_recycler, this, true)
    }

    // This mutates the caller's list, and each call adds another placeholder at index 0. So three
    // rules show as four rows. `type` is passed straight to the adapter.
    fun setContent(data: ArrayList<RuleDetail>, type: Int = 1) {
        // 在首位插入一条空数据
        data.add(0, RuleDetail(0, 0, 0, 0, 0, 0, ""))

        rv.layoutManager = LinearLayoutManager(context)
        val adapter = CarentalCancelDetailAdapter(rv, type)
        rv.adapter = adapter
        adapter.addDataList(data)
        adapter.notifyDataSetChanged()
    }
}
