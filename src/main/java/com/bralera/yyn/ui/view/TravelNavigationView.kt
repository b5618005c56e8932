/*
 * Shows a row of line-type entries, each with an icon, a name and an optional tag, and hides
 * itself when the list is empty. Tapping an entry opens its route through SchemeRouter, passing
 * its id and the whole list serialized as JSON.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralera.yyn.R
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.LineType
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.ListUtils

class TravelNavigationView @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        setPadding(0, 0, 0, 0)
        LayoutInflater.from(context).inflate(R.layout.view_travel_navigation_view, this, true)
    }

    fun setData(dataList: ArrayList<LineType>) {
        // An empty list hides the whole view, but the list is still handed to the row below.
        visibility = if (ListUtils.size(dataList) == 0) GONE else VISIBLE
        val visibilityLineType = dataList
        findViewById<FakeRecyclerView<LineType>>(R.id.view_travel_navigation_fake_rv).setData(
            visibilityLineType,
            ListUtils.size(visibilityLineType),
            R.layout.layout_travel_navigation_filter,
            object : FakeRecyclerView.OnItemBindListener<LineType> {
                override fun onBindItem(
                    convertView: View,
                    t: LineType,
                    position: Int
                ) {
                    convertView.findViewById<AsyncImageView>(R.id.view_travel_navigation_icon)
                        .setUrl(t.icon)
                    convertView.findViewById<TextView>(R.id.view_travel_navigation_name).text =
                        t.name
                    convertView.setOnClickListener {
                        SchemeRouter.openUrl(
                            context,
                            t.route + "?id=" + t.id + "&travel_line_home_icon=" + FormatUtils.toJsonString(
                                visibilityLineType
                            )
                        )
                    }
                    // The safe call skips item layouts that have no tag view.
                    convertView.findViewById<TextView>(R.id.view_travel_navigation_tag)?.let {
                        it.text = t.tag
                        // INVISIBLE keeps the tag's space, so entries without a tag stay aligned
                        // with those that have one.
                        it.visibility =
                            if (t.tag.isNullOrBlank()) INVISIBLE else VISIBLE
                        // The width is split evenly per entry, less 80px; a 1080px screen with 4
                        // entries gives 1080/4 - 80 = 190px.
                        it.maxWidth = PhoneInfoManager.INSTANCE.getScreenWidthPx() / dataList.size - 80
                    }
                }
            })
    }
}
