/*
 * Pager adapter over a fixed set of titled views, filled by setData from a map in its iteration
 * order. The pages are the stored views themselves, so isViewFromObject compares identity, and
 * destroyItem leaves the view list untouched.
 */
package com.bralera.yyn.ui.view.cycleview

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bralera.yyn.utils.ListUtils
import java.util.LinkedList

class TitledViewPagerAdapter : PagerAdapter() {

    private val titles = LinkedList<String>()
    private val views = LinkedList<View>()

    fun setData(data: Map<String, View>) {
        titles.clear()
        views.clear()
        for ((title, view) in data) {
            titles.add(title)
            views.add(view)
        }
    }

    override fun getCount(): Int = views.size

    override fun getPageTitle(position: Int): CharSequence? {
        return ListUtils.get(titles, position)
    }

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = ListUtils.get(views, position)
        view?.apply {
            (parent as ViewGroup?)?.removeView(this)
            container.addView(views[position])
            return view
        }
        return Any()
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
    }
}
