/*
 * A price-detail panel with a dimming mask that slides up from the bottom. setData fills the fee
 * breakdown and deposit rows and only then enables openFilterView and closeFilterView; until that
 * happens both calls return at once. Opening and closing each play, together, a translationY
 * animation of the panel root and an alpha fade of view_mask. When the close animation ends, the
 * listener hides both the panel and the mask.
 */
package com.bralera.yyn.ui.carrental.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.gone
import app.common.view.invisible
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.ui.carrental.model.CarRentalOrderResponse
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.FormatUtils

class OrderPriceDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Applied to both the open set and the close set.
         */
        private const val DURATION: Long = 200
    }

    /**
     * The fade animators are built once in initView; the translation animators are created on
     * first use and then reused.
     */
    private var mFadeInAnimator: ObjectAnimator? = null
    private val mFilterOpenAnimator = AnimatorSet()

    private var mFadeOutAnimator: ObjectAnimator? = null
    private val mFilterCloseAnimator = AnimatorSet()

    private var mOpenTranslationAnimator: ObjectAnimator? = null
    private var mCloseTranslationAnimator: ObjectAnimator? = null

    /**
     * Stays false until setData has filled every view, which keeps the panel from opening
     * half-populated.
     */
    private var mInitSuccess = false

    /**
     * Updated as soon as open or close is called, before the posted animation starts.
     */
    var mIsOpen = false

    init {
        initView()
    }

    /**
     * ll_tips_detail is shrunk to 17dp and made invisible rather than gone, so it still reserves
     * that much space.
     */
    private fun gonePriceDesc() {
        findViewById<TextView>(ViewIds.tv_tips)?.gone()
        findViewById<TextView>(ViewIds.tv_tips_detail)?.gone()
        val layoutParams = findViewById<LinearLayout>(ViewIds.ll_tips_detail).layoutParams
        layoutParams.height = DisplayUtil.dpToPixelsFloat(17f).toInt()
        findViewById<LinearLayout>(ViewIds.ll_tips_detail).layoutParams = layoutParams
        findViewById<LinearLayout>(ViewIds.ll_tips_detail)?.invisible()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_carrental_price_detail_layout, this, true)
        mFadeInAnimator = ObjectAnimator.ofFloat(findViewById<View>(ViewIds.view_mask), "alpha", 0.0f, 1.0f)
        mFilterOpenAnimator.duration = DURATION
        mFadeOutAnimator = ObjectAnimator.ofFloat(findViewById<View>(ViewIds.view_mask), "alpha", 1.0f, 0.0f)
        mFilterCloseAnimator.duration = DURATION
        // The listener is attached only to the close set, so finishing a close is what leaves the
        // whole panel GONE.
        mFilterCloseAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
                findViewById<View>(ViewIds.view_mask).visibility = View.GONE
            }
        })
        findViewById<View>(ViewIds.view_mask).setOnClickListener {
            closeFilterView()
        }
    }

    fun closeFilterView() {
        if (!mInitSuccess) {
            return
        }
        // A repeated call while the animation runs is ignored instead of restarting it.
        if (mFilterCloseAnimator.isRunning) {
            return
        }
        mIsOpen = false
        // The work is posted so it runs after layout, when the root's height has been measured.
        post {
            val closeHeight = findViewById<ConstraintLayout>(ViewIds.view_travel_price_detail_root_ll).height.toFloat()
            val animatorClose = mCloseTranslationAnimator
                ?: ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(ViewIds.view_travel_price_detail_root_ll), "translationY", 0f, closeHeight).also {
                    it.interpolator = DecelerateInterpolator(2f)
                    mFilterCloseAnimator.playTogether(it, mFadeOutAnimator)
                    mCloseTranslationAnimator = it
                }
            // The height is re-read on every call because the content set by setData can change
            // it; a 300px panel, for example, slides from 0 to 300 down off its own bounds.
            animatorClose.setFloatValues(0f, closeHeight)
            mFilterCloseAnimator.start()
        }
    }

    fun openFilterView() {
        if (!mInitSuccess) {
            return
        }
        if (mFilterOpenAnimator.isRunning) {
            return
        }
        mIsOpen = true
        post {
            // Cancelling an Animator also fires onAnimationEnd, which sets GONE. For that reason
            // the cancel has to come before visibility is set to VISIBLE.
            mFilterCloseAnimator.cancel()
            visibility = View.VISIBLE
            findViewById<View>(ViewIds.view_mask).visibility = View.VISIBLE
            val openHeight = findViewById<ConstraintLayout>(ViewIds.view_travel_price_detail_root_ll).height.toFloat()
            val animatorOpen = mOpenTranslationAnimator
                ?: ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(ViewIds.view_travel_price_detail_root_ll), "translationY", openHeight, 0f).also {
                    it.interpolator = AccelerateDecelerateInterpolator()
                    mFilterOpenAnimator.playTogether(it, mFadeInAnimator)
                    mOpenTranslationAnimator = it
                }
            // For example, with a height of 300px the panel starts at translationY 300 and reaches
            // 0 while the mask fades from 0 to 1 over 200ms.
            animatorOpen.setFloatValues(openHeight, 0f)
            mFilterOpenAnimator.start()
        }
    }

    /**
     * Null data is ignored, and the panel keeps its previous state and enabled flag. If any lookup
     * throws, the flag stays false and the panel cannot be opened.
     */
    fun setData(data: CarRentalOrderResponse.Data?) {
        data?.let {
            mInitSuccess = false

            findViewById<CarRentalOrderPriceDetailView>(ViewIds.cl_price).setData(it.orderBudgetInfo.feeInfo.detail)
            val deposit = it.depositInfo
            deposit?.apply {
                // Each deposit value goes through FormatUtils.formatCents and gets the 元 suffix; a
                // null depositInfo leaves these rows unchanged.
                findViewById<TextView>(ViewIds.tv_car_yajin)?.text = "${FormatUtils.formatCents(carDepositAmount)}元"
                findViewById<TextView>(ViewIds.tv_rule_yajin)?.text = "${FormatUtils.formatCents(lawDepositAmount)}元"

                // When the exemption flag is 0 the tip rows collapse; any other value fills
                // tv_desc with the price tip text.
                if (payScoreExemptDeposit == 0) {
                    gonePriceDesc()
                } else {
                    findViewById<TextView>(ViewIds.tv_desc)?.text = CodeUtil.getStringResource(R.string.carrental_order_price_tips)
                }
            }
            mInitSuccess = true
        }
    }
}
