/*
 * Serves a fixed list of PagerAdapterModel pages to a ViewPager, with titles and fragments looked
 * up by position.
 */
package com.bralera.yyn.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bralera.yyn.model.PagerAdapterModel

//多Fragment ViewPager Adapter
class ModelPagerAdapter(fm: FragmentManager, private var pageModels: List<PagerAdapterModel>) : FragmentPagerAdapter(fm) {
    override fun getPageTitle(position: Int): CharSequence? {
        return pageModels[position].title
    }

    override fun getItem(position: Int): Fragment {
        // A model without a fragment gets a new blank Fragment instead of null.
        return pageModels[position].fragment ?: Fragment()
    }

    override fun getCount(): Int {
        return pageModels.size
    }
}
