/*
 * Binds one list row for items whose type is food or cate: it loads the image, fills the title,
 * score, sale and comment text views, and sends taps through the shared dispatch in
 * SpecailCommonProvider. accept picks the rows this provider handles, getLayoutId names the row
 * layout, and onBindViewHolder fills the views found in that layout.
 */
package com.bralera.yyn.ui.special.specail

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.SpannableTextUtils

class SpecailCommonFoodProvider : SpecailCommonProvider() {

    override fun getLayoutId(): Int = R.layout.item_common_special_food_list

    /**
     * Both type strings map to this one layout. A null model gives null on each side, which equals
     * neither constant, so the row is rejected.
     */
    override fun accept(model: SpecailCommonItemModel?, position: Int): Boolean {
        return model?.itemType == SpecailCommonResponse.TYPE_FOOD
                || model?.itemType == SpecailCommonResponse.TYPE_CATE
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: SpecailCommonItemModel, position: Int) {
        (holder.getView(R.id.item_common_special_img_iv) as AsyncImageView).
                setUrl(entity.image)

        val title = holder.getView(R.id.item_common_special_title_tv) as TextView
        // Empty or null text hides the view with INVISIBLE, not GONE, so the row keeps its space.
        // The visible branch sets VISIBLE again because a holder bound a second time may still be
        // hidden from its last bind.
        if (TextUtils.isEmpty(entity.title)) {
            title.visibility = View.INVISIBLE
        } else {
            title.visibility = View.VISIBLE
            title.text = entity.title
        }

        val score = holder.getView(R.id.item_common_special_score_tv) as TextView
        if (TextUtils.isEmpty(entity.score)) {
            score.visibility = View.INVISIBLE
        } else {
            score.visibility = View.VISIBLE
            // The score goes through darkPrefixSpan with the score format string instead of being
            // set as plain text.
            score.text = SpannableTextUtils.darkPrefixSpan(holder.context,
                    R.string.specail_common_score_credit, entity.score, 3)
        }

        val saleTip = holder.getView(R.id.item_common_special_saletip_tv) as TextView
        if (TextUtils.isEmpty(entity.peopleSale)) {
            saleTip.visibility = View.INVISIBLE
        } else {
            saleTip.visibility = View.VISIBLE
            // The sale count is placed into a format string resource, not shown raw.
            saleTip.text = holder.context.getString(R.string.specail_common_pay, entity.peopleSale)
        }

        val comment = holder.getView(R.id.item_common_special_comment_tv) as TextView
        if (TextUtils.isEmpty(entity.comment)) {
            comment.visibility = View.INVISIBLE
        } else {
            comment.visibility = View.VISIBLE
            comment.text = holder.context.getString(R.string.specail_common_comment, entity.comment)
        }

        // Each bind sets a new listener that replaces the old one, so a tap always dispatches the
        // entity bound last.
        holder.itemView.setOnClickListener {
            dispatch(holder, entity)
        }
    }
}
