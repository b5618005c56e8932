/*
 * Shows a list of usable coupons below a "use none" option and reports the user's pick to a
 * Callback. setData fills the inner adapter and sets whether a coupon or the none option starts
 * selected. When a row's use button is tapped, the adapter stores that coupon in selectedCoupon,
 * clears the none option and rebinds every row, so only the row whose id matches stays selected.
 * selectedCoupon is the state shared between the outer view and the adapter, and the none click
 * resets it to null. The disabled list only decides whether the disabled-section title and its two
 * side views are shown.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.network.model.CouponList
import com.bralera.yyn.ui.CouponActivity
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.DateUtil
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.SpannableTextUtils
import kotlinx.android.synthetic.main.view_coupon_use_header.view.*

class CouponUseHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Position of the last row whose use button was tapped.
    private var selectedPosition = 0
    private var adapter: CouponUseHeaderAdapter? = null
    private var callback: Callback? = null
    // Coupon currently chosen; null when nothing is chosen or the none option is active. Rows
    // compare their id against it on each bind.
    private var selectedCoupon: CouponList? = null

    init {
        // Clears any padding given through attrs or style before the layout is inflated into this
        // view.
        setPadding(0, 0, 0, 0)
        LayoutInflater.from(context).inflate(R.layout.view_coupon_use_header, this, true)
        adapter = CouponUseHeaderAdapter(coupon_use_header_rv)
        coupon_use_header_rv.adapter = adapter
        coupon_use_header_rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // A zero change duration makes rows rebound by notifyItemChanged or notifyDataSetChanged
        // redraw at once instead of cross-fading.
        coupon_use_header_rv.itemAnimator?.changeDuration = 0
        // 不使用的点击事件
        coupon_use_header_nonuse.setOnClickListener {
            it.isSelected = true
            selectedCoupon = null
            // Every row is rebound, so the selected use button loses its selected
            // state; the callback reports no coupon with nonuse true.
            adapter?.notifyDataSetChanged()
            callback?.onSelectionChanged(selectedCoupon, true)
        }
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    // Takes over the none option's selection (a null nonuse counts as false) and selectedCoupon
    // only when data is non-empty. Otherwise the none option and the list are hidden and the
    // passed selection is ignored. disabledListData is only checked for size, to show or hide the
    // three disabled-section title views.
    fun setData(data: List<CouponList>, disabledListData: List<CouponList>, selectedCoupon: CouponList?, nonuse: Boolean?) {
        if (ListUtils.size(data) > 0) {
            coupon_use_header_nonuse.visibility = View.VISIBLE
            coupon_use_header_rv.visibility = View.VISIBLE
            coupon_use_header_nonuse.isSelected = nonuse ?: false
            this.selectedCoupon = selectedCoupon
            adapter?.addDataList(data)
            adapter?.notifyDataSetChanged()
        } else {
            coupon_use_header_nonuse.visibility = View.GONE
            coupon_use_header_rv.visibility = View.GONE
        }
        if (ListUtils.size(disabledListData) > 0) {
            coupon_use_disabled_title.visibility = View.VISIBLE
            coupon_use_disabled_title_left.visibility = View.VISIBLE
            coupon_use_disabled_title_right.visibility = View.VISIBLE
        } else {
            coupon_use_disabled_title.visibility = View.GONE
            coupon_use_disabled_title_left.visibility = View.GONE
            coupon_use_disabled_title_right.visibility = View.GONE
        }
    }

    // Inner, so it can read and write selectedCoupon and callback and reach the header's none
    // view.
    inner class CouponUseHeaderAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<CouponList>(recyclerView) {

        override fun getLayoutResId(viewType: Int): Int {
            return R.layout.list_coupon_use_usable_item
        }

        override fun onBindViewHolderImp(viewHolder: BaseViewHolder?, data: CouponList?, position: Int, viewType: Int) {
            // 可使用的优惠券
            val llyt = viewHolder?.getView<ConstraintLayout>(R.id.coupon_use_usable_item_layout)
            val priceTv = viewHolder?.getView<TextView>(R.id.coupon_use_usable_item_price_tv)
            val conditionTv = viewHolder?.getView<TextView>(R.id.coupon_use_usable_item_condition_tv)
            val titleTv = viewHolder?.getView<TextView>(R.id.coupon_use_usable_item_title_tv)
            val typeTv = viewHolder?.getView<TextView>(R.id.coupon_use_usable_item_type_tv)
            val timeTv = viewHolder?.getView<TextView>(R.id.coupon_use_usable_item_time_tv)
            val rulesTv = viewHolder?.getView<TextView>(R.id.coupon_use_usable_item_rules_tv)
            val goToUseTv = viewHolder?.getView<TextView>(R.id.coupon_use_usable_item_go_to_use_tv)
            val rulesDetailsTv = viewHolder?.getView<TextView>(R.id.coupon_use_usable_item_rules_details_tv)
            // A null money is shown as 0, and null times become empty strings before formatting.
            data?.let { item ->
                // priceTv
                priceTv?.text = SpannableTextUtils.couponPriceSpan(recyclerView.context, item.money ?: 0)
                // conditionTv
                conditionTv?.text = item.limitName
                // titleTv
                titleTv?.text = item.name
                // timeTv
                timeTv?.text = formatTimeRange(item.beginTime ?: "", item.endTime ?: "")
                // typeTv
                typeTv?.text = item.typeName
                // rulesTv
                rulesTv?.post {
                    // isUnfold true or null counts as folded: details hidden and the first
                    // background. False shows the details and the second background. The selected
                    // state is set via post, so it is applied after this bind on the UI thread.
                    rulesTv.isSelected = item.isUnfold ?: true
                }
                // Keeps at most one row expanded: every row with isUnfold false is first set back
                // to true and rebound, then this row flips. Example: row 2 is expanded and folded
                // row 0 is tapped; row 2 becomes true, and row 0's selected state goes from true
                // to false, so its isUnfold is false and its details show after the rebind.
                rulesTv?.setOnClickListener {
                    for (i in 0 until mData.size) {
                        if (mData[i].isUnfold == false) {
                            mData[i].isUnfold = true
                            notifyItemChanged(i)
                        }
                    }
                    rulesTv.isSelected = !rulesTv.isSelected
                    mData[position].isUnfold = rulesTv.isSelected
                    notifyItemChanged(position)
                }
                // background
                llyt?.background = ContextCompat.getDrawable(recyclerView.context, if (mData[position].isUnfold ?: true) R.drawable.ic_coupon_item_bg else R.drawable.ic_coupon_item_bg_2)
                // 刷新item中所有View的透明度
                llyt?.let {
                    // If the status is expired, cancellation, write-off, locking or unbound, every
                    // direct child is drawn at half opacity. Any other status, or null, is fully
                    // opaque.
                    val childCount = it.getChildCount()
                    for (i in 0 until childCount) {
                        val childAt = it.getChildAt(i)
                        val alpha = if (item.status != null && (item.status == CouponActivity.CouponStatus.EXPIRED.value ||
                                        item.status == CouponActivity.CouponStatus.CANCELLATION.value ||
                                        item.status == CouponActivity.CouponStatus.WRITE_OFF.value ||
                                        item.status == CouponActivity.CouponStatus.LOCKING.value ||
                                        item.status == CouponActivity.CouponStatus.UNBOUND.value)) {
                            0.5f
                        } else {
                            1.0f
                        }
                        childAt.alpha = alpha
                    }
                }
                // goToUseTv
                goToUseTv?.post {
                    // A null selectedCoupon leaves every row unselected, so while the none option
                    // is active no use button shows as selected.
                    goToUseTv.isSelected = selectedCoupon != null && selectedCoupon?.id == item.id
                }
                // Picking a coupon clears the none option and reports nonuse false. It then
                // rebinds all rows so the previously selected button loses its state.
                goToUseTv?.setOnClickListener {
                    coupon_use_header_nonuse.isSelected = false
                    selectedCoupon = item
                    callback?.onSelectionChanged(selectedCoupon, false)
                    selectedPosition = position
                    adapter?.notifyDataSetChanged()
                }
                // rulesDetailsTv
                rulesDetailsTv?.visibility = if (mData[position].isUnfold ?: true) View.GONE else View.VISIBLE
                rulesDetailsTv?.text = item.remark
            }
        }

        /**
         * Parses both timestamps with the full date-time pattern and re-formats them to date only
         * before inserting them into the coupon_list_time string.
         */
        private fun formatTimeRange(beginTime: String, endTime: String): String {
            return recyclerView.context.getString(R.string.coupon_list_time,
                    DateUtil.formatDate(DateUtil.parseDate(beginTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"),
                    DateUtil.formatDate(DateUtil.parseDate(endTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"))
        }
    }

    // Implemented by the host to learn of each selection change; nonuse is true only when the none
    // option was tapped.
    interface Callback {
        fun onSelectionChanged(selectedCoupon: CouponList?, nonuse: Boolean)
    }
}
