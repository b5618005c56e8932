/*
 * Builds one map presenter per tab index and keeps it for reuse, choosing the city or scenic
 * presenter classes by cityMode. createPresenter fetches the cached presenter for the current
 * tabIndex, or creates and stores one, and assigns it to persenter. onTabChanged hides the old
 * tab's presenter, moves tabIndex, then shows the new one, requests its data and notifies the
 * activity.
 */
package com.bralera.yyn.ui.mapguide.presenter

import android.util.SparseArray
import com.bralera.yyn.ui.mapguide.MapGuideActivity

/**
 * 导览地图presenter创建工厂类
 */
class MapPresenterFactory(var cityMode: Boolean, var activity: MapGuideActivity) {
    // 页面当前位于页签序号
    var tabIndex: Int = 0
    // 创建的presenter
    lateinit var persenter: MapPresenter
    // presenter集合，一旦创建一直存储
    private val presenters = SparseArray<MapPresenter>()

    /**
     * 创建presenter
     */
    fun createPresenter(): MapPresenter {
        // SparseArray.get returns null when no presenter exists yet for this index.
        val tempPresenter = presenters.get(tabIndex)
        if (null == tempPresenter) {
            persenter = if (cityMode) {
                createCityModePresenter()
            } else {
                createScenicModePresenter()
            }
            // Cached by tab index, so returning to a tab reuses the same instance and its state.
            presenters.put(tabIndex, persenter)
        } else {
            persenter = tempPresenter
        }
        return persenter
    }

    /**
     * 页签tab发生变化时调用
     */
    fun onTabChanged(index: Int) {
        // Reselecting the current tab skips hiding, showing and a repeated data request.
        if (index == tabIndex) {
            return
        }
        // Nothing is hidden if the old tab never had a presenter.
        presenters.get(tabIndex)?.let {
            it.onHide()
        }
        tabIndex = index
        // Must run before onShow, since it reassigns persenter to the new tab's presenter.
        createPresenter()
        persenter.onShow()
        persenter.requestData()
        activity.onTabChanged()
    }

    /**
     * 创建城市模式下的presenter
     */
    private fun createCityModePresenter(): MapPresenter = when (tabIndex) {
        0 -> {
            CityMainPresenter(activity)
        }
        1 -> {
            CityLinePresenter(activity)
        }
        2 -> {
            CityFeaturePresenter(activity)
        }
        3 -> {
            CityGroupPresenter(activity)
        }
        4 -> {
            CityHotelPresenter(activity)
        }
        5 -> {
            CityRoutePresenter(activity)
        }
        6 -> {
            CityTicketPresenter(activity)
        }
        7 -> {
            CityBusPresenter(activity)
        }
        8 -> {
            CityFoodPresenter(activity)
        }
        9 -> {
            CityShopPresenter(activity)
        }
        10 -> {
            CityParkPresenter(activity)
        }
        else -> {
            // An unlisted index such as 11 gets a CityMainPresenter of its own, separate from tab
            // 0's.
            CityMainPresenter(activity)
        }
    }

    /**
     * 创建景区模式下的presenter
     */
    private fun createScenicModePresenter(): MapPresenter = when (tabIndex) {
        0 -> {
            MapScenicPresenter(activity)
        }
        1 -> {
            ScenicWcPresenter(activity)
        }
        2 -> {
            ScenicFoodPresenter(activity)
        }
        3 -> {
            ScenicBusPresenter(activity)
        }
        4 -> {
            MapScenicLinePresenter(activity)
        }
        5 -> {
            ScenicParkPresenter(activity)
        }
        6 -> {
            ScenicTicketPresenter(activity)
        }
        else -> {
            // An unlisted index such as 7 likewise gets its own MapScenicPresenter, not tab 0's.
            MapScenicPresenter(activity)
        }
    }
}
