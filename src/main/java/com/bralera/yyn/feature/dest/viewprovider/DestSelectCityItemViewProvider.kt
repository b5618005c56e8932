/*
 * Binds one Dest into a city tab. The tab image appears only when item_type is "topic". The tab
 * whose cityId equals anchorCityId is marked as selected: its checked view is visible and its text
 * is bold and color_36b374. All other tabs get normal text in color_4a4a4a.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import android.view.View

import androidx.core.content.ContextCompat

import app.common.view.visibleIfGoneElse
import com.bralera.yyn.R
import com.bralera.yyn.model.Dest
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * anchorCityId is mutable, but a change shows only on views bound after it.
 */
class DestSelectCityItemViewProvider(var anchorCityId: String?) : ItemViewProvider<Dest>() {

    override fun getLayoutId(): Int {
        return R.layout.list_item_dest_select_city_tab_layout
    }

    override fun onBindViewHolder(holder: SimpleViewHolder?, entity: Dest, position: Int) {

        holder?.getView<ImageView>(R.id.dest_select_city_tab_iv)?.apply {
            visibleIfGoneElse("topic" == entity.item_type)
        }

        holder?.getView<View>(R.id.dest_select_city_checked_iv)?.apply {
            // Kotlin == is null-safe, so a null anchorCityId matches a Dest with a null cityId and
            // marks that tab as checked.
            visibleIfGoneElse(anchorCityId == entity.cityId)
        }


        holder?.getView<TextView>(R.id.dest_select_city_tab_tv, TextView::class.java)?.apply {
            text = entity.abbr
            // The text size is forced to 16dp on every bind, whatever size the layout declares.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            setTypeface(null, if (anchorCityId == entity.cityId) Typeface.BOLD else Typeface.NORMAL)
            setTextColor(if (anchorCityId == entity.cityId) ContextCompat.getColor(holder.context, R.color.color_36b374) else ContextCompat.getColor(holder.context, R.color.color_4a4a4a))
        }
    }

}
