/*
 * Binds one nearby place card. It sets the image, title and distance text, then moves the score
 * label lower for the "hotel" type than for other types. It shows or hides the score and price
 * rows depending on whether those fields are null, and styles the price per type. The type string
 * comes from the constructor, so one instance formats every card in its list the same way. A tap
 * on the card passes the item's url to SchemeRouter.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.ViewIds
import com.bralera.yyn.utils.DensityUtil
import com.bralera.yyn.R
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.DestNearbyItem
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * nearbyType is compared only with "hotel" and "food"; any other value, such as "scenic", gets the
 * default margin and plain price text.
 */
class DestNearbyItemProvider(private val nearbyType: String) : ItemViewProvider<DestNearbyItem>() {


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SimpleViewHolder, entity: DestNearbyItem, position: Int) {

        holder.rootView.run {

            findViewById<AsyncImageView>(ViewIds.iv_dest_nearby_pic).setUrl(entity.image)

            findViewById<TextView>(ViewIds.tv_dest_nearby_name).text = entity.title
            findViewById<TextView>(ViewIds.tv_dest_nearby_dis).text = entity.distance

            // Hotel cards put the score label 53dp from the top and other types 28dp; the result
            // of DensityUtil.dp is used as the pixel margin.
            when (nearbyType) {
                "hotel" -> {
                    // 民宿
                    (findViewById<TextView>(ViewIds.tv_dest_nearby_score_title).layoutParams as ConstraintLayout.LayoutParams).setMargins(
                        0,
                        DensityUtil.dp(53),
                        0,
                        0
                    )
                }
                else -> {
                    //景点  餐饮
                    (findViewById<TextView>(ViewIds.tv_dest_nearby_score_title).layoutParams as ConstraintLayout.LayoutParams).setMargins(
                        0,
                        DensityUtil.dp(28),
                        0,
                        0
                    )
                }
            }

            //景点评分
            entity.credit?.run {
                // A non-null credit shows both score views and writes the credit as the score. A
                // null credit sets both to GONE so they take no space. Both branches set
                // visibility so that a reused view does not keep the state of an earlier item.
                findViewById<TextView>(ViewIds.tv_dest_nearby_score_title).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.tv_dest_nearby_score).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.tv_dest_nearby_score).text = this
            } ?: run {
                findViewById<TextView>(ViewIds.tv_dest_nearby_score_title).visibility = View.GONE
                findViewById<TextView>(ViewIds.tv_dest_nearby_score).visibility = View.GONE
            }

            //餐厅饭店 显示物价/人
            entity.price?.run {
                // The price style depends on the type. For example, price "88" reads "人均 ¥88" in
                // 12sp grey for food, and "¥ 88" in 14sp bold dark text for hotel.
                findViewById<TextView>(ViewIds.tv_dest_nearby_price).visibility = View.VISIBLE
                when (nearbyType) {
                    "food" -> {
                        findViewById<TextView>(ViewIds.tv_dest_nearby_price).apply {
                            // The DensityUtil.sp result is given as a pixel size, so the unit is
                            // COMPLEX_UNIT_PX rather than the default sp.
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp(12f).toFloat())
                            setTextColor(resources.getColor(R.color.color_666666))
                            // this@run is the price string from the outer run, not the TextView
                            // receiver of apply.
                            text = "人均 ¥${this@run}"
                        }
                    }
                    "hotel" -> {
                        findViewById<TextView>(ViewIds.tv_dest_nearby_price).apply {
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp(14f).toFloat())
                            setTextColor(resources.getColor(R.color.color_333333))
                            typeface = Typeface.DEFAULT_BOLD
                            text = "¥ ${this@run}"
                        }
                    }
                    else -> {
                        // Other types show the raw price and leave size, colour and typeface as
                        // they are.
                        findViewById<TextView>(ViewIds.tv_dest_nearby_price).text = this
                    }
                }

            } ?: run {
                // A null price hides the price view entirely.
                findViewById<TextView>(ViewIds.tv_dest_nearby_price).visibility = View.GONE
            }

            setOnClickListener {
                // The click uses the entity captured at this bind, so a rebound view opens its new
                // item's url.
                SchemeRouter.openUrl(holder.context, entity.url)
            }

        }

    }

    override fun getLayoutId(): Int {
        return R.layout.dest_nearby_item_layout
    }
}
