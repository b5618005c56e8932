/*
 * Function object that, when invoked with a view, fills it with tags built from the stored
 * CommonTagEntry list.
 */
package com.bralera.yyn.feature.travelcalendar.provider

import android.view.View
import android.view.ViewGroup
import com.bralera.yyn.R
import com.bralera.yyn.model.CommonTagEntry
import java.util.ArrayList

internal class MustToGo4n5TagBinder(private val commonTagEntry: ArrayList<CommonTagEntry>) : (View) -> Unit {
    override fun invoke(it: View) {
        // The view must be a ViewGroup or the cast throws; item_guide_cast_tag is the layout
        // passed for the tags.
        CommonTagEntry.bindData(commonTagEntry, it as ViewGroup, R.layout.item_guide_cast_tag, 10)
    }
}
