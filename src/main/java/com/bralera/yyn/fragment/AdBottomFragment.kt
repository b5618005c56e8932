/*
 * Shows a bottom ad banner built from its arguments bundle: an image that opens the ad link in a
 * web view activity, a title text and a close control. Closing goes through AdFragmentHelper's
 * confirm dialog. The banner listens on EventBus only while resumed and removes itself when a
 * close result with code 0 for its own ad type arrives. adType is set in onViewCreated, which runs
 * before onResume registers the subscriber, so it is ready when events come in.
 */
package com.bralera.yyn.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.event.AdCloseResultEvent
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.ui.WebView.BaseWebViewActivity
import com.bralera.yyn.ui.view.AsyncImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AdBottomFragment : Fragment() {

    /**
     * Compared against each close event's category, so this banner reacts only to closes of its
     * own ad type.
     */
    private lateinit var adType: String
    private lateinit var adTitle: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ad_bottom_layout, container, false)
    }

    /**
     * Paired with the registration in onResume; close events posted while the fragment is paused
     * are not delivered here.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    @Subscribe
    @SuppressLint("CommitTransaction")
    fun onSubscribeAdCloseEvent(closeResultEvent: AdCloseResultEvent) {
        // Skips removal when the fragment is no longer attached to an activity.
        activity?.let {
            // For example, the event (0, "hotel", 3) removes a banner whose adType is "hotel";
            // other categories or non-zero codes are ignored.
            if (closeResultEvent.resultCode == 0 && closeResultEvent.category == adType) {
                // Removes the banner synchronously, even if the host state has already been saved.
                fragmentManager?.beginTransaction()!!.remove(this).commitNowAllowingStateLoss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to empty strings, so the views get empty text instead of
        // null.
        val picUrl = arguments?.getString(EXTRA_KEY_PIC_URL, "")
        val adUrl = arguments?.getString(EXTRA_KEY_AD_URL, "")
        adType = arguments?.getString(EXTRA_KEY_AD_TYPE, "") ?: ""
        adTitle = arguments?.getString(EXTRA_KEY_AD_TITLE, "") ?: ""
        // Null when there is no arguments bundle; the close handler maps that to -1.
        val productId = arguments?.getInt(EXTRA_KEY_AD_POSITION, -1)

        requireView().findViewById<AsyncImageView>(ViewIds.iv_ad_pic).run {
            setUrl(picUrl)
            setOnClickListener {
                // The tap passes the ad link, a fixed analytics event name and the title
                // properties to the web view activity.
                BaseWebViewActivity.startIntent(activity, adUrl, "yyn_ad_hotel_detail_read", AnalyticsManager.buildTitleProperties(adTitle))
            }
        }

        requireView().findViewById<TextView>(ViewIds.tv_ad_hit).text = adTitle
        requireView().findViewById<LinearLayout>(ViewIds.ll_ad_close).setOnClickListener {
            // The helper lives in this fragment's child fragment manager, so it is found again or
            // created under this banner.
            AdFragmentHelper.getForFragment(this@AdBottomFragment).showCloseDialog(adType, productId ?: -1)
        }

    }

    companion object {

        const val EXTRA_KEY_PIC_URL = "extra_key_pic_url"
        const val EXTRA_KEY_AD_URL = "extra_key_ad_url"
        const val EXTRA_KEY_AD_TITLE = "extra_key_ad_title"
        const val EXTRA_KEY_AD_TYPE = "extra_key_ad_type"
        const val EXTRA_KEY_AD_POSITION = "extra_key_ad_position"

    }

}
