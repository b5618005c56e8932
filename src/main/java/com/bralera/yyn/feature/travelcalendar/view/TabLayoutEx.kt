package com.bralera.yyn.feature.travelcalendar.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * A TabLayout whose tabs can also be selected without telling its listeners, so that two tab strips
 * can follow each other without echoing the selection back. Its tabs are [Tab]s, which its
 * [OnTabSelectedListener]s receive.
 */
open class TabLayoutEx @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TabLayout(context, attrs) {

    class Tab : TabLayout.Tab()

    interface OnTabSelectedListener : TabLayout.BaseOnTabSelectedListener<Tab>

    private val listeners = ArrayList<TabLayout.BaseOnTabSelectedListener<*>>()

    override fun createTabFromPool(): TabLayout.Tab {
        return super.createTabFromPool() as? Tab ?: Tab()
    }

    override fun addOnTabSelectedListener(listener: TabLayout.BaseOnTabSelectedListener<*>?) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
        super.addOnTabSelectedListener(listener)
    }

    override fun removeOnTabSelectedListener(listener: TabLayout.BaseOnTabSelectedListener<*>?) {
        listeners.remove(listener)
        super.removeOnTabSelectedListener(listener)
    }

    override fun clearOnTabSelectedListeners() {
        listeners.clear()
        super.clearOnTabSelectedListeners()
    }

    /**
     * Selects [tab]; with [notify] false the listeners are not told of it.
     */
    fun selectTab(tab: TabLayout.Tab?, updateIndicator: Boolean, notify: Boolean) {
        if (notify) {
            selectTab(tab, updateIndicator)
            return
        }
        val muted = ArrayList(listeners)
        muted.forEach { super.removeOnTabSelectedListener(it) }
        selectTab(tab, updateIndicator)
        muted.forEach { super.addOnTabSelectedListener(it) }
    }
}
