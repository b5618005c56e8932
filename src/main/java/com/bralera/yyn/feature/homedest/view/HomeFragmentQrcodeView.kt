/*
 * A custom ConstraintLayout that shows the home QR-code card. The constructor only inflates the
 * layout, and init then fills it from an optional card. It shows the login view only when the user
 * is logged in. It takes the icon, title and brief from the card, using bundled defaults when a
 * field is empty. It makes the whole view open the QR-code screen and sizes the background image
 * from the screen width.
 */
package com.bralera.yyn.feature.homedest.view

import android.view.View
import app.common.view.gone
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.feature.homedest.model.HomeOneCard
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.ui.uniqrcode.UniQrCodeActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.utils.DensityUtil
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.imagepipeline.common.Priority

class HomeFragmentQrcodeView : ConstraintLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_home_fragment_qrcode, this, true)
    }

    /**
     * The card may be null. Then every card?.field is null, TextUtils.isEmpty treats that as
     * empty, and all the default icon and strings are used. Each call sets visibility, listener
     * and texts again, so calling it again refreshes the card.
     */
    fun init(card: HomeOneCard?) {
        setBackgroundResource(R.drawable.bg_home_qrcode_yinying)
        // Login state is read only when init runs. A later login or logout does not change this
        // view until init is called again.
        if (LoginMgr.getInstance().isLogin) {
            findViewById<View>(R.id.view_home_fragment_qrcode_login)?.visible()
        } else {
            findViewById<View>(R.id.view_home_fragment_qrcode_login)?.gone()
        }
        // The listener is on the whole layout, so a tap anywhere on the card opens the QR-code
        // screen.
        setOnClickListener { UniQrCodeActivity.startIntent(context, 3) }
        if (!TextUtils.isEmpty(card?.image)) {
            findViewById<AsyncImageView>(R.id.view_home_fragment_qrcode_icon)?.loadImageWithPriority(card?.image, false, Priority.HIGH)
        } else {
            findViewById<AsyncImageView>(R.id.view_home_fragment_qrcode_icon)?.setActualImageResource(R.drawable.ic_home_qrcode_icon)
        }

        if (!TextUtils.isEmpty(card?.titile)) {
            findViewById<TextView>(R.id.view_home_fragment_qrcode_title)?.text = card?.titile
        } else {
            findViewById<TextView>(R.id.view_home_fragment_qrcode_title)?.setText(R.string.uni_qrcode)
        }

        if (TextUtils.isEmpty(card?.brief)) {
            findViewById<TextView>(R.id.view_home_fragment_qrcode_content)?.setText(R.string.home_fragment_qrcode_tip)
        } else {
            findViewById<TextView>(R.id.view_home_fragment_qrcode_content)?.text = card?.brief
        }

        // height scales with the screen width minus both side margins
        findViewById<ImageView>(R.id.view_home_fragment_qrcode_bg).let {
            // Example: with a screen width of 1080 px and 24 dp converting to 72 px, this gives
            // (1080 − 144) × 0.36697248 = 343.49, which truncates to 343 px.
            it.layoutParams.height = ((PhoneInfoManager.INSTANCE.getScreenWidthPx() - DensityUtil.dpToPx(context, 24f) * 2) * 0.36697248f).toInt()
        }
    }
}
