package com.bralera.yyn.feature.travelcalendar.view

import android.content.Context
import android.util.AttributeSet
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout

/**
 * The tag row of the destination and travel-line cards: tag views laid out left to right and
 * wrapped, as many rows as the layout's android:maxLines allows (one by default).
 */
open class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FixedLinesFlowLayout(context, attrs, defStyleAttr)
