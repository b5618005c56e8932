package com.bralera.yyn.feature.guide.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.feature.guide.model.MapGuidePoi

/**
 * The cards shown for the selected point of the guide map, side by side: one card, or the cards of
 * all the points of a route.
 */
class MapInfoWindow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        RecyclerView(context, attrs, defStyleAttr) {

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }

    /** Shows a card for each point; bind fills the card of the point at its position. */
    fun setup(pois: MutableList<MapGuidePoi>, bind: (MapInfoCard, MapGuidePoi, Int) -> Unit) {
        adapter = object : Adapter<ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                val card = MapInfoCard(parent.context)
                card.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                return object : ViewHolder(card) {}
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                bind(holder.itemView as MapInfoCard, pois[position], position)
            }

            override fun getItemCount(): Int = pois.size
        }
    }
}
