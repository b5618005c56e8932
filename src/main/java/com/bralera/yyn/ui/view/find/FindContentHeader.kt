/*
 * Shows a titled image banner of articles that cycles on its own, with a background image that
 * follows the selected page. setData either hides the whole header or binds the title, the pager,
 * a click listener and the background. The background starts from the first article and then
 * tracks each selected page. The host must forward onPause and onResume so cycling stops and
 * restarts with its lifecycle. A tap opens the article's h5_url and reports the click to the
 * tracking and analytics managers.
 */
package com.bralera.yyn.ui.view.find

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.EventTrackManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.Article
import com.bralera.yyn.ui.view.cycleview.OnPageItemClickListener
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.ListUtils
import kotlinx.android.synthetic.main.view_find_image_banner_header.view.*
import java.util.Properties

class FindContentHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Loaded once from a colour resource. It is applied only when a background URL is actually
     * loaded.
     */
    private val placeholderDrawable: Drawable? = ContextCompat.getDrawable(context, R.color.common_blue_grey_color_half_alpha)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_find_image_banner_header, this, true)
        view_find_image_banner_header_banner_vp.setShowIndicator(true)
        // Starts with no placeholder, so nothing is drawn behind the header until setBackground
        // gets a non-empty URL.
        view_find_image_banner_header_asiv.setPlaceholderImage(null)
    }

    /**
     * A null or empty URL leaves whatever background is already shown.
     */
    private fun setBackground(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            view_find_image_banner_header_asiv.setPlaceholderImage(placeholderDrawable)
            view_find_image_banner_header_asiv.loadImageWithSize(url, 36, 4, 4)
        }
    }

    fun onPause() {
        view_find_image_banner_header_banner_vp.stopCycling()
    }

    fun onResume() {
        view_find_image_banner_header_banner_vp.startCycling()
    }

    /**
     * The header is hidden only when both the title and the list are empty; either one alone keeps
     * it visible.
     */
    fun setData(title: String?, type: String?, list: List<Article>) {

        if (TextUtils.isEmpty(title) && ListUtils.size(list) == 0) {
            this.visibility = View.GONE
            return
        } else {
            this.visibility = View.VISIBLE
        }

        view_find_image_banner_header_title_tv.text = title

        view_find_image_banner_header_banner_vp.setData(list)

        view_find_image_banner_header_banner_vp.setAutoPlay(true)

        // type is passed as the listener's title, where it prefixes the analytics title of each
        // click.
        view_find_image_banner_header_banner_vp.setOnPageItemClickListener(BannerClickListener(view_find_image_banner_header_banner_vp, list, type))

        // Sets the initial background before any page-selected callback fires.
        ListUtils.get(list, 0)?.let {
            setBackground(it.cover_image)
        }

        // the pager cycles endlessly, so the position is mapped back into the list
        view_find_image_banner_header_banner_vp.setOnPageSelected { position ->
            val index = position % list.size
            // For example, with 3 articles a pager position of 7 maps to index 1.
            ListUtils.get(list, index)?.let {
                setBackground(it.cover_image)
            }
        }

    }

    /**
     * Holds the list it was built with, so each setData call replaces it with a listener for the
     * new list.
     */
    private class BannerClickListener(private val pager: CycleImageIndicatorViewPager, private val list: List<Article>,
                                      private val title: String?) : OnPageItemClickListener {
        override fun onPageItemClicked(view: View, i: Int) {
            val article = ListUtils.get(list, i)
            // Articles without an h5_url ignore the tap: no navigation, no tracking and no
            // analytics event.
            if (article != null && !TextUtils.isEmpty(article.h5_url)) {
                SchemeRouter.openUrl(pager.context, article.h5_url)
                CodeUtil.trackArticleView(article, EventTrackManager.ReportAction.CLICK.value)

                val properties = Properties()
                properties["title"] = "$title-" + article.title
                properties["index"] = i  // 从0开始
                AnalyticsManager.trackEvent("yyn_discover_banner_click", properties)
            }
        }

    }

}
