/*
 * A selector that shows one string from items at a time, with plus and minus buttons moving the
 * selection index through the array. The init block inflates the layout and finds the buttons and
 * label. bindListeners runs from both init and the items setter: it attaches the click handlers
 * and sets button states and the label from the current selection. After that, increment and
 * decrement update the label and toggle the buttons step by step. Assigning new items does not
 * reset selection.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import app.resource.ViewIds
import com.bralera.yyn.R

class CounterView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {

    private val btnPlus: View
    private val btnMinus: View
    private val tvValue: TextView

    /**
     * Index into items, changed only by increment and decrement, so it carries over when items is
     * replaced.
     */
    var selection = 0
        private set

    var items: Array<String> = arrayOf()
        set(items) {
            // an empty array keeps the previous items
            if (!items.isEmpty()) {
                field = items
            }
            bindListeners()
        }

    fun getValue(): String {
        // Returns an empty string when there is nothing to show, e.g. no items yet, or an index
        // outside the array.
        return if (items.isEmpty() || selection < 0 || selection >= items.size) "" else items[selection]
    }

    init {

        LayoutInflater.from(context).inflate(R.layout.view_counter, this, true)
        btnPlus = findViewById<Button>(ViewIds.btn_view_counter_plus)
        btnMinus = findViewById<Button>(ViewIds.btn_view_counter_minus)
        tvValue = findViewById<TextView>(ViewIds.tv_view_counter_value)
        bindListeners()
    }

    /**
     * Safe to repeat because setOnClickListener replaces the old handler. With 3 items and
     * selection 0, plus is enabled (0 < 2) and minus is disabled.
     */
    private fun bindListeners() {
        btnPlus.setOnClickListener { increment() }
        btnMinus.setOnClickListener { decrement() }

        if (items.isEmpty()) {
            btnPlus.isEnabled = false
            btnMinus.isEnabled = false
        } else {
            btnPlus.isEnabled = selection < items.size - 1
            btnMinus.isEnabled = selection > 0
            tvValue.text = items[selection]
        }
    }

    private fun increment() {
        val max = items.size - 1

        if (items.isEmpty()) {
            return
        } else if (selection >= max || selection < 0) {
            return
        }

        if (selection < max) {
            // Pre-increment so the label shows the new item. From index 1 of 3 items this moves to
            // 2, which then disables plus below.
            tvValue.text = items[++selection] // 先+1

        }

        if (selection == max) {
            btnPlus.isEnabled = false
        }

        if (selection > 0) {
            btnMinus.isEnabled = true
        }

    }

    private fun decrement() {
        val max = items.size - 1

        if (items.isEmpty()) {
            return
        } else if (selection > max || selection <= 0) {
            return
        }

        if (selection > 0) {
            tvValue.text = items[--selection]
        }

        if (selection == 0) {
            btnMinus.isEnabled = false
        }

        // Any step down leaves room above, so plus is re-enabled.
        if (selection < max) {
            btnPlus.isEnabled = true
        }

    }
}
