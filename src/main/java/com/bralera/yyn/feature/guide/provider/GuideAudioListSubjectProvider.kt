/*
 * Renders a guide-list row holding a horizontally paged strip of topic cards, each card previewing
 * up to three audios. The row provider makes the strip snap one card at a time, fills it from the
 * model's topic list, and skips refilling when the same model object is bound again to the same
 * row. Adapter sizes and spaces each card and hands the card's audios to a ChildAdapter built with
 * the topic id. Tapping a card title or an audio row suppresses the shared audio player manager,
 * opens the guide player screen for that topic, and reports an analytics event.
 */
package com.bralera.yyn.feature.guide.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.utils.DensityUtil
import com.bralera.yyn.R
import com.bralera.yyn.audio.AudioPlayerManager
import com.bralera.yyn.feature.guide.activity.GuideAudioPlayerActivity
import com.bralera.yyn.feature.guide.model.GuideAudioListItemModel
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.model.Audio
import com.bralera.yyn.network.model.GuideTopicResponse
import com.bralera.yyn.ui.decoration.FlexibleDividerItemDecoration
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import java.util.Properties

class GuideAudioListSubjectProvider : ItemViewProvider<GuideAudioListItemModel>() {
    override fun onCreateViewHolder(
        context: Context?,
        inflater: LayoutInflater?,
        group: ViewGroup?
    ): SimpleViewHolder {
        val viewHolder = super.onCreateViewHolder(context, inflater, group)
        // The snap helper is attached once when the holder is created, so a recycled row keeps it
        // and binds never attach a second one.
        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(viewHolder.getView<RecyclerView>(R.id.rvSubjectCard))
        return viewHolder
    }

    override fun getLayoutId() = R.layout.item_guide_audio_list_subject

    override fun accept(data: GuideAudioListItemModel?, position: Int) =
        data?.type == GuideAudioListItemModel.TYPE_AUDIO_LIST_SUBJECT

    override fun onBindViewHolder(
        holder: SimpleViewHolder,
        data: GuideAudioListItemModel,
        position: Int
    ) {
        // Only the first bind of a given model to a row fills it. Later binds of the same model to
        // the same row return early and leave the views as they are.
        val boundRecyclerView = holder.getView<RecyclerView>(R.id.rvSubjectCard)
        // The tag check uses identity, so a different model object always refills the row even
        // when isNeedBind is false, while setting isNeedBind to true forces a refill of the same
        // object.
        if (data.isNeedBind || boundRecyclerView.getTag(R.id.rvSubjectCard) !== data) {
            data.isNeedBind = false
            boundRecyclerView.setTag(R.id.rvSubjectCard, data)
        } else {
            return
        }
        val subjectCardRecyclerView = holder.getView<RecyclerView>(R.id.rvSubjectCard)
        holder.getView<TextView>(R.id.tvTitle).text = data.topicModel?.name ?: ""
        // A new Adapter is made on every fill, so the previous card list is replaced rather than
        // appended to.
        val adapter = Adapter(subjectCardRecyclerView)
        subjectCardRecyclerView.adapter = adapter
        adapter.addDataList(data.topicModel.list)
    }

    class Adapter(recyclerView: RecyclerView) :
        BaseRecyclerViewAdapter<GuideTopicResponse.DataBean.PoiTopicBean.TopicBean>(recyclerView) {
        override fun getLayoutResId(viewType: Int) = R.layout.item_guide_audio_list_subject_item

        override fun onBindViewHolderImp(
            holder: BaseViewHolder,
            data: GuideTopicResponse.DataBean.PoiTopicBean.TopicBean,
            position: Int,
            scrollState: Int
        ) {
            val flSubjectContent = holder.getView<FrameLayout>(R.id.flSubjectContent)
            val layoutParams =
                flSubjectContent.layoutParams as? RecyclerView.LayoutParams
            // Card width is the screen width minus 24dp on each side; on a 1080px screen at
            // density 3 that is 1080 - 72 * 2 = 936px, leaving room for neighbouring cards at the
            // edges.
            layoutParams?.width =
                PhoneInfoManager.INSTANCE.getScreenWidthPx() - DensityUtil.dpToPx(24) * 2
            // Edge cards get 18dp on their outer side and 6dp inside, middle cards 6dp on both
            // sides, so two adjacent cards sit 12dp apart. With a single card, position 0 matches
            // first and only the left edge gets 18dp.
            when (position) {
                0 -> {
                    layoutParams?.setMargins(DensityUtil.dpToPx(18), 0, DensityUtil.dpToPx(6), 0)
                }
                mData.size - 1 -> {
                    layoutParams?.setMargins(DensityUtil.dpToPx(6), 0, DensityUtil.dpToPx(18), 0)
                }
                else -> {
                    layoutParams?.setMargins(DensityUtil.dpToPx(6), 0, DensityUtil.dpToPx(6), 0)
                }
            }
            flSubjectContent.layoutParams = layoutParams

            val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
            // Card holders are recycled with their decorations still attached, so the divider is
            // added only when none exists to keep spacing from stacking.
            if (recyclerView.itemDecorationCount == 0) {
                val decoration = FlexibleDividerItemDecoration(holder.itemView.context)
                decoration.setDividerSpacing(8f, 0f, 0f)
                recyclerView.addItemDecoration(decoration)
            }
            // The topic id travels with the child adapter so that each audio tap opens the player
            // in the context of its topic.
            val childAdapter = ChildAdapter(recyclerView, data.id)
            recyclerView.adapter = childAdapter
            holder.getView<TextView>(R.id.tvTitle).text = data.name
            holder.getView<TextView>(R.id.tvTitle).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // With a null or empty audio list the title tap does nothing: no player screen
                    // and no event.
                    if (data.list.isNullOrEmpty()) return
                    val audioPlayerManager = AudioPlayerManager.getInstance()
                    audioPlayerManager.setSuppressed(true)
                    // The player opens on the topic's first audio.
                    GuideAudioPlayerActivity.startIntent(
                        holder.itemView.context,
                        data.list.first(), 101, data.id, false
                    )
                    // Any exception from building or sending the event is swallowed, so tracking
                    // cannot disturb the player launch that already happened.
                    try {
                        val properties = Properties()
                        properties["title"] = data.name
                        AnalyticsManager.trackEvent("guide_list_scenic_spot_collection", properties)
                    } catch (e: Exception) {
                    }
                }
            })
            holder.getView<TextView>(R.id.tvListenSum).text = data.listenSum
            holder.getView<AsyncImageView>(R.id.ivBg).setUrl(data.listUrl)
            // Preview at most three audios of the topic
            childAdapter.addDataList(data.list.take(3))
        }

    }

    /**
     * Lists one card's audio preview rows; topicId is mutable and is read at tap time, not at bind
     * time.
     */
    class ChildAdapter(recyclerView: RecyclerView, var topicId: String) :
        BaseRecyclerViewAdapter<Audio>(recyclerView) {

        override fun getLayoutResId(viewType: Int) = R.layout.item_guide_audio_list_play_item

        override fun onBindViewHolderImp(
            holder: BaseViewHolder,
            data: Audio,
            position: Int,
            scrollState: Int
        ) {
            holder.getView<AsyncImageView>(R.id.ivCover).setUrl(data.pic)
            holder.getView<TextView>(R.id.tvTitle).text = data.name
            holder.getView<TextView>(R.id.tvAddress).text = data.addr
            // A fresh listener is set on each bind so it captures the audio now shown in this
            // recycled row.
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val audioPlayerManager = AudioPlayerManager.getInstance()
                    audioPlayerManager.setSuppressed(true)
                    GuideAudioPlayerActivity.startIntent(
                        holder.itemView.context,
                        data, 101, topicId
                    )
                    try {
                        val properties = Properties()
                        properties["title"] = data.name
                        AnalyticsManager.trackEvent("guide_scenic_spot_collection_interview", properties)
                    } catch (e: Exception) {
                    }
                }
            })
        }
    }
}
