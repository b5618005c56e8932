/*
 * Maps each map tab key to a marker placeholder icon and to the presenter that handles that tab,
 * and keeps one presenter per tab. onTabChanged hides the old tab's cached presenter, switches
 * mTab, then gets or builds the new tab's presenter through createPresenter. It shows and reloads
 * that presenter. cityMode is read only when a tab has no cached presenter yet.
 */
package com.bralera.yyn.feature.guide.presenter

import com.bralera.yyn.R
import com.bralera.yyn.feature.guide.activity.GuideMapActivity

class MapPresenterFactory(var cityMode: Boolean, var activity: GuideMapActivity) {
    companion object {
        const val TYPE_SCENIC = "scenic_list"
        const val TYPE_ENTRANCE = "scenic_door"
        const val TYPE_PUNCH = "scenic_punch_point"
        const val TYPE_CAMEAR = "scenic_camera"
        const val TYPE_BUS = "scenic_bus"
        const val TYPE_ROUTES = "scenic_routes"
        const val TYPE_PARKING = "scenic_parking"
        const val TYPE_ENTERTAIN = "scenic_entertain"
        const val TYPE_SHOP = "scenic_shop"
        const val TYPE_WC = "scenic_wc"
        const val TYPE_TICKET = "scenic_ticket"
        const val TYPE_SERVICE = "scenic_service"
        const val TYPE_CLINIC = "scenic_clinic"

        /**
         * Returns a drawable id for a tab key, or 0 for any key not listed; TYPE_ROUTES and
         * TYPE_SCENIC share one icon.
         */
        fun getTypePlaceHolder(str: String): Int {
            return when (str) {
                TYPE_BUS -> {
                    R.drawable.ic_guide_chenlandian
                }
                TYPE_CAMEAR -> {
                    R.drawable.ic_guide_paishewei
                }
                TYPE_CLINIC -> {
                    R.drawable.ic_guide_yiwushi
                }
                TYPE_PUNCH -> {
                    R.drawable.ic_guide_dakadian
                }
                TYPE_ENTERTAIN -> {
                    R.drawable.ic_guide_yule
                }
                TYPE_WC -> {
                    R.drawable.ic_guide_cesuo
                }
                TYPE_TICKET -> {
                    R.drawable.ic_guide_scenic_ticket_default
                }
                TYPE_PARKING -> {
                    R.drawable.ic_guide_tinchechang
                }
                TYPE_ROUTES, TYPE_SCENIC -> {
                    R.drawable.ic_guide_jingdian
                }
                TYPE_ENTRANCE -> {
                    R.drawable.ic_guide_churukou
                }
                TYPE_SHOP -> {
                    R.drawable.ic_guide_shangchang
                }
                TYPE_SERVICE -> {
                    R.drawable.ic_guide_fuwudian
                }
                else -> {
                    0
                }
            }
        }
    }

    /**
     * Presenter for the current mTab, set by each createPresenter call; null until the first call.
     */
    var persenter: MapPresenter? = null
    /**
     * Starts empty, so onTabChanged("") returns at once, and a createPresenter call before any tab
     * change caches a presenter under "".
     */
    var mTab: String = ""
    /**
     * Cache keyed by tab, so revisiting a tab reuses the same instance instead of building a new
     * one.
     */
    private var mPersenters = mutableMapOf<String, MapPresenter>()

    /**
     * City mode uses the scenic presenter for every tab, but each tab key still gets its own
     * cached instance.
     */
    private fun createCityModePresenter(): MapPresenter {
        return MapScenicPresenter(activity)
    }

    private fun createScenicModePresenter(): MapPresenter {
        return when (mTab) {
            TYPE_SCENIC -> {
                MapScenicPresenter(activity)
            }
            TYPE_ENTRANCE -> {
                MapScenicEntrancePresenter(activity)
            }
            TYPE_PUNCH -> {
                MapScenicCheckPointPresenter(activity)
            }
            TYPE_CAMEAR -> {
                MapScenicCameraPresenter(activity)
            }
            TYPE_BUS -> {
                MapScenicBusPresenter(activity)
            }
            TYPE_ROUTES -> {
                MapScenicLinePresenter(activity)
            }
            TYPE_PARKING -> {
                MapScenicParkPresenter(activity)
            }
            TYPE_ENTERTAIN -> {
                MapScenicEntertainPresenter(activity)
            }
            TYPE_SHOP -> {
                MapScenicMallPresenter(activity)
            }
            TYPE_WC -> {
                MapScenicWCPresenter(activity)
            }
            TYPE_TICKET -> {
                MapScenicTicketPresenter(activity)
            }
            TYPE_SERVICE -> {
                MapScenicServicePresenter(activity)
            }
            TYPE_CLINIC -> {
                MapScenicClinicPresenter(activity)
            }
            else -> {
                // Unknown tab keys, including the initial empty one, fall back to the scenic
                // presenter.
                MapScenicPresenter(activity)
            }
        }
    }

    /**
     * Looks up the cache for mTab first, and builds and stores a presenter only on a miss, e.g.
     * the first visit to "scenic_bus" builds MapScenicBusPresenter in scenic mode and the second
     * returns it.
     */
    fun createPresenter(): MapPresenter? {
        val persenter = mPersenters[mTab]
        if (persenter == null) {
            this.persenter = if (cityMode) {
                createCityModePresenter()
            } else {
                createScenicModePresenter()
            }
            this.persenter?.let { mPersenters[mTab] = it }
        } else {
            this.persenter = persenter
        }
        return this.persenter
    }

    /**
     * The same tab is ignored, so no presenter is hidden, shown or reloaded twice.
     */
    fun onTabChanged(tab: String) {
        if (tab == mTab) {
            return
        } else {
            // Hides the outgoing tab's presenter before mTab changes, because the lookup is keyed
            // by the old mTab; if that tab was never built, nothing is hidden.
            mPersenters[mTab]?.hide()
            mTab = tab
            createPresenter()
            persenter?.show()
            // reload runs on every switch, also for a cached presenter.
            persenter?.reload()
        }

    }
}
