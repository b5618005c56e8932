/*
 * Shows a row of three small balls that pulse one after another as a loading indicator.
 * startLoading starts a Timer that ticks every 300 ms on a background thread. Each tick posts to
 * the activity's UI thread, moves selectedIndex to the next ball, marks only that ball selected
 * and animates it. stopLoading cancels the timer and task and may be called before startLoading.
 */
package com.bralera.yyn.ui.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.bralera.yyn.R
import com.bralera.yyn.utils.DisplayUtil
import java.util.Timer
import java.util.TimerTask

class CommentReplyLoadingView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {

    private val ballSize = DisplayUtil.dpToPixelsFloat(10f).toInt()

    private val ballCount = 3

    private lateinit var timer: Timer
    private lateinit var timerTask: TimerTask

    private var selectedIndex = 0

    init {
        val horizontalPadding = DisplayUtil.dpToPixels(context, 36f)
        val verticalPadding = DisplayUtil.dpToPixels(context, 20f)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        setBackgroundResource(R.drawable.tip_toast_bg)
        gravity = Gravity.CENTER_VERTICAL
        // One LayoutParams instance is shared by all three balls, so each gets the same size and 2
        // dp right margin.
        val layoutParams = LayoutParams(ballSize, ballSize)
        layoutParams.rightMargin = DisplayUtil.dpToPixels(context, 2f)
        for (i in 0 until ballCount) {
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER
            imageView.alpha = 0.5f
            imageView.setImageResource(R.drawable.selector_reply_loading)
            addView(imageView, layoutParams)
        }

    }

    fun startLoading(activity: Activity) {
        timer = Timer()
        timerTask = StartLoadingTask(activity)
        // A delay of 0 makes the first tick run at once, then every 300 ms.
        timer.schedule(timerTask, 0, 300)
    }

    fun stopLoading() {
        // Loading may be stopped before it was ever started
        if (::timer.isInitialized) {
            timer.cancel()
            timer.purge()
        }
        if (::timerTask.isInitialized) {
            timerTask.cancel()
        }
    }

    /**
     * The Timer runs this on its own thread, so all view changes are posted to the UI thread
     * through the activity.
     */
    private inner class StartLoadingTask(private val activity: Activity) : TimerTask() {
        override fun run() {
            activity.runOnUiThread(object : Runnable {
                override fun run() {
                    selectedIndex += 1
                    // selectedIndex starts at 0, so it cycles 1, 2, 0, 1 and the first tick
                    // highlights the second ball.
                    selectedIndex %= 3

                    for (i in 0 until ballCount) {
                        val imageView: ImageView = getChildAt(i) as ImageView
                        imageView.isSelected = (i == selectedIndex)
                        if (i == selectedIndex) {
                            val scaleXAnim = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 1.4f, 1.0f)
                            val scaleYAnim = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 1.4f, 1.0f)
                            val alphaAnim = ObjectAnimator.ofFloat(imageView, "alpha", 0.5f, 1f, 0.5f)
                            val animSet = AnimatorSet()
                            animSet.playTogether(scaleXAnim, scaleYAnim, alphaAnim)
                            // The 600 ms pulse is twice the 300 ms tick, so each ball is still
                            // shrinking while the next one starts.
                            animSet.duration = 600
                            animSet.start()
                        }
                    }
                }

            })
        }
    }
}
