/*
 * A compact home header that inflates its own layout when built. Once setData is called, it fills
 * the navigation strip from the data's button array and makes the search area open the search
 * screen.
 */
package com.bralera.yyn.feature.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralera.yyn.R
import com.bralera.yyn.feature.home.model.HomeDataBeanV4
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.feature.homedest.view.HomeFragmentNavigationV3
import com.bralera.yyn.ui.HomeSearchActivity

class HomeFragmentSmallHeader @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_home_header_small, this, true)
    }

    fun setData(data: HomeDataBeanV4) {
        // When button is null the strip is not touched and keeps whatever it showed before.
        data.button?.toList()?.let {
            findViewById<HomeFragmentNavigationV3>(R.id.nvHomeSmall)?.setData(it, true)
        }

        // The search screen opens only when the context is a BaseActivity; with any other context
        // the click does nothing.
        findViewById<View>(R.id.vSearch)?.setOnClickListener {
            (context as? BaseActivity)?.let { act ->
                HomeSearchActivity.startIntent(act, 0)
            }
        }
    }
}
