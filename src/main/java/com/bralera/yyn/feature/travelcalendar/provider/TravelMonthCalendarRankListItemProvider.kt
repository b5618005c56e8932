/*
 * Binds one TcRankItem into a travel-calendar rank card. It looks up the child views through the
 * holder and fills in the title, image and type flag. It then hides every optional badge and shows
 * only the ones that the item's type string picks in the when block. Tags and prices are filled by
 * the initTags and initPrice helpers. A tap opens the item's url and always reports an analytics
 * event.
 */
package com.bralera.yyn.feature.travelcalendar.provider

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.feature.travelcalendar.model.TcRankItem
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.SpanUtils
import java.util.Properties

/**
 * 游记月历排行榜——列表渲染
 */
class TravelMonthCalendarRankListItemProvider : ItemViewProvider<TcRankItem>() {
    /**
     * These strings are compared with entity.type in onBindViewHolder. TYPE_CALENDAR_CUSTOM has no
     * branch of its own, so it falls into the else case.
     */
    companion object {

        // 景点
        const val TYPE_CALENDAR_SCENIC = "SCENIC_1"

        // 活动
        const val TYPE_CALENDAR_ACTIVITY = "ACTIVITY"

        // 美食
        const val TYPE_CALENDAR_FOOD = "FOOD"

        // 酒店
        const val TYPE_CALENDAR_HOTEL = "HOTEL"

        // 旅游线路
        const val TYPE_CALENDAR_TRAVEL_LINE = "TRAVEL_LINE"

        /**
         * Live cards show only the brief in the left corner, with no tags, credit or price.
         */
        const val TYPE_CALENDAR_LIVE = "LIVE"

        // 文章
        const val TYPE_CALENDAR_ARTICAL = "ARTICLE_4"

        // 自定义
        const val TYPE_CALENDAR_CUSTOM = "CUSTOM"
    }

    override fun getLayoutId(): Int {
        return R.layout.item_travel_month_calander_rank_card
    }

    /**
     * Every view lookup goes through holder?, so a null holder binds nothing. A null entity still
     * clears the views and leaves the title null.
     */
    override fun onBindViewHolder(holder: SimpleViewHolder?, entity: TcRankItem?, position: Int) {
        val image = holder?.getView<AsyncImageView>(R.id.iv_item_travel_month_calander_rank_card)
        val flag = holder?.getView<TextView>(R.id.tv_item_travel_month_calander_rank_flag)
        val title = holder?.getView<TextView>(R.id.tv_item_travel_month_calander_rank_title)
        val creditGroup1 = holder?.getView<ConstraintLayout>(R.id.cl_item_travel_month_calander_rank_credit_1)
        val creditText1 = holder?.getView<TextView>(R.id.tv_item_travel_month_calander_rank_credit_1)
        val creditText2 = holder?.getView<TextView>(R.id.tv_item_travel_month_calander_rank_content)
        val leftCorner = holder?.getView<TextView>(R.id.tv_item_travel_month_calander_rank_left_corner_content)
        val creditGroup2 = holder?.getView<ConstraintLayout>(R.id.cl_item_travel_month_calander_rank_credit_2)
        val creditText3 = holder?.getView<TextView>(R.id.tv_item_travel_month_calander_rank_credit_2)
        val priceText = holder?.getView<TextView>(R.id.tv_item_travel_month_calander_rank_bottom_price)
        val rightCorner = holder?.getView<TextView>(R.id.tv_item_travel_month_calander_right_corner)
        val tagGroup = holder?.getView<ViewGroup>(R.id.fl_item_travel_month_calander_rank_tags)
        // The title falls back to name when title is null or empty.
        title?.text = if (TextUtils.isEmpty(entity?.title)) {
            entity?.name
        } else {
            entity?.title
        }
        image?.setUrl(entity?.image)// 绑定图片
        // The flag is hidden first and shown only when type_name is non-null, so an empty
        // type_name still shows an empty flag.
        flag?.isVisible = false
        entity?.type_name?.also {
            flag?.isVisible = true
            flag?.text = it
        }

        // 初始化标志模块
        creditGroup1?.isVisible = false
        creditGroup2?.isVisible = false
        leftCorner?.isVisible = false
        rightCorner?.isVisible = false
        tagGroup?.isVisible = false// 标签
        priceText?.isVisible = false// 底部价格
        // A null entity or an unmatched type reaches else, which leaves the card with just the
        // image, title and flag.
        when (entity?.type) {
            TYPE_CALENDAR_SCENIC -> {
                leftCorner?.isVisible = true
                initTags(entity, tagGroup)
                // The formatter gets grade first and busi_time second.
                leftCorner?.text = holder?.context?.getString(R.string.small_card_formatter, entity?.grade, entity?.busi_time)
            }
            TYPE_CALENDAR_ACTIVITY -> {
                leftCorner?.isVisible = true
                initTags(entity, tagGroup)
                leftCorner?.text = entity?.act_date
            }
            TYPE_CALENDAR_FOOD -> {
                creditGroup1?.isVisible = true
                creditText1?.text = entity?.credit
                leftCorner?.isVisible = true
                // The no-comment text is used only when ugc_count is null; an empty string shows a
                // blank corner.
                leftCorner?.text = entity?.ugc_count ?: holder?.context?.getString(R.string.no_comment)
                rightCorner?.isVisible = true
                // Food cards put the raw price in the right corner without calling initPrice, so
                // the price gets no currency sign or styling.
                if (TextUtils.isEmpty(entity?.price)) {
                    rightCorner?.text = holder?.context?.getString(R.string.collection_no_price)
                } else {
                    rightCorner?.text = entity?.price.toString()
                }
            }
            TYPE_CALENDAR_HOTEL -> {
                // This visibility is set before initPrice runs. When price is empty, initPrice
                // shows the no-price text in the right corner instead. When context is null,
                // initPrice returns early and the right corner stays hidden.
                priceText?.isVisible = !TextUtils.isEmpty(entity?.price)
                creditGroup2?.isVisible = true
                creditText3?.text = entity?.credit
                initTags(entity, tagGroup)
                initPrice(holder?.context, entity?.price, priceText, rightCorner)
                creditText3?.text = entity?.credit
            }
            TYPE_CALENDAR_TRAVEL_LINE -> {
                leftCorner?.isVisible = true
                priceText?.isVisible = !TextUtils.isEmpty(entity?.price)
                initTags(entity, tagGroup)
                initPrice(holder?.context, entity?.price, priceText, rightCorner)
                leftCorner?.text = entity?.popular
            }
            TYPE_CALENDAR_LIVE -> {
                leftCorner?.isVisible = true
                leftCorner?.text = entity?.brief
            }
            TYPE_CALENDAR_ARTICAL -> {
                leftCorner?.isVisible = true
                initTags(entity, tagGroup)
                leftCorner?.text = entity?.popular
            }
            else -> {
                creditGroup1?.isVisible = false
                creditGroup2?.isVisible = false
                leftCorner?.isVisible = false
                rightCorner?.isVisible = false
                priceText?.isVisible = false
            }
        }
        // The listener is replaced on every bind, so it always captures the entity currently
        // shown.
        holder?.itemView?.setOnClickListener {
            itemClick(holder?.context,entity)
        }
    }

    // 加载标签
    private fun initTags(item: TcRankItem?, group: ViewGroup?) {
        // Old tag views are cleared first so that tags from a recycled card never pile up.
        group?.removeAllViews()
        val list = item?.tags
        group?.isVisible = true
        val tags = ArrayList<CommonTagEntry>()
        // A null or empty tag list hides the group. Otherwise each tag's name becomes a
        // CommonTagEntry. The size check below is true whenever this branch runs, because the list
        // is non-empty.
        if (list == null || list.isEmpty()) {
            group?.isVisible = false
            group?.removeAllViews()
        } else {
            for (item in list) {
                tags.add(
                    CommonTagEntry(
                        item.name,
                        9
                    )
                )
            }
            group?.visible(ListUtils.size(tags) > 0) {
                CommonTagEntry.bindData(tags, it as ViewGroup, R.layout.item_guide_cast_tag, 10)
            }
        }
    }

    // 加载钱
    private fun initPrice(context: Context?, price: String?, priceText: TextView?, rightCorner: TextView?) {
        // Without a context no string or color can be resolved, so both price views keep whatever
        // visibility the caller set.
        if (context == null) {
            return
        }
        // Exactly one of the two views gets content here: the right corner for a missing price, or
        // the styled price text.
        if (TextUtils.isEmpty(price)) {
            rightCorner?.isVisible = true
            rightCorner?.text = context.getString(R.string.collection_no_price)
        } else {
            priceText?.isVisible = true
            // A price of "299" gives "¥ 299" at size 14 in the orange color, then the spaces, then
            // the low-unit string at size 10 in grey.
            SpanUtils.with(priceText).apply {
                append("¥ $price")
                setFontSize(14, true)
                setForegroundColor(ContextCompat.getColor(context, R.color.color_ff8c19))
                appendSpace(1)
                appendSpace(2)
                append(context.getString(R.string.home_fragment_price_low_unit))
                setFontSize(10, true)
                setForegroundColor(ContextCompat.getColor(context, R.color.color_666666))
                create()
            }
        }
    }

    /**
     * Navigation needs a non-empty url and a context, but the click is tracked in every case.
     */
    private fun itemClick(context: Context?, item: TcRankItem?) {
        if (!TextUtils.isEmpty(item?.url?.url) && context != null) {
            SchemeRouter.openUrl(context,item?.url?.url)
        }
        trackArticleClick(item)
    }

    /**
     * 上报排行榜列表点击
     */
    private fun trackArticleClick(item: TcRankItem?) {
        // A missing title or type_name is sent as an empty string, and type is always "list".
        AnalyticsManager.trackEvent("travel_calendar_month_rank_click", Properties().apply {
            put("title", item?.title ?: "")
            put("category", item?.type_name ?: "")
            put("type", "list")
        })
    }
}
