package com.bralera.yyn.feature.home.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The line shown above the home list while it is pulled down, naming the second floor it leads to.
 */
class HomeTwoFloorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setMTwoFloor(brief: String?) {
        text = brief
    }
}
