/*
 * Builds a collapsing header: it inflates an AppBarLayout-based layout into itself, gives
 * scrolling children the behavior that places them under the app bar, and turns the app bar's
 * offset into a fraction from 0 (expanded) to -1 (collapsed). Each large enough change resizes the
 * llContentHeader view between 72dp and 44dp, then passes the header and fraction to
 * scrollPercentListener. Set initStartStateView before scrollPercentListener, because that
 * listener's setter calls it.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.bralera.yyn.R
import com.bralera.yyn.utils.DisplayUtil
import kotlin.math.abs

class ZoomHeaderCoordinatorLayout : CoordinatorLayout {
    private var containerHeight = DisplayUtil.dpToPixelsFloat(44f).toInt()
    private var containerMinHeight = DisplayUtil.dpToPixelsFloat(72f).toInt()
    var initStartStateView: (LinearLayout) -> Unit = {}
    var scrollPercentListener: ((LinearLayout, Float) -> Unit) = { _, _ -> }
        set(listener) {
            // The header gets its starting state here, on each assignment, before the new listener
            // can receive any offset callback.
            initStartStateView.invoke(findViewById<LinearLayout>(ViewIds.llContentHeader))
            field = listener
        }

    private var lastPercent = 0.0f


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        ViewGroup.inflate(context, R.layout.view_scroll_zoom_header, this)
        // initView runs inside the constructor, so it sees only the children just inflated from
        // view_scroll_zoom_header.
        initView()
    }


    private fun initView() {
        val childCount = childCount - 1
        for (i in 0..childCount) {
            val child = getChildAt(i)
            if (child is RecyclerView || child is NestedScrollView || child is SmartRefreshLayout) {
                val layoutParams =
                    child.layoutParams as LayoutParams
                // ScrollingViewBehavior lays the child out below the AppBarLayout and ties its
                // scrolling to the app bar's collapse.
                layoutParams.behavior = AppBarLayout.ScrollingViewBehavior()
                child.layoutParams = layoutParams
            }
        }
        findViewById<AppBarLayout>(ViewIds.appBarLayout).addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // verticalOffset runs from 0 down to -totalScrollRange, so an offset of -150 with
                // a range of 300 gives -0.5; a zero range would divide by zero, so it yields 0.
                val percent = if (appBarLayout.totalScrollRange!=0) {
                    verticalOffset.toFloat() / appBarLayout.totalScrollRange
                } else {
                    0.0f
                }

                // Changes under 0.03 are dropped unless they reach 0 or -1, so the header resizes
                // and the listener fires in steps, not per pixel.
                if (percent == lastPercent ||
                    (abs(percent - lastPercent) < 0.03f && percent != 0.0f && percent != -1.0f)
                ) {
                    return
                }
                lastPercent = percent
                val contentHeaderView = findViewById<LinearLayout>(ViewIds.llContentHeader)
                val layoutParams = contentHeaderView.layoutParams as LinearLayout.LayoutParams
                layoutParams.height =
                    (containerMinHeight + (containerMinHeight - containerHeight) * percent).toInt()
                contentHeaderView.layoutParams = layoutParams
                scrollPercentListener.invoke(
                    findViewById<LinearLayout>(ViewIds.llContentHeader), percent
                )
            }
        })

    }

    /**
     * Exposes the AppBarLayout from the inflated layout so callers can work with it directly.
     */
    fun getTitleBar(): AppBarLayout {
        return findViewById<AppBarLayout>(ViewIds.appBarLayout)
    }
}
