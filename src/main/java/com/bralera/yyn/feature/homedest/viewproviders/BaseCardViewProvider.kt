package com.bralera.yyn.feature.homedest.viewproviders

import com.bralera.yyn.feature.dest.viewprovider.DestDetailSectionEntry
import com.bralera.yyn.feature.home.model.HomeItem
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.BaseSectionEntry
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * What the card providers share: a home section turned into section data, and a card click.
 */
object BaseCardViewProvider {

    /**
     * The section's title, "more" link and cards; festive whenever the page has a festival theme.
     */
    fun converSectionEntry(item: HomeFragmentItemModelV3, homeItem: HomeItem): BaseSectionEntry {
        val entry = BaseSectionEntry()
        entry.title = homeItem.title
        entry.moreTips = homeItem.moreTitle
        entry.moreUrl = homeItem.moreUrl
        entry.data = homeItem.list?.toList()
        entry.festival = item.data?.festival?.theme != null
        return entry
    }

    /**
     * The section as destination section data: its title, "more" link and cards as above, and its
     * feeds (each a tab or card with id, title and cards) as the parts in dataDest.
     */
    fun convertSectionEntry(item: HomeFragmentItemModelV3, homeItem: HomeItem, festival: Boolean): DestDetailSectionEntry {
        val entry = DestDetailSectionEntry()
        entry.title = homeItem.title
        entry.moreTips = homeItem.moreTitle
        entry.moreUrl = homeItem.moreUrl
        entry.data = homeItem.list?.toList()
        entry.festival = festival
        entry.dataDest = homeItem.feedList?.filterNotNull()?.map {
            DestDetailSectionEntry.Section(it.id, it.title, it.list?.filterNotNull())
        }
        return entry
    }

    /**
     * A card opens its url.
     */
    fun dispatch(holder: SimpleViewHolder, entity: ArticleEntityV3) {
        SchemeRouter.openUrl(holder.context, entity.url)
    }
}
