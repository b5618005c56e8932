package com.bralera.yyn.feature.dest.viewprovider

import com.bralera.yyn.model.BaseSectionEntry
import com.bralera.yyn.network.model.ArticleEntityV3

/**
 * A section of the destination page whose content comes in parts (tabs or cards): dataDest holds
 * the parts, each with its id, title and articles.
 */
open class DestDetailSectionEntry : BaseSectionEntry() {
    var dataDest: List<Section>? = null

    data class Section(
        val id: String? = null,
        val title: String? = null,
        val list: List<ArticleEntityV3>? = null
    )
}
