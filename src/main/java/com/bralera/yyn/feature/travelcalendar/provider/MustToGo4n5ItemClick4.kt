package com.bralera.yyn.feature.travelcalendar.provider

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.bralera.yyn.feature.travelcalendar.model.TcMonthMustGo
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * Click handler for the fourth slot; it differs from the third- and fifth-slot handlers only in
 * the list index it reads.
 */
internal class MustToGo4n5ItemClick4(
        private val items: List<*>,
        private val provider: TravelMonthCalendarMustToGo4n5CardProvider,
        private val img1Iv: AsyncImageView,
        private val img2Iv: AsyncImageView,
        private val img3Iv: AsyncImageView,
        private val img4Iv: AsyncImageView,
        private val holder: SimpleViewHolder?,
        private val title1Tv: TextView,
        private val title2Tv: TextView,
        private val title3Tv: TextView,
        private val title4Tv: TextView,
        private val des1Tv: TextView,
        private val des2Tv: TextView,
        private val des3Tv: TextView,
        private val des4Tv: TextView,
        private val gp5: Group,
        private val img5Iv: AsyncImageView,
        private val title5Tv: TextView,
        private val des5Tv: TextView,
        private val tags1Fl: ViewGroup
) : View.OnClickListener {

    // Opens the fourth entry of the card.
    override fun onClick(view: View) {
        // Index 3 needs at least four entries. The element is read at click time, and a null
        // element or any other type makes the cast throw. A null holder passes a null context.
        provider.itemClick(holder?.context, (items[3]) as TcMonthMustGo)
    }
}
