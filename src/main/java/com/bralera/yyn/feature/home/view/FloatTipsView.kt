package com.bralera.yyn.feature.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.prefs.PrefsUtil

/**
 * A tip floating over the bottom navigation bar, pointing at one of its five tabs. A click hides
 * it.
 */
class FloatTipsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAB_COUNT = 5
    }

    private val mTipView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_float_tips, this, true)
        mTipView = findViewById(R.id.tv_float_tips)
        visibility = View.GONE
        setOnClickListener { dismiss() }
    }

    /**
     * @param tips text of the tip
     * @param index the tab, 0 to 4, the tip points at
     * @param isOperation true for the operation tip; its text is stored, so MainActivity can tell
     * it was shown
     */
    fun showFloat(tips: String?, index: Int, isOperation: Boolean) {
        if (tips.isNullOrEmpty()) return
        mTipView.text = tips
        if (isOperation) {
            PrefsUtil.putString("sp_home", "key_last_float_tips", tips)
        }
        visibility = View.VISIBLE
        // Centred over the tab once the width is known.
        post {
            val tabWidth = width / TAB_COUNT
            val x = tabWidth * index.coerceIn(0, TAB_COUNT - 1) + tabWidth / 2 - mTipView.width / 2
            mTipView.translationX = x.coerceIn(0, maxOf(0, width - mTipView.width)).toFloat()
        }
    }

    fun dismiss() {
        visibility = View.GONE
    }
}
