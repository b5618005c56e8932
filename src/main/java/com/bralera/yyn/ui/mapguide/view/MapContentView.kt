/*
 * Hosts a sliding panel around a recycler view whose adapter comes from a TabPresenterManager.
 * initView must run first, since it stores the factory and sets a vertical layout manager. show
 * attaches the presenter's adapter for the factory's current tab and slides the panel in from the
 * bottom, and hide slides it out. The mShow flag is shared by these calls and by the slide-out
 * callback, and showOrHide toggles on it, showing a no-data message when the attached list is
 * empty.
 */
package com.bralera.yyn.ui.mapguide.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.bralera.yyn.R
import com.bralera.yyn.ui.mapguide.presenter.TabPresenterManager
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.SafeLinearLayoutManager
import kotlinx.android.synthetic.main.map_guide_content_view.view.*

class MapContentView : FrameLayout {

    // True from show() until hide() starts the slide-out, not until the panel is actually gone.
    private var mShow: Boolean = false

    var mFactory: TabPresenterManager? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.map_guide_content_view, this)
    }

    fun initView(factory: TabPresenterManager) {
        this.mFactory = factory
        val layoutManager = SafeLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        guide_content_recycler_view.layoutManager = layoutManager
        guide_content_recycler_view.isNestedScrollingEnabled = false
        mShow = false
    }

    fun isShow(): Boolean {
        return mShow
    }

    fun reloadData() {
        val factory = this.mFactory
        val presenter = factory?.presenter
        // Without a factory or presenter, the adapter is set to null rather than left as it was.
        val adapter = if (factory != null && presenter != null) {
            val isTabMap = factory.isUseTabMap
            presenter.getAdapter(isTabMap, factory.currentTab)
        } else {
            null
        }
        guide_content_recycler_view.adapter = adapter
        guide_content_recycler_view.adapter?.notifyDataSetChanged()
    }

    fun show() {
        mShow = true
        visibility = View.VISIBLE
        reloadData()
        val showBottomAnim = AnimationUtils.loadAnimation(context, R.anim.push_in_from_bottom)
        startAnimation(showBottomAnim)
        showBottomAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // The half-transparent background is set only once the slide-in ends, so it is not
                // shown during the motion.
                setBackgroundResource(R.color.black_half_alpha)
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
    }

    fun showOrHide() {
        if (isShow()) {
            hide()
        } else {
            show()
            // Counts the adapter that show() has just attached. A missing view or adapter
            // counts as zero and brings up the no-data message.
            val dataLength = guide_content_recycler_view?.adapter?.itemCount ?: 0
            if (dataLength > 0) {
                guide_content_loading_view.visibility = View.GONE
            } else {
                guide_content_loading_view.visibility = View.VISIBLE
                guide_content_loading_view.showNoData(resources.getString(R.string.no_data))
            }
        }
    }

    fun hide() {
        // Cleared before any animation, on both the animated path and the already-hidden path.
        setBackgroundResource(R.color.transparent)
        if (mShow) {
            val showBottomAnim = AnimationUtils.loadAnimation(context, R.anim.push_out_to_bottom)
            showBottomAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // A show() called while the slide-out is running sets mShow back to true, and
                    // this check then keeps the panel visible.
                    if (!mShow) {
                        visibility = View.GONE
                    }
                }

                override fun onAnimationStart(animation: Animation?) {
                }
            })
            startAnimation(showBottomAnim)
            mShow = false
        } else {
            // The panel is already hidden, so it is made GONE at once with no animation.
            visibility = View.GONE
        }
    }
}
