/*
 * Binds one list row for travel line items: image, title, interest text, price and tags, with taps
 * sent through the shared dispatch. It has no score or distance. Otherwise it follows the hotel
 * row, with the same hide-when-empty rule, the same price span and the same optional tag flow
 * layout.
 */
package com.bralera.yyn.ui.special.specail

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.ui.special.utils.TagsUtils
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.SpannableTextUtils

class SpecailCommonLineProvider : SpecailCommonProvider() {

    override fun getLayoutId(): Int = R.layout.item_common_special_line_list

    override fun accept(model: SpecailCommonItemModel?, position: Int): Boolean {
        // Only TYPE_TRAVELLINE matches. A null model or itemType is rejected.
        return model?.itemType == SpecailCommonResponse.TYPE_TRAVELLINE
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: SpecailCommonItemModel, position: Int) {
        (holder.getView(R.id.item_common_special_img_iv) as AsyncImageView).
                setUrl(entity.image)

        val title = holder.getView(R.id.item_common_special_title_tv) as TextView
        if (TextUtils.isEmpty(entity.title)) {
            title.visibility = View.INVISIBLE
        } else {
            title.visibility = View.VISIBLE
            title.text = entity.title
        }

        val interest = holder.getView(R.id.item_common_special_interest_tv) as TextView
        // Empty interest text hides the view with INVISIBLE, so the row keeps its layout.
        if (TextUtils.isEmpty(entity.interest)) {
            interest.visibility = View.INVISIBLE
        } else {
            interest.visibility = View.VISIBLE
            interest.text = holder.context.getString(R.string.specail_common_interest, entity.interest)
        }


        val price = holder.getView(R.id.item_common_special_price_tv) as TextView
        if (TextUtils.isEmpty(entity.price)) {
            price.visibility = View.INVISIBLE
        } else {
            price.visibility = View.VISIBLE
            // The price uses the same orangePriceSpan format as the hotel row.
            price.text = SpannableTextUtils.orangePriceSpan(holder.context,
                    R.string.specail_common_price, entity.price)
        }

        // A nullable cast lets a layout without the tag view skip this block instead of throwing.
        val flowLayout = holder.getView(R.id.item_common_special_tags_fl) as FixedLinesFlowLayout?
        flowLayout?.let {
            // Null and empty tag lists both hide the tag area.
            if (entity.tags == null || entity.tags.isEmpty()) {
                it.visibility = View.INVISIBLE
            } else {
                it.visibility = View.VISIBLE
                TagsUtils.addTagsItemForList(holder.context, it, entity.tags, R.color.color_666666,
                        R.drawable.bg_dfdcdc_radius_2_stroke)
            }
        }


        // The listener is replaced on every bind, so the tap uses this row's entity.
        holder.itemView.setOnClickListener {
            dispatch(holder, entity)
        }
    }
}
