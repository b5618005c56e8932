/*
 * Renders the travel-note section of a destination scenic feed by overriding DestScenicProvider
 * hooks for items whose type is "type_dest_scenic_travel_note". All data comes from
 * entity.destCity.travelNotes: the title and an optional "more" link fill the header, the note
 * list becomes the items, and the notes are shown in a horizontal RecyclerView with transparent
 * spacing. The registered TravelNoteProvider is told whether the list holds exactly one note.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bralera.yyn.utils.DensityUtil
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilderHost
import com.bralera.yyn.ui.view.flexibledivider.FlexibleDividerDecoration
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

class DestScenicTravelNoteProvider : DestScenicProvider() {
    override fun registerProvider(adapter: SimpleAdapter, entity: HomeFragmentItemModelV3) {
        // True only for exactly one note; a null destCity, travelNotes or list makes the size
        // null, so null == 1 is false and TravelNoteProvider(false) is registered.
        if (entity.destCity?.travelNotes?.list?.size == 1) {
            adapter.register(TravelNoteProvider(true))
        } else {
            adapter.register(TravelNoteProvider(false))
        }
    }

    override fun accept(t: HomeFragmentItemModelV3, position: Int): Boolean {
        return t.type == "type_dest_scenic_travel_note"
    }

    override fun applyTitle(titleTv: TextView, entity: HomeFragmentItemModelV3) {
        titleTv.text = entity.destCity?.travelNotes?.title
    }


    override fun applyMore(holder: SimpleViewHolder, moreTv: TextView, entity: HomeFragmentItemModelV3) {
        // The more label is shown only for a non-null, non-empty moreTitle; a null or empty title
        // hides it.
        entity.destCity?.travelNotes?.moreTitle?.let {
            if (it.isNotEmpty()) {
                moreTv.text = it
                moreTv.setOnClickListener {
                    // moreUrl is read when the label is tapped, not when it is bound; a null URL
                    // makes the tap do nothing.
                    entity.destCity?.travelNotes?.moreUrl?.let { schemeUrl ->
                        SchemeRouter.openUrl(holder.context, schemeUrl)
                    }
                }
                moreTv.visibility = View.VISIBLE
            } else {
                moreTv.visibility = View.GONE
            }
        } ?: kotlin.run {
            moreTv.visibility = View.GONE
        }
    }


    /**
     * A null note list yields an empty Items.
     */
    override fun initData(entity: HomeFragmentItemModelV3): Items {
        val items = Items()
        entity.destCity?.travelNotes?.list?.let {
            items.addAll(it)
        }
        return items
    }


    override fun initRecyclerView(holder: SimpleViewHolder, rv: RecyclerView) {
        rv.layoutManager = LinearLayoutManager(holder.context, LinearLayoutManager.HORIZONTAL, false)
        // Only left (16dp) and bottom (40dp) padding are set; top and right padding are set to 0.
        rv.setPadding(DensityUtil.dp(16), 0, 0, DensityUtil.dp(40))
        // The same RecyclerView can be set up again on rebind, and without this check a second
        // decoration would be added and the gaps would stack.
        if (rv.itemDecorationCount == 0) {
            DividerBuilderHost.HorizontalDividerBuilder(holder.context)
                    .color(Color.TRANSPARENT)
                    .sizeProvider(object : FlexibleDividerDecoration.DividerSizeProvider {
                        // The gap after the last item is wider than the gaps between items
                        override fun dividerSize(position: Int, parent: RecyclerView): Int {
                            // This is null when the list has no adapter yet, and then every gap is
                            // 8dp.
                            val lastPosition = parent.adapter?.let {
                                it.itemCount - 1

                            }
                            // With 5 items, lastPosition is 4: positions 0 to 3 get 8dp and
                            // position 4 gets 16dp.
                            if (lastPosition != null && position == lastPosition) {
                                return DensityUtil.dp(16)
                            }

                            return DensityUtil.dp(8)
                        }

                    })
                    .showLastDivider()
                    .build()
                    .let {
                        rv.addItemDecoration(it)
                    }
        }
    }
}
