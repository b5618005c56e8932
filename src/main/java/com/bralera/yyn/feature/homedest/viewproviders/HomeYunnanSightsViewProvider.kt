/*
 * Renders live and video article cards in a home list. onCreateViewHolder sizes the card and its
 * image from the screen width once per holder, and onBindViewHolder fills in the image, title and
 * counts for each item. A tap sends an analytics event carrying the section title and the item
 * title, then routes to the article's URL.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.visible
import com.facebook.imagepipeline.common.Priority
import com.bralera.yyn.R
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import java.util.Properties

class HomeYunnanSightsViewProvider(val homeItem: HomeFragmentItemModelV3): ItemViewProvider<ArticleEntityV3>() {


    override fun onCreateViewHolder(
        context: Context?,
        inflater: LayoutInflater?,
        parent: ViewGroup?
    ): SimpleViewHolder {
        val holder = super.onCreateViewHolder(context, inflater, parent)
        // Card width is a fixed fraction of the screen width; heights follow fixed aspect ratios
        var width = (PhoneInfoManager.INSTANCE.getScreenWidthPx() * 0.872f).toInt()
        var view = holder.getView<View>(R.id.item_home_fragment_yunnan_sights_root)
        (view?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.width = width
            // On a 1080 px screen the width is 941, so the card height is 771 and the image below
            // gets 531.
            it.height = (width / 1.22).toInt()
            val margin = DisplayUtil.dpToPixelsFloat(6.0f).toInt()
            it.marginStart = margin
            it.marginEnd = margin
        }
        var img = holder.getView<AsyncImageView>(R.id.item_home_fragment_yunnan_sights_img)
        (img?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.width = width
            it.height = (width / 1.77).toInt()
        }
        return holder
    }

    override fun accept(t: ArticleEntityV3?, position: Int): Boolean {
        // A null entity or any other type returns false here; HomeYunnanSightsViewProviderOther
        // accepts exactly the opposite cases.
        return t?.item_type == "live"||t?.item_type == "video"
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_fragment_yunnan_sights
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        holder.getView<AsyncImageView>(R.id.item_home_fragment_yunnan_sights_img)
            ?.loadImageWithPriority(entity.image, true, Priority.LOW)
        holder.setText(R.id.item_home_fragment_yunnan_sights_title, entity.title)

        // Each count view gets the condition and a block that writes the count; empty strings and
        // "0" count as nothing to show.
        holder.getView<TextView>(R.id.item_home_fragment_yunnan_sights_view_tv)
            .visible(
                !TextUtils.isEmpty(entity.view_num) && entity.view_num != "0") {
                (it as? TextView)?.text = entity.view_num
            }

        holder.getView<TextView>(R.id.item_home_fragment_yunnan_sights_collect_tv)
            .visible(
                !TextUtils.isEmpty(entity.collect_num) && entity.collect_num != "0") {
                (it as? TextView)?.text = entity.collect_num
            }
        // The listener is set again on every bind so that it captures the current entity; a
        // recycled holder would otherwise open the previous item's URL.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val properties = Properties()
                // Missing titles become empty strings because Properties, being a Hashtable,
                // rejects null values.
                properties["type"] = homeItem?.item?.title ?: ""
                properties["title"] = entity.title ?: ""
                AnalyticsManager.trackEvent("yyn_home_content1_name_click", properties)

                SchemeRouter.openUrl(holder.context,entity.url)
            }

        })
    }
}
