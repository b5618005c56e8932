/*
 * A drop-down filter overlay for a travel-line list: a RelativeLayout that inflates a dimming mask
 * and five filter panels, and shows one panel at a time below a row of tabs that the caller owns.
 * The caller passes a filter type and the tapped tab's TextView to switchFilterView. That method
 * shows the matching panel, hides the other four, restyles the tabs, and then either opens or
 * closes the overlay. Opening slides the panel down from one panel height above while fading the
 * mask in; closing slides it back up, fades the mask out and, when the animation ends, hides the
 * overlay and clears the tab highlight. currentFilterView, selectedTabText and the two
 * AnimatorSets are shared by these paths, and the registered listener is told onViewOpen and
 * onViewClose along the way.
 */
package com.bralera.yyn.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bralera.yyn.R

/**
 * The container itself gets a click listener in init, so a tap on any area that no panel consumes,
 * such as the mask, closes the overlay.
 */
class TravelLineListFilterView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private var filterViewOpen = false
    /**
     * The panel that the next open or close animates. It is null until switchFilterView runs, and
     * while it is null neither openFilterView nor closeFilterView starts an animation.
     */
    private var currentFilterView: View? = null
    /**
     * The tab last passed to switchFilterView. It stays highlighted while its panel is open, goes
     * back to the normal colour and arrow when another tab is chosen or the close animation ends,
     * and is then set to null.
     */
    private var selectedTabText: TextView? = null
    // true when the tapped tab's panel is already showing, so the tap closes it
    private var isClose = false
    /**
     * Milliseconds for every open and close AnimatorSet. The set's duration is applied to each
     * child it plays, including the shared fade animators.
     */
    private val duration: Long = 500
    /**
     * Replaced with a new set on each open. Its isRunning flag is what blocks a second open while
     * the slide-down is still playing.
     */
    private var filterOpenAnimator = AnimatorSet()
    /**
     * closeFilterView replaces this set on every close and copies its listeners onto the new one,
     * so the end listener added in init, which hides the overlay, keeps firing on each close.
     */
    private var filterCloseAnimator = AnimatorSet()
    /**
     * Both fade animators target the same mask view and are reused in every open or close set
     * rather than recreated.
     */
    private val fadeInAnimator: ObjectAnimator
    private val fadeOutAnimator: ObjectAnimator
    private var viewStatusListener: OnFilterViewStatusListener? = null
    /**
     * Selects which panel switchFilterView shows; each constant maps to one child view of the
     * inflated layout.
     */
    enum class TravelLineListFilterType{ ORDER, OUT, DESTINATION, PRICE, CLASSIFY}

    init {
        // attachToRoot is true, so this view becomes the parent of the inflated mask and panels,
        // and the findViewById calls below search those children.
        LayoutInflater.from(context).inflate(R.layout.view_travel_line_list_filter, this, true)
        setOnClickListener {
            closeFilterView()
        }
        fadeInAnimator = ObjectAnimator.ofFloat(findViewById<View>(R.id.view_travel_line_list_filter_mask_v), "alpha", 0f, 1f)
        filterOpenAnimator.duration=duration
        fadeOutAnimator = ObjectAnimator.ofFloat(findViewById<View>(R.id.view_travel_line_list_filter_mask_v), "alpha", 1f, 0f)
        filterCloseAnimator.duration=duration
        // Because closeFilterView carries this listener into each new set, it runs at the end of
        // every close. Setting the container and the mask to GONE is what lets openFilterView's
        // visibility check treat the overlay as closed again.
        filterCloseAnimator.addListener(object :AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
                findViewById<View>(R.id.view_travel_line_list_filter_mask_v).visibility = View.GONE
            }
        })
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    fun setOnFilterViewStatusListener(listener: OnFilterViewStatusListener) {
        this.viewStatusListener = listener
    }

    interface OnFilterViewStatusListener {
        /**
         * 自己的View被打开
         */
        fun onViewOpen()

        /**
         * 自己的View被关闭
         */
        fun onViewClose()
    }


    /**
     * Starts the open transition for currentFilterView. It is called only from
     * openOrCloseFilterView, after switchFilterView has chosen and shown the panel.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun openFilterView() {
        // A tap that arrives while the slide-down is still playing is ignored.
        if (filterOpenAnimator.isRunning) {
            return
        }
        if (currentFilterView == null) {
            return
        }
        // The work runs on a later pass of the UI message queue, after the visibility changes made
        // by switchFilterView, and the panel height is read at that point.
        post {
            // When the overlay is already showing, for example when the user moves from one open
            // tab to another, nothing here runs. switchFilterView has already swapped the visible
            // panel, so the new panel appears without a slide and no second onViewOpen is sent.
            if (visibility != View.VISIBLE) {
                viewStatusListener?.onViewOpen()
                selectedTabText?.setTextColor(ContextCompat.getColor(context, R.color.common_app_main_color))
                selectedTabText?.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_hotel_blue_tab_more), null)
                visibility = View.VISIBLE
                findViewById<View>(R.id.view_travel_line_list_filter_mask_v).visibility = View.VISIBLE
                // The slide starts one full panel height above the resting position. For a 600 px
                // panel, translationY goes from -600 to 0 over 500 ms while the mask alpha goes
                // from 0 to 1.
                val animator1 = ObjectAnimator.ofFloat(currentFilterView, "translationY", -currentFilterView!!.height.toFloat(), 0f)
                animator1.interpolator = AccelerateDecelerateInterpolator()
                // A fresh set is built each time because the slide animator targets whichever
                // panel is current; the shared fade-in animator is added to it again.
                filterOpenAnimator = AnimatorSet().apply { duration = this@TravelLineListFilterView.duration }
                filterOpenAnimator.playTogether(animator1, fadeInAnimator)
                filterOpenAnimator.start()
                filterViewOpen = true


            }
        }

    }

    /**
     * Relies on isClose having been set by switchFilterView for the same panel just before this
     * call.
     */
    private fun openOrCloseFilterView() {
        if (!isClose) {
            openFilterView()
        } else {
            closeFilterView()
        }
    }


    /**
     * Closes the overlay, or only notifies onViewClose if no panel has been chosen yet, then asks
     * each of the five panels to clear its selection. The panel resets run at once, while the
     * posted close animation plays afterwards.
     */
    fun reset() {
        closeFilterView()
        findViewById<TravelLineListOrderView>(R.id.view_travel_line_list_filter_order).resetSelection()
        findViewById<TravelLineListPriceView>(R.id.view_travel_line_list_filter_price).reset()
        findViewById<TravelLineListClassifyView>(R.id.view_travel_line_list_filter_classify).reset()
        findViewById<TravelLineListOutCityView>(R.id.view_travel_line_list_filter_out_city).reset()
        findViewById<TravelLineListDestinationCityView>(R.id.view_travel_line_list_filter_destination_city).reset()
    }

    /**
     * Every branch runs the same steps for its own panel: decide whether this tap closes, raise
     * and show the panel, restyle the tabs, hide the other four panels, make the panel current,
     * then open or close. A null textView skips only the tab restyling, and selectedTabText is
     * left as it was.
     */
    fun switchFilterView(travelLineListFilterType: TravelLineListFilterType, textView: TextView?) {
        when (travelLineListFilterType){
            TravelLineListFilterType.ORDER -> {
                // Computed before currentFilterView changes, and true only when the same panel is
                // already current and the overlay is showing. For example, with ORDER open,
                // tapping ORDER again gives true and closes the overlay; tapping PRICE instead
                // gives false in the PRICE branch.
                isClose = currentFilterView == findViewById<TravelLineListOrderView>(R.id.view_travel_line_list_filter_order) && visibility == View.VISIBLE
                // bringToFront reorders the RelativeLayout children so that this panel draws above
                // the others.
                findViewById<TravelLineListOrderView>(R.id.view_travel_line_list_filter_order).bringToFront()
                findViewById<TravelLineListOrderView>(R.id.view_travel_line_list_filter_order).visibility = View.VISIBLE
                if (textView != null) {
                    // When a different tab was selected before, that tab is set back to the normal
                    // colour and plain arrow.
                    if (selectedTabText != textView && selectedTabText != null) {
                        selectedTabText?.let {
                            it.setTextColor(ContextCompat.getColor(context, R.color.common_text_color))
                            it.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_hotel_tab_more), null)
                        }
                    }
                    // On a closing tap, the same tab is shown as unselected right away rather than
                    // waiting for the close animation to end.
                    if (!isClose) {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.common_app_main_color))
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_hotel_blue_tab_more), null)
                    }else {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.common_text_color))
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_hotel_tab_more), null)
                    }
                    selectedTabText = textView

                }
                // The other panels are made INVISIBLE rather than GONE, so they keep their place
                // in the layout.
                findViewById<TravelLineListClassifyView>(R.id.view_travel_line_list_filter_classify).visibility = View.INVISIBLE
                findViewById<TravelLineListOutCityView>(R.id.view_travel_line_list_filter_out_city).visibility = View.INVISIBLE
                findViewById<TravelLineListDestinationCityView>(R.id.view_travel_line_list_filter_destination_city).visibility = View.INVISIBLE
                findViewById<TravelLineListPriceView>(R.id.view_travel_line_list_filter_price).visibility = View.INVISIBLE
                currentFilterView = findViewById<TravelLineListOrderView>(R.id.view_travel_line_list_filter_order)
                // Switching to a different panel while the overlay is open still reaches
                // openFilterView, which does nothing because the container is already visible.
                openOrCloseFilterView()
            }
            // This branch and the OUT, DESTINATION and PRICE branches repeat the ORDER steps with
            // their own panel as the target, so a change to one branch has to be made in all five.
            TravelLineListFilterType.CLASSIFY ->{
                isClose = currentFilterView == findViewById<TravelLineListClassifyView>(R.id.view_travel_line_list_filter_classify) && visibility == View.VISIBLE
                findViewById<TravelLineListClassifyView>(R.id.view_travel_line_list_filter_classify).bringToFront()
                findViewById<TravelLineListClassifyView>(R.id.view_travel_line_list_filter_classify).visibility = View.VISIBLE
                if (textView != null) {
                    if (selectedTabText != textView && selectedTabText != null) {
                        selectedTabText?.let {
                            it.setTextColor(ContextCompat.getColor(context, R.color.common_text_color))
                            it.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_hotel_tab_more), null)
                        }
                    }
                    if (!isClose) {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.common_app_main_color))
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_hotel_blue_tab_more), null)
                    }else {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.common_text_color))
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_hotel_tab_more), null)
                    }
                    selectedTabText = textView

                }
                findViewById<TravelLineListOrderView>(R.id.view_travel_line_list_filter_order).visibility = View.INVISIBLE
                findViewById<TravelLineListOutCityView>(R.id.view_travel_line_list_filter_out_city).visibility = View.INVISIBLE
                findViewById<TravelLineListDestinationCityView>(R.id.view_travel_line_list_filter_destination_city).visibility = View.INVISIBLE
                findViewById<TravelLineListPriceView>(R.id.view_travel_line_list_filter_price).visibility = View.INVISIBLE
                currentFilterView = findViewById<TravelLineListClassifyView>(R.id.view_travel_line_list_filter_classify)
                openOrCloseFilterView()
            }
            TravelLineListFilterType.OUT ->{
                isClose = currentFilterView == findViewById<TravelLineListOutCityView>(R.id.view_travel_line_list_filter_out_city) && visibility == View.VISIBLE
                findViewById<TravelLineListOutCityView>(R.id.view_travel_line_list_filter_out_city).bringToFront()
                findViewById<TravelLineListOutCityView>(R.id.view_travel_line_list_filter_out_city).visibility = View.VISIBLE
                if (textView != null) {
                    if (selectedTabText != textView && selectedTabText != null) {
                        selectedTabText?.let {
                            it.setTextColor(ContextCompat.getColor(context, R.color.common_text_color))
                            it.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_hotel_tab_more), null)
                        }
                    }
                    if (!isClose) {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.common_app_main_color))
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_hotel_blue_tab_more), null)
                    }else {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.common_text_color))
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_hotel_tab_more), null)
                    }
                    selectedTabText = textView

                }
                findViewById<TravelLineListOrderView>(R.id.view_travel_line_list_filter_order).visibility = View.INVISIBLE
                findViewById<TravelLineListClassifyView>(R.id.view_travel_line_list_filter_classify).visibility = View.INVISIBLE
                findViewById<TravelLineListDestinationCityView>(R.id.view_travel_line_list_filter_destination_city).visibility = View.INVISIBLE
                findViewById<TravelLineListPriceView>(R.id.view_travel_line_list_filter_price).visibility = View.INVISIBLE
                currentFilterView = findViewById<TravelLineListOutCityView>(R.id.view_travel_line_list_filter_out_city)
                openOrCloseFilterView()
            }
            TravelLineListFilterType.DESTINATION ->{
                isClose = currentFilterView == findViewById<TravelLineListDestinationCityView>(R.id.view_travel_line_list_filter_destination_city) && visibility == View.VISIBLE
                findViewById<TravelLineListDestinationCityView>(R.id.view_travel_line_list_filter_destination_city).bringToFront()
                findViewById<TravelLineListDestinationCityView>(R.id.view_travel_line_list_filter_destination_city).visibility = View.VISIBLE
                if (textView != null) {
                    if (selectedTabText != textView && selectedTabText != null) {
                        selectedTabText?.let {
                            it.setTextColor(ContextCompat.getColor(context, R.color.common_text_color))
                            it.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_hotel_tab_more), null)
                        }
                    }
                    if (!isClose) {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.common_app_main_color))
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_hotel_blue_tab_more), null)
                    }else {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.common_text_color))
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_hotel_tab_more), null)
                    }
                    selectedTabText = textView

                }
                findViewById<TravelLineListOrderView>(R.id.view_travel_line_list_filter_order).visibility = View.INVISIBLE
                findViewById<TravelLineListClassifyView>(R.id.view_travel_line_list_filter_classify).visibility = View.INVISIBLE
                findViewById<TravelLineListOutCityView>(R.id.view_travel_line_list_filter_out_city).visibility = View.INVISIBLE
                findViewById<TravelLineListPriceView>(R.id.view_travel_line_list_filter_price).visibility = View.INVISIBLE
                currentFilterView = findViewById<TravelLineListDestinationCityView>(R.id.view_travel_line_list_filter_destination_city)
                openOrCloseFilterView()
            }
            TravelLineListFilterType.PRICE ->{
                isClose = currentFilterView == findViewById<TravelLineListPriceView>(R.id.view_travel_line_list_filter_price) && visibility == View.VISIBLE
                findViewById<TravelLineListPriceView>(R.id.view_travel_line_list_filter_price).bringToFront()
                findViewById<TravelLineListPriceView>(R.id.view_travel_line_list_filter_price).visibility = View.VISIBLE
                if (textView != null) {
                    if (selectedTabText != textView && selectedTabText != null) {
                        selectedTabText?.let {
                            it.setTextColor(ContextCompat.getColor(context, R.color.common_text_color))
                            it.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_hotel_tab_more), null)
                        }
                    }
                    if (!isClose) {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.common_app_main_color))
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_hotel_blue_tab_more), null)
                    }else {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.common_text_color))
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_hotel_tab_more), null)
                    }
                    selectedTabText = textView

                }
                findViewById<TravelLineListOrderView>(R.id.view_travel_line_list_filter_order).visibility = View.INVISIBLE
                findViewById<TravelLineListClassifyView>(R.id.view_travel_line_list_filter_classify).visibility = View.INVISIBLE
                findViewById<TravelLineListOutCityView>(R.id.view_travel_line_list_filter_out_city).visibility = View.INVISIBLE
                findViewById<TravelLineListDestinationCityView>(R.id.view_travel_line_list_filter_destination_city).visibility = View.INVISIBLE
                currentFilterView = findViewById<TravelLineListPriceView>(R.id.view_travel_line_list_filter_price)
                openOrCloseFilterView()
            }
        }
    }


    /**
     * Public so that the caller can dismiss the overlay. It also runs when the container is tapped
     * and from reset().
     */
    @SuppressLint("ObjectAnimatorBinding")
    fun closeFilterView() {
        // When a close is already playing, or no panel was ever chosen, the listener is told
        // onViewClose at once and no animation starts. The listener can therefore receive
        // onViewClose more than once for a single close.
        if (filterCloseAnimator.isRunning || currentFilterView == null) {
            viewStatusListener?.onViewClose()
            return
        }
        // Posted like the open, so the panel height is read when the runnable runs.
        post {
            // The reverse of the open slide: for a 600 px panel, translationY goes from 0 to -600
            // while the mask fades from 1 to 0. The panel keeps this offset after the end, which
            // is where the next open slide starts from.
            val animator1 = ObjectAnimator.ofFloat(currentFilterView, "translationY", 0f, -currentFilterView!!.height.toFloat())
            animator1.interpolator = DecelerateInterpolator()
            // The apply block runs before the assignment completes, so filterCloseAnimator inside
            // it still refers to the previous set, and that set's listeners, including the GONE
            // handler from init, are copied onto the new one.
            filterCloseAnimator = AnimatorSet().apply { duration = this@TravelLineListFilterView.duration; filterCloseAnimator.listeners.forEach { addListener(it) } }
            filterCloseAnimator.playTogether(animator1, fadeOutAnimator)
            filterCloseAnimator.start()
            filterViewOpen = false
            // Added after start, but it still receives the end callback because the set finishes
            // 500 ms later on the UI thread.
            filterCloseAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }

                // The tab highlight is cleared and the listener notified only once the slide-up is
                // over, so the tab stays highlighted during the animation unless switchFilterView
                // has already restored it.
                override fun onAnimationEnd(animation: Animator) {

                    if ((selectedTabText != null)) {
                        selectedTabText?.let {
                            it.setTextColor(ContextCompat.getColor(context, R.color.common_text_color))
                            it.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_hotel_tab_more), null)
                        }
                        selectedTabText = null
                    }
                    viewStatusListener?.onViewClose()
                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
        }
    }
}
