/*
 * A small home header that inflates its layout and, in setData, turns the data's button list into
 * entries for the navigation view. It also makes the search background open the search screen.
 */
package com.bralera.yyn.feature.homedest.view

import com.bralera.yyn.R
import com.bralera.yyn.feature.home.model.HomeDataBeanV4
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.HomeSearchActivity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.ArrayList

class HomeFragmentSmallHeaderV3 : ConstraintLayout {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.view_home_v3_header_small, this, true)
    }

    /**
     * When data.button is null, the navigation view is left unchanged.
     */
    fun setData(data: HomeDataBeanV4) {
        data.button?.let {
            // The list is preallocated to the button count. Each source button is wrapped in a
            // NaviButton with false as its first argument.
            findViewById<HomeFragmentNavigationV3>(R.id.home_fragment_navigation)?.setData(ArrayList<HomeFragmentNavigationV3.NaviButton>(it.size).apply {
                it.forEach {
                    add(HomeFragmentNavigationV3.NaviButton(false, it))
                }
            }, true)
        }

        findViewById<View>(R.id.view_home_v3_header_search_bg)?.setOnClickListener {
            // The search screen opens only when the hosting context is a BaseActivity. With any
            // other context the tap does nothing.
            val activity = context as? BaseActivity
            if (activity != null) {
                HomeSearchActivity.startIntent(activity, 0)
            }
        }
    }
}
