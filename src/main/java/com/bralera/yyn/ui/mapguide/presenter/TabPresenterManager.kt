/*
 * Creates and caches one MapPresenter2 per tab index, picking the presenter family by useTabMap.
 * obtainPresenter looks up the presenter for currentTab, builds it on first use and stores it as
 * presenter. selectTab notifies the old presenter, switches currentTab, obtains the new presenter,
 * runs its selection hooks and then tells the activity. presenter is lateinit, so obtainPresenter
 * or selectTab must run before it is read.
 */
package com.bralera.yyn.ui.mapguide.presenter

import android.util.SparseArray
import com.bralera.yyn.ui.mapguide.MapGuideActivity

/**
 * 用于统一管理不同 Tab 页的 MapPresenter 组件
 */
class TabPresenterManager(private val useTabMap: Boolean, private val activity: MapGuideActivity) {

    private val presenters = SparseArray<MapPresenter2>()//各Tab的地图模板数据

    lateinit var presenter: MapPresenter2//当前地图模板数据

    var currentTab: Int = 0//当前选中的Tab

    private fun createPresenter(): MapPresenter2 {
        // Indexes outside 0–9 fall back to the scenic presenter.
        return when (currentTab) {
            0 -> CityScenicTabPresenter(activity)
            1 -> CityFoodTabPresenter(activity)
            2 -> CityHotelTabPresenter(activity)
            3 -> CityMuseumTabPresenter(activity)
            4 -> CityWCTabPresenter(activity)
            5 -> CityParkTabPresenter(activity)
            6 -> CityAirportTabPresenter(activity)
            7 -> CityHospitalTabPresenter(activity)
            8 -> CityPoliceTabPresenter(activity)
            9 -> CityRefugeTabPresenter(activity)
            else -> CityScenicTabPresenter(activity)
        }
    }

    private fun createDefaultPresenter(): MapPresenter2 {
        // Only tabs 0, 1 and 4 have their own presenter here; for example, tab 2 gets a
        // MapScenicPresenter.
        return when (currentTab) {
            0 -> MapScenicPresenter(activity)
            1 -> MapScenicWCPresenter(activity)
            4 -> MapScenicLinePresenter(activity)
            else -> MapScenicPresenter(activity)
        }
    }

    fun obtainPresenter(): MapPresenter2 {
        var presenter = presenters.get(currentTab)
        if (presenter == null) {
            presenter = if (useTabMap) {
                createPresenter()
            } else {
                createDefaultPresenter()
            }
            this.presenter = presenter
            presenters.put(currentTab, presenter)
        } else {
            this.presenter = presenter
        }
        return this.presenter
    }

    val isUseTabMap: Boolean
        get() = useTabMap

    fun selectTab(tab: Int) {
        // Selecting the tab that is already current does nothing, so the hooks fire only on a real
        // change.
        if (tab != currentTab) {
            presenters.get(currentTab)?.onTabUnselected()
            currentTab = tab
            obtainPresenter()
            presenter.onTabSelected()
            presenter.onTabShown()
            activity.onTabChanged()
        }
    }
}
