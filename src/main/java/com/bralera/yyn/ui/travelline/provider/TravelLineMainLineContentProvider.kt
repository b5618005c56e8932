/*
 * Binds one "line_content" card into a single staggered column from model.lineBean: cover image,
 * optional top-left tag, title, tag chips, price and pv text. Unlike the banner and dest rows, it
 * rebinds on every call without checking isForceRefesh. Each optional piece is hidden with gone()
 * when empty and shown again with visibleForItem(). Setting both cases on every bind means a
 * reused holder never keeps the previous item's visibility.
 */
package com.bralera.yyn.ui.travelline.provider

import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common.view.gone
import app.common.view.visibleForItem
import com.bralera.yyn.R
import com.bralera.yyn.adapter.TagTypeEnum
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.TravelLineItemModel
import com.bralera.yyn.ui.travelline.tag.TravelLineTagUtil
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.FormatUtils

class TravelLineMainLineContentProvider : ItemViewProvider<TravelLineItemModel>() {

    override fun accept(model: TravelLineItemModel?, position: Int): Boolean {
        return model?.type == "line_content"
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, model: TravelLineItemModel, position: Int) {
        // 不占满屏
        (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = false
        val data = model.lineBean
        // 视图
        val coverImageView = holder.getView<AsyncImageView>(R.id.ivCover)
        coverImageView.setUrl(data.image)
        // ----------------------------------------
        val leftTopTagView = holder.getView<TextView>(R.id.tvLeftTopTag)
        // Emptiness is judged by FormatUtils.isEmpty. In the shown branch, `?: ""` still guards
        // the text against null.
        if (FormatUtils.isEmpty(data.leftTopTag)) { // 为空隐藏
            leftTopTagView.gone()
        } else {
            leftTopTagView.text = data.leftTopTag ?: ""
            leftTopTagView.visibleForItem()
        }
        // ----------------------------------------
        val titleView = holder.getView<TextView>(R.id.tvTitle)
        titleView.text = data.title
        titleView.text = data.title
        val flowLayout = holder.getView<FixedLinesFlowLayout>(R.id.flowLayout)
        flowLayout.removeAllViews()// 防止复用时重复 addView
        // Each tag becomes a view from TravelLineTagUtil.createTag. A null type maps through
        // TagTypeEnum.fromType(""), and a null name becomes "".
        if (data.tags != null && data.tags.isNotEmpty()) {
            flowLayout.visibleForItem()
            data.tags?.forEach { tag ->
                flowLayout.addView(TravelLineTagUtil.createTag(holder.context, TagTypeEnum.fromType(tag.type ?: ""), tag.name ?: ""))
            }
        } else {
            flowLayout.gone()
        }
        // ----------------------------------------
        val priceView = holder.getView<TextView>(R.id.tvPrice)
        // Price text and styling are left entirely to TravelLineTagUtil.applyPriceSpan.
        TravelLineTagUtil.applyPriceSpan(priceView, data.price)
        // ----------------------------------------
        val funNumView = holder.getView<TextView>(R.id.tvIntresting)
        val pv = data.pv
        // A null or "" pv hides the count. Any other value is shown exactly as given.
        if (pv.isNullOrEmpty()) {
            funNumView.gone()
        } else {
            funNumView.visibleForItem()
            funNumView.text = pv
        }
        // ----------------------------------------
        holder.itemView.setOnClickListener {
            // Opens the url with the clicked view's context. A null url is passed on as "".
            SchemeRouter.openUrl(it.context, data.url ?: "")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_travel_line_main_line_content
    }

}
