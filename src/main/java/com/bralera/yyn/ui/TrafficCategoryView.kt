package com.bralera.yyn.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bindGrid
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.HomeFragmentResp
import com.bralera.yyn.ui.view.AsyncImageView

/**
 * The category buttons of the traffic page (TrafficV5Activity): a grid of icon and name in the
 * given number of rows; a tap routes the button's url.
 */
class TrafficCategoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    fun setCategoryData(rows: Int, buttons: List<HomeFragmentResp.Button>) {
        // 8 buttons in 2 rows give 4 columns; a last short row stays left-aligned.
        val columns = Math.max(1, (buttons.size + Math.max(1, rows) - 1) / Math.max(1, rows))
        bindGrid(columns, buttons, R.layout.item_car_home) { button ->
            findViewById<AsyncImageView>(R.id.ivIcon).setUrl(button.icon)
            findViewById<TextView>(R.id.tvTitle).text = button.name
            findViewById<ConstraintLayout>(R.id.clContent).setOnClickListener {
                (context as? Activity)?.let { SchemeRouter.routeUrl(it, button.url) }
            }
        }
    }
}
