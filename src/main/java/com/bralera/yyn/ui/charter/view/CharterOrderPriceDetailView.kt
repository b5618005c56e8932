/*
 * Fills and animates a slide-up panel showing a charter order's price breakdown over a dimming
 * mask. setData writes the daily total, per-day rows, security services, add-on services, charge
 * items and grand total, then sets initSuccess, which openFilterView and closeFilterView require
 * before they do anything. Opening shows the view and mask and slides the panel up from its own
 * height while the mask fades in. Closing slides it back down while the mask fades out, and a
 * listener on the close set hides both when it ends. Tapping the mask or the close icon closes the
 * panel.
 */
package com.bralera.yyn.ui.charter.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import app.common.view.gone
import app.common.view.visible
import app.resource.ViewIds

import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.model.charter.CharterCreateOrderPriceDetail
import com.bralera.yyn.utils.DateUtils2
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.ListUtils

class CharterOrderPriceDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Replaced by a new set on every open, so the duration set in initView only covers the first
     * instance.
     */
    private var filterOpenAnimator = AnimatorSet()
    /**
     * Its end listener is copied into each replacement set in closeFilterView, so hiding on close
     * still happens after the object is swapped.
     */
    private var filterCloseAnimator = AnimatorSet()

    /**
     * Both fades are built once against the mask and reused by every open and close set.
     */
    private var fadeInAnimator: ObjectAnimator? = null
    private var fadeOutAnimator: ObjectAnimator? = null

    /**
     * False while setData runs and true only after it completes; if setData throws midway, it
     * stays false and open and close remain no-ops.
     */
    private var initSuccess = false

    /**
     * Set before the animation is posted, so it reflects the requested state even while a slide is
     * still running.
     */
    var mIsOpen = false

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(
            R.layout.view_charter_create_order_price_detail_layout, this, true
        )
        fadeInAnimator = ObjectAnimator.ofFloat(findViewById<View>(ViewIds.view_mask), "alpha", 0f, 1f)
        filterOpenAnimator.duration = 200
        fadeOutAnimator = ObjectAnimator.ofFloat(findViewById<View>(ViewIds.view_mask), "alpha", 1f, 0f)
        filterCloseAnimator.duration = 200
        filterCloseAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                visibility = View.GONE
                findViewById<View>(ViewIds.view_mask).visibility = View.GONE
            }
        })
        findViewById<View>(ViewIds.view_mask).setOnClickListener {
            closeFilterView()
        }
        findViewById<AppCompatImageView>(ViewIds.view_charter_create_order_price_detail_iv_close)
            .setOnClickListener {
            closeFilterView()
        }
        // Push the panel below the status bar
        val layoutParams = findViewById<ConstraintLayout>(ViewIds.view_charter_create_order_price_detail_root)
            .layoutParams as ConstraintLayout.LayoutParams
        // The panel's top margin equals the status bar height.
        layoutParams.topMargin = PhoneInfoManager.INSTANCE.getStatusBarHeight()
        findViewById<ConstraintLayout>(ViewIds.view_charter_create_order_price_detail_root).layoutParams =
            layoutParams
    }

    fun closeFilterView() {
        if (!initSuccess) return
        if (filterCloseAnimator.isRunning) return
        mIsOpen = false
        // Posted so that height is measured; with a height of 600 the panel moves from
        // translationY 0 to 600.
        post {
            val closeAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, height.toFloat())
            closeAnimator.interpolator = DecelerateInterpolator(2f)
            // Inside apply, filterCloseAnimator still names the previous set, because the
            // assignment happens after apply returns, so that set's listeners are copied into the
            // new one.
            filterCloseAnimator = AnimatorSet().apply { duration = 200; filterCloseAnimator.listeners.forEach { addListener(it) } }
            filterCloseAnimator.playTogether(closeAnimator, fadeOutAnimator)
            filterCloseAnimator.start()
        }
    }

    fun openFilterView() {
        if (!initSuccess) return
        if (filterOpenAnimator.isRunning) return
        mIsOpen = true
        post {
            // Cancelling a running close set fires its end listener, which hides the views; the
            // visibility calls after it undo that, so this order matters.
            filterCloseAnimator.cancel()
            visibility = View.VISIBLE
            findViewById<View>(ViewIds.view_mask).visibility = View.VISIBLE
            // The panel starts a full height below its resting place and slides linearly to zero.
            val openAnimator = ObjectAnimator.ofFloat(this, "translationY", height.toFloat(), 0f)
            openAnimator.interpolator = LinearInterpolator()
            filterOpenAnimator = AnimatorSet().apply { duration = 200 }
            filterOpenAnimator.playTogether(openAnimator, fadeInAnimator)
            filterOpenAnimator.start()
        }
    }

    /**
     * A null data returns before initSuccess is touched, so any previous state and contents stay.
     */
    fun setData(data: CharterCreateOrderPriceDetail? = null, seat: Int) {
        data ?: return
        initSuccess = false
        findViewById<TextView>(ViewIds.view_charter_create_order_price_detail_tv_day_price).text =
            FormatUtils.formatString(R.string.order_detail_price_template,
                FormatUtils.formatCents(data.dailyPriceDetails!!.sumBy {
                    it.totalAmount
                }))
        findViewById<RecyclerView>(ViewIds.view_charter_create_order_price_detail_rv_date).bind(
            data.dailyPriceDetails!!, R.layout.item_charter_create_order_price_detail_layout_child
        ) {
            // A null date leaves the row's date text null.
            findViewById<TextView>(ViewIds.tv_date).text = it.date?.let { date -> FormatUtils.formatWithPattern(date, "MM月dd日") }
            findViewById<TextView>(ViewIds.tv_day_price).text =
                FormatUtils.formatString(R.string.order_detail_price_template, FormatUtils.formatCents(it.totalAmount))
        }
        // When securityServices is null, this list is not rebound and keeps whatever rows it had.
        data.securityServices?.let {
            findViewById<RecyclerView>(ViewIds.view_charter_create_order_price_detail_rv_security).bind(
                it, R.layout.item_charter_price_detail_layout
            ) {
                findViewById<TextView>(ViewIds.tv_date).text = it.desc
                findViewById<TextView>(ViewIds.tv_day_price).text =
                    FormatUtils.formatString(R.string.order_detail_price_template, FormatUtils.formatCents(it.amount))
                findViewById<TextView>(ViewIds.tv_day_unit).visible(true) { view ->
                    view.text = it.getUnitStr()
                }
            }
        }
        data.addServices.let {
            // Both null and empty add-service lists hide the whole add-service group.
            if (ListUtils.isEmpty(it)) {
                findViewById<Group>(ViewIds.view_charter_create_order_price_detail_group_add_service).gone()
            } else {
                findViewById<Group>(ViewIds.view_charter_create_order_price_detail_group_add_service).visible()
                findViewById<RecyclerView>(ViewIds.view_charter_create_order_price_detail_rv_add_service).bind(
                    it!!, R.layout.item_charter_create_order_price_detail_layout_child
                ) {
                    findViewById<TextView>(ViewIds.tv_date).text = it.desc
                    findViewById<TextView>(ViewIds.tv_day_price).text = FormatUtils.formatString(
                        R.string.order_detail_price_template, FormatUtils.formatCents(it.amount)
                    )
                    findViewById<TextView>(ViewIds.tv_day_unit).visible(true) { view ->
                        view.text = it.getUnitStr(it.rentDay, seat)
                    }
                }
            }
        }
        // The group and divider are shown first, so the else branch below can hide them again.
        findViewById<Group>(ViewIds.view_charter_create_order_price_detail_group).visible()
        findViewById<View>(ViewIds.view_charter_create_order_price_detail_divider).visible()
        if (ListUtils.isNotEmpty(data.chargeItems)) {
            findViewById<RecyclerView>(ViewIds.view_charter_create_order_price_detail_rv_price_detail).bind(
                data.chargeItems!!, R.layout.item_charter_price_detail_layout
            ) {
                findViewById<TextView>(ViewIds.tv_date).text = it.desc
                findViewById<TextView>(ViewIds.tv_day_price).text =
                    FormatUtils.formatString(R.string.order_detail_price_template, FormatUtils.formatCents(it.amount))
            }
        } else {
            // The group is hidden only when there are no charge items and some add-on services
            // exist; when both are empty it stays visible.
            if (ListUtils.isNotEmpty(data.addServices))
                findViewById<Group>(ViewIds.view_charter_create_order_price_detail_group).gone()
            findViewById<View>(ViewIds.view_charter_create_order_price_detail_divider).gone()
        }

        findViewById<TextView>(ViewIds.view_charter_create_order_price_detail_tv_price).text =
            FormatUtils.formatString(R.string.order_detail_price_template,
                FormatUtils.formatCents(data.totalAmount))
        // Setting this last is what allows the panel to be opened at all.
        initSuccess = true
    }

    companion object
}
