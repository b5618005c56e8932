/*
 * Caps the lines a TextView shows from a line budget and returns what is left, so a caller can
 * pass the remainder on to the next view.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.view.View
import android.widget.TextView

/**
 * 按行数限制显示内容的 TextView
 */

class ScenicIknowTextView(context: Context) : TextView(context) {

    fun setHeightByLines(lines: Int) {
        maxLines = lines
    }

    /**
     * @return 加载好后剩下的行数
     */
    fun showLines(showLines: Int): Int {
        // With budget 5 and lineCount 3, maxLines becomes 3 and 2 is returned; 0 hides the view,
        // and -1 shows every line and passes -1 on.
        return when (showLines) {
            0 -> {
                visibility = View.GONE
                0
            }
            -1 -> {
                visibility = View.VISIBLE
                setHeightByLines(lineCount)
                -1
            }
            else -> {
                visibility = View.VISIBLE
                if (showLines > lineCount) {
                    setHeightByLines(lineCount)
                    showLines - lineCount
                } else {
                    setHeightByLines(showLines)
                    0
                }
            }
        }
    }
}
