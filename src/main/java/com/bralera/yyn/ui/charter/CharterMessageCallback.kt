/*
 * Turns Handler message codes into view changes on the charter home screen of CharterHomeActivity,
 * finding each view by id anew on every message. Codes 2, 3 and 4 put the loading view into a
 * response-error, no-data or network-error state. Code 5 shows the title bar and the loading
 * state, and 100 hides loading and the title bar and shows the car list. Codes 101 to 104 drive
 * the status layout and the price area, where 102 hands over a RequestPriceCallback so the status
 * layout can ask the activity to request prices again.
 */
package com.bralera.yyn.ui.charter

import app.common.view.gone
import app.common.view.visible


internal class CharterMessageCallback(val activity: CharterHomeActivity) : android.os.Handler.Callback {

    override fun handleMessage(msg: android.os.Message): Boolean {
        // Returning false while the activity is finishing leaves the message unhandled and keeps
        // the views of a closing screen untouched.
        if (activity.isFinishing) {
            return false
        }
        when (msg.what) {
            // The safe cast means an obj that is not a Response reaches showResponseError as null.
            2 -> activity.findViewById<com.bralera.yyn.ui.view.LoadingView>(app.resource.ViewIds.charter_home_loading_view).showResponseError(msg.obj as? retrofit2.Response<*>)

            3 -> activity.findViewById<com.bralera.yyn.ui.view.LoadingView>(app.resource.ViewIds.charter_home_loading_view).showNoData(com.bralera.yyn.utils.CodeUtil.getStringResource(com.bralera.yyn.R.string.no_data))

            4 -> activity.findViewById<com.bralera.yyn.ui.view.LoadingView>(app.resource.ViewIds.charter_home_loading_view).showNetworkError()

            100 -> {
                activity.findViewById<com.bralera.yyn.ui.view.LoadingView>(app.resource.ViewIds.charter_home_loading_view).hide()
                activity.showCarList()
                val titleBar = activity.findViewById<com.bralera.yyn.ui.view.TitleBar>(app.resource.ViewIds.charter_home_title_bar)
                titleBar.gone()
            }

            101 -> {
                activity.findViewById<com.bralera.yyn.ui.charter.view.CharterHomeStatusLayout>(app.resource.ViewIds.charter_home_layout_status).setState(3)
                activity.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(app.resource.ViewIds.charter_home_cl_data_one).gone()
                activity.findViewById<androidx.recyclerview.widget.RecyclerView>(app.resource.ViewIds.charter_home_rv_price).gone()
            }

            5 -> {
                val titleBar = activity.findViewById<com.bralera.yyn.ui.view.TitleBar>(app.resource.ViewIds.charter_home_title_bar)
                titleBar.visible()
                activity.findViewById<com.bralera.yyn.ui.view.LoadingView>(app.resource.ViewIds.charter_home_loading_view).showLoading()
            }

            103 -> {
                activity.findViewById<com.bralera.yyn.ui.charter.view.CharterHomeStatusLayout>(app.resource.ViewIds.charter_home_layout_status).viewGone()
                activity.setPriceView()
            }

            104 -> {
                activity.findViewById<com.bralera.yyn.ui.charter.view.CharterHomeStatusLayout>(app.resource.ViewIds.charter_home_layout_status).setState(4)
            }

            102 -> activity.findViewById<com.bralera.yyn.ui.charter.view.CharterHomeStatusLayout>(app.resource.ViewIds.charter_home_layout_status).setState(2, RequestPriceCallback(this))
        }
        // Any other code, including one not listed, is still reported as handled once the activity
        // is not finishing.
        return true
    }
}
