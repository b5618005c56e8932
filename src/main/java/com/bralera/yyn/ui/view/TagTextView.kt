/*
 * Builds the displayed text by drawing each tag view to a bitmap and laying that bitmap as an
 * image span over the tag's own text, ahead of the content. The overload that takes a layout
 * resource inflates one tag view per string and passes them to the overload that takes TextViews,
 * which does the span work.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView

import java.util.LinkedList

/**
 * Text view that shows tag views, drawn as image spans, in front of the content text.
 * */
class TagTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setContent(content: String, tags: List<String>?, @LayoutRes tagRes: Int, @IdRes tagId: Int) {
        val arrays: MutableList<TextView> = LinkedList()

        tags?.forEach {
            // A tag is inflated only while this view has a ViewGroup parent; when it has none,
            // every tag is skipped and only the content is shown.
            if (parent is ViewGroup) {
                val root = LayoutInflater.from(context).inflate(tagRes, null)
                // If the inflated layout has no TextView with tagId, that tag is dropped without
                // error.
                root.findViewById<TextView>(tagId)?.let { textView ->
                    textView.text = it
                    arrays.add(textView)
                }
            }
        }

        setContent(content, arrays)
    }

    fun setContent(content: String, tags: List<TextView>?) {
        val builder = SpannableStringBuilder()
        // start marks where the current tag's text begins, so its span covers exactly that text.
        // For example, tags "A" and "BC" get spans over 0..1 and 1..3, and the content begins at
        // 3.
        var start = 0

        tags?.forEach {
            builder.append(it.text)
            val span = ViewBitmapUtils.getViewBitmap(it)
            val drawable = BitmapDrawable(context.resources, span)
            // The span takes its size from these bounds, so they are set to the bitmap's own size.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val what = CenteredImageSpan(drawable)
            builder.setSpan(what, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            start = builder.length
        }

        // The content follows the last tag with no separator added; with null or empty tags it is
        // the whole text.
        builder.append(content)

        text = builder
    }
}
