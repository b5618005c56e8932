/*
 * A counter with minus and plus buttons. A tap steps currentNumber by one only if predicate allows
 * it and the result stays within minNumber..maxNumber. The value's observer writes it into the
 * content text, and onInputNumberChanged then receives it.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralera.yyn.R
import kotlin.properties.Delegates

/**
 * 描述： 可增加、减少的数量标记
 */
class InputNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_input_number, this, true)
        findViewById<TextView>(R.id.number_reduce_tv).setOnClickListener {
            // predicate is checked before the bound, so a veto blocks even an in-range step. At
            // currentNumber 0 with minNumber 0, a minus tap changes nothing.
            if (predicate() && currentNumber - 1 >= minNumber) {
                currentNumber--
                onInputNumberChanged(currentNumber)
            }
        }
        findViewById<TextView>(R.id.number_add_tv).setOnClickListener {
            if (predicate() && currentNumber + 1 <= maxNumber) {
                currentNumber++
                onInputNumberChanged(currentNumber)
            }
        }
    }

    var minNumber: Int = 0
    var maxNumber: Int = Int.MAX_VALUE

    /**
     * This starts at minNumber's value at construction, which is 0. The observer fires only on
     * later assignments, so the content text stays unset until the first assignment. Changing
     * minNumber afterwards does not move currentNumber.
     */
    var currentNumber: Int by Delegates.observable(minNumber) { _, _, newValue ->
        findViewById<TextView>(R.id.number_content_tv).text = newValue.toString()
    }

    /**
     * Called only after a button tap, not when currentNumber is assigned directly.
     */
    var onInputNumberChanged = { _: Int -> }

    var predicate: () -> Boolean = { true }

    companion object
}
