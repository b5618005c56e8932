/*
 * Lays out the home buttons as sideways pages. A horizontal RecyclerView with a PagerSnapHelper
 * holds one page per item, and each page is a five-column grid filled by NavigationAdapterV3.
 * setData posts NavigationSetDataRunnable to do the work after layout. The NaviButton overload
 * maps each entry to its button and passes the list on.
 */
package com.bralera.yyn.feature.homedest.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.feature.home.model.HomeButton
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder

/**
 * 首页导航按钮: the buttons in pages of five columns, paged sideways, with a page indicator.
 */
class HomeFragmentNavigationV3 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                         defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Ten buttons fill exactly two rows of the five-column grid.
         */
        const val maxSizeOfPage = 10
        private const val spanCount = 5
    }

    /**
     * 0: home page, 2: travel store; it picks what a click reports.
     */
    var defalutMode = 0

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_home_fragment_navigation, this, true)
        val recyclerView = findViewById<RecyclerView>(R.id.view_home_fragmentnavigation_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The snap helper ends each fling on a whole page, so pages are never left partly
        // scrolled.
        PagerSnapHelper().attachToRecyclerView(recyclerView)
    }

    fun setData(data: List<HomeButton>, smallMode: Boolean) {
        // Posted so the padding and pages are set once the view is laid out.
        post(NavigationSetDataRunnable(this, data, smallMode))
    }

    /**
     * JvmName keeps this overload apart from the HomeButton one on the JVM, where both take a List
     * and would clash after type erasure.
     */
    @JvmName("setNaviButtons")
    fun setData(data: List<NaviButton>, smallMode: Boolean) {
        // The selected flag is dropped here; only the buttons reach the pages.
        setData(data.map { it.button }, smallMode)
    }

    class NaviButton(val selected: Boolean, val button: HomeButton)

    /**
     * One page of buttons per item, each a grid of five columns.
     */
    inner class NavigationViewPagerAdatper(val context: Context, private val pages: List<List<HomeButton>>,
                                           smallMode: Boolean) : RecyclerView.Adapter<CommonViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
            val page = RecyclerView(context)
            // Each page takes the pager's width at creation, so one page fills the view after each
            // snap.
            page.layoutParams = RecyclerView.LayoutParams(parent.width, ViewGroup.LayoutParams.WRAP_CONTENT)
            page.layoutManager = NonScrollingGridLayoutManager(page, context, spanCount)
            return CommonViewHolder(page)
        }

        /**
         * A new adapter is set on every bind, so a recycled page shows only the buttons of its own
         * position.
         */
        override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
            (holder.itemView as RecyclerView).adapter = NavigationAdapterV3(context, pages[position])
        }

        override fun getItemCount(): Int = pages.size
    }

    inner class NavigationAdapterV3(val context: Context, private val buttons: List<HomeButton>) : RecyclerView.Adapter<CommonViewHolder>() {

        /**
         * The enclosing view, for code that holds only this adapter.
         */
        val fragment: HomeFragmentNavigationV3
            get() = this@HomeFragmentNavigationV3

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
            return CommonViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_fragment_navigation_button, parent, false))
        }

        override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
            val button = buttons[position]
            holder.getView<AsyncImageView>(R.id.view_home_fragment_navigation_icon).setUrl(button.icon)
            holder.getView<TextView>(R.id.view_home_fragment_navigation_name).text = button.name
            // A new listener is created on every bind and is given the button, this adapter, the
            // holder and the position.
            holder.itemView.setOnClickListener(NavigationButtonClickListener(button, this, holder, position))
        }

        override fun getItemCount(): Int = buttons.size
    }
}
