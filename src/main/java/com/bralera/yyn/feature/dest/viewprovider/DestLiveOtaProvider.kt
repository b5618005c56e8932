/*
 * Builds a home-section floor with two rows of tabs over a grid of article cards, and converts a
 * guide model into the entry that drives it. mapper2DestTwoTierSectionEntry turns the play, hotel
 * and food groups into primary tabs, secondary tabs per primary, and maps keyed by
 * "primaryTitle_secondaryTitle" holding items, column counts and more-button text and URLs.
 * onBindViewHolder rebuilds both radio groups and the grid from the entry's selected flags. Its
 * two checked-change listeners write the new selection back into the TabBarEntity flags, then
 * refill a shared Items list and the more button. The secondary listener reads the primary
 * selection from those flags, so the primary flags must be updated first.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.feature.dest.model.DestOtaGuide
import com.bralera.yyn.feature.homedest.viewproviders.HomeSectionViewProvider
import com.bralera.yyn.feature.homedest.viewproviders.SmallCardGuidesViewProvider
import com.bralera.yyn.feature.homedest.viewproviders.SmallCardLineViewProvider
import com.bralera.yyn.model.DestTwoTierSectionEntry
import com.bralera.yyn.model.ISectionEntity
import com.bralera.yyn.model.TabBarEntity
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.decoration.GridSpacingItemDecoration3
import com.bralera.yyn.ui.view.button.DrawableRadioButton
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil

class DestLiveOtaProvider : HomeSectionViewProvider<DestTwoTierSectionEntry>() {

    companion object {
        /**
         * Compared against each primary tab's id in genPrimaryRadioButton to give that tab a wider
         * end margin.
         */
        const val TYPE_LIVE_ID = "city-scenic-live"
        /**
         * Groups are handled in the fixed order play, hotel, food, and a null group adds neither a
         * primary tab nor a secondary list. Every per-tab map uses the key
         * "${group.title}_${dest.title}", so a null title becomes the text "null" in the key. Two
         * children with the same title in one group add two tabs but share one key, and the later
         * child's values overwrite the earlier ones.
         */
        fun mapper2DestTwoTierSectionEntry(entity: DestOtaGuide): DestTwoTierSectionEntry {
            val entry = DestTwoTierSectionEntry()
            val primaryTabBars = mutableListOf<TabBarEntity>()
            val totalData = mutableMapOf<String, List<ArticleEntityV3>>()
            val secondaryTabBars = mutableListOf<Pair<String, List<TabBarEntity>>>()
            val secondaryMoreBtnTitles = mutableMapOf<String, String>()
            val secondaryMoreBtnUrls = mutableMapOf<String, String>()
            val secondaryColumns = mutableMapOf<String, Int>()
            // Inside this run and the plain run below, this stays the play group, so this.title is
            // the primary title used in every key.
            entity.play?.run {
                primaryTabBars.add(TabBarEntity(title ?: "", title, false))
                val children = mutableListOf<TabBarEntity>()
                // Null children are dropped before indexing, so index counts only the non-null
                // children.
                this.list?.filterNotNull()?.forEachIndexed { index, dest ->
                    run {
                        // A child with a blank title adds no tab but still writes its map entries.
                        // Only index 0 is marked selected, so if that child's title is blank, no
                        // secondary tab starts selected.
                        if (!dest.title.isNullOrBlank()) {
                            children.add(TabBarEntity(dest.title ?: "", dest.title ?: "", index == 0))
                        }
                        secondaryColumns["${this.title}_${dest.title}"] = dest.columns
                        totalData["${this.title}_${dest.title}"] =
                            dest.list?.filterIndexed { i, _ -> i < dest.columns * 2 } ?: emptyList()
                        secondaryMoreBtnTitles["${this.title}_${dest.title}"] = dest.moreTitle ?: ""
                        secondaryMoreBtnUrls["${this.title}_${dest.title}"] = dest.moreUrl ?: ""
                    }
                }
                val pair = Pair(title ?: "", children)
                secondaryTabBars.add(pair)
            }

            entity.hotel?.run {
                primaryTabBars.add(TabBarEntity(title ?: "", title, false))
                val children = mutableListOf<TabBarEntity>()
                this.list?.filterNotNull()?.forEachIndexed { index, dest ->
                    run {
                        if (!dest.title.isNullOrBlank()) {
                            children.add(TabBarEntity(dest.title ?: "", dest.title ?: "", index == 0))
                        }
                        secondaryColumns["${this.title}_${dest.title}"] = dest.columns
                        // Hotel and food lists are stored whole; the bind code caps them later to
                        // spanCount * 2.
                        totalData["${this.title}_${dest.title}"] = dest.list ?: emptyList()
                        secondaryMoreBtnTitles["${this.title}_${dest.title}"] = dest.moreTitle ?: ""
                        secondaryMoreBtnUrls["${this.title}_${dest.title}"] = dest.moreUrl ?: ""
                    }
                }
                val pair = Pair(title ?: "", children)
                secondaryTabBars.add(pair)
            }

            entity.food?.run {
                primaryTabBars.add(TabBarEntity(title ?: "", title, false))
                val children = mutableListOf<TabBarEntity>()
                this.list?.filterNotNull()?.forEachIndexed { index, dest ->
                    run {
                        if (!dest.title.isNullOrBlank()) {
                            children.add(TabBarEntity(dest.title ?: "", dest.title ?: "", index == 0))
                        }
                        secondaryColumns["${this.title}_${dest.title}"] = dest.columns
                        totalData["${this.title}_${dest.title}"] = dest.list ?: emptyList()
                        secondaryMoreBtnTitles["${this.title}_${dest.title}"] = dest.moreTitle ?: ""
                        secondaryMoreBtnUrls["${this.title}_${dest.title}"] = dest.moreUrl ?: ""
                    }
                }
                val pair = Pair(title ?: "", children)
                secondaryTabBars.add(pair)
            }
            // Only the first primary tab that was added starts selected. That is play if present,
            // otherwise hotel, otherwise food. With all three groups null, the lists stay empty.
            primaryTabBars.firstOrNull()?.selected = true
            entry.primaryTabBars = primaryTabBars
            entry.secondaryTabBars = secondaryTabBars
            entry.totalData = totalData
            entry.secondaryMoreBtnTitles = secondaryMoreBtnTitles
            entry.secondaryMoreBtnUrls = secondaryMoreBtnUrls
            entry.secondaryColumns = secondaryColumns
            return entry
        }
    }

    /**
     * One shared instance lets onBindViewHolder remove it before adding it, so repeated binds on
     * the same RecyclerView never register it twice.
     */
    private val noInterceptTouchListener = object : RecyclerView.SimpleOnItemTouchListener() {
        // touches are handled by the item views themselves
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            return false
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dest_city_guid_ota_floor_layout
    }

    override fun convertSectionEntry(item: DestTwoTierSectionEntry): ISectionEntity? {
        return null
    }


    /**
     * The selected flag sets both the checked state and the text size: 22sp checked, 16sp
     * otherwise. Only the first tab gets a start margin, and each tab gets _16dp at its end.
     * Position and isLast come from the caller's index in the primary list.
     */
    private fun genPrimaryRadioButton(ctx: Context, _id: Int, tabBarEntry: TabBarEntity, position: Int, isLast: Boolean): RadioButton {
        val radioButton = DrawableRadioButton(ctx)
        radioButton.id = _id
        radioButton.isClickable = true
        radioButton.isChecked = tabBarEntry.selected
        radioButton.textSize = if (radioButton.isChecked) 22f else 16f
        val layoutParams = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.WRAP_CONTENT,
            RadioGroup.LayoutParams.MATCH_PARENT)
        layoutParams.marginStart = if (position == 0) _16dp else 0
        layoutParams.marginEnd = _16dp
        layoutParams.gravity = Gravity.CENTER
        radioButton.setButtonDrawable(R.color.transparent)
        radioButton.setBackgroundResource(R.drawable.dest_liveota_tab_bg_selector)
        radioButton.includeFontPadding = false
        radioButton.gravity = Gravity.BOTTOM
        radioButton.setTextColor(ContextCompat.getColor(ctx, R.color.color_333333))
        radioButton.includeFontPadding = false
        val text = SpannableString(tabBarEntry.title)
        // Bold is applied over the whole title as a span rather than through the typeface.
        text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        radioButton.text = text
        radioButton.isChecked = tabBarEntry.selected
        // The live tab gets a 36dp end margin instead of _16dp, unless it is the last tab.
        if (tabBarEntry.id == TYPE_LIVE_ID && !isLast) {
            layoutParams.marginEnd = DisplayUtil.dpToPixelsFloat(36f).toInt()
        }
        radioButton.layoutParams = layoutParams
        return radioButton
    }

    /**
     * getMoreBtn's result is used as a pair of button text and target URL, and null hides the
     * button. The listener is replaced on every call, so a click always opens the URL of the tab
     * pair applied most recently.
     */
    private fun applyMoreBtn(entity: DestTwoTierSectionEntry, selectPrimaryTabBar: TabBarEntity?, selectSecondaryTabBarTitle: String, moreBtnView: TextView, holder: SimpleViewHolder) {
        val moreBtn = entity.getMoreBtn(selectPrimaryTabBar?.title ?: "", selectSecondaryTabBarTitle)
        if (moreBtn == null) {
            moreBtnView?.gone()
        } else {
            moreBtnView.text = moreBtn.first
            moreBtnView?.visible()
            moreBtnView.setOnClickListener {
                val url = moreBtn.second
                // An empty URL leaves the button visible but makes its click do nothing.
                if (url.isNotEmpty()) {
                    holder.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        }
    }

    /**
     * All six providers are registered for the same class, ArticleEntityV3. Which one renders a
     * given item is left to SimpleAdapter.
     */
    fun registerProvider(adapter: SimpleAdapter) {
        adapter.register(DestCityScenicViewProvider(), ArticleEntityV3::class.java)
        adapter.register(SmallCardGuidesViewProvider(), ArticleEntityV3::class.java)
        adapter.register(SmallCardLineViewProvider(true), ArticleEntityV3::class.java)
        adapter.register(DestCityRecommendProvider(), ArticleEntityV3::class.java)
        adapter.register(DestCateProvider(), ArticleEntityV3::class.java)
        adapter.register(DestHotelProvider { }, ArticleEntityV3::class.java)
    }

    /**
     * The holder is reused across binds, so both radio groups are emptied and rebuilt, and the
     * grid gets a new adapter each time. State survives only in the entity's selected flags.
     */
    override fun onBindViewHolder(holder: SimpleViewHolder, entity: DestTwoTierSectionEntry, position: Int) {
        val primaryTabBar = holder.getView<RadioGroup>(R.id.primary_tab_bar_radiogroup)
        primaryTabBar.removeAllViews()
        // Generated ids are kept in tab order so the listener can map a checkedId back to an index
        // into primaryTabBars.
        val priViewIds = mutableListOf<Int>()
        var selectPrimaryTabBar: TabBarEntity? = null
        entity.primaryTabBars?.forEachIndexed { index: Int, tabBarEntry: TabBarEntity ->
            if (tabBarEntry.selected) {
                // If more than one primary tab is flagged, the last flagged one wins.
                selectPrimaryTabBar = tabBarEntry
            }
            val _id: Int = ViewCompat.generateViewId()
            priViewIds.add(_id)
            primaryTabBar?.addView(genPrimaryRadioButton(holder.context, _id, tabBarEntry, index, index == (entity.primaryTabBars?.size ?: 0) - 1))
        }

        val secondaryHsv: HorizontalScrollView = holder.getView(R.id.secondary_tab_bar_hsv)
        val secondaryTabBars: List<Pair<String, List<TabBarEntity>?>?>? = entity.secondaryTabBars?.filter { it.first == selectPrimaryTabBar?.title }
        // The secondary strip shows only when the selected primary has at least two child tabs.
        // The elvis binds tighter than <=, so a missing list counts as size 0 and is hidden.
        if (secondaryTabBars?.firstOrNull()?.second.isNullOrEmpty() || secondaryTabBars?.firstOrNull()?.second?.size ?: 0 <= 1) {
            secondaryHsv?.gone()
        } else {
            secondaryHsv?.visible()
        }
        // Holds the title of the flagged secondary tab. It stays "" when none is flagged, and that
        // empty title is then used in the data, column and more-button lookups.
        var condit2 = ""

        val secondaryTabBar: RadioGroup = holder.getView(R.id.secondary_tab_bar_radiogroup)
        secondaryTabBar.removeAllViews()
        val secViewIds = mutableListOf<Int>()
        entity.secondaryTabBars?.filter { it.first == selectPrimaryTabBar?.title }?.forEach { pair: Pair<String, List<TabBarEntity>> ->
            pair.second.filter { it.title != "" }
            pair.second.forEachIndexed { index: Int, tabBarEntry: TabBarEntity ->
                if (tabBarEntry.selected) {
                    condit2 = tabBarEntry.title ?: ""
                }
                val _id: Int = ViewCompat.generateViewId()
                secViewIds.add(_id)
                secondaryTabBar.addView(
                    genRadioButton(holder.context, _id, tabBarEntry, index, index == pair.second.size - 1))
            }
        }
        //根据联动条件设置列表
        val recyclerView: RecyclerView = holder.getView(R.id.multiviewtype_base_rv_list)
        // A var because applySpanCount reassigns it, and the listeners' item caps read the new
        // value.
        var spanCount = entity.getSpanCount(selectPrimaryTabBar?.title ?: "", condit2)
        recyclerView.layoutManager = GridLayoutManager(holder.context, spanCount)
        val dpToPixels = DisplayUtil.dpToPixels(holder.context, 16f)
        recyclerView.setPadding(dpToPixels, 0, dpToPixels, 0)
        // Drops the decoration from an earlier bind so spacings don't stack. At most one is added
        // per bind or tab switch.
        if (recyclerView.itemDecorationCount != 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        val verticalSpacing = DisplayUtil.dpToPixels(holder.context, 4f)
        val horizontalSpacing = DisplayUtil.dpToPixels(holder.context, 20f)
        recyclerView.addItemDecoration(GridSpacingItemDecoration3(spanCount, verticalSpacing, horizontalSpacing, false))
        val items = Items()
        var secondList: List<ArticleEntityV3> = entity.getActualData(selectPrimaryTabBar?.title ?: "", condit2) ?: mutableListOf()
        // The grid shows at most two rows: spanCount 4 with 10 items keeps the first 8.
        items.addAll(secondList.filterIndexed { index, _ -> index < spanCount * 2 }!!)
        // items is the same list the listeners later clear and refill, so notifyDataSetChanged on
        // this adapter is enough to redraw.
        val decor = SimpleAdapter(holder.context, items, recyclerView)
        registerProvider(decor)
        recyclerView.adapter = decor
        // Removing first keeps exactly one registration of the shared listener after any number of
        // binds.
        recyclerView.removeOnItemTouchListener(noInterceptTouchListener)
        recyclerView.addOnItemTouchListener(noInterceptTouchListener)
        val moreBtnView: TextView = holder.getView(R.id.multiviewtype_base_more)
        applyMoreBtn(entity, selectPrimaryTabBar, condit2, moreBtnView, holder)
        // The grid takes the columns, spacing and item cap of the tab pair shown.
        fun applySpanCount(primaryTitle: String, secondaryTitle: String) {
            // Updates the captured spanCount and the existing GridLayoutManager in place instead
            // of installing a new manager.
            spanCount = entity.getSpanCount(primaryTitle, secondaryTitle)
            (recyclerView.layoutManager as? GridLayoutManager)?.spanCount = spanCount
            if (recyclerView.itemDecorationCount != 0) {
                recyclerView.removeItemDecorationAt(0)
            }
            recyclerView.addItemDecoration(GridSpacingItemDecoration3(spanCount, verticalSpacing, horizontalSpacing, false))
        }
        primaryTabBar?.setOnCheckedChangeListener { _, checkedId ->
            val checkedPos = priViewIds.indexOf(checkedId)
            val checkedTab = entity.primaryTabBars?.getOrNull(checkedPos) ?: return@setOnCheckedChangeListener
            // Selection is exclusive and compared by identity of the entry, so exactly the checked
            // primary is flagged afterwards.
            entity.primaryTabBars?.forEach { it.selected = it == checkedTab }
            // Text sizes follow the RadioButtons' checked states rather than the entity flags.
            for (i in 0 until primaryTabBar.childCount) {
                val child = primaryTabBar.getChildAt(i) as? RadioButton ?: continue
                child.textSize = if (child.isChecked) 22f else 16f
            }
            // rebuild the secondary tabs of the newly checked primary tab
            val children = entity.secondaryTabBars?.firstOrNull { it.first == checkedTab.title }?.second.orEmpty()
            // Same rule as the initial bind: the strip appears only with two or more child tabs.
            if (children.size > 1) {
                secondaryHsv?.visible()
            } else {
                secondaryHsv?.gone()
            }
            var checkedSecondaryTitle = ""
            // The secondary listener indexes into secViewIds, so it must be cleared together with
            // the removed buttons before new ids are added.
            secViewIds.clear()
            secondaryTabBar.removeAllViews()
            children.forEachIndexed { index: Int, tabBarEntry: TabBarEntity ->
                if (tabBarEntry.selected) {
                    checkedSecondaryTitle = tabBarEntry.title ?: ""
                }
                val _id: Int = ViewCompat.generateViewId()
                secViewIds.add(_id)
                secondaryTabBar.addView(
                    genRadioButton(holder.context, _id, tabBarEntry, index, index == children.size - 1))
            }
            // The span count must be updated before refilling, because the cap on the next lines
            // reads spanCount.
            applySpanCount(checkedTab.title ?: "", checkedSecondaryTitle)
            secondList = entity.getActualData(checkedTab.title ?: "", checkedSecondaryTitle) ?: mutableListOf()
            items.clear()
            items.addAll(secondList.filterIndexed { index, _ -> index < spanCount * 2 })
            decor.notifyDataSetChanged()
            applyMoreBtn(entity, checkedTab, checkedSecondaryTitle, moreBtnView, holder)
        }
        secondaryTabBar.setOnCheckedChangeListener { _, checkedId ->
            val checkedPos = secViewIds.indexOf(checkedId)
            // The primary title comes from the flags, not from a captured value, so this listener
            // follows primary switches made after bind.
            val primaryTitle = entity.primaryTabBars?.firstOrNull { it.selected }?.title ?: ""
            val children = entity.secondaryTabBars?.firstOrNull { it.first == primaryTitle }?.second.orEmpty()
            // children is the list the current buttons were built from, so checkedPos indexes it
            // directly. An unmatched id returns early.
            val checkedTab = children.getOrNull(checkedPos) ?: return@setOnCheckedChangeListener
            // Only the flags within the current primary's children change, so each primary keeps
            // its own secondary selection.
            children.forEach { it.selected = it == checkedTab }
            val checkedTitle = checkedTab.title ?: ""
            applySpanCount(primaryTitle, checkedTitle)
            secondList = entity.getActualData(primaryTitle, checkedTitle) ?: mutableListOf()
            items.clear()
            items.addAll(secondList.filterIndexed { index, _ -> index < spanCount * 2 })
            decor.notifyDataSetChanged()
            // Same logic as applyMoreBtn, written inline with the primary title instead of the
            // TabBarEntity.
            val moreBtn = entity.getMoreBtn(primaryTitle, checkedTitle)
            if (moreBtn == null) {
                moreBtnView?.gone()
            } else {
                moreBtnView.text = moreBtn.first
                moreBtnView?.visible()
                moreBtnView.setOnClickListener {
                    val url = moreBtn.second
                    if (url.isNotEmpty()) {
                        holder.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
            }
        }
    }


}
