/*
 * A pull-to-refresh header for SmartRefreshLayout that shows a Lottie animation, a status text and
 * a progress bar, and can hand off to a second-level view. The layout calls onInitialized first,
 * which stores the kernel and header height. After that, onMoving turns the drag ratio into a
 * refresh state, and onStateChanged updates the text, progress bar and fade for each state it
 * receives. The refreshing flag, set and cleared in onStateChanged, is shared with onMoving and
 * stops it from changing state while a refresh runs. Two-level decisions and events go to the
 * listener passed to setOnTwoLevelListener.
 */
package com.bralera.yyn.feature.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.bralera.yyn.R
import kotlin.properties.Delegates

@Suppress("UNUSED", "LiftReturnOrAssignment")
class HomePullToRefreshHeaderNew : SimpleComponent, RefreshHeader {

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The other constructors all lead here, so the layout is inflated into this view and the three
     * lateinit views are bound before any layout callback can reach them.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(this.getContext())
            .inflate(R.layout.layout_home_pull_to_refresh_header_new, this)
        this.mLoadingView = findViewById(R.id.lav_home_pull_to_refresh_header_new)
        this.mTextView = findViewById(R.id.tv_home_pull_to_refresh_header_new)
        this.mProgressBar = findViewById(R.id.pb_home_pull_to_refresh_header_new)
    }

    protected var mPercent: Float = 0.0f

    /** Set in onInitialized, when the refresh layout first measures this header. */
    lateinit var mRefreshKernel: RefreshKernel
    /**
     * True from the Refreshing state until RefreshFinish, and while true onMoving leaves the state
     * alone.
     */
    var refreshing: Boolean = false
    /**
     * These notNull delegates throw IllegalStateException if read before onInitialized has
     * assigned them.
     */
    var mHeight: Int by Delegates.notNull()
    var mRefreshOffset: Int by Delegates.notNull()
    var mTowLevelOffset: Int by Delegates.notNull()
    private var lastOffset: Int = -1

    lateinit var mLoadingView: LottieAnimationView

    fun finishTwoLevel(): HomePullToRefreshHeaderNew {
        // Before the first measure there is no kernel and no second level open.
        if (this::mRefreshKernel.isInitialized) this.mRefreshKernel.finishTwoLevel()
        return this
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        this.mRefreshKernel = kernel
        this.mHeight = height
        // Both offsets are fractions of the header height, truncated by toInt; for example, a
        // height of 200 gives 48 here and 96 for the two-level offset.
        this.mRefreshOffset = (mHeight.toDouble() * 0.24).toInt()
        this.mTowLevelOffset = (mHeight.toDouble() * 0.48).toInt()
        this.mLoadingView.playAnimation()

        super.onInitialized(kernel, height, maxDragHeight)
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight)
        val refreshKernel = this.mRefreshKernel
        // The pull ratio decides between pull, release-to-refresh and release-to-second-level
        if (isDragging && isDragging && !this.refreshing) {

            // The checks run top down against the thresholds below: a percent of 0.6 gives
            // PullDownToRefresh, 1.2 gives ReleaseToRefresh, and 1.4 or more gives
            // ReleaseToTwoLevel.
            if (percent.toDouble() >= mFloorRate) {
                refreshKernel.setState(RefreshState.ReleaseToTwoLevel)
            } else if (percent < mRefreshRate) {
                refreshKernel.setState(RefreshState.PullDownToRefresh)
            } else if (percent.toDouble() < mFloorRate) {
                refreshKernel.setState(RefreshState.ReleaseToRefresh)
            } else if (refreshKernel.getRefreshLayout().state != RefreshState.ReleaseToTwoLevel) {
                refreshKernel.setState(RefreshState.PullDownToRefresh)
            }
            // This holds the last ratio seen while dragging outside a refresh, and it is not
            // updated during one.
            this.mPercent = percent
        }
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        super.onStateChanged(refreshLayout, oldState, newState)
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                this.mTextView.text = this.getContext().getString(R.string.pull_to_refresh)

                val view = this.getView()
                // The two-level states fade the header to alpha 0, so a new pull has to make it
                // visible again.
                if (view.alpha == 0.0f) {
                    view.alpha = 1.0f
                }
            }
            RefreshState.ReleaseToRefresh -> {
                this.mTextView.text = this.getContext().getString(R.string.loosen_to_refresh)
            }
            RefreshState.Refreshing -> {
                this.mTextView.text = this.getContext().getString(R.string.is_refreshing)
                // The progress bar is visible only from here until RefreshFinish or
                // ReleaseToTwoLevel hides it.
                this.mProgressBar.visibility = View.VISIBLE
                this.refreshing = true
            }
            RefreshState.RefreshFinish -> {
                this.mProgressBar.visibility = View.GONE
                this.mTextView.text = this.getContext().getString(R.string.pull_to_refresh)
                this.refreshing = false
            }
            RefreshState.TwoLevelReleased -> {
                this.getView().animate().alpha(0.0f).duration = 250
                // The kernel gets the listener's answer to the release, or false when no listener
                // is set.
                this.mRefreshKernel.startTwoLevel(
                    mTwoLevelListener?.run { return@run onTwoLevelRelase(refreshLayout) } ?: false
                )
            }
            RefreshState.TwoLevel -> {
                this.mTwoLevelListener?.onTwoLevel(refreshLayout)
            }
            RefreshState.TwoLevelFinish -> {
                // The header fades out over 250 ms while the listener is told that the second
                // level has closed.
                this.getView().animate().alpha(0.0f).duration = 250
                this.mTwoLevelListener?.onTwoLevelFinish(refreshLayout)
            }
            RefreshState.ReleaseToTwoLevel -> {
                this.mProgressBar.visibility = View.GONE
                this.mTextView.text = this.getContext().getString(R.string.loosen_to_two_level)
            }
            else -> {
                // The load-more and cancel states leave the header as it is.
            }
        }
    }

    /**
     * These thresholds are compared with the percent that onMoving receives: 1.4 starts the
     * two-level range and 1 starts release-to-refresh.
     */
    val mFloorRate: Double = 1.4
    val mRefreshRate: Int = 1

    private var mTwoLevelListener: OnTwoLevelListener? = null
    lateinit var mTextView: TextView
    lateinit var mProgressBar: View

    /**
     * Until this is called, a two-level release passes false to the kernel, and the TwoLevel and
     * TwoLevelFinish states notify nobody.
     */
    fun setOnTwoLevelListener(listener: OnTwoLevelListener) {
        this.mTwoLevelListener = listener
    }
}
