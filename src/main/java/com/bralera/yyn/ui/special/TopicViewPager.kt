/*
 * Shows topic cards as a carousel by wrapping a ViewPagerEx in a FrameLayout, where unclipped
 * padding lets neighbouring pages show. setData builds a TopicViewPagerAdapter, installs it and
 * picks the start page. Page events pass through this view, which converts positions with the
 * adapter's getRealItem before handing them to mOnPagerScrollChangeListener.
 */
package com.bralera.yyn.ui.special

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import app.common.view.visible
import com.bralera.yyn.network.model.TopicRecItem
import com.bralera.yyn.ui.view.ViewPagerEx
import com.bralera.yyn.ui.view.cycleview.OnPageItemClickListener
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils

class TopicViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs), ViewPager.OnPageChangeListener {
    var mViewPager: ViewPagerEx? = null
    var mAdapter: TopicViewPagerAdapter? = null
    var mOnPagerScrollChangeListener: ViewPager.OnPageChangeListener? = null
    var mOnPageItemClickedListener: OnPageItemClickListener? = null

    /**
     * Both values are cached on first read, so that read must come after layout; before layout,
     * width is 0 and the wrong result would be kept.
     */
    val parentWidth: Int by lazy { width - DisplayUtil.dpToPixelsFloat(4f).toInt() }
    val mImageWidth: Float by lazy { parentWidth * 0.77f }

    init {
        clipChildren = false
        clipToPadding = false

        val viewPagerEx = ViewPagerEx(context)
        viewPagerEx.clipToPadding = false
        viewPagerEx.clipChildren = false

        addView(viewPagerEx, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Posted so the lazy widths are first read once the view has been measured.
        viewPagerEx.post {
            val margin = DisplayUtil.dpToPixelsFloat(24f).toInt()
            // Right padding is the space left beside the image: with parentWidth 400, mImageWidth
            // is 308 and the padding is 400 - 308 - 48 = 44.
            val leftRightPaddingValue = ((parentWidth - mImageWidth - 20f - 20f - 8).toInt())
            viewPagerEx.pageMargin = margin
            viewPagerEx.setPadding(margin, 0, leftRightPaddingValue, 0)

            viewPagerEx.setPageTransformer(false, ScaleTransformer(0.875f))
        }

        viewPagerEx.addOnPageChangeListener(this)

        mViewPager = viewPagerEx

        // Forwards touches on the frame, such as those in the padding strip, to the pager. With a
        // single item, the touch is left unconsumed.
        setOnTouchListener { _, event ->
            if (mAdapter?.count == 1) {
                return@setOnTouchListener false
            }

            return@setOnTouchListener mViewPager?.dispatchTouchEvent(event) ?: false
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        mOnPagerScrollChangeListener?.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        mOnPagerScrollChangeListener?.onPageScrolled(mAdapter?.getRealItem(position) ?: 0, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        mOnPagerScrollChangeListener?.onPageSelected(mAdapter?.getRealItem(position) ?: 0)
    }

    fun setData(list: List<TopicRecItem>) {
        this?.visible(ListUtils.size(list) > 0) {
            mViewPager?.run {
                mAdapter = TopicViewPagerAdapter(context).apply {
                    setData(list)
                    mOnPageItemClickedListener = this@TopicViewPager.mOnPageItemClickedListener
                }
                this.adapter = mAdapter
                val firstItem = mAdapter?.getFirstItem() ?: 0
                // Installing an adapter at page 0 reports no selection, so it is announced by
                // hand. Other start pages are reached without animation.
                if (firstItem == 0) {
                    this@TopicViewPager.onPageSelected(firstItem)
                } else {
                    offscreenPageLimit = 2
                    setCurrentItem(firstItem, false)
                }
            }
        }
    }
}
