/*
 * A TextView whose visible line count can be capped, hidden or opened to the full text, and which
 * reports how many of the requested lines it could not fill.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.view.View
import android.widget.TextView

//限制TextView显示的行数
class LineLimitTextView(context: Context) : TextView(context) {

    //-1显示全部行（原样返回-1），0隐藏；其余情况返回超出lineCount的行数
    fun showLines(showLines: Int): Int {
        var mLines = showLines
        when (mLines) {
            -1 -> {
                visibility = View.VISIBLE
                setHeightByLines(lineCount)
            }
            0 -> {
                visibility = View.GONE
            }
            else -> {
                visibility = View.VISIBLE
                // For example, asking for 5 lines when the text has 3 caps maxLines at 3 and
                // returns 2; lineCount is 0 until the text has been laid out.
                var extra = 0
                if (mLines > lineCount) {
                    extra = mLines - lineCount
                    mLines = lineCount
                }
                setHeightByLines(mLines)
                mLines = extra
            }
        }
        return mLines
    }

    fun setHeightByLines(lines: Int) {
        maxLines = lines
    }

    companion object
}
