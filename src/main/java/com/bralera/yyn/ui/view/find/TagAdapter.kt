/*
 * Binds Tag names into a single chip layout and highlights the row whose position equals
 * selectedPosition with a different background and white text, while all others get the plain
 * background and black text. setSelectedPosition only stores the value, so rows change the next
 * time they are bound.
 */
package com.bralera.yyn.ui.view.find

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.model.Tag
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder

class TagAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<Tag>(recyclerView) {

    /**
     * Null means no tag is highlighted.
     */
    private var selectedPosition: Int? = null

    /**
     * Colors are resolved once from the list's context and reused on every bind.
     */
    private val blackColor = ContextCompat.getColor(recyclerView.context, R.color.black)
    private val whiteColor = ContextCompat.getColor(recyclerView.context, R.color.white)

    fun setSelectedPosition(position: Int?) {
        this.selectedPosition = position
    }

    override fun onBindViewHolderImp(holder: BaseViewHolder?, data: Tag?, position: Int, viewType: Int) {
        val itemView = holder?.itemView
        itemView?.run {
            findViewById<TextView>(ViewIds.item_find_fragment_content_tag).run {
                text = data?.name

                // With selectedPosition 2, only position 2 is highlighted; a null selection leaves
                // every row plain.
                if (selectedPosition == null || position != selectedPosition) {
                    setBackgroundResource(R.drawable.bg_f8f8f8_radius_3)
                    setTextColor(blackColor)
                } else {
                    setBackgroundResource(R.drawable.bg_36b374_radius_3)
                    setTextColor(whiteColor)
                }
            }
        }
    }

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_find_fragment_tag
    }
}
