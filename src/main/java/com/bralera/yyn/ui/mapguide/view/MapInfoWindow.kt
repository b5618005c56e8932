/*
 * Shows the map guide's card for a place. The constructor inflates the card and exposes the image
 * and content views as fields, so callers can work on them directly. setup fills the title, text
 * and picture URL, binds the detail and go-there listeners, and sets the tag. setShowDetail and
 * setDetailText change only the detail button, and setup never touches that button's visibility,
 * so their effect stays in place across later setup calls.
 */
package com.bralera.yyn.ui.mapguide.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.ui.view.AsyncImageView

/**
 * The card of a place on the map guide: picture, name and text, the detail button (e.g. play the
 * explanation) and the way there.
 */
class MapInfoWindow(context: Context) : FrameLayout(context) {

    val imageView: AsyncImageView
    val contentTv: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_map_info_window, this)
        imageView = findViewById(ViewIds.map_info_window_iv)
        contentTv = findViewById(ViewIds.map_info_window_content_tv)
    }

    /** A special place wears its tag. */
    fun setup(title: String?, content: String?, pic: String?, onDetail: View.OnClickListener?, onGo: View.OnClickListener?,
              tag: String?, special: Boolean) {
        findViewById<TextView>(ViewIds.map_info_window_title_tv).text = title
        contentTv.text = content
        imageView.setUrl(pic)
        // A null listener passes straight to setOnClickListener, which leaves the button with no
        // click action.
        findViewById<TextView>(ViewIds.map_info_window_detail_btn).setOnClickListener(onDetail)
        findViewById<TextView>(ViewIds.map_info_window_go_there_btn).setOnClickListener(onGo)
        findViewById<TextView>(ViewIds.map_info_window_special_tag).apply {
            text = tag
            // The tag text is set even when special is false; it is only hidden.
            visibility = if (special) View.VISIBLE else View.GONE
        }
    }

    fun setShowDetail(show: Boolean) {
        findViewById<View>(ViewIds.map_info_window_detail_btn).visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setDetailText(textRes: Int) {
        findViewById<TextView>(ViewIds.map_info_window_detail_btn).setText(textRes)
    }
}
