/*
 * Produces the small label views used on travel-line screens and styles a price text. Each tag
 * method picks a style from the TagTypeEnum value and hands fixed dp sizes, color resources and
 * text to TagBuilder. It returns a new TextView that the caller must add to a layout.
 * applyPriceSpan instead restyles an existing TextView through SpanUtils.
 */
package com.bralera.yyn.ui.travelline.tag

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bralera.yyn.R
import com.bralera.yyn.adapter.TagTypeEnum
import com.bralera.yyn.utils.SpanUtils

/**
 * desc: 标签工具类
 */
class TravelLineTagUtil {
    companion object {
        /**
         * Returns a 16dp-high filled tag with a color_f5f5f5 background and color_999999 text.
         * Both branches, including a null type, give this same style.
         */
        fun createLightTag(context: Context, tagTypeEnum: TagTypeEnum?, text: String): TextView {
            return when (tagTypeEnum) {
                TagTypeEnum.NORMAL -> {
                    TagBuilder.create(context)
                            .setHeightDp(16f)
                            .setPadding(4f, 0f, 4f, 0f)
                            .setRadius(2f)
                            .setSolidColor(R.color.color_f5f5f5)
                            .setText(text)
                            .setTextSize(10f)
                            .setTextColor(R.color.color_999999)
                            .create()
                }
                else -> {
                    TagBuilder.create(context)
                            .setHeightDp(16f)
                            .setPadding(4f, 0f, 4f, 0f)
                            .setRadius(2f)
                            .setSolidColor(R.color.color_f5f5f5)
                            .setText(text)
                            .setTextSize(10f)
                            .setTextColor(R.color.color_999999)
                            .create()
                }
            }
        }

        /**
         * Returns a 20dp-high tag with color_666666 text, and the type selects between an outline
         * and a fill.
         */
        fun createTag(context: Context, tagTypeEnum: TagTypeEnum?, text: String): TextView {
            return when (tagTypeEnum) {
                // LINETOPIC draws a 0.5dp color_dcdcdc outline with 2dp corners and no fill.
                TagTypeEnum.LINETOPIC -> {
                    TagBuilder.create(context)
                            .setHeightDp(20f)
                            .setPadding(4f, 0f, 4f, 0f)
                            .setRadius(2f)
                            .setStroke(R.color.color_dcdcdc, 0.5f)
                            .setText(text)
                            .setTextSize(10f)
                            .setTextColor(R.color.color_666666)
                            .create()
                }
                // NORMAL uses a color_f5f5f5 fill and no outline.
                TagTypeEnum.NORMAL -> {
                    TagBuilder.create(context)
                            .setHeightDp(20f)
                            .setPadding(4f, 0f, 4f, 0f)
                            .setRadius(2f)
                            .setSolidColor(R.color.color_f5f5f5)
                            .setText(text)
                            .setTextSize(10f)
                            .setTextColor(R.color.color_666666)
                            .create()
                }
                else -> {
                    // Any other type, and null, gets the LINETOPIC outline but with 4dp corners.
                    TagBuilder.create(context)
                            .setHeightDp(20f)
                            .setPadding(4f, 0f, 4f, 0f)
                            .setRadius(4f)
                            .setStroke(R.color.color_dcdcdc, 0.5f)
                            .setText(text)
                            .setTextSize(10f)
                            .setTextColor(R.color.color_666666)
                            .create()
                }
            }
        }

        /**
         * Styles the text as three segments: the currency sign, the price and the trailing suffix,
         * separated by appendSpace(2) gaps. The sign and price share color_ff8c19 and bold at
         * sizes 12 and 16, while the suffix uses color_666666 at size 10 without bold. For price
         * "199" the view reads ¥, gap, 199, gap, 起.
         */
        fun applyPriceSpan(textView: TextView, price: String) {
            val builder = SpanUtils.with(textView)
            builder.append("¥")
            builder.setForegroundColor(ContextCompat.getColor(textView.context, R.color.color_ff8c19))
            builder.setFontSize(12, true)
            builder.setBold()
            builder.appendSpace(2)
            builder.append(price)
            builder.setForegroundColor(ContextCompat.getColor(textView.context, R.color.color_ff8c19))
            builder.setFontSize(16, true)
            builder.setBold()
            builder.appendSpace(2)
            builder.append("起")
            builder.setForegroundColor(ContextCompat.getColor(textView.context, R.color.color_666666))
            builder.setFontSize(10, true)
            builder.create()
        }
    }

}
