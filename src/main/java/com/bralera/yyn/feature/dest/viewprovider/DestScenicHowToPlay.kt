/*
 * Renders a feed section for items of type "play": a title, a subtitle, up to three tabs and a
 * two-column grid of article cards. convertSectionEntry builds the tabs from whichever of the
 * three play-guide groups exist, tagging them "0", "1" and "2". onBindViewHolder applies the title
 * and tabs, sets up a fresh grid adapter, and installs a tab listener that swaps the grid items,
 * the "more" link and an analytics event for the chosen group. Work is done only while the item's
 * isForceRefesh flag is set. After wiring, the first tab button is checked in a task posted to the
 * radio group.
 */
package com.bralera.yyn.feature.dest.viewprovider

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.utils.DensityUtil
import com.bralera.yyn.R
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.feature.homedest.viewproviders.HomeSectionViewProvider
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.BaseSectionEntry
import com.bralera.yyn.model.TabBarEntity
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.decoration.GridSpacingItemDecoration3
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils
import java.util.Properties

class DestScenicHowToPlay : HomeSectionViewProvider<HomeFragmentItemModelV3>() {

    /**
     * Kept from the most recent bind; each call to onBindViewHolder overwrites mHolder, even when
     * the refresh is skipped.
     */
    private var mHolder: SimpleViewHolder? = null
    private var mEntity: BaseSectionEntry? = null
    private var mSubAdapter: SimpleAdapter? = null

    override fun accept(t: HomeFragmentItemModelV3?, position: Int): Boolean {
        // A null item gives null here, which never equals "play", so it is rejected.
        return t?.type == "play"
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, item: HomeFragmentItemModelV3, position: Int) {
        mHolder = holder

        // Rebinding an item whose flag is already cleared keeps whatever the view showed before.
        if (!item.isForceRefesh) {
            return
        }
        // Cleared before any other work, so later binds of the same item skip rebuilding until
        // something sets the flag again.
        item.isForceRefesh = false
        val entity = convertSectionEntry(item) ?: return
        mEntity = entity
        applyTitle(holder, entity.title)
        applySubTitle(holder, entity.subTitle)
        applyTabBarLayout(holder, entity.tabBars, position)
        val recyclerView = holder.getView<RecyclerView>(R.id.multiviewtype_base_rv_list)
        // Layout and spacing must be set before the adapter is attached below.
        initRecyclerView(recyclerView, holder)
        // A new adapter is built on each refresh, replacing the one held from an earlier bind.
        val adapter = SimpleAdapter(holder.context, Items(), recyclerView)
        mSubAdapter = adapter

        adapter?.let { subAdapter ->
            setOnTabBarRadioGroupCheckedChangeListener { tabIndex, _ ->
                val tabBarEntity = ListUtils.get(entity.tabBars, tabIndex)
                // An id with no matching group, or a group that is now null, leaves the grid and
                // the more link unchanged.
                when (tabBarEntity?.id) {
                    "0" -> {
                        item.destCity?.playGuide?.classicPlay?.let { playGuide ->
                            applyMoreTips(holder, playGuide.moreTitle) {
                                SchemeRouter.openUrl(holder.context, playGuide.moreUrl)
                            }
                            // When the group's list is null, the grid keeps the previous tab's
                            // items.
                            playGuide.list?.let { list ->
                                subAdapter.replaceItems(Items().also { items ->
                                    items.addAll(list)
                                })
                            }
                            // Any exception from building or sending the analytics event is
                            // swallowed, so tracking cannot break a tab switch.
                            try {
                                val property = Properties()
                                property["type"] = "怎么玩"
                                property["channel"] = playGuide.title
                                AnalyticsManager.track("destination_scenic_content1_click", property)
                            } catch (e: Exception) {
                            }
                            // Exits only this listener lambda, not onBindViewHolder.
                            return@setOnTabBarRadioGroupCheckedChangeListener
                        }
                    }
                    "1" -> {
                        item.destCity?.playGuide?.mustVistor?.let { playGuide ->
                            applyMoreTips(holder, playGuide.moreTitle) {
                                SchemeRouter.openUrl(holder.context, playGuide.moreUrl)
                            }
                            playGuide.list?.let { list ->
                                subAdapter.replaceItems(Items().also { items ->
                                    items.addAll(list)
                                })
                            }

                            try {
                                val property = Properties()
                                property["type"] = "怎么玩"
                                property["channel"] = playGuide.title
                                AnalyticsManager.track("destination_scenic_content1_click", property)
                            } catch (e: Exception) {
                            }
                            return@setOnTabBarRadioGroupCheckedChangeListener

                        }
                    }
                    "2" -> {
                        item.destCity?.playGuide?.bestSpot?.let { playGuide ->
                            applyMoreTips(holder, playGuide.moreTitle) {
                                SchemeRouter.openUrl(holder.context, playGuide.moreUrl)
                            }

                            playGuide.list?.let { list ->
                                subAdapter.replaceItems(Items().also { items ->
                                    items.addAll(list)
                                })
                            }
                            try {
                                val property = Properties()
                                property["type"] = "怎么玩"
                                property["channel"] = playGuide.title
                                AnalyticsManager.track("destination_scenic_content1_click", property)
                            } catch (e: Exception) {
                            }
                            return@setOnTabBarRadioGroupCheckedChangeListener

                        }
                    }

                }
            }
            // The card provider must be registered before the adapter is attached and filled, or
            // ArticleEntityV3 items would have no view type.
            registerProvider(subAdapter)
            recyclerView.adapter = subAdapter

            // Select the first tab once the radio group has been laid out
            mTabBarRadioGroup?.post {
                // Only the button at index 0 is checked; the rest are left as they are.
                mTabBarRadioButtons.forEachIndexed { index, radioButton ->
                    if (index == 0) {
                        radioButton.isChecked = true
                    }
                }
            }
        }
    }

    override fun convertSectionEntry(item: HomeFragmentItemModelV3): BaseSectionEntry? {
        // Only title and tabBars are filled here; subTitle stays at whatever BaseSectionEntry
        // defaults to.
        return BaseSectionEntry().apply {
            this.title = item.destCity?.playGuide?.title
            // Tabs keep the fixed order 0, 1, 2, and missing groups are skipped, so the list can
            // hold between zero and three tabs.
            this.tabBars = ArrayList<TabBarEntity>().also { tabBars ->
                item.destCity?.playGuide?.classicPlay?.let {
                    tabBars.add(TabBarEntity("0", it.title))
                }
                item.destCity?.playGuide?.mustVistor?.let {
                    tabBars.add(TabBarEntity("1", it.title))
                }
                item.destCity?.playGuide?.bestSpot?.let {
                    tabBars.add(TabBarEntity("2", it.title))
                }
            }

        }
    }


    private fun registerProvider(adapter: SimpleAdapter) {
        // ArticleEntityV3 is the only type mapped, so the grid can show only those entities.
        adapter.register(SmallCardViewProvider(), ArticleEntityV3::class.java)
    }

    private fun initRecyclerView(recyclerView: RecyclerView, holder: SimpleViewHolder) {
        val layoutManager = GridLayoutManager(holder.context, 2)
        recyclerView.layoutManager = layoutManager
        // 16dp padding on the left and right, none on the top or bottom.
        recyclerView.setPadding(DensityUtil.dpToPx(16), 0, DensityUtil.dpToPx(16), 0)
        // Removes the decoration at index 0 first, so re-initialising the same RecyclerView does
        // not pile up spacing.
        if (recyclerView.itemDecorationCount != 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        val horiz = DisplayUtil.dpToPixels(holder.context, 9F)
        val vertical = DisplayUtil.dpToPixels(holder.context, 20F)
        // Two spans to match the layout manager, with 9dp horizontal and 20dp vertical gaps
        // between cells.
        recyclerView.addItemDecoration(GridSpacingItemDecoration3(2, horiz, vertical, false))
    }

}
