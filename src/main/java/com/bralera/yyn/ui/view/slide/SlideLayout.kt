/*
 * Hosts two children, child 0 (header) and child 1 (slider), and moves them by offsetting their
 * tops in response to nested scrolling from a descendant. The header's top is stored in sliderTop
 * and applied by changeSliderTop. The slider's top is stored in headerTop and applied by
 * changeHeaderTop, which clamps it to sliderRange. Each nested-scroll callback first asks
 * getGesture whether the gesture is SCROLL, which moves the header through onScrollHeader, or
 * SLIDE, which moves the slider through onScrollSlider. When the last nested scroll stops, the
 * recorded fling velocity or the slider's position picks an animation target. onLayout reapplies
 * both stored offsets after FrameLayout lays the children out again.
 */
package com.bralera.yyn.ui.view.slide

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.core.view.animation.PathInterpolatorCompat
import app.common.view.cancelAnimator
import app.common.view.isInvisible
import app.common.view.read
import app.resource.Styleable
import java.lang.ref.WeakReference
import kotlin.math.abs

@Suppress("MemberVisibilityCanBePrivate")
class SlideLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NestedScrollingParent2 {

    /**
     * Top of child 0 in parent coordinates. A negative value means the header is pushed up, and
     * getGesture then reports SCROLL.
     */
    private var sliderTop = 0

    /**
     * Top of child 1 in parent coordinates, kept inside sliderRange unless a caller passes
     * disableCheck.
     */
    private var headerTop = 0

    /**
     * Holds the animator started by animateSlider, which moves child 1 through changeHeaderTop.
     */
    private var headerAnimator: ValueAnimator? = null

    /**
     * Holds the animator started by animateHeader, which moves child 0 through changeSliderTop.
     */
    private var sliderAnimator: ValueAnimator? = null

    /**
     * Bit mask of active nested scrolls: 0x1 for touch and 0x2 for non-touch. Settling in
     * onStopNestedScroll runs only once both bits are cleared.
     */
    private var handlingScrollType = 0

    /**
     * Fling velocity recorded by the fling callbacks in SLIDE and reset when a touch scroll
     * starts. onStopNestedScroll uses it to choose an end.
     */
    private var sliderVelocityY = 0f

    /**
     * Target of the current non-touch nested scroll, so that a new nested scroll or expandSlider
     * can stop its fling.
     */
    private var handlingNonTouchChildRef: WeakReference<View>? = null

    private var lastGesture: SlideGesture? = null

    /**
     * Cached result of SlideScrollHelper.findScrollChild; the search runs only while this is null.
     */
    private var headerTarget: View? = null

    private var onSliderOffsetChangeListener: ((Int) -> Unit)? = null

    private var onSliderExpandChangeListener: ((Boolean) -> Unit)? = null

    private var sliderExpand = false

    private var onHeaderUpdateListener: ((Int) -> Unit)? = null

    private var headerVisibleRange: IntRange? = null

    private var onHeaderVisibleRangeChangeListener: ((IntRange) -> Unit)? = null

    /**
     * Subtracted from the header's height in every height calculation. It is read from the styled
     * attributes.
     */
    private var overlapDistance = 0

    /**
     * While true, onLayout skips reapplying the stored offsets, so the plain FrameLayout positions
     * stay in place. SlideLayoutScrollEnd resets it.
     */
    internal var disableLayout = false

    private var disableSliderRefresh = false

    private val nestedHelper = NestedScrollingParentHelper(this)

    /**
     * Moves the header up by dy and returns the part actually consumed. For example, with height
     * 300, min 100, top -50 and dy 200, the new top is -250, clamped to -200, so 150 is returned.
     */
    private fun onScrollHeader(dy: Int): Int {
        val header = headerView() ?: return 0
        val headerHeight = headerHeight()!!
        if (headerHeight > 0) {
            val newHeaderTop = (header.top - dy).coerceIn(
                -(headerHeight()!! - headerMinHeight()!!), 0
            )
            val ret = header.top - newHeaderTop
            changeSliderTop(newHeaderTop)
            // Keeps the slider attached to the header's new bottom.
            syncSliderWithHeader()
            return ret
        }
        return 0
    }

    /**
     * Moves the slider by -dy within headerRange and returns the consumed amount. For example,
     * with range 100..300, top 250 and dy 80, the new top is 170 and 80 is returned.
     */
    private fun onScrollSlider(dy: Int): Int {
        val sliderRange = headerRange()
        if (sliderRange != null && sliderRange.last > 0) {
            val slider = sliderView() ?: return 0
            val newSliderTop = (slider.top - dy).coerceIn(sliderRange)
            val ret = slider.top - newSliderTop
            changeHeaderTop(newSliderTop)
            return ret
        } else {
            return 0
        }
    }

    private fun cancelHeaderAnimator() {
        headerAnimator?.run {
            cancelAnimator(true)
            headerAnimator = null
        }
    }

    /**
     * Laid-out height minus overlapDistance, floored at minimumHeight. For example, height 320,
     * overlap 20 and min 100 give 300.
     */
    private fun headerHeight(): Int? {
        return headerView()?.run {
            (height - overlapDistance).coerceAtLeast(minimumHeight)
        }
    }

    /**
     * Same formula as headerHeight, but it measures the header first: exact width, at most this
     * layout's height. This lets expandHeader work before the next layout pass.
     */
    private fun headerMeasureHeight(): Int? {
        val header = headerView() ?: return null
        header.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.AT_MOST)
        )
        return (header.measuredHeight - overlapDistance).coerceAtLeast(header.minimumHeight)
    }

    private fun headerMinHeight(): Int? {
        return headerView()?.minimumHeight
    }

    /**
     * Because headerHeight is floored at minimumHeight, the condition holds whenever child 0
     * exists, so null means there is no header.
     */
    private fun headerRange(): IntRange? {
        val header = headerView() ?: return null
        val headerMinHeight = headerMinHeight()!!
        val headerHeight = headerHeight()!!
        return if (headerHeight >= headerMinHeight) {
            headerMinHeight..headerHeight
        } else null
    }

    @Suppress("LiftReturnOrAssignment")
    private fun findHeaderTarget(): View? {
        val headerTarget = headerTarget
        if (headerTarget == null) {
            this.headerTarget = SlideScrollHelper.findScrollChild(this)
            return this.headerTarget
        } else {
            return headerTarget
        }
    }

    private fun headerView(): View? = getChildAt(0)

    /**
     * headerRange shifted by the header's current top. For example, header top -50, min 100 and
     * height 300 give 50..250.
     */
    private fun sliderRange(): IntRange? {
        val header = headerView() ?: return null
        return header.top + headerMinHeight()!!..header.top + headerHeight()!!
    }

    /**
     * Compares the slider's top with the header's unshifted minimum height.
     */
    private fun isSliderCollapsed(): Boolean {
        return headerTop == (headerMinHeight() ?: 0)
    }

    /**
     * Snaps to whichever end is nearer the midpoint. With range 100..300, a top of 160 (at least
     * 150) goes to 300 and a top of 140 goes to 100.
     */
    private fun settleSlider() {
        val sliderRange = headerRange() ?: return
        if (sliderRange.last <= 0) return
        animateSlider(
            if (headerTop >= sliderRange.last / 2) sliderRange.last else sliderRange.first
        )
    }

    private fun sliderView(): View? = getChildAt(1)

    /**
     * Stops the fling of the tracked child. The reference is cleared only when the child is still
     * reachable.
     */
    private fun stopNonTouchScrollingChild() {
        handlingNonTouchChildRef?.run {
            get()?.run {
                ViewCompat.stopNestedScroll(this, ViewCompat.TYPE_NON_TOUCH)
                handlingNonTouchChildRef = null
            }
        }
    }

    /**
     * Places the slider's top at the header's bottom, subject to the clamp in changeHeaderTop.
     */
    fun syncSliderWithHeader() {
        val header = headerView() ?: return
        changeHeaderTop(header.bottom)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelSliderAnimator()
        cancelHeaderAnimator()
    }

    /**
     * The header height is captured before super.onLayout, because super re-lays the children at
     * their unoffset positions. The stored offsets must then be written back.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val lastHeaderHeight = headerHeight()
        super.onLayout(changed, left, top, right, bottom)
        if (disableLayout) return
        changeSliderTop(sliderTop)
        // 滑动事件刷新header
        val diffHeaderTop = headerHeight().takeIf {
            lastGesture == SlideGesture.SCROLL && lastHeaderHeight != it
        }
        changeHeaderTop(diffHeaderTop ?: headerTop)
    }

    /**
     * In SLIDE, the fling is reported as consumed when SlideScrollHelper.canScrollDown(target)
     * holds. The velocity is kept for onStopNestedScroll.
     */
    override fun onNestedFling(
        target: View, velocityX: Float, velocityY: Float, consumed: Boolean
    ): Boolean {
        return when (getGesture(target)) {
            SlideGesture.SCROLL -> false
            SlideGesture.SLIDE -> {
                if (SlideScrollHelper.canScrollDown(target)) {
                    sliderVelocityY = velocityY
                    true
                } else false
            }
        }
    }

    /**
     * In SLIDE, the fling is taken before the child when the target is at the top, or when it can
     * scroll down while the slider is not collapsed.
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return when (getGesture(target)) {
            SlideGesture.SCROLL -> false
            SlideGesture.SLIDE -> {
                if (SlideScrollHelper.isAtTop(target)
                    || isNotExpandSliderScrolling(target)
                ) {
                    sliderVelocityY = velocityY
                    true
                } else false
            }
        }
    }

    /**
     * Consumes dy under the current gesture, then re-evaluates the gesture with the remainder. If
     * consuming flipped the gesture, the loop runs again so the leftover goes to the other child;
     * otherwise it stops.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        var remain = dy
        var lastGesture = getGesture(target, remain)
        while (remain != 0) {
            val currentConsumed = when (lastGesture) {
                SlideGesture.SCROLL -> {
                    // The header moves only in the direction the scrolling child allows by
                    // SlideScrollHelper.canScrollDown or isAtBottom.
                    if ((remain > 0 && SlideScrollHelper.canScrollDown(target)) ||
                        (remain < 0 && SlideScrollHelper.isAtBottom(target))
                    ) {
                        onScrollHeader(remain)
                    } else 0
                }
                SlideGesture.SLIDE -> {
                    // The slider follows only touch scrolls, never flings.
                    if (isNotExpandSliderScrolling(target)
                        && type == ViewCompat.TYPE_TOUCH
                    ) {
                        onScrollSlider(remain)
                    } else 0
                }
            }
            remain -= currentConsumed
            // Reports the vertical amount this parent took, so the child scrolls only the rest.
            consumed[1] += currentConsumed
            val currentGesture = getGesture(target, remain)
            if (currentGesture != lastGesture) {
                // 处理了可能的滑动手势切换
                lastGesture = currentGesture
                continue
            } else {
                // 手势保持不变，无需继续
                break
            }
        }
    }

    /**
     * Handles what the child left unconsumed, with the same gesture-switch loop as
     * onNestedPreScroll.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
    ) {
        var remain = dyUnconsumed
        var lastGesture = getGesture(target, remain)
        // A non-touch scroll that has already driven the header to a limit is stopped before any
        // movement.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            if (tryStopNonTouchNestedScroll(lastGesture, target, remain)) {
                // 列表滑动到头/尾，停止嵌套滚动
                return
            }
        }
        while (remain != 0) {
            val currentConsumed = when (lastGesture) {
                SlideGesture.SCROLL -> {
                    onScrollHeader(remain)
                }
                SlideGesture.SLIDE -> {
                    // The slider moves only for touch scrolls, and only when the target reports
                    // being at the top or able to scroll down.
                    if (SlideScrollHelper.isAtTop(target) ||
                        SlideScrollHelper.canScrollDown(target)
                    ) {
                        if (type == ViewCompat.TYPE_TOUCH) {
                            onScrollSlider(remain)
                        } else 0
                    } else 0
                }
            }
            remain -= currentConsumed
            // 对可能的手势进行切换
            val currentGesture = getGesture(target, remain)
            if (currentGesture != lastGesture) {
                lastGesture = currentGesture
                continue
            } else {
                break
            }
        }
    }

    /**
     * A touch scroll resets the mask to 0x1, clearing any non-touch bit; a non-touch scroll adds
     * 0x2. Any previously tracked fling is stopped before the new target is tracked.
     */
    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        nestedHelper.onNestedScrollAccepted(child, target, axes, type)
        when (type) {
            ViewCompat.TYPE_TOUCH -> handlingScrollType = 0x1
            ViewCompat.TYPE_NON_TOUCH -> handlingScrollType = handlingScrollType or 0x2
        }
        stopNonTouchScrollingChild()
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            handlingNonTouchChildRef = WeakReference(target)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Cancels the animator that would fight the coming gesture. Only scrolls on the vertical axis
     * are accepted.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        when (getGesture(target)) {
            SlideGesture.SCROLL -> {
                cancelSliderAnimator()
            }
            SlideGesture.SLIDE -> {
                if (SlideScrollHelper.isAtTop(target) || isNotExpandSliderScrolling(target)) {
                    cancelHeaderAnimator()
                }
            }
        }
        if (type == ViewCompat.TYPE_TOUCH) sliderVelocityY = 0f
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL > 0
    }

    /**
     * When no nested scroll remains, SLIDE settles the slider. A velocity above 50 collapses it to
     * the first value of headerRange, a velocity below -50 opens it to the last, and any other
     * velocity snaps it to the nearer end.
     */
    override fun onStopNestedScroll(target: View, type: Int) {
        nestedHelper.onStopNestedScroll(target, type)
        when (type) {
            ViewCompat.TYPE_TOUCH -> handlingScrollType = handlingScrollType and 0x1.inv()
            ViewCompat.TYPE_NON_TOUCH -> handlingScrollType = handlingScrollType and 0x2.inv()
        }
        if (handlingScrollType == 0) {
            when (getGesture(target)) {
                SlideGesture.SCROLL -> {
                }
                SlideGesture.SLIDE -> {
                    if (abs(sliderVelocityY) > 50) {
                        headerRange()?.let { sliderRange ->
                            if (sliderVelocityY > 0) {
                                animateSlider(sliderRange.first)
                            } else {
                                animateSlider(sliderRange.last)
                            }
                        }
                    } else {
                        settleSlider()
                    }
                }
            }
        }
        // Forgets the tracked fling child once that same child's non-touch scroll stops.
        handlingNonTouchChildRef?.run {
            val child = get()
            if (child != null && type == ViewCompat.TYPE_NON_TOUCH && child == target) {
                handlingNonTouchChildRef = null
            }
        }
    }

    /**
     * Animates the slider's top down to the header's minimum height, only when it is fully
     * expanded.
     */
    fun collapseSlider() {
        if (isSliderExpanded()) {
            animateSlider(headerMinHeight() ?: return)
        }
    }

    private fun cancelSliderAnimator() {
        sliderAnimator?.run {
            cancelAnimator(true)
            sliderAnimator = null
        }
    }

    /**
     * Animates child 1 from its current top to topOffset over 400 ms through changeHeaderTop. The
     * animator is stored so that cancelHeaderAnimator can stop it.
     */
    private fun animateSlider(topOffset: Int) {
        val slider = sliderView() ?: return
        if (topOffset == slider.top) return
        cancelHeaderAnimator()
        val animator = ValueAnimator.ofInt(slider.top, topOffset).apply {
            addUpdateListener {
                changeHeaderTop(it.animatedValue as Int)
            }
            interpolator = scrollInterpolator
            duration = 400
        }
        animator.start()
        headerAnimator = animator
    }

    /**
     * Notifies listeners only on change. The header is still offset on every call, so that
     * onLayout can restore it. Unless disableCheck is set, the slider is then re-clamped to the
     * header's new sliderRange.
     */
    private fun changeSliderTop(newSliderTop: Int, disableCheck: Boolean = false) {
        if (sliderTop != newSliderTop) {
            sliderTop = newSliderTop
            onSliderOffsetChangeListener?.invoke(sliderTop)
            dispatchHeaderVisibleRangeChange()
        }
        headerView()?.run {
            offsetTopAndBottom(sliderTop - top)
            disableCheck.takeIf { !it }?.run {
                val sliderRange = sliderRange()!!
                val checkedTop = headerTop.coerceIn(sliderRange)
                if (checkedTop != headerTop) {
                    changeHeaderTop(checkedTop)
                }
            }
        }
    }

    /**
     * Under SCROLL, brings the header back to top 0; under SLIDE, opens the slider to the full
     * header height.
     */
    fun expandSlider() {
        stopNonTouchScrollingChild()
        when (getGesture(null)) {
            SlideGesture.SCROLL -> {
                animateHeader(0)
            }
            SlideGesture.SLIDE -> {
                animateSlider(headerHeight() ?: return)
            }
        }
    }

    private fun isNotExpandSliderScrolling(view: View): Boolean {
        return SlideScrollHelper.canScrollDown(view) && !isSliderCollapsed()
    }

    /**
     * Cancels both animators. Each frame then moves the header and re-attaches the slider to its
     * bottom.
     */
    private fun animateHeader(topOffset: Int) {
        val header = headerView() ?: return
        if (topOffset == header.top) return
        cancelHeaderAnimator()
        cancelSliderAnimator()
        val animator = ValueAnimator.ofInt(header.top, topOffset).apply {
            addUpdateListener {
                changeSliderTop(it.animatedValue as Int)
                syncSliderWithHeader()
            }
            interpolator = scrollInterpolator
            duration = 400
        }
        animator.start()
        sliderAnimator = animator
    }

    /**
     * Computes the visible part of the header in the header's own coordinates. For example,
     * sliderTop -50, headerTop 200 and height 300 give 50..250. Empty ranges are skipped.
     * forceUpdateRange notifies even when the range is unchanged.
     */
    private fun dispatchHeaderVisibleRangeChange(forceUpdateRange: Boolean = false) {
        val headerHeight = headerHeight() ?: return
        val visibleStart = if (sliderTop < 0) -sliderTop else 0
        val visibleEnd = (headerTop - sliderTop).coerceAtMost(headerHeight)
        if (visibleStart < 0 || visibleEnd <= visibleStart) return
        val oldRange = headerVisibleRange
        val rangeChanged = oldRange == null ||
                !(oldRange.first == visibleStart && oldRange.last == visibleEnd)
        if (forceUpdateRange || rangeChanged) {
            headerVisibleRange = visibleStart..visibleEnd
            onHeaderVisibleRangeChangeListener?.invoke(headerVisibleRange!!)
        }
    }

    /**
     * Under SCROLL, upward travel stops once the header is fully shown (top at least 0). Downward
     * travel stops at the collapsed limit: with height 300 and min 100, that is a top of -200 or
     * lower.
     */
    private fun tryStopNonTouchNestedScroll(
        gesture: SlideGesture,
        target: View,
        dyUnconsumed: Int
    ): Boolean {
        val shouldStop = when (gesture) {
            SlideGesture.SCROLL -> {
                when {
                    dyUnconsumed < 0 -> {
                        sliderTop >= 0
                    }
                    dyUnconsumed > 0 -> {
                        headerView() != null &&
                                sliderTop <= -(headerHeight()!! - headerMinHeight()!!)
                    }
                    else -> {
                        false
                    }
                }
            }
            SlideGesture.SLIDE -> {
                false
            }
        }
        if (shouldStop) {
            ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH)
        }
        return shouldStop
    }

    /**
     * Calls the new listener at once with the current state.
     */
    fun doOnSliderExpandChange(listener: (expand: Boolean) -> Unit) {
        onSliderExpandChangeListener = listener
        listener(sliderExpand)
    }

    /**
     * getGesture(null) also updates lastGesture, cancels an animator and sets the header's
     * visibility when the gesture changes.
     */
    fun isSliderExpanded(): Boolean {
        return getGesture(null) == SlideGesture.SLIDE && headerHeight() == headerTop
    }

    /**
     * 扩展header
     *
     * @param offset 滑块上边距
     */
    fun expandHeader(offset: Int? = null) {
        // Uses the remeasured height. With offset 40 and a measured height of 300, the header top
        // becomes -40 and the slider top 260, both set without clamping.
        var height = headerMeasureHeight() ?: return
        offset?.let {
            changeSliderTop(-it, true)
            height -= it
        }
        changeHeaderTop(height, true)
    }

    /**
     * Clamps into sliderRange unless disableCheck is set. The expanded state means "not collapsed"
     * and is reported only when it flips. Global-layout observers are fired after every offset.
     */
    private fun changeHeaderTop(newHeaderTop: Int, disableCheck: Boolean = false) {
        val sliderRange = sliderRange() ?: return
        val checkedHeaderTop = if (disableCheck) {
            newHeaderTop
        } else {
            newHeaderTop.coerceIn(sliderRange)
        }
        if (headerTop != checkedHeaderTop) {
            headerTop = checkedHeaderTop
            onHeaderUpdateListener?.invoke(headerTop)
            dispatchHeaderVisibleRangeChange()
            val newExpandState = !isSliderCollapsed()
            if (sliderExpand != newExpandState) {
                sliderExpand = newExpandState
                onSliderExpandChangeListener?.invoke(sliderExpand)
            }
        }
        sliderView()?.run {
            offsetTopAndBottom(headerTop - top)
            viewTreeObserver.dispatchOnGlobalLayout()
        }
    }

    /**
     * SCROLL when the header is pushed up. SLIDE when the slider sits above the full header
     * height. Otherwise the cached scroll child decides: SCROLL when it cannot scroll down, except
     * when the target is at the bottom, the child can scroll up and the direction is negative; in
     * every other case, SLIDE.
     */
    private fun getGesture(target: View? = null, nestedScrollingDirection: Int = 0): SlideGesture {
        val gesture = if (sliderTop < 0) {
            SlideGesture.SCROLL
        } else if (headerTop < (headerHeight() ?: 0)) {
            SlideGesture.SLIDE
        } else {
            val verticalScrollingForward = nestedScrollingDirection < 0
            var childGesture: SlideGesture? = null
            val headerTarget = findHeaderTarget()
            if (headerTarget != null) {
                val childCanScrollDown = headerTarget.canScrollVertically(1)
                val childCanScrollUp = headerTarget.canScrollVertically(-1)
                // 没有多余内容可翻
                if (!childCanScrollDown && !(target != null
                            && SlideScrollHelper.isAtBottom(target)
                            && childCanScrollUp && verticalScrollingForward)
                ) {
                    childGesture = SlideGesture.SCROLL
                }
            }
            childGesture ?: SlideGesture.SLIDE
        }
        val last = lastGesture
        // On a gesture change, cancels the previous gesture's animator and passes
        // isSliderCollapsed() to the header's isInvisible.
        if (last != gesture) {
            when (last) {
                SlideGesture.SLIDE -> {
                    cancelHeaderAnimator()
                }
                SlideGesture.SCROLL -> {
                    cancelSliderAnimator()
                }
                else -> {}
            }
            headerView()?.run {
                isInvisible(isSliderCollapsed())
            }
            lastGesture = gesture
        }
        return gesture
    }

    companion object {
        /**
         * A single cubic-Bezier easing shared by both 400 ms animations.
         */
        private val scrollInterpolator = PathInterpolatorCompat.create(0.28f, .73f, 0.31f, 0.98f)
    }

    init {
        // Index 1 supplies overlapDistance (default 0) and index 0 supplies disableSliderRefresh
        // (default false).
        read(attrs, Styleable.WidgetSlideLayout) {
            overlapDistance = getDimensionPixelSize(1, 0)
            disableSliderRefresh = getBoolean(0, false)
        }
    }
}
