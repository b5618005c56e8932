/*
 * Compound header view that inflates its own layout and fills it from a HomeDataBeanV3. setData
 * copies the top image's title, brief and background into child views, passes the button nodes to
 * the navigation row, and configures the search bar last. The corner indicator is sized and placed
 * after a posted layout pass, scaling tag dimensions from source-image pixels to screen pixels.
 * Every child is found by id on each call, and a missing view or a null data section just skips
 * that part.
 */
package com.bralera.yyn.feature.homedest.view


import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.common.view.visible
import com.facebook.imagepipeline.common.Priority
import com.bralera.yyn.R
import com.bralera.yyn.feature.homedest.model.HomeDataBeanV3
import com.bralera.yyn.feature.homedest.model.TopImage
import com.bralera.yyn.manager.LinkOpener
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.manager.RemoteConfigManager
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.HomeSearchActivity
import com.bralera.yyn.ui.SCanQRCodeActivity
import com.bralera.yyn.ui.view.AsyncImageView

/**
 * 首页 V3 版本顶部 header 部分
 *
 */
class HomeFragmentHeaderV3 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Attaching the inflated layout to this view is what lets the findViewById calls below find
     * the child views.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_home_v3_header, this, true)
    }

    /**
     * The topImage and button sections are skipped when null, so views from an earlier call keep
     * their old content, while the search bar is configured on every call.
     */
    fun setData(data: HomeDataBeanV3) {
        data.topImage?.let {
            findViewById<TextView>(R.id.view_home_v3_header_title_tv)?.text = it.title
            findViewById<TextView>(R.id.view_home_v3_header_subtitle_tv)?.text = it.brief
            findViewById<AsyncImageView>(R.id.view_home_v3_header_bg_iv)?.let { bgImg ->
                bgImg.loadImageWithPriority(it.image, true, Priority.HIGH)
                bgImg.post {
                    // layout 完成后再设置角标图片
                    setIndicatorImage(it)
                }
            }
        }

        // Each node is wrapped in a NaviButton whose first argument is false, and the whole list
        // replaces the navigation row's data.
        data.button?.let {
            findViewById<HomeFragmentNavigationV3>(R.id.home_fragment_navigation)?.let { nav ->
                nav.setData(it.map { node -> HomeFragmentNavigationV3.NaviButton(false, node) }, false)
            }
        }

        setSearchBar(data)
    }


    /**
     * The indicator is made visible only when tagImage is non-empty, and its click handler, image
     * and geometry are all set inside the block passed to visible.
     */
    fun setIndicatorImage(image: TopImage) {
        findViewById<AsyncImageView>(R.id.view_home_v3_header_indicator_iv)?.let { iv ->
            iv.visible(!TextUtils.isEmpty(image.tagImage)) { view ->
                (view as? AsyncImageView)?.let { indicatorImg ->
                    indicatorImg.setOnClickListener {
                        LinkOpener.open(indicatorImg.context, image.url)
                    }
                    // Clearing the placeholder means nothing is drawn in the tag's area before the
                    // tag image loads.
                    indicatorImg.setPlaceholderImage(null)
                    indicatorImg.loadImageWithPriority(image.tagImage, true, Priority.HIGH)

                    // These zero defaults only matter inside the imageWidth branch, because when
                    // imageWidth is null or not positive the layout params are not touched and the
                    // view keeps its XML size and margins.
                    var tagWidth = 0.0f
                    var tagHeight = 0.0f

                    var left = 0.0f
                    var top = 0.0f
                    image.imageWidth?.let { imgWidth ->
                        if (imgWidth > 0) {
                            // Tag size and offsets are in source-image pixels; r rescales them to
                            // screen width. E.g. screen 1080, imageWidth 750: scale = 1.44, so
                            // tagWidth 100 becomes 144 px.
                            val scale = PhoneInfoManager.INSTANCE.getScreenWidthPx().toFloat() / imgWidth
                            // Each missing tag field falls back to 0, so a missing tagWidth gives
                            // a view 0 px wide.
                            tagWidth = (image.tagWidth?.times(scale)) ?: 0.0f
                            tagHeight = (image.tagHeight?.times(scale)) ?: 0.0f
                            left = (image.tagLeft?.times(scale)) ?: 0.0f
                            top = (image.tagTop?.times(scale)) ?: 0.0f

                            // Assigning layoutParams again triggers a new layout, and toInt
                            // truncates, so 144.9 becomes 144 px; the right and bottom margins are
                            // set to 0.
                            indicatorImg.layoutParams = (indicatorImg.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                                width = tagWidth.toInt()
                                height = tagHeight.toInt()
                                setMargins(left.toInt(), top.toInt(), 0, 0)
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 顶部搜索栏
     */
    fun setSearchBar(data: HomeDataBeanV3) {
        val searchTv = findViewById<TextView>(R.id.view_home_v3_header_search_txt)
        val searchBg = findViewById<View>(R.id.view_home_v3_header_search_bg)
        
        val searchScanIv = findViewById<ImageView>(R.id.view_home_v3_header_search_scan_iv)
        val callBackIv = findViewById<ImageView>(R.id.view_home_v3_header_search_iv)

        // A non-empty remote-config hint wins, and a null or empty one falls back to the bundled
        // string resource.
        var hintText = RemoteConfigManager.getSearchText()
        if (TextUtils.isEmpty(hintText)) {
            hintText = context.getString(R.string.main_home_search_hint)
        }
        searchTv?.text = hintText

        // The click starts the search screen only when the context is a BaseActivity and does
        // nothing otherwise.
        searchBg?.setOnClickListener {
            (context as? BaseActivity)?.let {
                HomeSearchActivity.startIntent(it, 0)
            }
        }

        searchScanIv?.setOnClickListener {
            SCanQRCodeActivity.startIntent(context)
        }

        // 节日主题样式
        if (data.festival?.theme != null) {
            callBackIv?.setImageResource(R.drawable.ic_home_header_search_festive)
            searchScanIv?.setImageResource(R.drawable.ic_home_header_scan_festive)
            searchTv?.setTextColor(ContextCompat.getColor(context, R.color.color_d78800))
            searchBg?.setBackgroundResource(R.drawable.bg_home_search_input_white)
        } else {
            callBackIv?.setImageResource(R.drawable.ic_home_header_search)
            searchScanIv?.setImageResource(R.drawable.ic_home_header_scan)
            searchTv?.setTextColor(ContextCompat.getColor(context, R.color.white))
            searchBg?.setBackgroundResource(R.drawable.bg_home_search_input)
        }
    }
}
