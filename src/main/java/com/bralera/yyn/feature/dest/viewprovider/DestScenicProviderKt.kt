/*
 * Inflates one tag view and sets its label from the entry's tag. No parent is given, so the caller
 * has to add the view to the flow layout itself.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.model.CommonTagEntry

/**
 * 填充标签视图.
 */
private fun fillChild(flowLayout: ViewGroup, commonTagEntry: CommonTagEntry): View {
    val view = View.inflate(flowLayout.context, R.layout.list_dest_scenic_header_tag_item, null)
    //标签项
    val tv_ticket_detial_tag: TextView = view.findViewById(R.id.tv_ticket_detial_tag)
    tv_ticket_detial_tag.text = commonTagEntry.tag
    return view
}
