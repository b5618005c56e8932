package com.bralera.yyn.ui.mapguide.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bralera.yyn.R
import com.bralera.yyn.ui.mapguide.presenter.TabPresenterManager

/**
 * The list of the map guide's tabs, dropped from the title: a city's kinds of places, or a scenic
 * area's spots, toilets and routes. Choosing one switches the tab and closes the list.
 */
class MapTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    private var manager: TabPresenterManager? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_map_tab, this)
        visibility = View.GONE
        setOnClickListener { hide() }
    }

    fun bind(manager: TabPresenterManager) {
        this.manager = manager
    }

    /** The tabs by index: a city's ten kinds of places, or a scenic area's spots (0), toilets (1) and routes (4). */
    private fun tabs(): List<Pair<Int, String>> {
        return if (manager?.isUseTabMap == true) {
            resources.getStringArray(R.array.map_guide_city_tabs).mapIndexed { index, name -> index to name }
        } else {
            val names = resources.getStringArray(R.array.map_guide_scenic_tabs)
            listOf(0 to names[0], 1 to names[1], 4 to names[2])
        }
    }

    /** Shows the list with the current tab marked. */
    fun refresh() {
        val container = findViewById<LinearLayout>(R.id.map_tab_container)
        container.removeAllViews()
        val current = manager?.currentTab
        tabs().forEach { (index, name) ->
            val tv = LayoutInflater.from(context).inflate(R.layout.item_guide_map_tab, container, false) as TextView
            tv.text = name
            tv.setTextColor(ContextCompat.getColor(context, if (index == current) R.color.color_36b374 else R.color.color_333333))
            tv.setOnClickListener {
                manager?.selectTab(index)
                hide()
            }
            container.addView(tv)
        }
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    fun isShowing(): Boolean = visibility == View.VISIBLE

    /** The current tab's name, or "" before the tabs are bound. */
    fun getTabName(): String {
        val current = manager?.currentTab ?: return ""
        return tabs().firstOrNull { it.first == current }?.second ?: ""
    }
}
