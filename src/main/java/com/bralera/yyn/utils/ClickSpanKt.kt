/*
 * Finds the first place a given text occurs in a SpannableString and attaches a clickable span
 * there that opens the URL in SystemWebViewActivity, drawing that text in the given text and
 * background colours with no underline.
 */
package com.bralera.yyn.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import com.bralera.yyn.ui.WebView.SystemWebViewActivity

/**
 * spannableString colorString点击文字替换颜色，并有超连接（跳转url）
 */
fun setClickSpannable(context: Context, ss: SpannableString,clickString:String, url:String
                      , @ColorInt color:Int, @ColorInt bgcolor:Int) {
    // Only the first match is linked; for "ab" in "xabyab", start is 1 and end is 3.
    val start = ss.indexOf(clickString)
    // indexOf of an empty string returns 0, so the empty check is what stops a zero-length span.
    if(start < 0 || clickString.isEmpty()) {
        return
    }
    val end = start + clickString.length
    //设置部分文字点击事件
    val clickableSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            SystemWebViewActivity.startIntent(context, url)
        }

        override fun updateDrawState(ds: TextPaint) {
            //设置文件颜色
            ds.color = color
            //设置文件背景颜色
            ds.bgColor = bgcolor
            //设置下划线
            ds.isUnderlineText = false
        }
    }
    ss.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}
