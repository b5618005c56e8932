/*
 * Binds the rows of a home screen list. Each HomeFragmentItemModel carries a numeric type, and
 * that type picks both a layout in getLayoutResId and a branch in onBindViewHolderImp: banner,
 * navigation, the small-cloud card, horizontal and vertical sub-lists, swipe cards, feed items and
 * more. Most heavy rows are rebuilt only while the model's isForceRefesh flag is set, and the bind
 * clears that flag. The parts that must follow the isVisible flag, such as banner auto-run, Lottie
 * animations and the video strip, run on every bind. Item clicks go through openDetail or
 * dispatchUrl and also send report and analytics events. The small-cloud row reads and writes
 * PrefsUtil settings to decide whether it is shown at all.
 */
package com.bralera.yyn.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.view.visible
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.google.android.flexbox.FlexboxLayout
import com.bralera.yyn.R
import com.bralera.yyn.feature.home.fragment.CurHomeShowCity
import com.bralera.yyn.fragment.MainHomeFragmentNew
import com.bralera.yyn.fragment.PageTypeHelper
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.EventAdReportManager
import com.bralera.yyn.manager.EventTrackManager
import com.bralera.yyn.manager.LinkOpener
import com.bralera.yyn.manager.ShareManager
import com.bralera.yyn.model.HomeFragmentItemModel
import com.bralera.yyn.model.Image
import com.bralera.yyn.model.ShareInfo
import com.bralera.yyn.model.ShareReporteModel
import com.bralera.yyn.network.model.FeedCommonObject
import com.bralera.yyn.network.model.HomeFragmentResp
import com.bralera.yyn.network.model.OrderData
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.ui.DistrictCardDetailActivity
import com.bralera.yyn.ui.ImageDetailActivity
import com.bralera.yyn.ui.MyTripActivity
import com.bralera.yyn.ui.WebView.BaseWebViewActivity
import com.bralera.yyn.ui.destination.DestnationDetailActivity
import com.bralera.yyn.ui.food.FoodDetailActivity
import com.bralera.yyn.ui.hotel.HotelDetailActivity
import com.bralera.yyn.ui.ticket.TicketDetailActivity
import com.bralera.yyn.ui.ticket.view.TicketTagView
import com.bralera.yyn.ui.travelline.TravelLineDetailActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.HomeNavigationView
import com.bralera.yyn.ui.view.HomeLiveScrollView
import com.bralera.yyn.ui.view.ListDialog
import com.bralera.yyn.ui.view.cycleview.AdCycleViewPager
import com.bralera.yyn.ui.view.cycleview.CycleImageViewPager
import com.bralera.yyn.ui.view.cycleview.CycleViewPager
import com.bralera.yyn.ui.view.home.HomeTabLayout
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.ui.view.slidecardview.SlideItemTouchHelperCallback
import com.bralera.yyn.ui.view.slidecardview.SlideCardLayoutManager
import com.bralera.yyn.utils.ContentOpener
import com.bralera.yyn.utils.DensityUtil
import com.bralera.yyn.utils.ListUtil
import com.bralera.yyn.utils.ShareInfoUtil
import com.bralera.yyn.prefs.PrefsUtil
import debug.log.ErrorLogger
import java.util.Properties
import org.threeten.bp.LocalDate

/**
 * The adapter is built around the host RecyclerView, whose context it keeps. The fragment is only
 * used to reach its activity when the small-cloud close dialog is shown.
 */
@Suppress("LocalVariableName")
class HomeFragmentAdapter(recyclerView: RecyclerView, val fragment: MainHomeFragmentNew) : BaseRecyclerViewAdapter<HomeFragmentItemModel>(recyclerView) {
    /**
     * Internal so that the companion's getContextFrom and the inner adapters can reach the host
     * context for strings, drawables and starting screens.
     */
    internal val mContext: Context
    /**
     * A single decoration instance is shared by every horizontal sub-list row (types 4 and 13) and
     * is re-added each time such a row is rebuilt.
     */
    private val mCustomDecoration: CustomDecoration
    /**
     * Starts true. Each bind reads it to decide whether banners, Lottie animations and the video
     * strip should run or pause.
     */
    private var isVisible: Boolean = true

    /**
     * Adapter position of the most recently bound item flagged firstFeed. Feed report indexes are
     * counted from here, so they start at 1 for the first feed item whatever rows sit above it.
     */
    private var feedFirstPosition: Int = 0

    /**
     * Both vals are assigned here, from the list's context and a new decoration, before any bind
     * can run.
     */
    init {
        this.mContext = recyclerView.context
        this.mCustomDecoration = CustomDecoration()
    }

    /**
     * Hands the whole item model to the tab layout view. What gets drawn is decided inside
     * HomeTabLayout.initData.
     */
    private fun initTicketFoodHotel(holder: BaseViewHolder, itemModel: HomeFragmentItemModel) {
        holder.getView<HomeTabLayout>(R.id.item_home_fragment_tablayout).initData(itemModel)
    }

    /**
     * A null entry falls back to type 14. getLayoutResId maps 14 through its else branch to the
     * long feed layout, and the bind treats 14 as a long feed item.
     */
    override fun getItemViewTypeImp(position: Int): Int {
        val itemModel = getData(position)
        return itemModel?.type ?: 14
    }

    /**
     * Returns true only when the flag actually changes. The new value takes effect the next time
     * each row is bound, because the rows read isVisible inside onBindViewHolderImp rather than
     * being told directly.
     */
    fun setVisible(visible: Boolean): Boolean {
        if (isVisible == visible) {
            return false
        }
        isVisible = visible
        return true
    }

    /**
     * Dispatches on the view type. Code under an isForceRefesh check runs once per model refresh
     * and then clears the flag, so a recycled row is not rebuilt on scroll. Code outside those
     * checks runs on every bind so it tracks isVisible.
     */
    override fun onBindViewHolderImp(
        holder: BaseViewHolder,
        data: HomeFragmentItemModel,
        position: Int,
        scrollState: Int
    ) {
        when (getItemViewType(position)) {
            // banner
            1 -> {
                // The pager data is only rebuilt when the model asks for it. The auto-run toggle
                // below still runs on every bind, so scrolling the banner back into view restarts
                // it.
                if (data.isForceRefesh) {
                    data.isForceRefesh = false
                    initCyclerViewPager(holder, data)
                }
                val viewPager: CycleViewPager =
                    holder.getView<CycleImageViewPager>(R.id.item_home_fragment_banner_cycle_view_pager)
                // Auto-scroll follows the adapter's visibility flag, which stops the banner from
                // cycling while the screen is hidden.
                if (isVisible) {
                    viewPager.restartAutoRun()
                } else {
                    viewPager.stopAutoRun()
                }
            }
            // navigation
            2 -> if (data.isForceRefesh) {
                // Navigation data is pushed into the view only once per refresh. Later binds keep
                // whatever the view already shows.
                data.isForceRefesh = false
                val navigation =
                    holder.getView<HomeNavigationView>(R.id.home_fragment_navigation)
                navigation.setData(data.navigation)
            }
            // small cloud
            3 -> {
                // xiaoyun may be null. In that case a null version reaches isSmallCloudShow, which
                // then treats the card as showable unless a preference hides it.
                val smallCloud = data.xiaoyun
                // A present journey counts as a trip, and a trip makes the card showable
                // regardless of the stored per-city version.
                val isSmallCloudVisible = isSmallCloudShow(smallCloud?.version, data.journey != null)
                val smallCloudGressImg =
                    holder.getView<LottieAnimationView>(R.id.item_fragment_home_small_cloud_img)
                // The Lottie animation is checked on every bind, so hiding the screen or
                // dismissing the card cancels it.
                if (isVisible && isSmallCloudVisible) {
                    smallCloudGressImg.playAnimation()
                } else {
                    smallCloudGressImg.cancelAnimation()
                }
                // The content is filled only on refresh, but the height and animation checks
                // around it are repeated on every bind.
                if (data.isForceRefesh) {
                    data.isForceRefesh = false
                    initSmallCloud(holder, data)
                }
                // A hidden small cloud keeps its place in the list but collapses to zero height.
                // For example, after the user picks a close option, the row stays in the data and
                // simply takes no space.
                holder.itemView.layoutParams.height =
                    if (isSmallCloudVisible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
                val liveAnimation =
                    holder.getView<LottieAnimationView>(R.id.item_fragment_home_small_cloud_grass_card_live_anim)
                // The live badge animation is only visible when initSmallCloud set it up for a
                // "live" item, so it is replayed only in that case.
                if (isVisible && isSmallCloudVisible && liveAnimation.visibility == View.VISIBLE) {
                    liveAnimation.playAnimation()
                } else {
                    liveAnimation.cancelAnimation()
                }
            }
            // hot list (business0)
            4 -> if (data.isForceRefesh) {
                data.isForceRefesh = false
                // The horizontal list is rebuilt with a fresh Business0Adapter only on refresh. It
                // shares the layout of type 13 and the shared decoration.
                val business = data.business0
                val list = business.list
                val adapter = Business0Adapter(list)
                initHorizontalRecyclerViewTitle(holder, business.title, adapter)
            }
            // title with long picture (business1)
            5 -> {
                // This row is rebound on every pass, since it has no refresh check. That also
                // recreates its click listener each time.
                val business = data.business1
                val bean = business.data
                // Destructuring skips the first component and takes the second and third, the
                // image URL and the link, of the business bean.
                val (_, imgUrl, link) = bean
                // A click on the long picture sends an analytics event tagged with the current
                // page type, then opens the link through LinkOpener.
                initTitleAndLongPic(holder, business.title, imgUrl, View.OnClickListener {
                    val properties = Properties().apply {
                        put("type", PageTypeHelper.getPageType())
                    }
                    AnalyticsManager.onEvent("yyn_home_zui_mei_yun_nan_click_count", properties)

                    dispatchUrl(link)
                })
            }
            // swipe cards (business2)
            6 -> if (data.isForceRefesh) {
                data.isForceRefesh = false
                val business = data.business2
                val title =
                    holder.getView<View>(R.id.item_home_fragment_card_swipe_title) as TextView
                title.text = business.title
                val recyclerView =
                    holder.getView<RecyclerView>(R.id.item_home_fragment_card_swipe_recycler_view)
                // Business2Adapter takes a MutableList, so the model list is copied into one
                // before the swipe adapter receives it.
                val list = data.business2.list.toMutableList()
                recyclerView.adapter = Business2Adapter(list)
                val adapter = recyclerView.adapter as Business2Adapter
                // The ItemTouchHelper is created and attached before the layout manager, because
                // SlideCardLayoutManager receives the helper in its constructor.
                val callback = SlideItemTouchHelperCallback(adapter)
                val touchHelper = ItemTouchHelper(callback)
                touchHelper.attachToRecyclerView(recyclerView)
                val layoutManager =
                    SlideCardLayoutManager(recyclerView, touchHelper)
                recyclerView.layoutManager = layoutManager
            }
            // recommended routes
            7 -> if (data.isForceRefesh) {
                data.isForceRefesh = false
                val business = data.lineRecommend
                val list = business.list
                val adapter = ItemAdapter(list, 7)
                initVerticalRecyclerViewTitle(holder, business.title, adapter)
            }
            // silk bag card
            8 -> if (data.isForceRefesh) {
                // The silk-bag card is filled only on refresh. Its click listener, tags and text
                // lines stay as set until the next refresh.
                data.isForceRefesh = false
                val jinNang = data.jinNang
                // The target depends on item_type. "scenic" and "city" open the destination screen
                // with a scenic flag of true or false, and "district" opens the district card. Any
                // other type opens nothing, but the report and analytics calls below still run.
                holder.itemView.setOnClickListener {
                    when (jinNang.item_type) {
                        "scenic" -> DestnationDetailActivity.startIntent(
                            mContext,
                            true, jinNang.id ?: ""
                        )
                        "city" -> DestnationDetailActivity.startIntent(
                            mContext,
                            false, jinNang.id ?: ""
                        )
                        "district" -> DistrictCardDetailActivity.startIntent(
                            mContext,
                            jinNang.id
                        )
                        else -> {
                        }
                    }
                    // A click report is sent for the silk-bag slot with the item's type and id and
                    // an empty ad id.
                    EventAdReportManager.report(
                        position = EventAdReportManager.Position.SILK_BAG.position,
                        type = jinNang.item_type,
                        id = jinNang.id,
                        ad_id = ""
                    )
                    val properties = Properties().apply {
                        put("type", PageTypeHelper.getPageType())
                    }
                    AnalyticsManager.onEvent("yyn_home_cheng_shi_jin_nang_click_count", properties)
                }
                val cardImg =
                    holder.getView<AsyncImageView>(R.id.item_home_fragment_card_img)
                setUrlWithMask(cardImg, jinNang.pic)
                val cardName = holder.getView<TextView>(R.id.item_home_fragment_card_name)
                cardName.text = jinNang.title
                // All four tag slots are hidden first because a recycled row may still show tags
                // from earlier data. For example, two tags make slots 0 and 1 visible while 2 and
                // 3 stay gone, and tags after the fourth are ignored.
                val cardFlag0 = holder.getView<TextView>(R.id.item_home_fragment_card_flag_0)
                cardFlag0.visibility = View.GONE
                val cardFlag1 = holder.getView<TextView>(R.id.item_home_fragment_card_flag_1)
                cardFlag1.visibility = View.GONE
                val cardFlag2 = holder.getView<TextView>(R.id.item_home_fragment_card_flag_2)
                cardFlag2.visibility = View.GONE
                val cardFlag3 = holder.getView<TextView>(R.id.item_home_fragment_card_flag_3)
                cardFlag3.visibility = View.GONE
                val extendTags = data.jinNang.extend_tag
                // A null extend_tag list leaves all four slots hidden.
                if (extendTags != null) {
                    for ((index, extendTag) in extendTags.withIndex()) {
                        when (index) {
                            0 -> {
                                cardFlag0.visibility = View.VISIBLE
                                cardFlag0.text = extendTag
                            }
                            1 -> {
                                cardFlag1.visibility = View.VISIBLE
                                cardFlag1.text = extendTag
                            }
                            2 -> {
                                cardFlag2.visibility = View.VISIBLE
                                cardFlag2.text = extendTag
                            }
                            3 -> {
                                cardFlag3.visibility = View.VISIBLE
                                cardFlag3.text = extendTag
                            }
                            else -> {
                            }
                        }
                    }
                }
                // Both text lines are cleared before filling, so a model with one extend entry
                // leaves the second line empty. Entries after the second are ignored.
                val cardLine0 = holder.getView<TextView>(R.id.item_home_fragment_card_line_0)
                cardLine0.text = ""
                val cardLine1 = holder.getView<TextView>(R.id.item_home_fragment_card_line_1)
                cardLine1.text = ""
                for ((index, extend) in data.jinNang.extend.withIndex()) {
                    when (index) {
                        0 -> cardLine0.text = extend
                        1 -> cardLine1.text = extend
                        else -> {
                        }
                    }
                }
            }
            // nearby cities
            13 -> if (data.isForceRefesh) {
                // If cityRecommend is null, the flag is still cleared and the row keeps whatever
                // its sub-list already held.
                data.isForceRefesh = false
                val business = data.cityRecommend
                business?.let {
                    initHorizontalRecyclerViewTitle(
                        holder, it.title, ItemAdapter(
                            business.list,
                            13
                        )
                    )
                }
            }
            // long feed item
            14 -> {
                // When the first feed item is bound, it resets the base position used for every
                // following feed index.
                if (data.firstFeed) {
                    feedFirstPosition = position
                }
                // For example, if the first feed item sits at adapter position 9, the item at
                // position 12 gets feed index 12 - 9 + 1 = 4.
                val feedPosition = position - feedFirstPosition + 1
                initFeedLong(holder, data.firstFeed, data.feedCommonObject, feedPosition)
            }
            // short feed item
            15 -> {
                if (data.firstFeed) {
                    feedFirstPosition = position
                }
                val feedPosition = position - feedFirstPosition + 1
                initFeedShort(holder, data.firstFeed, data.feedCommonObject, feedPosition)
            }
            // recommended videos
            16 -> {
                // The video strip view is fetched on every bind because its pause and resume calls
                // must follow isVisible, even when the data is not reloaded.
                val videoScroollView =
                    holder.getView<HomeLiveScrollView>(R.id.item_home_fragment_recommend_video_list)
                if (data.isForceRefesh) {
                    data.isForceRefesh = false
                    videoScroollView.setData(data.video.title, data.video.list)
                }
                // The strip is resumed or paused on each bind, matching how the banner and
                // animations above follow the same flag.
                if (isVisible) {
                    videoScroollView.onResume()
                } else {
                    videoScroollView.onPause()
                }
            }
            // tab layout
            17 -> if (data.isForceRefesh) {
                data.isForceRefesh = false
                initTicketFoodHotel(holder, data)
            }
            // Types 18 and 19 have no refresh check and are rebound from specialRec on every pass.
            18 -> {
                initMonthRec(holder, data.specialRec)
            }
            19 -> {
                initSpecialRec(holder, data.specialRec)
            }
        }
    }

    /**
     * The visible extension receives whether the title is non-empty, together with a
     * SpecialRecBinder built from this adapter, the list and the holder. A null list gives a null
     * title, and TextUtils.isEmpty treats null as empty, so the condition is false.
     */
    private fun initSpecialRec(holder: BaseViewHolder, specialList: HomeFragmentResp.SpecialList?) {
        val recEntrance = holder.getView<ConstraintLayout>(R.id.item_home_fragment_special_rec_layout)
        recEntrance?.visible(
            !TextUtils.isEmpty(specialList?.title),
            SpecialRecBinder(this@HomeFragmentAdapter, specialList, holder)
        )
    }

    /**
     * Same pattern as initSpecialRec, but with a different layout id and the MonthRecBindAction
     * binder. It reads the same specialRec field of the model.
     */
    private fun initMonthRec(holder: BaseViewHolder, specialList: HomeFragmentResp.SpecialList?) {
        val recEntrance = holder.getView<ConstraintLayout>(R.id.item_home_fragment_month_rec_layout)
        recEntrance?.visible(
            !TextUtils.isEmpty(specialList?.title),
            MonthRecBindAction(this@HomeFragmentAdapter, specialList, holder)
        )
    }

    /**
     * A new vertical LinearLayoutManager and the given adapter are installed on each call, so
     * anything the list held before is replaced.
     */
    private fun initVerticalRecyclerViewTitle(
        holder: BaseViewHolder,
        title: String?,
        adapter: RecyclerView.Adapter<*>
    ) {
        val textView =
            holder.getView<TextView>(R.id.item_home_fragment_vertical_recycler_view_title)
        textView.text = title
        val recyclerView =
            holder.getView<RecyclerView>(R.id.item_home_fragment_vertical_recycler_view)
        val layoutManager = LinearLayoutManager(mContext)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    /**
     * Fills a short feed card and wires its clicks. The index is the 1-based feed position
     * computed in onBindViewHolderImp and is only used in the click report.
     */
    private fun initFeedShort(
        holder: BaseViewHolder,
        firsFeed: Boolean,
        feed: FeedCommonObject,
        index: Int
    ) {
        val titleView = holder.getView<View>(R.id.item_home_fragment_feed_short_title)
        // Only the first feed item shows the section header above it, and every other feed item
        // hides it.
        titleView.visibility = if (firsFeed) View.VISIBLE else View.GONE
        // A click first opens the detail screen through openDetail, which does its own tracking.
        // It then sends the recommendation report with the feed index, and then the analytics
        // event.
        holder.itemView.setOnClickListener {
            openDetail(feed, mContext)
            EventAdReportManager.report(
                position = EventAdReportManager.Position.RECOMMENDATION.position,
                index = index,
                type = feed.item_type,
                id = feed.id,
                ad_id = ""
            )
            val properties = Properties().apply {
                put("type", PageTypeHelper.getPageType())
            }
            AnalyticsManager.onEvent("yyn_home_feed_click_count", properties)
        }
        val img = holder.getView<AsyncImageView>(R.id.item_home_fragment_feed_short_img)
        setUrlWithMask(img, feed.pic)
        val flag = holder.getView<TextView>(R.id.item_home_fragment_feed_short_flag)
        flag.text = feed.tag
        val name = holder.getView<TextView>(R.id.item_home_fragment_feed_short_name)
        name.text = feed.title
        // The share icon always gets a listener here, unlike the long card, which hides sharing
        // for images.
        holder.getView<View>(R.id.item_fragment_home_feed_short_share).setOnClickListener {
            handleShare(feed)
        }

        val distance = holder.getView<TextView>(R.id.item_home_fragment_feed_short_distance)
        // This runs only when getView finds a distance view. Visibility and text are both set from
        // feed.distance, so a null, blank or "0" distance is hidden.
        distance?.let {
            distance.visibility = varifyVisible(feed.distance)
            distance.text = mContext.getString(R.string.home_news_square_desc, feed.distance)
        }

        val integrity = holder.getView<TextView>(R.id.item_home_fragment_feed_short_integrity)
        val score = feed.credit
        // The credit score is formatted into a string resource and hidden with the same empty,
        // blank or "0" rule.
        integrity.text =
            mContext.getString(R.string.credit_grade_score, score)
        integrity.visibility = varifyVisible(score)
        val price = holder.getView<TextView>(R.id.item_home_fragment_feed_short_price)
        // The price text comes from getPriceText. Visibility here depends only on avg_price, so a
        // card with only a low price keeps the view gone.
        price.text = getPriceText(feed)
        price.visibility = varifyVisible(feed.avg_price)
        val authorIcon =
            holder.getView<AsyncImageView>(R.id.item_home_fragment_feed_short_author_icon)
        val url = feed.head_img_url
        authorIcon.setUrl(url)
        authorIcon.visibility = varifyVisible(url)
        val authorName = holder.getView<TextView>(R.id.item_home_fragment_feed_short_author_name)
        authorName.text = feed.author
        val readNumber =
            holder.getView<TextView>(R.id.item_home_fragment_feed_short_read_number)
        val viewNum = feed.view_num
        readNumber.text = viewNum
        readNumber.visibility = varifyVisible(viewNum)
        val collectNumber =
            holder.getView<TextView>(R.id.item_home_fragment_feed_short_collect_number)
        val collectNum = feed.collect_num
        collectNumber.text = collectNum
        collectNumber.visibility = varifyVisible(collectNum)
    }

    // Empty, blank or "0" content is hidden: GONE when showGone is set, otherwise INVISIBLE
    private fun varifyVisible(string: String?, showGone: Boolean = true): Int =
        if (string.isNullOrBlank() || string == "0") {
            // Only the exact string "0" counts as zero. A value such as "0.0" stays visible.
            if (showGone) View.GONE else View.INVISIBLE
        } else {
            View.VISIBLE
        }


    /**
     * Builds the share payload from the feed's share block and opens the share panel.
     */
    private fun handleShare(feed: FeedCommonObject) {
        val shareInfo = feed.share
        // Without a share block, the share manager is called with only a null report model, and
        // none of the payload building below runs.
        if (shareInfo == null) {
            ShareManager.getInstance().share(mContext, null as ShareReporteModel?)
            return
        }
        val mShareInfo = ShareInfo(shareInfo.url, shareInfo.pic, shareInfo.title).apply {
            share_content = shareInfo.content
        }
        val wxapp_id = shareInfo.wxapp_id
        val page = shareInfo.page
        // Mini-program sharing is turned on only when both wxapp_id and page are non-empty.
        // Otherwise the share falls back to the plain link.
        if (TextUtils.isEmpty(wxapp_id) || TextUtils.isEmpty(page)) {
            mShareInfo.setMiniProgram(false)
        } else {
            mShareInfo.setMiniProgram(true)
            mShareInfo.miniProgramId = wxapp_id
            mShareInfo.miniProgramPath = page
        }
        // ShareInfoUtil.fill receives the built info together with the feed's item type before it
        // is handed to the share manager.
        ShareInfoUtil.fill(mShareInfo, feed.item_type)

        // The report model carries the feed's __ref, an analytics id and the page type.
        val report = ShareReporteModel().apply {
            this.__ref = feed.__ref
            this.mta_id = "yyn_home_feed_share_count"
            this.properties = Properties().apply {
                put("type", PageTypeHelper.getPageType())
            }
        }

        ShareManager.getInstance()
            .share(mContext, mShareInfo, ShareManager.SHARE_TYPE.SHARE_TYPE_WEIXIN_QQ_ZONE, null, report)

    }

    /**
     * Every URL-based click in this adapter, including the companion's dispatchUrl, ends here and
     * is handed to LinkOpener with the host context.
     */
    internal fun dispatchUrl(url: String?) {
        LinkOpener.open(mContext, url)
    }

    /**
     * Sets the title and rebuilds the horizontal list. Each call gets a new horizontal
     * LinearLayoutManager and the given adapter.
     */
    private fun initHorizontalRecyclerViewTitle(
        holder: BaseViewHolder,
        title: String?,
        adapter: RecyclerView.Adapter<*>
    ) {
        val textView =
            holder.getView<TextView>(R.id.item_home_fragment_horizontal_recycler_view_title)
        textView.text = title
        val recyclerView =
            holder.getView<RecyclerView>(R.id.item_home_fragment_horizontal_recycler_view)
        // Decorations already on the list are removed before the shared CustomDecoration is added,
        // so rebinding a recycled row does not stack its offsets.
        if (recyclerView.itemDecorationCount > 0) {
            for (i in 0 until recyclerView.itemDecorationCount) {
                recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(i))
            }
        }
        recyclerView.addItemDecoration(mCustomDecoration)
        recyclerView.layoutManager =
            LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }

    /**
     * The title and the image are set on every call. The click listener is attached to the image
     * only, not to the whole row.
     */
    private fun initTitleAndLongPic(
        holder: BaseViewHolder,
        title: String?,
        imgUrl: String?,
        clickListener: View.OnClickListener
    ) {
        val view =
            holder.getView(R.id.item_home_fragment_title_and_long_pic_title, TextView::class.java)
        view.text = title
        val img =
            holder.getView(R.id.item_home_fragment_title_and_long_pic_img, AsyncImageView::class.java)
        setUrlWithMask(img, imgUrl)
        img.setOnClickListener(clickListener)
    }

    /**
     * Fills a long feed card. Its flow and click reporting match initFeedShort, and the index is
     * the same 1-based feed position.
     */
    private fun initFeedLong(
        holder: BaseViewHolder,
        firsFeed: Boolean,
        feed: FeedCommonObject,
        index: Int
    ) {
        val titleView = holder.getView<View>(R.id.item_home_fragment_feed_long_title)
        titleView.visibility = if (firsFeed) View.VISIBLE else View.GONE
        val name = holder.getView<TextView>(R.id.item_home_fragment_feed_short_name)
        name.text = feed.title
        holder.itemView.setOnClickListener {
            openDetail(feed, mContext)
            EventAdReportManager.report(
                position = EventAdReportManager.Position.RECOMMENDATION.position,
                index = index,
                type = feed.item_type,
                id = feed.id,
                ad_id = ""
            )
            val properties = Properties().apply {
                put("type", PageTypeHelper.getPageType())
            }
            AnalyticsManager.onEvent("yyn_home_feed_click_count", properties)
        }
        val shareIcon = holder.getView<View>(R.id.item_fragment_home_feed_long_share)
        // Image items get no share icon. Every other type gets a visible icon whose click goes
        // through handleShare.
        if (feed.item_type != "image") {
            shareIcon.setOnClickListener {
                handleShare(feed)
            }
            shareIcon.visibility = View.VISIBLE
        }else{
            shareIcon.visibility = View.GONE
        }
        val img = holder.getView<AsyncImageView>(R.id.item_home_fragment_feed_long_img)
        setUrlWithMask(img, feed.pic)
        val flag = holder.getView<TextView>(R.id.item_home_fragment_feed_long_flag)
        flag.text = feed.tag
        // Live and video items get their own tag background, and every other type uses the default
        // background.
        val tagBackgroud = if (feed.item_type == "live" || feed.item_type == "video") {
            R.drawable.home_news_item_flag_video_live_bg
        } else {
            R.drawable.home_news_item_flag_bg
        }
        flag.setBackgroundResource(tagBackgroud)

        val viewNum = feed.view_num
        val readNumber =
            holder.getView<TextView>(R.id.item_home_fragment_feed_long_read_number)
        readNumber.visibility = varifyVisible(viewNum)
        readNumber.text = viewNum

        val collectNum = feed.collect_num
        val collectNumber =
            holder.getView<TextView>(R.id.item_home_fragment_feed_long_collect_number)
        collectNumber.visibility = varifyVisible(collectNum)
        collectNumber.text = collectNum

        val authornImg =
            holder.getView<AsyncImageView>(R.id.item_home_fragment_feed_long_author_icon)
        // The avatar is hidden when head_img_url is null, blank or "0", but setUrl is still called
        // with that value.
        authornImg.visibility = varifyVisible(feed.head_img_url)
        authornImg.setUrl(feed.head_img_url)

        val authorName = feed.author
        val innerAuthorName =
            holder.getView<TextView>(R.id.item_home_fragment_feed_long_author_name)
        // The author name passes false, so an empty name becomes INVISIBLE rather than GONE and
        // keeps its space in the layout.
        innerAuthorName.visibility = varifyVisible(authorName, false)
        innerAuthorName.text = authorName

        val audience = feed.audience
        val audienceView = holder.getView<TextView>(R.id.item_home_fragment_feed_long_video_number)
        // The audience count follows the usual empty or "0" rule and is removed from the layout
        // when it does not apply.
        audienceView.visibility = varifyVisible(audience)
        audienceView.text = audience
    }


    /**
     * Every card image loaded through this helper gets the shared mask drawable passed along with
     * its URL.
     */
    private fun setUrlWithMask(img: AsyncImageView, url: String?) {
        img.setUrl(url, ContextCompat.getDrawable(mContext, R.drawable.bg_item_image_mask))
    }

    /**
     * The checks run in a fixed order. A permanent opt-out wins, then a month-level opt-out, then
     * the trip or missing-version shortcut, and only then the per-city version comparison.
     */
    private fun isSmallCloudShow(version: Int?, isTrip: Boolean): Boolean {
        if (PrefsUtil.getBoolean("sp_home_small_cloud", "no_top_for_ever", false)) {
            return false
        }
        // The stored month is compared with today's month value. For example, if month 5 is
        // stored, the card stays hidden for every bind during month 5.
        if (PrefsUtil.getInt("sp_home_small_cloud", "no_tip_month", -1) == LocalDate.now().monthValue) {
            return false
        }
        // For example, if 3 is stored for the current city, a server version of 4 shows the card
        // and a version of 3 hides it. When the current city is null, the key becomes
        // "city_id_null".
        return if (isTrip || version == null) {
            true
        } else {
            version > PrefsUtil.getInt("sp_home_small_cloud", "city_id_" + CurHomeShowCity.getCurHomeShowCity()?.id, 0)
        }
    }

    /**
     * Fills the small-cloud row: a slogan, a close menu or a trip summary, and a single content
     * section chosen by the item type of xiaoyun.
     */
    private fun initSmallCloud(holder: BaseViewHolder, data: HomeFragmentItemModel) {
        val title = holder.getView<TextView>(R.id.item_fragment_home_small_cloud_title)
        title.text = data.yun_slogan
        // The close button opens a three-option dialog. Option 0 stores the current version for
        // this city, option 1 stores this month, and option 2 sets the permanent flag. Each then
        // calls notifyDataSetChanged so the row rebinds, and isSmallCloudShow collapses it to zero
        // height.
        holder.getView<View>(R.id.item_fragment_home_small_cloud_divider_close).setOnClickListener {
            val lists = ArrayList<String>()
            lists.add(mContext.getString(R.string.small_cloud_close_0))
            lists.add(mContext.getString(R.string.small_cloud_close_1))
            lists.add(mContext.getString(R.string.small_cloud_close_2))
            val dialog = ListDialog.newInstance(lists)
            dialog.setOnItemClickListener(object : ListDialog.OnItemClickListener {
                override fun onItemClick(position: Int, content: String) {
                    when (position) {
                        0 -> {
                            PrefsUtil.put(
                                "sp_home_small_cloud",
                                "city_id_" + CurHomeShowCity.getCurHomeShowCity()?.id,
                                data.xiaoyun?.version ?: 0
                            )
                            notifyDataSetChanged()
                        }
                        1 -> {
                            PrefsUtil.put(
                                "sp_home_small_cloud", "no_tip_month",
                                LocalDate.now().monthValue
                            )
                            notifyDataSetChanged()
                        }
                        2 -> {
                            PrefsUtil.put(
                                "sp_home_small_cloud",
                                "no_top_for_ever", true
                            )
                            notifyDataSetChanged()
                        }
                        else -> {
                        }
                    }
                }
            })
            // The dialog is shown only while the fragment is attached to an activity. A tap that
            // lands while the fragment is detached does nothing.
            val topAct = fragment.activity
            topAct?.let {
                dialog.show(topAct.supportFragmentManager, "")
            }
        }

        val tripContainer =
            holder.getView<View>(R.id.item_fragment_home_small_cloud_trip_container)
        // With a journey the close button is hidden and the trip panel is shown. Without one it is
        // the other way round.
        if (data.journey != null) {
            holder.getView<View>(R.id.item_fragment_home_small_cloud_divider_close).visibility =
                View.GONE
            tripContainer.visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.item_fragment_home_small_cloud_divider_close).visibility =
                View.VISIBLE
            tripContainer.visibility = View.GONE
        }
        val journeys = data.journey
        if (journeys != null) {
            // Both the whole row and the trip panel open the trip screen. The row listener may be
            // replaced below when xiaoyun is present.
            holder.itemView.setOnClickListener { MyTripActivity.startIntent(mContext) }
            holder.getView<View>(R.id.item_fragment_home_small_cloud_trip_container_view_holder)
                .setOnClickListener { MyTripActivity.startIntent(mContext) }
            // Weather fields are filled only when weather is present. When it is absent, a
            // recycled row keeps the values it held before.
            val weather = data.weather
            if (weather != null) {
                val cityName =
                    holder.getView<TextView>(R.id.item_fragment_home_small_cloud_trip_city)
                cityName.text = weather.name
                val date = holder.getView<TextView>(R.id.item_fragment_home_small_cloud_trip_date)
                date.text = weather.date
                val weatherImg =
                    holder.getView<AsyncImageView>(R.id.item_fragment_home_small_cloud_trip_weather_img)
                weatherImg.setUrl(weather.icon)
                val weatherTxt =
                    holder.getView<TextView>(R.id.item_fragment_home_small_cloud_trip_weather)
                weatherTxt.text = weather.temperature
            }
            val journeyRecyclerView =
                holder.getView<RecyclerView>(R.id.item_fragment_home_small_cloud_trip_recycler_view)
            journeyRecyclerView.layoutManager = LinearLayoutManager(mContext)
            // Nested scrolling is turned off so the inner trip list does not take scroll gestures
            // from the home list.
            journeyRecyclerView.isNestedScrollingEnabled = false
            journeyRecyclerView.adapter = SmallCloudTripAdapter(journeys)
        }

        holder.getView<View>(R.id.item_fragment_home_small_cloud_grass_container).visibility =
            if (data.xiaoyun == null) View.GONE else View.VISIBLE
        val xiaoyun = data.xiaoyun
        if (xiaoyun != null) {
            // setOnClickListener replaces the trip listener set above. When both a journey and
            // xiaoyun exist, a tap on the row goes to FeedItemClickListener, and only the trip
            // panel still opens the trip screen.
            holder.itemView.setOnClickListener(
                FeedItemClickListener(
                    xiaoyun,
                    this@HomeFragmentAdapter,
                    data,
                    holder
                )
            )
            val grassCard =
                holder.getView<View>(R.id.item_fragment_home_small_cloud_grass_card)
            // Each of the sections below is hidden unless the item type is in its own set. Because
            // the sets do not overlap, at most one section shows for any item.
            when (xiaoyun.item_type) {
                "scenic", "city", "live", "district" -> {
                    grassCard.visibility = View.VISIBLE
                    val cardImg =
                        holder.getView<AsyncImageView>(R.id.item_fragment_home_small_cloud_grass_card_img)
                    setUrlWithMask(cardImg, xiaoyun.pic)
                    val cardTitle =
                        holder.getView<TextView>(R.id.item_fragment_home_small_cloud_grass_card_name)
                    cardTitle.text = xiaoyun.title
                    val cardArrow =
                        holder.getView<TextView>(R.id.item_fragment_home_small_cloud_grass_card_arrow)
                    // Live items get a fixed caption. Every other card type formats a caption from
                    // the item's tag.
                    cardArrow.text =
                            if (xiaoyun.item_type == "live") mContext.getString(R.string.home_fragment_small_cloud_card_live_txt) else mContext.getString(
                            R.string.home_fragment_small_cloud_card_txt,
                            xiaoyun.tag
                        )
                    val liveAnimation =
                        holder.getView<LottieAnimationView>(R.id.item_fragment_home_small_cloud_grass_card_live_anim)
                    // The live animation is started here and is also re-checked against visibility
                    // on each bind in onBindViewHolderImp.
                    if (xiaoyun.item_type == "live") {
                        liveAnimation.playAnimation()
                        liveAnimation.visibility = View.VISIBLE
                    } else {
                        liveAnimation.cancelAnimation()
                        liveAnimation.visibility = View.GONE
                    }
                }
                else -> grassCard.visibility =
                    View.GONE
            }
            val grassArticle =
                holder.getView<View>(R.id.item_fragment_home_small_cloud_grass_article)
            // Article-style types show a title, an author and counts. These texts are set without
            // the empty or "0" hiding used on feed cards.
            if (xiaoyun.item_type == "travel_notes" || xiaoyun.item_type == "guides" || xiaoyun.item_type == "tips") {
                grassArticle.visibility = View.VISIBLE
                val articleTitle =
                    holder.getView<TextView>(R.id.item_fragment_home_small_cloud_grass_article_title)
                articleTitle.text = xiaoyun.title
                val articleAuthorIcon =
                    holder.getView<AsyncImageView>(R.id.item_fragment_home_small_cloud_grass_article_author_img)
                articleAuthorIcon.setUrl(xiaoyun.head_img_url)
                val articleAuthorName =
                    holder.getView<TextView>(R.id.item_fragment_home_small_cloud_grass_article_author_name)
                articleAuthorName.text = xiaoyun.author
                val articleReadNumber =
                    holder.getView<TextView>(R.id.item_fragment_home_small_cloud_grass_article_read_number)
                articleReadNumber.text = xiaoyun.view_num
                val articleCollectNumber =
                    holder.getView<TextView>(R.id.item_fragment_home_small_cloud_grass_article_collect_number)
                articleCollectNumber.text = xiaoyun.collect_num
            } else {
                grassArticle.visibility = View.GONE
            }

            val grassH5 = holder.getView<View>(R.id.item_fragment_home_small_cloud_grass_h5)
            // Only "h5" shows this section, with a title and body text. "h5_new" has its own
            // section further down.
            if (xiaoyun.item_type != "h5") {
                grassH5.visibility = View.GONE
            } else {
                grassH5.visibility = View.VISIBLE
                val h5Title =
                    holder.getView<TextView>(R.id.item_fragment_home_small_cloud_grass_h5_title)
                h5Title.text = xiaoyun.title
                val h5Content =
                    holder.getView<TextView>(R.id.item_fragment_home_small_cloud_grass_h5_content)
                h5Content.text = xiaoyun.content
            }

            val grassOther = holder.getView<View>(R.id.item_fragment_home_small_cloud_grass_other)
            when (xiaoyun.item_type) {
                "ticket", "cate", "hotel", "travelline" -> {
                    grassOther.visibility = View.VISIBLE
                    val ohterTitle =
                        holder.getView<TextView>(R.id.item_fragment_home_small_cloud_grass_other_title)
                    ohterTitle.text = xiaoyun.title
                    val ohterPirce =
                        holder.getView<TextView>(R.id.item_fragment_home_small_cloud_grass_other_price)
                    ohterPirce.text = getPriceText(xiaoyun)
                    val ohterIntegrity =
                        holder.getView<TextView>(R.id.item_fragment_home_small_cloud_grass_other_integrity)
                    // Only food and hotel items show a credit score in the other-goods section.
                    if (xiaoyun.item_type == "cate" || xiaoyun.item_type == "hotel") {
                        ohterIntegrity.visibility = View.VISIBLE
                        ohterIntegrity.text =
                            mContext.getString(R.string.credit_grade_score,xiaoyun.credit)
                    } else {
                        ohterIntegrity.visibility = View.GONE
                    }
                    val ohterSign =
                        holder.getView<TextView>(R.id.item_fragment_home_small_cloud_grass_other_sign)
                    // Only travel lines show the join count, formatted from join_num.
                    if (xiaoyun.item_type != "travelline") {
                        ohterSign.visibility = View.GONE
                    } else {
                        ohterSign.visibility = View.VISIBLE
                        ohterSign.text = mContext.getString(
                            R.string.home_fragment_line_recommend_join_num,
                            xiaoyun.join_num
                        )
                    }
                    val tagView =
                        holder.getView<TicketTagView>(R.id.item_fragment_home_small_cloud_grass_other_tag_view)
                    if (xiaoyun.item_type != "ticket") {
                        tagView.visibility = View.GONE
                    } else {
                        tagView.visibility = View.VISIBLE
                        // A null display_tag becomes an empty list. Ticket items always hand the
                        // tag view a fresh ArrayList.
                        tagView.setData(ArrayList(xiaoyun.display_tag ?: emptyList()))
                    }
                }
                else -> grassOther.visibility =
                    View.GONE
            }
            val grassEmergencyEvents =
                holder.getView<View>(R.id.item_fragment_home_small_cloud_grass_emergency_events)
            // For "h5_new" the title and content are filled, and the arrow is shown only when
            // h5_url is non-empty.
            if (xiaoyun.item_type == "h5_new") {
                val emergencyEventTitle =
                    holder.getView<TextView>(R.id.item_fragment_home_small_cloud_grass_emergency_events_title)
                emergencyEventTitle.text = xiaoyun.title
                val emergencyEventContent =
                    holder.getView<TextView>(R.id.item_fragment_home_small_cloud_grass_emergency_events_content)
                emergencyEventContent.text = xiaoyun.content
                val emergencyEventArrow =
                    holder.getView<View>(R.id.item_fragment_home_small_cloud_grass_emergency_events_arrow)
                emergencyEventArrow.visibility = if (TextUtils.isEmpty(xiaoyun.h5_url)) View.GONE else View.VISIBLE
            }
            // The visibility of this section is set for every item type, even though its text is
            // only filled for "h5_new".
            grassEmergencyEvents.visibility = if (xiaoyun.item_type == "h5_new") View.VISIBLE else View.GONE
        }
    }

    /**
     * Types 4 and 13 share the horizontal list layout. Type 14, and any type not listed here,
     * falls to the long feed layout.
     */
    override fun getLayoutResId(viewType: Int): Int {
        return when (viewType) {
            1 -> R.layout.item_home_fragment_banner
            2 -> R.layout.item_home_fragment_navigation
            3 -> R.layout.item_home_fragment_small_cloud
            4, 13 -> R.layout.item_home_fragment_horizontal_recycler_view
            5 -> R.layout.item_home_fragment_title_and_long_pic
            6 -> R.layout.item_home_fragment_card_swipe
            7 -> R.layout.item_home_fragment_vertical_recycler_view
            8 -> R.layout.item_home_fragment_card
            15 -> R.layout.item_home_fragment_feed_short
            16 -> R.layout.item_home_fragment_recommend_video
            17 -> R.layout.item_home_fragment_tablayout_container
            18 -> R.layout.item_home_fragment_month_rec
            19 -> R.layout.item_home_fragment_special_rec
            else -> R.layout.item_home_fragment_feed_long
        }
    }


    /**
     * Inner list of the trip panel, with one row for each OrderData in the journey list.
     */
    private inner class SmallCloudTripAdapter(private val journeys: List<OrderData>) :
        RecyclerView.Adapter<BaseViewHolder>() {

        override fun getItemCount(): Int {
            return journeys.size
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            if (position < itemCount) {
                val journey = journeys[position]
                val firstLine =
                    holder.getView(R.id.item_home_fragment_small_cloud_trip_first_line, TextView::class.java)
                firstLine.text = journey.description
                val img = holder.getView<View>(R.id.item_home_fragment_small_cloud_trip_img)
                // The order type picks both the icon and the date line. Flights use departure date
                // and time, while traffic, ticket and hotel use arrival. An unknown type gives an
                // empty second line and leaves the icon as it was.
                var secondeText: String = when (journey.type) {
                    "flight" -> {
                        img.setBackgroundResource(R.drawable.ic_ticket_on)
                        mContext.getString(
                            R.string.home_fragment_small_cloud_trip_date_line,
                            journey.flight_info.dept_date,
                            journey.flight_info.dept_time
                        )
                    }
                    "traffic" -> {
                        img.setBackgroundResource(R.drawable.ic_trip_car)
                        mContext.getString(
                            R.string.home_fragment_small_cloud_carrental_date_line,
                            journey.traffic_info.arrv_date,
                            journey.traffic_info.arrv_time
                        )

                    }
                    "ticket" -> {
                        img.setBackgroundResource(R.drawable.ic_scenic_on)
                        mContext.getString(
                            R.string.home_fragment_small_cloud_trip_date_line,
                            journey.ticket_info.arrv_date,
                            journey.ticket_info.arrv_time
                        )
                    }
                    "hotel" -> {
                        img.setBackgroundResource(R.drawable.ic_hotel_on)
                        mContext.getString(
                            R.string.home_fragment_small_cloud_trip_date_line,
                            journey.hotel_info.arrv_date,
                            journey.hotel_info.arrv_time
                        )
                    }
                    else -> ""
                }
                val secondLine =
                    holder.getView(R.id.item_home_fragment_small_cloud_trip_second_line, TextView::class.java)
                secondLine.text = secondeText
            }
            val divide =
                holder.getView<View>(R.id.item_home_fragment_small_cloud_trip_divider)
            // The divider is hidden under the last row only. For three journeys, rows 0 and 1 show
            // a divider and row 2 does not.
            divide.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(
                R.layout.item_home_fragment_small_cloud_item_trip,
                parent,
                false
            )
            return BaseViewHolder(v)
        }
    }


    /**
     * Builds one AdBanner for each banner info. Entries with ad_date take their image, link and
     * title from it. Plain entries use pic, url and title, with "" for any null field.
     */
    private fun initCyclerViewPager(holder: BaseViewHolder, homeFragmentModel: HomeFragmentItemModel) {
        val cycleViewPager =
            holder.getView<AdCycleViewPager>(R.id.item_home_fragment_banner_cycle_view_pager)
        cycleViewPager.setAutoPlay(true)
        cycleViewPager.setShowIndicator(true)
        cycleViewPager.setDefaultImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
        cycleViewPager.setIndicatorAlignment(11)
        // A null banner list becomes empty, so the pager gets an empty data list.
        val infoList = homeFragmentModel.banner ?: emptyList()
        val adBanners = ArrayList<AdCycleViewPager.AdBanner>()
        for (info in infoList) {
            val isAd = info.ad_date != null
            if (isAd) {
                info.ad_date?.also {
                    val imgUrl = it.imgUrl
                    val link = it.link
                    val title = it.title
                    adBanners.add(AdCycleViewPager.AdBanner(imgUrl, link, title, true))
                }
            } else {
                adBanners.add(AdCycleViewPager.AdBanner(info.pic ?: "", info.url ?: "", info.title ?: "", false))
            }
        }
        // adBanners holds exactly one entry for each info, in the same order, so the click
        // listener can pair them by index.
        cycleViewPager.setDatas(adBanners)
        cycleViewPager.setOnPageItemClickListener(
            AdBannerClickListener(
                infoList,
                adBanners,
                this,
                homeFragmentModel
            )
        )
    }

    /**
     * Sub-list adapter for route items (type 7) and nearby-city items (type 13). Any other type
     * fails when the first view holder is created.
     */
    internal inner class ItemAdapter(
        private val items: List<FeedCommonObject>,
        private val type: Int
    ) : RecyclerView.Adapter<BaseViewHolder>() {

        /**
         * Exposes the outer adapter so the route bind actions can reach it.
         */
        val homeAdapter: HomeFragmentAdapter get() = this@HomeFragmentAdapter

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // Positions at or beyond the item count are skipped without binding.
            if (position >= itemCount) {
                return
            }
            val content = items[position]
            when (type) {
                // route item
                7 -> {
                    val img = holder.getView<AsyncImageView>(R.id.item_home_fragment_route_img)
                    setUrlWithMask(img, content.pic)
                    val name = holder.getView<TextView>(R.id.item_home_fragment_route_name)
                    name.text = content.title
                    val number = holder.getView<TextView>(R.id.item_home_fragment_route_number)
                    // Uses the application instance to format the join count. A null sign_num is
                    // passed as "".
                    number.text = TravelApplication.getInstance().getString(
                        R.string.home_fragment_line_recommend_join_num,
                        content.sign_num ?: ""
                    )
                    val price = holder.getView<TextView>(R.id.item_home_fragment_route_price)
                    price.text = getPriceText(content)
                    // The label is shown only when both travel_type_name and start_city are
                    // non-empty. Binding is delegated to ItemBindRouteLabelAction.
                    val label = holder.getView<View?>(R.id.item_home_fragment_route_label)
                    if (label != null) {
                        val isVisible = !content.travel_type_name.isNullOrEmpty()
                            && !content.start_city.isNullOrEmpty()
                        label.visible(isVisible, ItemBindRouteLabelAction(
                            this@ItemAdapter,
                            holder,
                            content
                        )
                        )
                    }
                    val flexBoxLayout = holder.getView<FlexboxLayout?>(R.id.item_home_fragment_route_flexbox)
                    if (flexBoxLayout != null) {
                        // The tag flexbox shows when ListUtil.size reports at least one tag, and
                        // filling it is delegated to ItemBindRouteTagsAction.
                        flexBoxLayout.visible(
                            ListUtil.size(content.tags) > 0,
                            ItemBindRouteTagsAction(
                                this@ItemAdapter,
                                holder,
                                content
                            )
                        )
                    }
                }
                // nearby city item
                13 -> {
                    val img =
                        holder.getView<AsyncImageView>(R.id.item_home_fragment_nearby_city_item_img)
                    setUrlWithMask(img, content.pic)
                    val title =
                        holder.getView<TextView>(R.id.item_home_fragment_nearby_city_item_title)
                    title.text = content.title
                    val visitNumber =
                        holder.getView<TextView>(R.id.item_home_fragment_nearby_city_item_content)
                    visitNumber.text = mContext.getString(
                        R.string.home_fragment_near_city_uint,
                        content.visitor_count
                    )
                }
            }
            // A click opens the detail screen first, then reports. Nearby cities send a report
            // with index position + 1 and a fixed "city" type, and routes send only an analytics
            // event. The position used is the one captured at bind time.
            holder.itemView.setOnClickListener {
                openDetail(content, mContext)
                when (type) {
                    13 -> {
                        EventAdReportManager.report(
                            position = EventAdReportManager.Position.NEIGHBORING_CITY.position,
                            index = position + 1,
                            type = "city",
                            id = content.id,
                            ad_id = ""
                        )
                    }
                    7 -> {
                        val properties = Properties().apply {
                            put("type", PageTypeHelper.getPageType())
                        }
                        AnalyticsManager.onEvent(
                            "yyn_home_jing_ping_lu_xian_click_count",
                            properties
                        )
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // Layout choice depends on the adapter's fixed type, not on viewType. Any other type
            // throws here.
            val layoutId = when (type) {
                7 -> {
                    R.layout.item_home_fragment_route_item
                }
                13 -> R.layout.item_home_fragment_nearby_city_item
                else -> throw RuntimeException("ItemAdapter # TYPE is NOT allowed")
            }
            val v = LayoutInflater.from(
                parent.context
            ).inflate(layoutId, parent, false)
            return BaseViewHolder(v)
        }
    }

    /**
     * Hot-list sub-adapter, in which each row is a bare AsyncImageView rather than an inflated
     * layout.
     */
    private inner class Business0Adapter(private val items: List<HomeFragmentResp.BusinessBean>) :
        RecyclerView.Adapter<BaseViewHolder>() {

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // The item view is the image itself, because onCreateViewHolder below builds nothing
            // else.
            val img = holder.itemView as AsyncImageView
            val (title, imgUrl, link) = items[position]
            setUrlWithMask(img, imgUrl)
            img.setOnClickListener {
                dispatchUrl(link)
                // The link is parsed to supply the type, id and ref for the hot-slot report. The
                // index is 1-based.
                val model = EventAdReportManager.parseAdUrl(link)
                EventAdReportManager.report(
                    position = EventAdReportManager.Position.HOT.position,
                    index = position + 1,
                    type = model.type,
                    id = model.id,
                    ad_id = model.ref
                )
                val properties = Properties().apply {
                    put("type", PageTypeHelper.getPageType())
                    put("index", position + 1)
                    put("title", title)
                }
                AnalyticsManager.onEvent("yyn_home_dang_ji_re_men_click_count", properties)
            }
        }

        /**
         * Each image is 150 by 80 dp with 3 dp rounded corners set on its drawee hierarchy.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val asyimg = AsyncImageView(parent.context)
            asyimg.layoutParams = ViewGroup.LayoutParams(
                DensityUtil.dpToPx(150f).toInt(),
                DensityUtil.dpToPx(80f).toInt()
            )
            val roundingParams = RoundingParams.fromCornersRadius(DensityUtil.dpToPx(3f))
            val hierachy = asyimg.hierarchy
            hierachy.roundingParams = roundingParams
            return BaseViewHolder(asyimg)
        }
    }

    /**
     * Card adapter for the swipe stack. It keeps a mutable list that the swipe callback receives
     * through the adapter it wraps.
     */
    inner class Business2Adapter(var data: MutableList<HomeFragmentResp.BusinessBean>) :
        RecyclerView.Adapter<BaseViewHolder>() {

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val img = holder.itemView as AsyncImageView
            // The bean's title, image URL and link are unpacked, and the title is sent along with
            // the analytics event.
            val (title, imgUrl, link) = data[position]
            setUrlWithMask(img, imgUrl)
            holder.itemView.setOnClickListener {
                dispatchUrl(link)
                val model = EventAdReportManager.parseAdUrl(link)
                EventAdReportManager.report(
                    position = EventAdReportManager.Position.DISCOVERY.position,
                    index = position + 1,
                    type = model.type,
                    id = model.id,
                    ad_id = model.ref
                )
                val properties = Properties().apply {
                    put("type", PageTypeHelper.getPageType())
                    put("title", title)
                    put("index", position + 1)
                }
                AnalyticsManager.onEvent("yyn_home_fa_xian_yun_nan_click_count", properties)
            }
        }

        /**
         * Cards fill the parent's width and are 100 dp tall, with the same 3 dp rounded corners.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val asyimg = AsyncImageView(parent.context)
            asyimg.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dpToPx(100f).toInt()
            )
            val roundingParams = RoundingParams.fromCornersRadius(DensityUtil.dpToPx(3f))
            val hierachy = asyimg.hierarchy
            hierachy.roundingParams = roundingParams
            return BaseViewHolder(asyimg)
        }
    }

    /**
     * Horizontal spacing for the sub-lists. The first item gets 20 dp on its left, every other
     * item gets 12 dp, and only the last item gets 20 dp on its right.
     */
    private inner class CustomDecoration : RecyclerView.ItemDecoration() {
        private val edgeSpacing = DensityUtil.dpToPx(20f).toInt()
        private val itemSpacing = DensityUtil.dpToPx(12f).toInt()

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            // For example, with three items, item 0 has a left offset of 20 dp, items 1 and 2 have
            // 12 dp, and item 2 also has a right offset of 20 dp.
            val itemPosition = parent.getChildAdapterPosition(view)
            outRect.left = if (itemPosition == 0) edgeSpacing else itemSpacing
            // With no adapter attached, the last-position value becomes -1.
            outRect.right = if (itemPosition == (parent.adapter?.itemCount?.minus(1) ?: -1)) edgeSpacing else 0
        }
    }

    companion object {
        // Used by the click listeners and bind actions of this adapter's rows.
        fun getContextFrom(adapter: HomeFragmentAdapter): Context = adapter.mContext

        /**
         * Static form of dispatchUrl that takes the adapter explicitly, so code outside the
         * adapter can reach LinkOpener through it.
         */
        fun dispatchUrl(adapter: HomeFragmentAdapter, url: String) = adapter.dispatchUrl(url)

        /**
         * Builds a styled price string, preferring avg_price over low_price. For example, avg "88"
         * gives a one-character prefix at 0..1 in size 11, "88" at 1..3 in size 15, then a space
         * and the average-price unit in grey at size 12. If neither price is valid, only the grey
         * no-price text is used.
         */
        fun getPriceText(feed: FeedCommonObject): SpannableStringBuilder {
            val sb = SpannableStringBuilder()
            val lowPrice = feed.low_price
            val avgPrice = feed.avg_price
            val context = TravelApplication.getInstance().applicationContext
            if (isValidPrice(lowPrice) || isValidPrice(avgPrice)) {
                sb.append("\uffe5")
                // The prefix gets the same color as the number, but a smaller size of 11.
                sb.setSpan(ForegroundColorSpan(Color.parseColor("#ff5858")), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                sb.setSpan(AbsoluteSizeSpan(11, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                if (isValidPrice(avgPrice)) {
                    sb.append(avgPrice)
                } else {
                    sb.append(lowPrice)
                }
                // The number starts at index 1 because the prefix is exactly one character long.
                val price_start = 1
                val price_end = sb.length
                sb.setSpan(AbsoluteSizeSpan(15, true), price_start, price_end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                sb.setSpan(ForegroundColorSpan(Color.parseColor("#ff5858")), price_start, price_end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                val priceTypeDesc: String
                // The unit text names whichever price was actually shown: the low-price unit when
                // avg_price is invalid, otherwise the average-price unit.
                priceTypeDesc = if (!isValidPrice(avgPrice)) {
                    context.getString(R.string.home_fragment_price_low_unit)
                } else {
                    context.getString(R.string.home_fragment_price_avg_unit)
                }
                val typeStart = sb.length
                // The leading space is part of the grey size-12 span.
                sb.append(" $priceTypeDesc")
                val typeEnd = sb.length
                sb.setSpan(AbsoluteSizeSpan(12, true), typeStart, typeEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                sb.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_9b9b9b)), typeStart, typeEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                sb.append(context.getString(R.string.no_price))
                sb.setSpan(AbsoluteSizeSpan(12, true), 0, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                sb.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_9b9b9b)), 0, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            return sb
        }

        private fun isValidPrice(price: String?): Boolean {
            // A price is invalid when it is null, empty or exactly "0". A value such as "0.00"
            // counts as valid.
            return price != null && price.isNotEmpty() && price != "0"
        }

        /**
         * Sends a click tracking event, then starts the screen that matches item_type. Types not
         * listed start nothing.
         */
        fun openDetail(content: FeedCommonObject, context: Context) {
            // Tracking runs inside a try, so an exception is logged through ErrorLogger and
            // navigation still happens.
            try {
                val reportEvent = EventTrackManager.ReportEvent()
                reportEvent.setItemId(content.id)
                reportEvent.setItemType(content.item_type)
                reportEvent.setAction(EventTrackManager.ReportAction.CLICK.value)
                val map = hashMapOf<String, String>().apply {
                    put("ref", content.__ref)
                }
                // The ref map is always built, but it is attached only when __ref is non-empty.
                if (!TextUtils.isEmpty(content.__ref)) {
                    reportEvent.setAttrMap(map)
                }
                EventTrackManager.INSTANCE.trackEvent(reportEvent)
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
            when (content.item_type) {
                "scenic" -> DestnationDetailActivity.startIntent(context, true, content.id)
                "city" -> DestnationDetailActivity.startIntent(context, false, content.id)
                "district" -> DistrictCardDetailActivity.startIntent(context, content.id, content.__ref)
                "ticket" -> TicketDetailActivity.startIntent(context, content.id, content.__ref)
                "hotel" -> HotelDetailActivity.startIntent(context, content.id, content.__ref)
                "cate" -> FoodDetailActivity.startIntent(context, content.id, content.__ref)
                "travel_notes", "guides", "tips", "h5_new", "select", "h5" -> {
                    val properties = Properties().apply {
                        put("title", content.title)
                    }
                    when (content.item_type) {
                        "tips" -> {
                            AnalyticsManager.onEvent(
                                "yyn_home_city_scenic_strategy_click",
                                properties
                            )
                        }
                        "guides" -> {
                            AnalyticsManager.onEvent(
                                "yyn_home_city_scenic_guide_click",
                                properties
                            )
                        }
                        "travel_notes" -> {
                            AnalyticsManager.onEvent(
                                "yyn_home_city_scenic_travel_notes_click",
                                properties
                            )
                        }
                    }
                    BaseWebViewActivity.startIntent(context, content.h5_url, content.__ref, content.item_type)
                }
                "travelline" -> TravelLineDetailActivity.startIntent(context, content.h5_url, content.__ref)
                "live" -> ContentOpener.open(context, content.id, "live", content.__ref)
                "video" -> ContentOpener.open(
                    context,
                    content.id,
                    "video",
                    content.__ref
                )
                "image" -> {
                    // Image items open the image viewer with a one-element list built from pic,
                    // starting at index 0.
                    val images = ArrayList<Image>()
                    images.add(Image(content.pic))
                    ImageDetailActivity.startIntent(context, images, 0, images.size, true)
                }
            }
        }
    }
}
