/*
 * Shows a ranked list of live streams, each row with its 1-based rank, name and a count subtitle.
 * The top three rows get a background image and large white rank text. The other rows hide that
 * image and show grey text. The isNewType flag, set only through the second constructor, decides
 * two things: which subtitle string is used and which screen a tap opens.
 */
package com.bralera.yyn.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.view.invisible
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.model.RankLiveBean
import com.bralera.yyn.ui.live.LiveDetailActivity
import com.bralera.yyn.ui.live.ScenicLiveActivity
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.DisplayUtil
import kotlinx.android.synthetic.main.item_live_hot.view.*

class LiveScenicRankAdapter : BaseRecyclerViewAdapter<RankLiveBean> {
    // These fields are read from the base adapter's recyclerView as the property initializers run,
    // so they are set before any bind. The paddings are converted from dp to pixels once here
    // instead of on every bind.
    private val context: Context? = recyclerView.context
    private var leftPadding: Int = DisplayUtil.dpToPixels(context, 24f)
    private var rightPadding: Int = DisplayUtil.dpToPixels(context, 32f)
    private var topPadding: Int = DisplayUtil.dpToPixels(context, 24f)
    // The flag defaults to false when the one-argument constructor is used.
    private var isNewType = false

    constructor(recyclerView: RecyclerView) : super(recyclerView)

    // This delegates to the one-argument constructor first, so the flag is assigned only after the
    // fields above are initialized.
    constructor(recyclerView: RecyclerView, isNewType: Boolean) : this(recyclerView) {
        this.isNewType = isNewType
    }

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_live_hot
    }

    override fun onBindViewHolderImp(holder: BaseViewHolder, bean: RankLiveBean?, position: Int, scrollState: Int) {
        // When the item or context is null, the bind does nothing, so the row keeps whatever views
        // it was last bound with.
        if (bean != null && context != null) {
            holder.itemView.ivRankBackground.also {
                // Every branch sets both the text colour and the text size, because rows are
                // recycled: a row once bound at position 0 may later show position 5. The else
                // branch uses invisible, so the image still takes up its space.
                when (position) {
                    0 -> {
                        it.visible()
                        it.setImageResource(R.drawable.ic_live_hot_1)
                        holder.itemView.tvRank.setTextColor(ContextCompat.getColor(context, R.color.white))
                        holder.itemView.tvRank.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    }
                    1 -> {
                        it.visible()
                        it.setImageResource(R.drawable.ic_live_hot_2)
                        holder.itemView.tvRank.setTextColor(ContextCompat.getColor(context, R.color.white))
                        holder.itemView.tvRank.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    }
                    2 -> {
                        it.visible()
                        it.setImageResource(R.drawable.ic_live_hot_3)
                        holder.itemView.tvRank.setTextColor(ContextCompat.getColor(context, R.color.white))
                        holder.itemView.tvRank.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    }
                    else -> {
                        it.invisible()
                        holder.itemView.tvRank.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                        holder.itemView.tvRank.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    }
                }
            }

            holder.itemView.tvTitle.text = bean.name
            // The rank is 1-based, so position 0 shows "1".
            holder.itemView.tvRank.text = (position + 1).toString()
            // The count is turned into text before it fills the format string, and the template
            // depends on isNewType.
            holder.itemView.tvSubTitle.text = context.getString(if (isNewType) R.string.live_like_num else R.string.live_hot_num, bean.ranking_num.toString())

            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // With the flag set, the tap opens the scenic live screen with 0 as its third
                    // argument. Otherwise it opens the live detail screen with "live" and an empty
                    // string.
                    if (isNewType) {
                        ScenicLiveActivity.start(context, bean.live_id, 0)
                    } else {
                        LiveDetailActivity.startIntent(context, bean.live_id, "live", "")
                    }

                }

            }
            )


            // Only the last row gets bottom padding, equal to the top padding. For example, with 5
            // items, position 4 ends up with 24dp above and below, while the others have none
            // below.
            holder.itemView.setPadding(leftPadding, topPadding, rightPadding, if (position == data.size - 1) topPadding else 0)
        }
    }

}
