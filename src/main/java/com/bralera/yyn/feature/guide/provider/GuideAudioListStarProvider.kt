/*
 * Renders the star-recommendation row of a multi-type guide list, and the row's nested list of
 * entries. The provider accepts only models of the star type, sets the row title and hands the
 * model's entries to a new nested Adapter. That Adapter binds each entry's image, name and
 * summary, and opens the cast detail screen with that entry's id when tapped.
 */
package com.bralera.yyn.feature.guide.provider

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.feature.guide.activity.GuideCastDetailActivity
import com.bralera.yyn.feature.guide.model.GuideAudioListItemModel
import com.bralera.yyn.network.model.GuideTopicResponse
import com.bralera.yyn.ui.decoration.FlexibleDividerItemDecoration
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder

/**
 * 推荐主题-明星推荐
 */
class GuideAudioListStarProvider : ItemViewProvider<GuideAudioListItemModel>() {
    override fun getLayoutId(): Int {
        return R.layout.item_guide_audio_list_star
    }

    /**
     * Null models are rejected, so only non-null models whose type equals the star constant are
     * bound here.
     */
    override fun accept(model: GuideAudioListItemModel?, position: Int): Boolean {
        return model != null && model.type == GuideAudioListItemModel.TYPE_AUDIO_LIST_STAR
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, model: GuideAudioListItemModel, position: Int) {
        val rvStar = holder.getView<RecyclerView>(R.id.rvStar)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)

        tvTitle.text = model.starModel?.name

        // A new adapter is attached on every bind, so a recycled row does not keep the previous
        // model's entries.
        val adapter = Adapter(rvStar)
        rvStar.adapter = adapter

        //获取list数据
        val list = model.starModel?.list ?: ArrayList()
        // A missing starModel or list gives an empty list, which leaves the nested list empty.
        adapter.addDataList(list)

        //分割线
        if (rvStar.itemDecorationCount == 0) {
            // The decoration is added only when the nested list has none, because a recycled row
            // keeps its decorations and each extra one would add more spacing.
            val divider = FlexibleDividerItemDecoration(holder.itemView.context, 0)
            divider.setDividerSpacing(12f, 24f, 24f)
            rvStar.addItemDecoration(divider)
        }
    }

    class Adapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<GuideTopicResponse.DataBean.ScenicTopicBean.ListBean>(recyclerView) {
        override fun getLayoutResId(viewType: Int): Int {
            return R.layout.item_guide_audio_list_star_item
        }

        override fun onBindViewHolderImp(holder: BaseViewHolder, data: GuideTopicResponse.DataBean.ScenicTopicBean.ListBean, position: Int, scrollState: Int) {
            val ivHead = holder.getView<AsyncImageView>(R.id.ivHead)
            ivHead.setUrl(data.listUrl)

            val tvName = holder.getView<TextView>(R.id.tvName)
            // A null name or summary is shown as empty text.
            tvName.text = data.name ?: ""

            val tvDesc = holder.getView<TextView>(R.id.tvDesc)
            tvDesc.text = data.scenicSum ?: ""

            // The listener captures this bind's data, so a tap opens the detail for the entry now
            // shown.
            holder.itemView.setOnClickListener {
                GuideCastDetailActivity.startIntent(holder.itemView.context, data.id)
            }
        }

    }
}
