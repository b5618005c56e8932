package com.bralera.yyn.ui.special

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bralera.yyn.network.model.TopicRecItem
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.cycleview.OnPageItemClickListener

/**
 * The picture pages of a topic's places. With more than one place the pages repeat, so the pager
 * can be swiped both ways from the first place; pager positions map back to list positions with
 * getRealItem.
 */
class TopicViewPagerAdapter(private val context: Context) : PagerAdapter() {

    private val mList = ArrayList<TopicRecItem>()
    var mOnPageItemClickedListener: OnPageItemClickListener? = null

    fun setData(list: List<TopicRecItem>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = if (mList.size > 1) mList.size * LOOPS else mList.size

    /**
     * The pager position of the first place, in the middle of the repeated pages.
     */
    fun getFirstItem(): Int = if (mList.size > 1) mList.size * (LOOPS / 2) else 0

    fun getRealItem(position: Int): Int = if (mList.isEmpty()) 0 else position % mList.size

    override fun isViewFromObject(view: View, any: Any): Boolean = view === any

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = AsyncImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setUrl(mList[getRealItem(position)].image)
        imageView.setOnClickListener { mOnPageItemClickedListener?.onPageItemClicked(it, position) }
        container.addView(imageView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }

    companion object {
        private const val LOOPS = 100
    }
}
