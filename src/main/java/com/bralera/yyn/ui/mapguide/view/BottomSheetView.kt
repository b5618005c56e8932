/*
 * Wraps a Material bottom sheet in a CoordinatorLayout to show a header and a list of map guide
 * points over a map screen. Setup in init inflates the layout, finds the sheet behavior on the
 * NestedScrollView, and wires an arrow bar that toggles the sheet. The host GuideMapActivity's
 * presenter, when present, supplies the header binding, the list item binder and item click
 * actions. State changes from the behavior refresh the arrow icon and are then forwarded to an
 * optional outside callback. The poiList field holds the rows shown in clContent, and selection
 * flags are set on those rows.
 */
package com.bralera.yyn.ui.mapguide.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.adapter.clear
import com.bralera.yyn.feature.guide.activity.GuideMapActivity
import com.bralera.yyn.feature.guide.model.MapGuideData
import com.bralera.yyn.feature.guide.model.MapGuidePoi
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.utils.DisplayUtil
import debug.log.ErrorLogger
import kotlinx.android.synthetic.main.view_bottom_sheet.view.*
import java.util.LinkedList

class BottomSheetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CoordinatorLayout(context, attrs, defStyleAttr) {

    private lateinit var behavior: BottomSheetBehavior<NestedScrollView>
    /**
     * Outside listener set through setBottomSheetCallback, called after the internal handling of
     * each slide or state change.
     */
    private var callback: BottomSheetBehavior.BottomSheetCallback? = null
    /**
     * Backs the list adapter through bind, so it must stay the same instance; it is cleared and
     * refilled in place, never replaced.
     */
    private var poiList: MutableList<MapGuidePoi> = LinkedList<MapGuidePoi>()

    /**
     * Read on the UI thread in onTouchEvent; when false, touches on this layout are not handled
     * here.
     */
    @Volatile
    private var touchable = true
    private var activity: GuideMapActivity? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_bottom_sheet, this)
        // Only a GuideMapActivity context gives access to the presenter; in any other context,
        // header and list binding are skipped.
        if (context is GuideMapActivity) {
            this.activity = context
        }
        initView()
    }

    fun initView() {
        behavior = BottomSheetBehavior.from(nestedScrollView)
        initBehavior()
        initHeader()
        initContent()
    }

    private fun initBehavior() {
        // Toggles only between expanded and collapsed, so a tap while the sheet is dragging or
        // settling does nothing.
        rlArrow.setOnClickListener {
            if (behavior.state == stateExpanded) {
                behavior.state = stateCollapsed
            } else if (behavior.state == stateCollapsed) {
                behavior.state = stateExpanded
            }
        }
        // Limits the sheet to the real screen height less 50dp, so a strip of the map stays
        // visible when it is expanded.
        setMaxHeight(PhoneInfoManager.INSTANCE.getScreenRealHeightCompact(context) - DisplayUtil.dpToPixelsFloat(50F).toInt())
        // The starting peek height shows just the arrow bar; onSetHeaderView raises it once a
        // header is added.
        var height = rlArrow.layoutParams.height
        behavior.peekHeight = height
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                callback?.onSlide(bottomSheet, slideOffset)
            }

            // The arrow points down when expanded and up when collapsed; other states keep the
            // current icon.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        ivArrow.setImageResource(R.drawable.ic_guide_arrow_down)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        ivArrow.setImageResource(R.drawable.ic_guide_arrow)
                    }
                }
                callback?.onStateChanged(bottomSheet, newState)
            }
        })
    }

    private fun initHeader() {

    }

    private fun initContent() {
        clContent.layoutManager = LinearLayoutManager(context)
        // Scrolling is left to the outer NestedScrollView, so the list does not take nested scroll
        // events.
        clContent.isNestedScrollingEnabled = false
    }

    fun getState() = behavior.state

    fun setTopView(v: View) {
    }

    fun notifyContentData() {
        clContent.adapter?.notifyDataSetChanged()
    }

    /**
     * Returning false while untouchable lets events fall through; an IllegalArgumentException from
     * the super call is logged and the event counts as not handled.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        try {
            if (touchable) {
                return super.onTouchEvent(ev)
            }
        } catch (e: IllegalArgumentException) {
            ErrorLogger.logError(e)
        }
        return false
    }

    fun setBottomSheetCallback(callBack: BottomSheetBehavior.BottomSheetCallback) {
        this.callback = callBack
    }

    fun setListData(list: List<MapGuidePoi>) {
        // The two posts run in order on the list's queue, so the old rows are cleared before the
        // new ones are added and bound.
        clContent.post {
            this.poiList.clear()
            clContent.clear<MapGuidePoi>()
        }
        clContent.post {
            this.poiList.addAll(list)
            activity?.presenter?.apply {
                clContent.bind(poiList, R.layout.item_guide, bindList(list))
            }
        }
    }


    fun setMaxHeight(dp: Float) {
        val px = DisplayUtil.dpToPixelsFloat(dp)
        val layoutParams = nestedScrollView.layoutParams
        layoutParams.height = px.toInt()
        nestedScrollView.layoutParams = layoutParams
    }

    fun setPeekHeight(dp: Float) {
        val px = DisplayUtil.dpToPixelsFloat(dp)
        behavior.peekHeight = px.toInt()
    }

    fun setState(state: Int) {
        behavior.state = state
    }

    fun setTouchable(touchable: Boolean) {
        this.touchable = touchable
    }

    fun setData(data: MapGuideData, setList: Boolean) {
        activity?.presenter?.apply {
            // The header is rebound only when the presenter's freshHead reports true; the list is
            // handled on its own through the setList flag.
            if (this.freshHead()) {
                activity?.presenter?.bindHeader(data)
            }
        }
        if (setList) {
            data.list?.apply { setListData(this.filterNotNull()) }
        }
    }

    fun onSetHeaderView(v: View) {
        clHeader.removeAllViews()
        // Posting waits for a layout pass so measuredHeight is set; e.g. a 200px header, 48px
        // arrow bar and 28dp at density 2 (56px) give a peek of 304px.
        v.post {
            behavior.peekHeight = v.measuredHeight + rlArrow.measuredHeight + DisplayUtil.dpToPixelsFloat(28F).toInt()
        }
        clHeader.addView(v)
    }

    fun changeState(state: Int) {
        // Hidden slides the sheet off screen by translation and puts the behavior in collapsed, so
        // collapsed can later slide it back into place; half expanded is treated as fully
        // expanded.
        when (state) {
            stateHidden -> {
                nestedScrollView.animate().translationY(PhoneInfoManager.INSTANCE.getScreenRealHeightCompact(context).toFloat()).setDuration(animDuration).setInterpolator(AccelerateInterpolator()).start()
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            stateCollapsed -> {
                nestedScrollView.animate().translationY(0F).setDuration(animDuration).setInterpolator(AccelerateInterpolator()).start()
            }
            stateHalfExpanded -> {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            stateExpanded -> {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // Runs after every branch, so the user can never drag the sheet into the hidden state.
        behavior.isHideable = false
    }

    /**
     * Animates from the current height to px over 300ms, writing into the same LayoutParams object
     * and asking for a layout on each frame.
     */
    fun setMaxHeight(px: Int) {
        val layoutParams = nestedScrollView.layoutParams
        val valueAnimator = ValueAnimator.ofInt(layoutParams.height, px).setDuration(300)
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.addUpdateListener {
            layoutParams.height = it.animatedValue as Int
            nestedScrollView.requestLayout()
        }
        valueAnimator.start()
    }

    fun onSelectItem(poi: MapGuidePoi?) {
        // Every selection flag is cleared first; with a null poi nothing is selected and no
        // refresh is asked for.
        this.poiList.forEachIndexed { _, item -> item.isSelected = false }
        poi?.apply {
            this.isSelected = true
            (activity?.presenter?.getItemClick(this))?.invoke()
            clContent?.adapter?.notifyDataSetChanged()
        }
    }

    companion object {
        val animDuration = 300L
        private val stateExpanded = BottomSheetBehavior.STATE_EXPANDED
        val stateHidden = BottomSheetBehavior.STATE_HIDDEN
        val stateCollapsed = BottomSheetBehavior.STATE_COLLAPSED
        private val stateHalfExpanded = BottomSheetBehavior.STATE_HALF_EXPANDED
    }
}
