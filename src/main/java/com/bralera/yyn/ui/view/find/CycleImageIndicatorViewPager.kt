package com.bralera.yyn.ui.view.find

import android.content.Context
import android.util.AttributeSet
import com.bralera.yyn.network.model.Article
import com.bralera.yyn.ui.view.cycleview.CycleViewPager

/**
 * A cycling banner of articles, each page showing the article's cover and titles.
 */
class CycleImageIndicatorViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CycleViewPager(context, attrs) {

    private val bannerAdapter = FindImageBannerAdapter(context)
    private var pageSelectedListener: ((Int) -> Unit)? = null

    fun setData(list: List<Article>) {
        bannerAdapter.setData(list)
        setPagerAdapter(bannerAdapter)
    }

    /** Told the pager index of each newly selected page. */
    fun setOnPageSelected(listener: (Int) -> Unit) {
        pageSelectedListener = listener
    }

    override fun onPageSelected(index: Int) {
        super.onPageSelected(index)
        pageSelectedListener?.invoke(index)
    }

    fun startCycling() {
        restartAutoRun()
    }

    fun stopCycling() {
        release()
    }
}
