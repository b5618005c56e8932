/*
 * Runs a one-time home-screen walkthrough as one dialog in QueueDialogManager's queue. showGuide
 * enqueues it, and the manager later calls show. If a prefs flag says the guide was already seen,
 * show releases the queue at once; otherwise it builds a NewbieGuide of up to three pages, each a
 * highlight with a Lottie animation. When the guide is removed, the flag is written and dismiss
 * passes control to the next queued dialog.
 */
package com.bralera.yyn.feature.home.view

import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.listener.OnGuideChangedListener
import android.app.Activity
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.bralera.yyn.R
import com.bralera.yyn.feature.home.model.HomeDataBeanV4
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.ui.view.LottieAnimView
import com.bralera.yyn.ui.view.dialog.QueueDialog
import com.bralera.yyn.ui.view.dialog.QueueDialogManager
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.prefs.PrefsUtil

class HomeGuideView (val activity: Activity, val data: HomeDataBeanV4) : QueueDialog {
    override var operation = 0
    private val bgColor = ContextCompat.getColor(TravelApplication.getInstance(), R.color.transparent_85)

    override val needRetain = true
    override val delay: Int = 500

    /**
     * The class name is the flag, so all instances report the same one.
     */
    override fun getFlag(): String {
        return this::class.java.name
    }

    /**
     * Reads the key that saveShowed writes; it is false when never written, so the guide shows.
     */
    private fun alreadyShowed(): Boolean {
        return PrefsUtil.getBoolean("sp_common_system", "key_home_guide_is_shown", false)
    }

    /**
     * Returning true lets the removal callback chain dismiss behind the write in one condition.
     */
    private fun saveShowed(): Boolean {
        PrefsUtil.putBoolean("sp_common_system", "key_home_guide_is_shown", true)
        return true
    }

    override fun show() {
        // Seen before: nothing is built, but dismiss still runs so dialogs queued behind this one
        // are not held up.
        if (alreadyShowed()){
            dismiss()
            return

        }
        val builder = NewbieGuide.with(activity).apply {
            setLabel("home_guid")
            setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onShowed(controller: Controller?) {

                }

                override fun onRemoved(controller: Controller?) {
                    // The shown flag is written before the queue advances.
                    if (saveShowed())
                        dismiss()
                }

            })
            // Library-side repeat checks are off, leaving the once-only rule to the prefs flag.
            alwaysShow(true)
        }
        // Page one is added only when aggretionButton has entries; pages two and three depend
        // instead on their tab views existing.
        if (ListUtils.size(data.aggretionButton) > 0) {
            pageOne()?.let { builder.addGuidePage(it) }
        }
        pageTwo(activity)?.let { builder.addGuidePage(it) }
        pageThree(activity)?.let { builder.addGuidePage(it) }
        builder.show()
    }

    private fun pageOne(): GuidePage {
        // The first highlight is computed from screen size, not measured: width is the screen
        // minus 18dp on each side, left is 18dp, top is screen width plus 16dp, and height is 24%
        // of that width. At 1080px and 3x density: width 972, top 1128, height 233.28.
        val highlightH = (PhoneInfoManager.INSTANCE.screenWidthPx - 2* DisplayUtil.dpToPixelsFloat(18f))*0.24f
        val left = DisplayUtil.dpToPixelsFloat(18f)
        val top = DisplayUtil.dpToPixelsFloat(16f)+ PhoneInfoManager.INSTANCE.screenWidthPx
        val width = PhoneInfoManager.INSTANCE.screenWidthPx- 2* DisplayUtil.dpToPixelsFloat(18f)
        return GuidePage.newInstance()
                .addHighLight(RectF(left, top, left + width, top + highlightH),
                        HighLight.Shape.ROUND_RECTANGLE,
                        DisplayUtil.dpToPixelsFloat(10f).toInt(),
                        RelativeGuideView(R.layout.view_home_guide, Gravity.TOP) {it?.findViewById<LottieAnimView>(R.id.home_guide_anim)?.let { iv ->
                            iv.layoutParams = FrameLayout.LayoutParams(DisplayUtil.dpToPixelsFloat(300f).toInt(), DisplayUtil.dpToPixelsFloat(233f).toInt())
                            // Layout params are replaced before the animation loads: 300x233dp
                            // here, 300x183dp on the other two pages.
                            iv.setAnimation("anim/home_guide_1.json")
                            iv.playAnim()
                        }})
                .setBackgroundColor(bgColor)
    }

    private fun pageTwo(activity: Activity): GuidePage? {
        val padding = DisplayUtil.dpToPixelsFloat(6f).toInt()
        val findViewById = activity.findViewById<View>(R.id.navigation_btn_travel)
        if (findViewById != null) {
            // GuidePageMin ties the highlight radius to the tab's shorter side; the 6dp value
            // named padding goes in as the corner round, and 0 goes in as the highlight padding.
            return GuidePageMin.newInstance()
                    .addHighLight(findViewById, HighLight.Shape.ROUND_RECTANGLE, padding, 0,
                            RelativeGuideView(R.layout.view_home_guide, Gravity.TOP) {it?.findViewById<LottieAnimView>(R.id.home_guide_anim)?.let { iv ->
                                iv.layoutParams = FrameLayout.LayoutParams(DisplayUtil.dpToPixelsFloat(300f).toInt(), DisplayUtil.dpToPixelsFloat(183f).toInt())
                                iv.setAnimation("anim/home_guide_2.json")
                                iv.playAnim()
                            }})
                    .setBackgroundColor(bgColor)
        }
        return null
    }

    private fun pageThree(activity: Activity): GuidePage? {
        val padding = DisplayUtil.dpToPixelsFloat(6f).toInt()
        // Same build as pageTwo, aimed at the gov tab with the third animation.
        val findViewById = activity.findViewById<View>(R.id.navigation_btn_gov)
        if (findViewById != null) {
            return GuidePageMin.newInstance()
                    .addHighLight(findViewById, HighLight.Shape.ROUND_RECTANGLE, padding, 0,
                            RelativeGuideView(R.layout.view_home_guide, Gravity.TOP) {it?.findViewById<LottieAnimView>(R.id.home_guide_anim)?.let { iv ->
                                iv.layoutParams = FrameLayout.LayoutParams(DisplayUtil.dpToPixelsFloat(300f).toInt(), DisplayUtil.dpToPixelsFloat(183f).toInt())
                                iv.setAnimation("anim/home_guide_3.json")
                                iv.playAnim()
                            }})
                    .setBackgroundColor(bgColor)
        }
        return null
    }

    fun showGuide() {
        QueueDialogManager.inQueue(this)
    }

    fun dismiss() {
        // Hands the queue on to the next dialog; reached from both the skip path and guide
        // removal.
        QueueDialogManager.showNext(this)

    }


}
