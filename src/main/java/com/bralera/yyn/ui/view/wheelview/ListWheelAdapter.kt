/*
 * Supplies wheel view texts from an in-memory list, formatting each element with an optional
 * format pattern or else with its toString.
 */
package com.bralera.yyn.ui.view.wheelview

import android.content.Context
import java.util.LinkedList

open class ListWheelAdapter<T>(val context: Context, val format: String? = null) : AbstractWheelTextAdapter(context) {

    // items
    var items: MutableList<T> = LinkedList()
        /*
         * Sets items
         */
        set(value) {
            // Copies the given elements into the existing list, so later changes to the caller's
            // list are not seen.
            field.clear()
            field.addAll(value)
        }

    override fun getItemText(index: Int): CharSequence {
        // An index at or past the end yields an empty text instead of throwing.
        return if (index >= itemsCount) {
            ""
        } else {
            if (format != null) {
                // For example, the format "%02d" turns the item 5 into "05".
                String.format(format, items[index])
            } else {
                items[index].toString()
            }
        }
    }

    override fun getItemsCount(): Int {
        return items.size
    }

    // Index of the last non-null item equal to the given one, or -1
    fun getCurrentItemIndex(item: T) : Int {
        var currentIndex = -1
        // Scans the whole list without stopping, so a later duplicate wins over an earlier one,
        // and a null item never matches.
        items.forEachIndexed { index, it ->
            if (it != null && it == item) {
                currentIndex = index
            }
        }
        return currentIndex
    }

    /**
     * Returns null past the end, matching getItemText.
     */
    fun getItemAt(index: Int) : T? = if (index >= itemsCount) null else items[index]
}
