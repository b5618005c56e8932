/*
 * Inflates the review layout into itself and, through setView, shows one of two states picked by
 * the status of the review query: a button that opens the review screen, or the score and text
 * already given. The view holds no state between calls, so each setView call fully decides what
 * shows.
 */
package com.bralera.yyn.ui.carrental.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.isVisible
import com.bralera.yyn.R
import com.bralera.yyn.ui.carrental.CarRentalAddCommenActivity
import com.bralera.yyn.ui.carrental.model.CarrentalQueryCommentStatusData

/**
 * The review block of a finished rental or charter order: a button to review it (status 0), or the
 * score and words already given. No status, no block.
 */
class CarCommentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_car_comment, this, true)
    }

    fun setView(
        activity: Activity,
        data: CarrentalQueryCommentStatusData?,
        orderId: String,
        companyId: String,
        companyName: String,
        carModelName: String,
        from: String,
        type: String = CarRentalAddCommenActivity.TYPE_CAR,
        mobile: String = ""
    ) {
        // Visibility is set before the null return, so a null result hides the whole block.
        // Otherwise status 0 shows only the button, and any other value, such as 1 or 2, shows
        // only the review text.
        isVisible(data != null)
        data ?: return
        val done = data.status != 0
        val go = findViewById<TextView>(R.id.view_car_comment_tv_go)
        go.isVisible(!done)
        // The listener is set even while the button is hidden. It hands the order, company, model,
        // from and type unchanged to the review screen.
        go.setOnClickListener {
            CarRentalAddCommenActivity.startInstance(activity, orderId, companyId, companyName, carModelName, from, type)
        }
        val content = findViewById<TextView>(R.id.view_car_comment_tv_content)
        content.isVisible(done)
        if (done) {
            // The template gets the score as a number and the review text, with null text turned
            // into an empty string.
            content.text = context.getString(R.string.car_comment_done, data.score, data.content ?: "")
        }
    }
}
