/*
 * Renders a rental order's price breakdown from a list of detail entries. setData first merges all
 * code-4 entries into one, then splits the list into two parts. Code-3 entries are summed into the
 * headline price and, when there are two or more, shown as a horizontal per-day list. The
 * remaining entries, headed by any merged code-4 entry, fill the vertical fee list. setDataRenewal
 * changes the header label and then runs the same path.
 */
package com.bralera.yyn.ui.carrental.view

import app.common.view.gone
import app.common.view.visible
import app.resource.ViewIds
import app.common.view.ifNotEmpty
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.adapter.bindHor
import com.bralera.yyn.ui.carrental.model.CarRentalOrderResponse
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DateUtils2
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.ListUtils
import kotlin.math.ceil

class CarRentalOrderPriceDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // findViewById calls in setData can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_carrental_order_price_detail, this, true)

    }

    /**
     * Only runs when detail is non-null; with a null argument nothing is changed, so the views
     * keep whatever a previous call showed.
     */
    fun setData(detail: List<CarRentalOrderResponse.Detail>? = null) {
        detail?.ifNotEmpty {

            // Entries with code 4 are merged into a single entry placed at the head of the list
            val dayPriceList = detail.filter { it.code != 4 }.toMutableList()
            // filterTo collects the same objects that are in the caller's list, not copies.
            val venusPriceList = detail.filterTo(mutableListOf()) { it.code == 4 }
            if (ListUtils.isNotEmpty(venusPriceList)) {
                val firstPrice = venusPriceList.first()
                var venusTotalAmount = 0
                var venusTotalNumber = 0.0
                venusPriceList.forEach {
                    venusTotalAmount += it.amount
                    venusTotalNumber += it.number
                }
                // This writes the totals into the first code-4 object itself, so the caller's
                // entry changes too. For example, code-4 amounts 500 and 300 with numbers 1.0 and
                // 2.0 leave that entry at amount 800 and number 3.0, placed at index 0.
                firstPrice.amount = venusTotalAmount
                firstPrice.number = venusTotalNumber
                dayPriceList.add(0, firstPrice)
            }



            // Entries with code 3 are the per-day rental prices
            val priceDayList = dayPriceList.filter { it.code == 3 }
            // Becomes true only when there are at least two code-3 entries; with exactly one, the
            // total still shows but the per-day list is hidden.
            var isMoreThanOneDay = false
            priceDayList.ifNotEmpty {
                if (priceDayList.size > 1) {
                    isMoreThanOneDay = true
                }
            }
            // For example, three code-3 entries of 10000 each give 30000, which is passed to
            // formatCents.
            val totalPrice = priceDayList.sumBy { it.amount }
            val price = findViewById<TextView>(ViewIds.tv_price)
            price.text = "¥ " + FormatUtils.formatCents(totalPrice)

            if (isMoreThanOneDay) {
                val llPriceDetail = findViewById<LinearLayout>(ViewIds.ll_price_detail)
                llPriceDetail.visible()
                findViewById<RecyclerView>(ViewIds.rv_price_day).bindHor(priceDayList, R.layout.item_carrental_price_detail_day) { item ->
                    findViewById<TextView>(ViewIds.item_tv_price).text = "¥ " + FormatUtils.formatCents(item.amount)
                    item.priceDate?.let {
                        val date = it.toLong()
                        findViewById<TextView>(ViewIds.item_tv_date).text = FormatUtils.formatWithPattern(date, "MM/dd")
                    }
                    if  (item.chargeUnit == 2) {
                        findViewById<TextView>(ViewIds.item_tv_date_hour).visible()
                        // ceil rounds the quantity up, so 2.3 shows as 3 followed by
                        // chargeUnitDesc in full-width parentheses.
                        findViewById<TextView>(ViewIds.item_tv_date_hour).text = "（${ceil(item.number).toInt()}${item.chargeUnitDesc}）"
                    } else {
                        findViewById<TextView>(ViewIds.item_tv_date_hour).gone()
                    }
                }
                // setData can run more than once on the same view, and without this check each
                // call would add another decoration and stack the offsets.
                if (findViewById<RecyclerView>(ViewIds.rv_price_day).itemDecorationCount == 0){
                    findViewById<RecyclerView>(ViewIds.rv_price_day).addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                            val position = parent.getChildLayoutPosition(view)
                            val lastPosition = state.itemCount - 1
                            // The first item gets a 16dp left inset and every later item gets
                            // 18dp.
                            if (position == 0) {
                                outRect.left = DisplayUtil.dpToPixelsFloat(16f).toInt()
                            } else {
                                outRect.left = DisplayUtil.dpToPixelsFloat(18f).toInt()
                            }

                            // The last item also gets a 10dp right inset, so a single item gets
                            // both 16dp on the left and 10dp on the right.
                            if (position == lastPosition) {
                                outRect.right = DisplayUtil.dpToPixelsFloat(10f).toInt()
                            }
                        }
                    })
                }
            } else {
                val llPriceDetail = findViewById<LinearLayout>(ViewIds.ll_price_detail)
                llPriceDetail.gone()
            }


            // Holds every entry except code 3, with the merged code-4 entry first when one exists.
            val priceList = dayPriceList.filter { it.code != 3 }
            val color333 = CodeUtil.getAppColor(R.color.color_333333)
            val color999 = CodeUtil.getAppColor(R.color.color_999999)
            val colorOragne = CodeUtil.getAppColor(R.color.color_ff8c19)
            findViewById<RecyclerView>(ViewIds.rv_price).bind(priceList, R.layout.item_carrental_price_detail) { item ->
                val tvTitle = findViewById<TextView>(ViewIds.item_carrental_price_detail_tv_title)
                tvTitle.text = item.description

                // Entries without priceDate hide the group, so only the title and amount are shown
                // for them.
                if (item.priceDate == null) {
                    findViewById<Group>(ViewIds.item_carrental_price_detail_tv_group).gone()
                } else {
                    findViewById<Group>(ViewIds.item_carrental_price_detail_tv_group).visible()
                    val tvNumber = findViewById<TextView>(ViewIds.item_carrental_price_detail_tv_number)
                    // toInt truncates, so 2.5 shows as x2, unlike the ceil rounding in the per-day
                    // list.
                    tvNumber.text = "x" + item.number.toInt()
                    val tvUnit = findViewById<TextView>(ViewIds.item_carrental_price_detail_tv_unit)
                    tvUnit.text = "¥ " + FormatUtils.formatCents(item.unitPrice) + "/" + item.chargeUnitDesc
                }

                // The minus sign and orange color come from op alone; the amount is formatted as
                // stored.
                if (item.op < 0) {
                    findViewById<TextView>(ViewIds.item_carrental_price_detail_tv_title).setTextColor(colorOragne)
                    findViewById<TextView>(ViewIds.item_carrental_price_detail_tv_price).setTextColor(colorOragne)
                    findViewById<TextView>(ViewIds.item_carrental_price_detail_tv_price).text = "- ¥ " + FormatUtils.formatCents(item.amount)
                } else {
                    findViewById<TextView>(ViewIds.item_carrental_price_detail_tv_title).setTextColor(color999)
                    findViewById<TextView>(ViewIds.item_carrental_price_detail_tv_price).setTextColor(color333)
                    findViewById<TextView>(ViewIds.item_carrental_price_detail_tv_price).text = "¥ " + FormatUtils.formatCents(item.amount)
                }
            }
        }
    }

    // 续租租金
    fun setDataRenewal(detail: List<CarRentalOrderResponse.Detail>?) {
        // The label stays set on this view for any later setData call.
        findViewById<TextView>(ViewIds.tv_price_tips).text = "续租租金"
        setData(detail)
    }

}
