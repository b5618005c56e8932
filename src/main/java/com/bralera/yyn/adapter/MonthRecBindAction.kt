/*
 * Binds the month recommendation card of the home list. It sets the section title, then walks the
 * section's contents and fills one of three slots, chosen by each entry's id, with image, title
 * and brief. It also attaches a click listener that dispatches the entry's URL and logs an
 * analytics event. The month slot additionally shows a drawable for the month number and sizes its
 * width by digit count. Null entries and unknown ids are skipped, and a later entry with a
 * repeated id overwrites the views set by the earlier one.
 */
package com.bralera.yyn.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bralera.yyn.R
import com.bralera.yyn.network.model.HomeFragmentResp
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.DensityUtil
import com.bralera.yyn.utils.StringUtil

/**
 * adapter is public because the click listeners created here reach the home adapter through this
 * object for URL dispatch.
 */
class MonthRecBindAction(val adapter: HomeFragmentAdapter,
                         private val specialList: HomeFragmentResp.SpecialList?,
                         private val holder: BaseViewHolder) : ((View) -> Unit) {

    override fun invoke(it: View) {
        holder.getView<TextView>(R.id.item_home_fragment_month_rec_title)?.text = this.specialList?.title
        // If specialList is null, the title is set to null and no slot is touched; if only
        // contents is null, the slots are left as they were.
        this.specialList?.contents?.forEach { special ->
            if (special == null) return@forEach
            // Ids other than the three below match no branch and bind nothing.
            when (special.id) {
                "month" -> {
                    holder.getView<AsyncImageView>(R.id.item_home_fragment_month_rec_img)?.let { monthImageView ->
                        monthImageView.setUrl(special.image)
                        // The image is loaded even without a URL, but a click listener is attached
                        // only when the URL is non-null.
                        special.url?.let { url ->
                            monthImageView.setOnClickListener(MonthRecMonthClickListener(url, monthImageView, special, this))
                        }
                    }
                    holder.getView<AppCompatImageView>(R.id.item_home_fragment_month_rec_month_img)?.let { appCompatImageView ->
                        special.month?.let { month ->
                            val monthNumber = StringUtil.parseInt(month)
                            val resId = when (monthNumber) {
                                1 -> R.drawable.ic_home_month_rec_1
                                2 -> R.drawable.ic_home_month_rec_2
                                3 -> R.drawable.ic_home_month_rec_3
                                4 -> R.drawable.ic_home_month_rec_4
                                5 -> R.drawable.ic_home_month_rec_5
                                6 -> R.drawable.ic_home_month_rec_6
                                7 -> R.drawable.ic_home_month_rec_7
                                8 -> R.drawable.ic_home_month_rec_8
                                9 -> R.drawable.ic_home_month_rec_9
                                10 -> R.drawable.ic_home_month_rec_10
                                11 -> R.drawable.ic_home_month_rec_11
                                12 -> R.drawable.ic_home_month_rec_12
                                else -> 0
                            }
                            // A resId of 0 means no drawable, so the image and its width are left
                            // unchanged.
                            if (resId > 0) {
                                appCompatImageView.setImageResource(resId)
                                // two-digit months need a wider image
                                appCompatImageView.layoutParams.width = (if (monthNumber > 9) {
                                    DensityUtil.dpToPx(28f)
                                } else {
                                    DensityUtil.dpToPx(18f)
                                }).toInt()
                            }
                        }
                    }
                    holder.getView<TextView>(R.id.item_home_fragment_month_rec_month_title)?.text = special.title
                    holder.getView<TextView>(R.id.item_home_fragment_month_rec_month_content)?.text = special.brief
                }
                "moment" -> {
                    // The "moment" entry fills the right-hand image and the "now" text pair.
                    holder.getView<AsyncImageView>(R.id.item_home_fragment_month_rec_right_img)?.let { momentImageView ->
                        momentImageView.setUrl(special.image)
                        special.url?.let { url ->
                            momentImageView.setOnClickListener(MonthRecMomentClickListener(url, momentImageView, special, this))
                        }
                    }
                    holder.getView<TextView>(R.id.item_home_fragment_month_rec_now_title)?.text = special.title
                    holder.getView<TextView>(R.id.item_home_fragment_month_rec_now_content)?.text = special.brief
                }
                "everyDay" -> {
                    // The "everyDay" entry fills the left-hand image and the "day" text pair.
                    holder.getView<AsyncImageView>(R.id.item_home_fragment_month_rec_left_img)?.let { dayImageView ->
                        dayImageView.setUrl(special.image)
                        special.url?.let { url ->
                            dayImageView.setOnClickListener(MonthRecEveryDayClickListener(url, dayImageView, special, this))
                        }
                    }
                    holder.getView<TextView>(R.id.item_home_fragment_month_rec_day_title)?.text = special.title
                    holder.getView<TextView>(R.id.item_home_fragment_month_rec_day_content)?.text = special.brief
                }
            }
        }
    }

}
