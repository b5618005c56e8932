/*
 * Keeps one city name and one order flag and draws them into two views: the list row and the
 * floating copy. Every change redraws both, so they never disagree. sortChange fires only when the
 * order really flips.
 */
package com.bralera.yyn.feature.guide.provider

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.feature.guide.model.GuideAudioListItemModel
import com.bralera.yyn.ui.CitySelectActivity
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * The filter row of the audio guide list: the city (a tap picks another, answered to the activity
 * under request code 256) and the order, recommended or nearest first. The same controls float in
 * floatingFilter once the row scrolls away, and both show the same state.
 */
class GuideAudioListFilterProvider(private val floatingFilter: View) : ItemViewProvider<GuideAudioListItemModel>() {

    /**
     * An empty value means no city is known, and the generic filter label is shown instead.
     */
    private var cityName = ""
    /**
     * false means recommended first, and true means nearest first.
     */
    private var isDistanceSort = false
    private var sortChange: (Boolean) -> Unit = {}
    /**
     * This is the row view from the latest bind. It stays null until the first bind, so
     * setCityName before that reaches only the floating copy.
     */
    private var rowView: View? = null

    /**
     * Before any row is bound, the floating copy shows the placeholder city and the recommended
     * order.
     */
    init {
        bindFilter(floatingFilter)
    }

    fun setSortChange(sortChange: (Boolean) -> Unit) {
        this.sortChange = sortChange
    }

    /**
     * A null name clears the city back to the placeholder label.
     */
    fun setCityName(name: String?) {
        cityName = name ?: ""
        bindFilter(floatingFilter)
        rowView?.let { bindFilter(it) }
    }

    override fun getLayoutId() = R.layout.item_guide_audio_list_filter

    override fun accept(model: GuideAudioListItemModel?, position: Int): Boolean {
        return model != null && model.type == GuideAudioListItemModel.TYPE_AUDIO_LIST_FILTER
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, model: GuideAudioListItemModel, position: Int) {
        // The model's city is taken only while none is known. A later bind therefore cannot
        // overwrite a city chosen through setCityName.
        model.filterModel?.cityName?.takeIf { it.isNotEmpty() && cityName.isEmpty() }?.let { cityName = it }
        rowView = holder.itemView
        bindFilter(holder.itemView)
        bindFilter(floatingFilter)
    }

    private fun bindFilter(view: View) {
        // A view without the city text is left untouched. The other two controls are looked up
        // without that check.
        val city = view.findViewById<TextView>(R.id.tvFilterCity) ?: return
        val recommend = view.findViewById<TextView>(R.id.tvFilterRecommend)
        val distance = view.findViewById<TextView>(R.id.tvFilterDistance)
        city.text = if (cityName.isEmpty()) view.context.getString(R.string.guide_audio_filter_city) else cityName
        // The picker opens only from an Activity context, under code 256. From any other context
        // the tap does nothing.
        city.setOnClickListener { (view.context as? Activity)?.let { CitySelectActivity.start(it, 256) } }
        recommend.isSelected = !isDistanceSort
        distance.isSelected = isDistanceSort
        recommend.setOnClickListener { changeSort(false) }
        distance.setOnClickListener { changeSort(true) }
    }

    private fun changeSort(distanceSort: Boolean) {
        // A tap on the order already selected redraws nothing and does not call sortChange.
        if (distanceSort == isDistanceSort) {
            return
        }
        isDistanceSort = distanceSort
        bindFilter(floatingFilter)
        rowView?.let { bindFilter(it) }
        sortChange(distanceSort)
    }
}
