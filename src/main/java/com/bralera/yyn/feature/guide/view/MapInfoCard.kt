package com.bralera.yyn.feature.guide.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.feature.guide.model.MapGuidePoi
import com.bralera.yyn.feature.guide.presenter.MapPresenterFactory
import com.bralera.yyn.ui.view.AsyncImageView

/**
 * The card of one point of the guide map: picture, name, description and distance, the way there
 * (left button), a close button and, for points with audio, the play button (right).
 */
class MapInfoCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_guide_map_card, this)
    }

    fun setup(poi: MapGuidePoi, typeName: String, leftClick: () -> Unit): MapInfoCard {
        findViewById<TextView>(ViewIds.view_guide_map_card_title).text = poi.name
        findViewById<TextView>(ViewIds.view_guide_map_card_content_first).text = poi.desc
        findViewById<TextView>(ViewIds.view_guide_map_card_content_second).text = poi.distance
        findViewById<AsyncImageView>(ViewIds.view_guide_map_card_iv)
                .loadImageResource(poi.pic, MapPresenterFactory.getTypePlaceHolder(typeName))
        findViewById<View>(ViewIds.view_guide_map_card_left_button).setOnClickListener { leftClick() }
        findViewById<View>(ViewIds.view_guide_map_card_right_layout).visibility = View.GONE
        findViewById<View>(ViewIds.view_guide_map_card_id).visibility = View.GONE
        return this
    }

    fun setOnClosedClick(onClose: () -> Unit): MapInfoCard {
        findViewById<View>(ViewIds.view_guide_map_card_close_iv).setOnClickListener { onClose() }
        return this
    }

    /** Shows the right button with its text and icon; a special point's button wears the crown. */
    fun setRightBtn(text: String, iconRes: Int, special: Boolean, click: () -> Unit) {
        findViewById<View>(ViewIds.view_guide_map_card_right_layout).apply {
            visibility = View.VISIBLE
            setOnClickListener { click() }
        }
        findViewById<TextView>(ViewIds.view_guide_map_card_right_button).apply {
            this.text = text
            setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
        }
        findViewById<AppCompatImageView>(ViewIds.view_guide_map_card_right_special).visibility =
                if (special) View.VISIBLE else View.GONE
    }

    /** The point's number on its route. */
    fun setIndex(index: Int) {
        findViewById<TextView>(ViewIds.view_guide_map_card_id).apply {
            visibility = View.VISIBLE
            text = index.toString()
        }
    }
}
