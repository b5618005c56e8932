/*
 * Binds one live-detail GoodsItem into a shop card with a thumbnail, a title and, when present, a
 * price. onCreateViewHolder gives each new holder a square thumbnail half as wide as the screen
 * minus 40dp. onBindViewHolder fills in the data on every bind. Tapping the card passes the item's
 * url to SchemeRouter and logs an analytics event.
 */
package com.bralera.yyn.ui.live.viewproviders

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.ScenicLiveDetailResponse
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.SpannableTextUtils

class ScenicLiveShopItemView : ItemViewProvider<ScenicLiveDetailResponse.GoodsItem>() {

    override fun getLayoutId(): Int {
        return R.layout.view_scenic_live_shop_layout
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ScenicLiveDetailResponse.GoodsItem, position: Int) {
        val ivThumbPic =
            holder.getView(R.id.iv_base_small_card_pic) as AsyncImageView
        ivThumbPic.setUrl(entity.image)
        holder.setText(R.id.tv_base_small_card_title, entity.name)

        val tvPrice =
            holder.getView(R.id.tv_base_small_card_price) as TextView?
        // Price is only shown when it is set and not zero
        tvPrice?.visible(!TextUtils.isEmpty(entity.price) && entity.price != "0") {
            val priceStr = entity.price
            tvPrice?.text =
                SpannableTextUtils.ticketPriceSpan(
                    holder.getContext(),
                    priceStr,
                    ""
                )
        }
        holder.itemView.setOnClickListener {
            // The url is handed to SchemeRouter as it is, with no check here for null or empty
            // values.
            SchemeRouter.openUrl(holder.getContext(), entity.item_url)
            AnalyticsManager.trackEvent("yyn_live_scenicdetail_goods_detail")
        }
    }

    override fun onCreateViewHolder(
        context: Context?,
        inflater: LayoutInflater?,
        parent: ViewGroup?
    ): SimpleViewHolder {
        val holder = super.onCreateViewHolder(context, inflater, parent)
        val aivThumbPic = holder.getView(R.id.iv_base_small_card_pic) as AsyncImageView
        val layoutParams = aivThumbPic.layoutParams as ConstraintLayout.LayoutParams
        // The width matches the travel line card: on a 1080px screen at density 3, (1080 - 120) /
        // 2 = 480px.
        layoutParams.width = (PhoneInfoManager.INSTANCE.getScreenWidthPx() - DisplayUtil.dpToPixels(holder.getContext(), 40f)) / 2
        // Unlike the 168:100 travel line cover, this thumbnail is square, so 480px wide means
        // 480px high.
        layoutParams.height = layoutParams.width
        // Assigning layoutParams back makes the view request a new layout with the updated size.
        aivThumbPic.layoutParams = layoutParams
        return holder
    }
}
