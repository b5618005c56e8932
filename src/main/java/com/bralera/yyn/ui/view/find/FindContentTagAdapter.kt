/*
 * Binds each Tag to a text item of item_find_fragment_tag, showing its name, and styles it as
 * selected or unselected by comparing the row position with selectPosition.
 */
package com.bralera.yyn.ui.view.find

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView

import com.bralera.yyn.R
import app.resource.ViewIds
import com.bralera.yyn.model.Tag
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder

class FindContentTagAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<Tag>(recyclerView) {

    /**
     * Both colors are resolved once, from the RecyclerView's context, when the adapter is built.
     */
    val mColorBlack: Int = ContextCompat.getColor(recyclerView.context, R.color.black)
    val mColorWhite: Int = ContextCompat.getColor(recyclerView.context, R.color.white)

    /**
     * Null means no tag is highlighted. Styling is applied only while binding, so a new value
     * shows only on rows that get rebound.
     */
    var selectPosition: Int? = null

    override fun onBindViewHolderImp(holder: BaseViewHolder?, data: Tag?, position: Int, scrollState: Int) {
        val itemView = holder?.itemView
        itemView?.let {
            val tagTextView = it.findViewById<TextView>(ViewIds.item_find_fragment_content_tag)
            tagTextView.text = data?.name
            // With selectPosition = 2, row 2 gets the bg_28b1cd background and white text, and
            // every other row gets the bg_f8f8f8 background and black text.
            if (null == selectPosition || position != selectPosition!!) {
                tagTextView.setBackgroundResource(R.drawable.bg_f8f8f8_radius_3)
                tagTextView.setTextColor(mColorBlack)
            } else {
                tagTextView.setBackgroundResource(R.drawable.bg_28b1cd_radius_3)
                tagTextView.setTextColor(mColorWhite)
            }
        }
    }

    override fun getLayoutResId(viewType: Int): Int = R.layout.item_find_fragment_tag
}
