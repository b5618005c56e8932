package com.bralera.yyn.ui.view

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.bralera.yyn.system.TravelApplication

/**
 * Short text tips shown as a toast on the application context. Blank text shows nothing.
 */
object TipsToast {

    private const val THREE_SECONDS = 3000L

    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(text: String?) {
        showTips(text, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun show(@StringRes resId: Int) {
        show(TravelApplication.getInstance().getString(resId))
    }

    @JvmStatic
    fun showTips(text: String?, duration: Int) {
        // A toast needs the main looper: a call from another thread (a network callback) is posted there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post { makeToast(text, duration)?.show() }
            return
        }
        makeToast(text, duration)?.show()
    }

    /**
     * Shows the text for three seconds: a long toast that is cancelled after 3 s.
     */
    @JvmStatic
    fun showThreeSeconds(text: String?) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post { showThreeSeconds(text) }
            return
        }
        val toast = makeToast(text, Toast.LENGTH_LONG) ?: return
        toast.show()
        handler.postDelayed({ toast.cancel() }, THREE_SECONDS)
    }

    private fun makeToast(text: String?, duration: Int): Toast? {
        if (text.isNullOrBlank()) {
            return null
        }
        return Toast.makeText(TravelApplication.getInstance(), text, duration)
    }
}
