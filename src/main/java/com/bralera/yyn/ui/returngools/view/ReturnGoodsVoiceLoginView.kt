/*
 * Inflates the voice-login layout into this ConstraintLayout and sets a fixed background colour.
 * The owner then calls setData to fill in the slogan text and supply the login button's click
 * handler.
 */
package com.bralera.yyn.ui.returngools.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.resource.ViewIds
import com.bralera.yyn.R

class ReturnGoodsVoiceLoginView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Because attachToRoot is true, the inflated views become children of this view, so the
        // findViewById calls in setData can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_return_goods_voice_login, this, true)
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_f7f9fb))
    }

    fun setData(onLoginCallback: View.OnClickListener) {

        // A missing id leaves the lookup null, so that part is skipped without throwing.
        findViewById<TextView>(ViewIds.return_goods_voice_v32_logout_slogan)?.apply {
            text = context.getString(R.string.return_goods_voice_v32_logout_slogan)
        }

        findViewById<Button>(ViewIds.view_return_goods_voice_login_btn)?.apply {
            setOnClickListener(onLoginCallback)
        }
    }
}
