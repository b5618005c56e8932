/*
 * Holds the options of one titled choice and two maps from option index to a picked flag. select
 * edits pendingSelections, and resetSelection can roll those edits back; selections changes only
 * on confirmSelection and feeds getSelectionValues. Single mode lets a new pick clear the others,
 * and multi mode can have a repelling index that clears the rest.
 */
package com.bralera.yyn.ui.view

import android.util.SparseArray
import com.bralera.yyn.utils.ListUtils
import java.util.LinkedList

class Condition<T> (private val title: String, private val isSingle: Boolean, private val defaultSelection: Int = 0,
                    private val repelSelection: Int = -1) {

    private var selections = SparseArray<Boolean>()
    private var options: MutableList<T> = LinkedList()
    private lateinit var pendingSelections: SparseArray<Boolean>


    /**
     * init must run first because it is what first assigns the lateinit pendingSelections.
     */
    init {
        init()
        confirmSelection()
    }

    fun getTitle(): String {
        return title
    }

    fun setSelections(c: SparseArray<Boolean>) {
        this.selections = c
    }

    fun getOptions(): List<T> {
        return options
    }

    fun setOptions(options: List<T>) {
        this.options.clear()
        this.options.addAll(options)
        // Rebuilding keeps the map keys equal to the new indices and drops earlier picks.
        init()
        confirmSelection()
    }

    fun getPendingSelections(): SparseArray<Boolean> {
        return pendingSelections
    }

    /**
     * Discards unconfirmed picks by copying the committed state back into pendingSelections.
     */
    fun resetSelection() {
        this.pendingSelections = selections.clone()
    }

    /**
     * pendingSelections holds unconfirmed picks; copying it into selections commits them.
     */
    fun confirmSelection(): SparseArray<Boolean> {
        this.selections = pendingSelections.clone()
        return this.selections
    }

    companion object

    fun isSelect(position: Int): Boolean {
        return pendingSelections[position]
    }

    fun select(position: Int) {
        if (isSingle) {
            // Only a new pick clears the rest; picking the current one skips the reset, so the
            // toggle below unselects it. With three options and 0 picked, select(2) leaves only 2
            // true.
            if (!isSelect(position)) {
                pendingSelections.clear()
                options.forEachIndexed { i, _-> pendingSelections.put(i,false)}
            }
        } else {
            // the repelling option excludes all others: picking it, or picking anything while it is selected, clears the rest
            if(repelSelection>=0 && (position==repelSelection || isSelect(repelSelection))){
                pendingSelections.clear()
                options.forEachIndexed { i, _-> pendingSelections.put(i,false)}
            }
        }
        // Out-of-range positions or null options skip the toggle, but any clearing above has
        // already happened.
        if (position < ListUtils.size(options) && options[position] != null) {
            pendingSelections.put(position, !pendingSelections[position])
        }

    }


    fun getSelectionValues(): List<T> {
        val list: MutableList<T> = LinkedList()
        val size = selections.size()
        for (i in 0 until size) {
            // Reads committed selections, so unconfirmed picks in pendingSelections are not included.
            if (selections[i]) {
                list.add(options[i])
            }
        }
        return list
    }

    fun init() {
        initDefaultSelections()
        resetSelection()
        // Runs after the copy, so the default stays pending until confirmSelection.
        setDefault()
    }

    private fun initDefaultSelections() {
        selections.clear()
        options.forEachIndexed { i, _-> selections.put(i,false)}
    }

    private fun setDefault() {
        if (ListUtils.size(options) > defaultSelection) {
            pendingSelections.put(defaultSelection, true)
        }
    }

}
