/*
 * Scrolls an outer scroll view so that the city row for a letter tapped on the side index comes
 * into view, then shows that letter in a text view. The row index is looked up in the activity's
 * letter map.
 */
package com.bralera.yyn.ui

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.bralera.yyn.network.model.CommonCity
import com.bralera.yyn.ui.view.BladeView

import java.util.TreeMap

class CityLetterListener(private val dialogTv : TextView, private val cityMap : TreeMap<String, ArrayList<CommonCity>>,
                         private val recyclerView : RecyclerView, private val scrollView : NestedScrollView,
                         private val activity : CitySelectCommonActivity) : BladeView.OnItemClickListener{

    override fun onItemClick(s: String?) {
        val position = activity.letterMap[s]
        // Does nothing if the letter has no index, the index is negative, or the city map is
        // empty.
        if (position != null && !cityMap.isEmpty() && position >= 0) {
            val top: Float = recyclerView.y
            // The target adds the row's y inside the list to the list's own y. For example, a list
            // at 300 with the row at 120 scrolls to 420.
            scrollView.scrollTo(0, (top + recyclerView.getChildAt(position).getY()).toInt())
            dialogTv.visibility = View.VISIBLE
            dialogTv.text = s
        }
    }
}
