package com.bralera.yyn.feature.homedest.fragment

import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.ui.view.flexibledivider.FlexibleDividerDecoration

/**
 * No gap after the rows of the page's top area (its first lastPageIndex rows); the sections below
 * are set apart.
 */
class DividerVisibilityProvider(private val lastPageIndex: Int) : FlexibleDividerDecoration.VisibilityProvider {
    override fun shouldHideDivider(position: Int, parent: RecyclerView): Boolean {
        return position < lastPageIndex
    }
}
