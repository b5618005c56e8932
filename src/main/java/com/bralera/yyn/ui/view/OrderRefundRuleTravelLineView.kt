/*
 * Inflates a fixed layout into itself and fills it from a booking rule and its tips. The title and
 * the styled description are always set. A nested rule view is shown only for rule type 1. A
 * supplement title and text are shown only when both tip fields have content. Every branch in
 * setData sets visibility explicitly, so calling it again on the same view leaves nothing visible
 * from the earlier data.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bralera.yyn.R
import com.bralera.yyn.network.model.TravelLineOrderDetail
import com.bralera.yyn.utils.SpannableTextUtils
import kotlinx.android.synthetic.main.view_order_refund_rule_travel_line.view.*

class OrderRefundRuleTravelLineView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleArrt: Int = 0
) : ConstraintLayout(context, attrs, defStyleArrt) {

    init {
        // Attaches the layout as this view's children, so the synthetic view properties used in
        // setData resolve against it; they exist only after this runs.
        LayoutInflater.from(context).inflate(R.layout.view_order_refund_rule_travel_line, this, true)
    }

    fun setData(book_rule: TravelLineOrderDetail.BookRuleBean, book_rule_tips: TravelLineOrderDetail.BookRuleTips) {
        travel_line_refund_rule_title.text = book_rule.name
        travel_line_refund_rule_desc.text = SpannableTextUtils.refundRuleSpan(context, book_rule.rule, book_rule.desc, 14)

        // Only type 1 shows the nested rule view and hands it the whole rule; any other value,
        // such as 0 or 2, hides it with GONE so it takes no space.
        when (book_rule.type) {
            1 -> {
                travel_line_refund_rule_rv.visibility = View.VISIBLE
                travel_line_refund_rule_rv.setData(book_rule)
            }
            else -> {
                travel_line_refund_rule_rv.visibility = View.GONE
            }
        }

        // A tip needs both name and desc; if either is null, empty or whitespace only, the tip
        // title and text are hidden together.
        if (book_rule_tips.name.isNullOrBlank() || book_rule_tips.desc.isNullOrBlank()) {
            travel_line_refund_rule_supplement_title.visibility = View.GONE
            travel_line_refund_rule_supplement.visibility = View.GONE
        } else {
            travel_line_refund_rule_supplement_title.visibility = View.VISIBLE
            travel_line_refund_rule_supplement.visibility = View.VISIBLE
            travel_line_refund_rule_supplement_title.text = book_rule_tips.name
            travel_line_refund_rule_supplement.text = book_rule_tips.desc
        }
    }
}
