/*
 * Renders a home-feed block as a horizontal row of cards with a tab header. initData builds one
 * TabData per recommend section present in the model, each with its own ItemAdapter. With one tab
 * it shows a plain title; with several it shows radio buttons, and checking one swaps the
 * RecyclerView adapter. curTabData holds the tab on screen: the radio listener writes it, and
 * refreshMoreButton reads it to decide where the "more" view navigates. CustomDecoration sets the
 * spacing between cards.
 */
package com.bralera.yyn.ui.view.home

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.adapter.HomeFragmentAdapter
import com.bralera.yyn.event.TabSwitchEvent
import com.bralera.yyn.feature.home.fragment.CurHomeShowCity
import com.bralera.yyn.manager.EventAdReportManager
import com.bralera.yyn.manager.LinkOpener
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.model.HomeFragmentItemModel
import com.bralera.yyn.model.HotelSearchKeywordHistory
import com.bralera.yyn.network.model.FeedCommonObject
import com.bralera.yyn.ui.food.FoodListActivity
import com.bralera.yyn.ui.hotel.HotelListActivity
import com.bralera.yyn.ui.ticket.TicketActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.DrawableCenterTextView
import com.bralera.yyn.ui.view.calendar.CalendarUtils
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.DensityUtil
import org.greenrobot.eventbus.EventBus

class HomeTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Per-tab bundle. type selects both the card layout in ItemAdapter (20 versus the rest) and
     * the "more" destination in refreshMoreButton. The adapter is built once per tab and reused on
     * every switch.
     */
    data class TabData(
        val type: Int,
        val title: String?,
        val list: List<FeedCommonObject>?,
        val itemAdapter: ItemAdapter,
        val moreUrl: String? = null,
        @IdRes val checkId: Int
    )

    /**
     * Shared state written by initData and the radio listener and read by refreshMoreButton. It
     * stays null until initData finds at least one tab.
     */
    private var curTabData: TabData? = null

    /**
     * The layout is inflated with this view as parent, so initData can look up its children with
     * findViewById.
     */
    init {
        LayoutInflater.from(context).inflate(
            R.layout.item_home_fragment_tablayout, this
        )
        orientation = VERTICAL
        findViewById<RecyclerView>(R.id.item_home_fragment_tablayout_recycler_view).apply {
            addItemDecoration(CustomDecoration())
            // Cards scroll horizontally. The adapter is attached later by initData, per tab.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
    }

    /**
     * Tabs are appended in a fixed order: scenic, food, hotel, select. A tab's index in the list,
     * not its type, decides which radio button shows it. For example, with no scenic section, the
     * food tab lands on radio_0.
     */
    internal fun initData(homeFragmentItemModel: HomeFragmentItemModel) {
        if (homeFragmentItemModel.type != 17) {
            AssertionError("HomeTabLayout Type is Error.")
        }

        val tabs: MutableList<TabData> = mutableListOf()
        homeFragmentItemModel.scenicRecommend?.also {
            tabs.add(
                TabData(
                    10,
                    it.title,
                    it.list,
                    ItemAdapter(it.list, 10),
                    null,
                    R.id.item_home_fragment_tablayout_radio_0
                )
            )
        }
        homeFragmentItemModel.cateRecommend?.also {
            tabs.add(
                TabData(
                    11,
                    it.title,
                    it.list,
                    ItemAdapter(it.list, 11),
                    null,
                    R.id.item_home_fragment_tablayout_radio_1
                )
            )
        }
        homeFragmentItemModel.hotelRecommend?.also {
            // Hotel and select sections are skipped when their list is null. Scenic and food are
            // added whenever the section object exists.
            val list = it.list ?: return@also
            tabs.add(
                TabData(
                    12,
                    it.title,
                    list,
                    ItemAdapter(list, 12),
                    null,
                    R.id.item_home_fragment_tablayout_radio_2
                )
            )
        }

        homeFragmentItemModel.selectRecommend?.also {
            val list = it.list ?: return@also
            tabs.add(
                TabData(
                    20,
                    it.title,
                    list,
                    ItemAdapter(list, 20),
                    it.more_url,
                    R.id.item_home_fragment_tablayout_radio_3
                )
            )
        }

        // With no sections, the method returns before any view is touched. No adapter and no
        // "more" click listener are set.
        if (tabs.size == 0) {
            return
        }

        // The single-title view and the radio group are mutually exclusive. Exactly one tab uses
        // this title view and the adapter is set here directly; otherwise the view is hidden.
        findViewById<TextView>(R.id.item_home_fragment_tablayout_one_radio).apply {
            if (tabs.size != 1) {
                visibility = View.GONE
            } else {
                curTabData = tabs[0]
                curTabData?.also {
                    this@HomeTabLayout.findViewById<TextView>(R.id.item_home_fragment_tablayout_one_radio).text =
                        it.title
                    this@HomeTabLayout.findViewById<RecyclerView>(R.id.item_home_fragment_tablayout_recycler_view).adapter =
                        it.itemAdapter
                }
                visibility = View.VISIBLE
            }
        }
        // Only runs the rest of this block when there are two to four tabs.
        findViewById<RadioGroup>(R.id.item_home_fragment_tablayout_radio_group).apply {
            if (tabs.size == 1) {
                visibility = View.GONE
                return@apply
            }
            // tabs.size must > 1
            this@HomeTabLayout.findViewById<RadioButton>(R.id.item_home_fragment_tablayout_radio_3).visibility = View.GONE
            val radioBtn2 =
                this@HomeTabLayout.findViewById<RadioButton>(R.id.item_home_fragment_tablayout_radio_2).apply {
                    visibility = View.GONE
                }
            tabs.forEachIndexed { index, tabData ->
                when (index) {
                    0 -> this@HomeTabLayout.findViewById<RadioButton>(R.id.item_home_fragment_tablayout_radio_0).text =
                        tabData.title
                    1 -> this@HomeTabLayout.findViewById<RadioButton>(R.id.item_home_fragment_tablayout_radio_1).text =
                        tabData.title
                    2 -> radioBtn2.apply {
                        visibility = View.VISIBLE
                        text = tabData.title
                    }
                    3 -> this@HomeTabLayout.findViewById<RadioButton>(R.id.item_home_fragment_tablayout_radio_3).apply {
                        visibility = View.VISIBLE
                        text = tabData.title
                    }
                }
            }
            // Maps the checked button back to a tab by index. tabs[0] and tabs[1] are safe because
            // this branch needs at least two tabs. Indices 2 and 3 use getOrNull because those
            // tabs may not exist.
            setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.item_home_fragment_tablayout_radio_0 -> {
                        this@HomeTabLayout.findViewById<RadioButton>(R.id.item_home_fragment_tablayout_radio_0).apply {
                            selectButton(this)
                        }
                        curTabData = tabs[0]
                    }
                    R.id.item_home_fragment_tablayout_radio_1 -> {
                        this@HomeTabLayout.findViewById<RadioButton>(R.id.item_home_fragment_tablayout_radio_1).apply {
                            selectButton(this)
                        }
                        curTabData = tabs[1]
                    }
                    R.id.item_home_fragment_tablayout_radio_2 -> {
                        this@HomeTabLayout.findViewById<RadioButton>(R.id.item_home_fragment_tablayout_radio_2).apply {
                            selectButton(this)
                        }
                        curTabData = tabs.getOrNull(2)
                    }
                    R.id.item_home_fragment_tablayout_radio_3 -> {
                        this@HomeTabLayout.findViewById<RadioButton>(R.id.item_home_fragment_tablayout_radio_3).apply {
                            selectButton(this)
                        }
                        curTabData = tabs.getOrNull(3)
                    }
                }
                // Swaps the whole adapter rather than its data, then rebinds the "more" click to
                // the new tab's type.
                curTabData?.also {
                    this@HomeTabLayout.findViewById<RecyclerView>(R.id.item_home_fragment_tablayout_recycler_view).adapter =
                        it.itemAdapter
                    refreshMoreButton()
                }

            }
            this@HomeTabLayout.findViewById<RadioButton>(R.id.item_home_fragment_tablayout_radio_0).apply {
                selectButton(this)
            }

            curTabData = tabs[0]
            curTabData?.also {
                this@HomeTabLayout.findViewById<RecyclerView>(R.id.item_home_fragment_tablayout_recycler_view).adapter =
                    it.itemAdapter
            }
            visibility = View.VISIBLE
        }
        // Runs for both the single-tab and multi-tab paths, so the "more" view always targets the
        // tab currently shown.
        refreshMoreButton()
    }

    /**
     * Unselected style is 12sp, normal weight, unchecked. selectButton clears all four buttons
     * with this before highlighting one.
     */
    private fun resetButton(radioButton: RadioButton) {
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        radioButton.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        radioButton.isChecked = false
    }

    private fun resetRadioButtons() {
        resetButton(findViewById<RadioButton>(R.id.item_home_fragment_tablayout_radio_0))
        resetButton(findViewById<RadioButton>(R.id.item_home_fragment_tablayout_radio_1))
        resetButton(findViewById<RadioButton>(R.id.item_home_fragment_tablayout_radio_2))
        resetButton(findViewById<RadioButton>(R.id.item_home_fragment_tablayout_radio_3))
    }

    /**
     * Replaces the "more" click listener with one bound to the current tab's type and moreUrl.
     * When curTabData is null, any earlier listener is left in place. A type outside 10, 11, 12
     * and 20 gives a listener that does nothing.
     */
    private fun refreshMoreButton() {
        val moreButton =
            findViewById<DrawableCenterTextView>(R.id.item_home_fragment_tablayout_more)
        curTabData?.also { tabData ->
            moreButton.findViewById<DrawableCenterTextView>(R.id.item_home_fragment_tablayout_more).apply {
                setOnClickListener {
                    when (tabData.type) {
                        // Type 10 opens TicketActivity and type 11 opens FoodListActivity, with no
                        // arguments.
                        10 -> TicketActivity.startIntent(context)
                        11 -> FoodListActivity.startIntent(context)
                        12 -> {
                            HotelSearchKeywordHistory.HotelSearchKeyword().run {
                                // When isPastDayStart is false, the stay is shifted back one day:
                                // check-in yesterday, check-out today. Otherwise it is today to
                                // tomorrow.
                                val beforeOneHour = CalendarUtils.isPastDayStart(CalendarUtils.currentTime())
                                val today = CalendarUtils.getToday()
                                setCheckInDay(if (beforeOneHour) today else today.calendarYesterday)
                                setCheckOutDay(if (beforeOneHour) today.calendarTomorrow else today)
                                // The hotel search also carries the city currently shown on the
                                // home screen.
                                setCity(CurHomeShowCity.getCurHomeShowCity())
                                HotelListActivity.startIntent(context, this)
                            }
                        }
                        20 -> {
                            // Type 20 opens moreUrl when it is non-empty. Otherwise it posts
                            // TabSwitchEvent(1) on the default EventBus, for whichever subscriber
                            // handles tab switches.
                            if (!TextUtils.isEmpty(tabData.moreUrl)) {
                                LinkOpener.open(context, tabData.moreUrl)
                            } else {
                                EventBus.getDefault().post(TabSwitchEvent(1))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Selected style is 16sp and bold. All buttons are reset first, so only one looks selected.
     */
    private fun selectButton(radioButton: RadioButton) {
        resetRadioButtons()
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        radioButton.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        radioButton.isChecked = true
    }

    /**
     * One adapter per tab. type 20 gets narrower, squarer images; every other type shares one
     * size. Only type 10 reports clicks.
     */
    inner class ItemAdapter(
        private val data: List<FeedCommonObject>,
        private val type: Int
    ) : RecyclerView.Adapter<BaseViewHolder>() {

        /**
         * Card width in px: screen width minus 20 + 12 + 12 dp (the same edge and item spacings
         * CustomDecoration uses), divided by 2.075, so a little over two cards fit. Example: a
         * 360dp screen gives 316 / 2.075 ≈ 152dp. The value is computed lazily, once per adapter.
         */
        private val imgWidth: Int by lazy {
            DensityUtil.dpToPx(
                (PhoneInfoManager.INSTANCE.screenWidthDp - 20 - 12 - 12) / 2.075F
            ).toInt()
        }

        /**
         * Narrower width for type 20, about 2.75 cards per screen. Example: 316 / 2.75 ≈ 115dp on
         * a 360dp screen.
         */
        private val imgMallWidth: Int by lazy {
            DensityUtil.dpToPx(
                (PhoneInfoManager.INSTANCE.screenWidthDp - 20 - 12 - 12) / 2.75F
            ).toInt()
        }

        override fun getItemCount(): Int = data.size
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // Guard against a position beyond the list size.
            if (position >= itemCount) {
                return
            }
            // This local shadows the adapter's data field; below, data means the single item.
            val data = this.data[position]
            val picView =
                holder.getView<AsyncImageView>(R.id.item_home_fragment_scenic_food_hotel_img)

            if (type == 20) {
                // mall item page
                with(picView.layoutParams) {
                    width = imgMallWidth
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                // Type 20 uses a 1.14 aspect ratio; other types use 1.52.
                picView.setAspectRatio(1.14f)
            } else {
                with(picView.layoutParams) {
                    width = imgWidth
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                picView.setAspectRatio(1.52f)
            }
            picView.loadImageWithPlaceholder(
                data.pic,
                ContextCompat.getDrawable(picView.context, R.drawable.bg_item_image_mask)
            )
            holder.getView<TextView>(R.id.item_home_fragment_scenic_food_hotel_first_line).text =
                data.title
            holder.getView<TextView>(R.id.item_home_fragment_scenic_food_hotel_second_line_0).text =
                HomeFragmentAdapter.getPriceText(data)
            holder.getView<TextView>(R.id.item_home_fragment_scenic_food_hotel_second_line_1).text =
                data.distance

            holder.getView<TextView>(R.id.item_home_fragment_scenic_tag).apply {
                // Only the first promotion tag is shown. Visibility is set on both branches so a
                // recycled holder does not keep a tag from an earlier item.
                val displayStyle = if (data.sales_promotion_tags.isNullOrEmpty()) {
                    View.GONE
                } else {
                    text = data.sales_promotion_tags!![0]
                    View.VISIBLE
                }
                visibility = displayStyle
            }

            // Every type opens the item's detail. Only type 10 also sends a click report, with a
            // 1-based pos_number, so the first card reports 1.
            holder.itemView.setOnClickListener {
                HomeFragmentAdapter.openDetail(data, context)
                if (type == 10) {
                    EventAdReportManager.instance.reportClick(
                        position =
                        EventAdReportManager.Position.HOT_SPOTS_LIST.position,
                        pos_number = position + 1,
                        content_type = "scenic",
                        content_id = data.id,
                        content_name = ""
                    )
                }
            }
        }

        /**
         * All types use one item layout; onBindViewHolder sets the size differences.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BaseViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.item_home_fragment_scenic_food_hotel_item,
                        parent, false
                    )
            )
        }
    }

    /**
     * Horizontal insets: the first card gets 20dp on its left, others get 12dp, and the last card
     * gets 20dp on its right. Example with three cards: (20, 0), (12, 0), (12, 20). A single card
     * gets 20dp on both sides.
     */
    private class CustomDecoration : RecyclerView.ItemDecoration() {
        /**
         * Converted to px once, when the decoration is created in init.
         */
        private val edgeSpacing = DensityUtil.dpToPx(20f).toInt()
        private val itemSpacing = DensityUtil.dpToPx(12f).toInt()
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left =
                if (parent.getChildAdapterPosition(view) == 0) edgeSpacing else itemSpacing
            // the last item gets the edge spacing on its right side
            outRect.right =
                if (parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1) edgeSpacing else 0
        }
    }

}
