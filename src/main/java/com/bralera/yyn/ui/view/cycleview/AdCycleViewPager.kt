/*
 * Displays a carousel of banner images in which each page is an image that may carry a small ad
 * label. setDatas stores the banners, extracts their picture URLs and passes them to the inherited
 * pager. It then either shows the view with this class's adapter or hides it when there are no
 * banners. The adapter counts pages from imageUrls but builds each page from mAdBeans, so both
 * must be filled by the same setDatas call. Clicks on every page image go to the pager itself.
 */
package com.bralera.yyn.ui.view.cycleview

import android.content.Context
import android.os.Build
import androidx.annotation.Keep
import androidx.core.view.ViewCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.ui.view.AsyncImageView

class AdCycleViewPager : CycleImageViewPager {

    /**
     * Holds the full banner objects in the same order as imageUrls, so a page position indexes
     * both lists.
     */
    private val mAdBeans = ArrayList<AdBanner>()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Builds one URL per banner, so the URL count always equals the banner count, even when a
     * picture URL is empty. Input of three banners gives three pages; an empty input hides the
     * view and leaves the previous adapter in place.
     */
    fun setDatas(bannerBeans: List<AdBanner>) {
        val list = ArrayList<String>()
        for (banner in bannerBeans) {
            list.add(banner.pic)
        }
        mAdBeans.clear()
        mAdBeans.addAll(bannerBeans)

        setData(list)

        if (list.isNotEmpty()) {
            visibility = View.VISIBLE
            imageUrls.clear()
            imageUrls.addAll(list)
            setIndicatorResId(R.drawable.live_theme_indicator_selector)
            setPagerAdapter(adapter)
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Page count follows imageUrls, while getView reads mAdBeans at the same position.
     */
    private val adapter = object : BaseCyclePagerAdapter() {
        override fun getCount(): Int {
            return imageUrls.size
        }

        override fun getView(position: Int): View {
            return genItemView(position)
        }
    }

    private fun genItemView(position: Int): RelativeLayout {
        val relativeLayout = RelativeLayout(context)
        relativeLayout.id = ViewCompat.generateViewId()
        relativeLayout.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        val imageView = AsyncImageView(context)
        imageView.id = ViewCompat.generateViewId()
        val banner = mAdBeans[position]
        imageView.setUrl(banner.pic)
        // The position is stored as the tag, and the pager is the shared click listener.
        imageView.tag = position
        val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        lp.addRule(RelativeLayout.ALIGN_PARENT_START, relativeLayout.id)
        lp.addRule(RelativeLayout.ALIGN_PARENT_END, relativeLayout.id)
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, relativeLayout.id)
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, relativeLayout.id)
        imageView.setDefaultImageScaleType(scaleType)
        imageView.setOnClickListener(this)
        relativeLayout.addView(imageView, lp)
        // Ad banners get a small label in the bottom start corner
        if (banner.isAd) {
            val adTextView = TextView(context)
            adTextView.id = ViewCompat.generateViewId()
            adTextView.text = banner.adType
            // The single-argument setTextAppearance exists only from API 23, so older devices use
            // the overload that takes a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                adTextView.setTextAppearance(R.style.AdTextStyle)
            } else {
                adTextView.setTextAppearance(context, R.style.AdTextStyle)
            }
            adTextView.gravity = Gravity.CENTER
            adTextView.setBackgroundResource(R.drawable.bg_ad_text)
            // Converts 5 and 4 density-independent units to pixels, so a density of 3.0 gives 15
            // px horizontal and 12 px vertical padding.
            val padding = (5 * PhoneInfoManager.INSTANCE.density).toInt()
            val verticalPadding = (4 * PhoneInfoManager.INSTANCE.density).toInt()
            adTextView.setPadding(padding, verticalPadding, padding, verticalPadding)
            val adLp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            adLp.addRule(RelativeLayout.ALIGN_PARENT_START, imageView.id)
            adLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, imageView.id)
            relativeLayout.addView(adTextView, adLp)
        }
        return relativeLayout
    }

    @Keep
    class AdBanner(
            var pic: String = "",
            var url: String = "",
            var title: String = "",
            var isAd: Boolean = false,
            var adType: String? = "广告"
    )

}
