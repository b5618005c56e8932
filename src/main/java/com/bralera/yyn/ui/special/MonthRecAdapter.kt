/*
 * Fills a month-recommendation row with an image, name, address and reason text, plus a clickable
 * card that routes the item's url. It also fills a nested list of hot lines, inflating one child
 * view per LineHot. During the bind, a ConstraintSet re-anchors the divider. It sits below the
 * hot-line container when there are lines and below the card when there are none. The visibility
 * of both hot-line views is set only after the set is applied. Hot-line children are rebuilt on
 * every bind, so a recycled row shows only the current item's lines.
 */
package com.bralera.yyn.ui.special

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.common.view.isVisible
import com.bralera.yyn.R
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.LineHot
import com.bralera.yyn.network.model.MonthRecItem
import com.bralera.yyn.ui.travelline.TravelLineDetailActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.SpannableTextUtils

/**
 * recyclerView and itemCount, used by the bind code, come from BaseListAdapter rather than this
 * constructor parameter.
 */
class MonthRecAdapter(recyclerview: RecyclerView) : BaseListAdapter<MonthRecItem>(recyclerview) {
    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.list_special_month_rec_item
    }

    /**
     * A null item binds nothing, so a recycled row keeps whatever it last showed.
     */
    override fun onBindViewHolderImp(holder: CommonViewHolder, item: MonthRecItem?, pos: Int, scrollState: Int) {
        item?.let {
            holder?.getView<View>(R.id.list_special_month_rec_item_bg)?.run {
                (this as AsyncImageView).setUrl(item.image)
            }

            holder?.getView<View>(R.id.list_special_month_rec_item_title)?.run {
                (this as TextView).text = item.name
            }

            holder?.getView<View>(R.id.list_special_month_rec_item_subtitle)?.run {
                (this as TextView).text = item.address
            }

            holder?.getView<View>(R.id.list_special_month_rec_item_content)?.run {
                (this as TextView).text = item.reason
            }

            holder?.getView<View>(R.id.list_special_month_rec_item_card)?.run {
                // An empty or null url leaves the card clickable, but the click does nothing.
                setOnClickListener { _ ->
                    if (!TextUtils.isEmpty(item.url)) {
                        SchemeRouter.openUrl(recyclerView.context, item.url)
                    }
                }
            }

            holder?.getView<View>(R.id.list_special_month_rec_item_divider)?.run {
                // Only the last row hides its divider: with 5 items, pos 4 hides it and pos 0 to 3
                // show it.
                this?.isVisible(pos != itemCount - 1)
            }

            // The divider's top anchor depends on this item, so it is re-set on every bind instead
            // of being fixed in the layout XML.
            holder?.getView<View>(R.id.list_special_month_rec_item_layout)?.run {
                val cl = this as ConstraintLayout
                cl.let { layout ->
                    ConstraintSet().let { cs ->
                        cs.clone(layout)
                        holder?.getView<View>(R.id.list_special_month_rec_item_line_layout)?.run {
                            // 热门路线
                            val lineVisibility: Int
                            // When line_hot has entries, the divider hangs below the hot-line
                            // container; otherwise it is pulled up under the card.
                            if (ListUtils.size(item.line_hot) > 0) {
                                cs.connect(R.id.list_special_month_rec_item_divider, ConstraintSet.TOP, R.id.list_special_month_rec_item_line_layout, ConstraintSet.BOTTOM)
                                (this as? LinearLayout)?.run {
                                    initItemView(this, it.line_hot)
                                }
                                lineVisibility = View.VISIBLE
                            } else {
                                cs.connect(R.id.list_special_month_rec_item_divider, ConstraintSet.TOP, R.id.list_special_month_rec_item_card, ConstraintSet.BOTTOM)
                                lineVisibility = View.GONE
                            }
                            // applyTo restores the cloned visibilities, so set them afterwards
                            cs.applyTo(layout)
                            visibility = lineVisibility
                            // The hot-line header shares the container's visibility, so both
                            // appear or vanish together.
                            holder?.getView<View>(R.id.list_special_month_rec_item_hotline)?.run {
                                visibility = lineVisibility
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initItemView(layout: LinearLayout, list: List<LineHot>?) {
        // Clearing first keeps reused rows from piling up lines from earlier binds; a null list
        // leaves the container empty.
        layout.removeAllViews()
        list?.let {
            for (item in it) {
                // With a null parent, the child layout's root layout_ attributes are not applied
                // when it is inflated.
                val itemView = View.inflate(recyclerView.context, R.layout.list_special_month_rec_line_item, null)
                itemView.findViewById<AsyncImageView?>(R.id.list_special_month_rec_item_hot_line_img)?.run {
                    setUrl(item.image)
                }
                itemView.findViewById<TextView?>(R.id.list_special_month_rec_item_hot_line_title)?.run {
                    text = item.name
                }
                itemView.findViewById<TextView?>(R.id.list_special_month_rec_item_hot_line_price)?.run {
                    // A null or non-positive price shows the no-price string in grey. Otherwise
                    // the price is divided by 100 and formatted with "#.##", so 12345 is passed as
                    // 123.45.
                    val price = item.price ?: 0
                    if (price > 0) {
                        text = SpannableTextUtils.redPriceTextSpan(recyclerView.context.getString(R.string.travel_price_space, FormatUtils.formatDoubleWith((price / 100f).toDouble(), "#.##")))
                    } else {
                        setText(R.string.travel_line_no_price)
                        setTextColor(CodeUtil.getAppColor(R.color.color_9b9b9b))
                    }
                }

                itemView.setOnClickListener {
                    // The detail page opens only for a non-null, non-empty url.
                    item.url?.let {url ->
                        if (!TextUtils.isEmpty(url)) {
                            TravelLineDetailActivity.startIntent(recyclerView.context, url)
                        }
                    }
                }
                layout.addView(itemView)
            }
        }
    }
}
