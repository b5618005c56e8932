/*
 * Binds one row of a weekly user ranking list to the single row layout. The row's zero-based
 * position picks the rank styling: the first three rows show a per-position background drawable
 * behind white 16dp rank text, and later rows hide that background and use gray 18dp text. After
 * that, every row gets the same fields: the user's head image, nick, ranking number and one-based
 * rank.
 */
package com.bralera.yyn.adapter

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.view.invisible
import app.common.view.visible
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.model.RankingWeekUserBean
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder

class RankingWeekUserAdapter(recyclerView: RecyclerView) : BaseListAdapter<RankingWeekUserBean>(recyclerView) {

    /**
     * Nullable: when the RecyclerView has no context, binding is skipped entirely.
     */
    private val context: Context? = recyclerView.context

    override fun onBindViewHolderImp(holder: CommonViewHolder, bean: RankingWeekUserBean?, position: Int, viewType: Int) {
        // With a null bean or context nothing is set, so a recycled holder keeps whatever the
        // previous row left in it.
        if (bean != null && context != null) {
            // Each branch sets the background visibility and the rank text style. Recycled holders
            // may carry a top-three look into a later row or the reverse, so every branch has to
            // restore both.
            when (position) {
                0 -> {
                    holder.itemView.findViewById<AppCompatImageView>(ViewIds.ivRankBackground).run {
                        // Undoes an earlier invisible() from the else branch when this holder
                        // previously showed a row past the top three.
                        visible()
                        setImageResource(R.drawable.ic_live_hot_1)
                    }
                    holder.itemView.findViewById<TextView>(ViewIds.tvRank).run {
                        setTextColor(ContextCompat.getColor(this@RankingWeekUserAdapter.context, R.color.white))
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    }
                }
                1 -> {
                    holder.itemView.findViewById<AppCompatImageView>(ViewIds.ivRankBackground).run {
                        visible()
                        setImageResource(R.drawable.ic_live_hot_2)
                    }
                    holder.itemView.findViewById<TextView>(ViewIds.tvRank).run {
                        setTextColor(ContextCompat.getColor(this@RankingWeekUserAdapter.context, R.color.white))
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    }
                }
                2 -> {
                    holder.itemView.findViewById<AppCompatImageView>(ViewIds.ivRankBackground).run {
                        visible()
                        setImageResource(R.drawable.ic_live_hot_3)
                    }
                    holder.itemView.findViewById<TextView>(ViewIds.tvRank).run {
                        setTextColor(ContextCompat.getColor(this@RankingWeekUserAdapter.context, R.color.white))
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    }
                }
                else -> {
                    holder.itemView.findViewById<AppCompatImageView>(ViewIds.ivRankBackground).run {
                        invisible()
                    }
                    holder.itemView.findViewById<TextView>(ViewIds.tvRank).run {
                        setTextColor(ContextCompat.getColor(this@RankingWeekUserAdapter.context, R.color.color_999999))
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    }
                }
            }

            holder.itemView.findViewById<AsyncImageView>(ViewIds.ivHead).run {
                // A null user passes a null URL and nick to the views.
                setUrl(bean.user?.head_img_url)
            }
            holder.itemView.findViewById<TextView>(ViewIds.tvTitle).run {
                text = bean.user?.nick
            }
            holder.itemView.findViewById<TextView>(ViewIds.tvHotNum).run {
                text = bean.ranking_num.toString()
            }
            holder.itemView.findViewById<TextView>(ViewIds.tvRank).run {
                // One-based display: position 0 shows "1" and position 3 shows "4".
                text = (position + 1).toString()
            }
        }
    }

    /**
     * Every position uses the same layout, so each view ID above is looked up in that one layout.
     */
    override fun getLayoutResId(position: Int) = R.layout.item_live_user_hot_rank
}
