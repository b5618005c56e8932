/*
 * Feeds a FragmentPagerAdapter from a list of PagerAdapterModel entries, taking each page's
 * fragment and title from the entry at the same position.
 */
package com.bralera.yyn.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bralera.yyn.model.PagerAdapterModel

/**
 * Fragment适配器
 */
class PagerFragmentAdapter(fm: FragmentManager, datas: List<PagerAdapterModel>) : FragmentPagerAdapter(fm) {

    private var datas: List<PagerAdapterModel>?
    init {
        this.datas = datas
    }

    override fun getCount(): Int {
        return datas?.size?:0
    }

    override fun getItem(position: Int): Fragment {

        var fragment =  datas?.get(position)?.fragment

        // getItem must return a non-null Fragment, so an entry without a fragment shows an empty
        // Fragment instead.
        if (fragment == null) {
            fragment = Fragment()
        }
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return datas?.get(position)?.title
    }
}
