/*
 * Binds a month's must-go list into a fixed card with five image, title and text slots. accept
 * limits the card to four or five places, so onBindViewHolder indexes the five-slot view lists and
 * data[0] without checks. Slots one and two call itemClick directly, while slots three to five get
 * listener objects built from the list, this provider and every slot view.
 */
package com.bralera.yyn.feature.travelcalendar.provider

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.feature.travelcalendar.model.TcMonthMustGo
import com.bralera.yyn.feature.travelcalendar.model.TravelCalendarMonthMustGo
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import java.util.Properties

/**
 * The "must go" card of four or five places: the fifth slot shows only for five. The tags of the
 * first place are shown; a tap on a place opens its url.
 */
class TravelMonthCalendarMustToGo4n5CardProvider : ItemViewProvider<TravelCalendarMonthMustGo>() {

    /**
     * The url opens only when it is non-empty and a context exists, but the click event is tracked
     * in every case, carrying a title property only when the place has one.
     */
    fun itemClick(context: Context?, go: TcMonthMustGo?) {
        if (!TextUtils.isEmpty(go?.url) && context != null) {
            SchemeRouter.openUrl(context, go?.url)
        }
        val properties = Properties()
        go?.title?.let { properties["title"] = it }
        AnalyticsManager.trackEvent("travel_calendar_month_mustgo_click", properties)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_travel_month_calendar_must_to_go_4n5card
    }

    /**
     * size is null when the entity or its list is null, and null equals neither 4 nor 5, so such
     * entities are refused, as are lists of 3 or 6.
     */
    override fun accept(go: TravelCalendarMonthMustGo?, position: Int): Boolean {
        val size = go?.data?.size
        return size == 4 || size == 5
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: TravelCalendarMonthMustGo, position: Int) {
        val data = entity.data
        val img1Iv = holder.getView<AsyncImageView>(R.id.iv_item_travel_month_calendar_must_to_go_card_4n5_1)
        val img2Iv = holder.getView<AsyncImageView>(R.id.iv_item_travel_month_calendar_must_to_go_card_4n5_2)
        val img3Iv = holder.getView<AsyncImageView>(R.id.iv_item_travel_month_calendar_must_to_go_card_4n5_3)
        val img4Iv = holder.getView<AsyncImageView>(R.id.iv_item_travel_month_calendar_must_to_go_card_4n5_4)
        val img5Iv = holder.getView<AsyncImageView>(R.id.iv_item_travel_month_calendar_must_to_go_card_4n5_5)
        val title1Tv = holder.getView<TextView>(R.id.tv_item_travel_month_calendar_must_to_go_card_4n5_1_title)
        val title2Tv = holder.getView<TextView>(R.id.tv_item_travel_month_calendar_must_to_go_card_4n5_2_title)
        val title3Tv = holder.getView<TextView>(R.id.tv_item_travel_month_calendar_must_to_go_card_4n5_3_title)
        val title4Tv = holder.getView<TextView>(R.id.tv_item_travel_month_calendar_must_to_go_card_4n5_4_title)
        val title5Tv = holder.getView<TextView>(R.id.tv_item_travel_month_calendar_must_to_go_card_4n5_5_title)
        val des1Tv = holder.getView<TextView>(R.id.tv_item_travel_month_calendar_must_to_go_card_4n5_1_des)
        val des2Tv = holder.getView<TextView>(R.id.tv_item_travel_month_calendar_must_to_go_card_4n5_2_des)
        val des3Tv = holder.getView<TextView>(R.id.tv_item_travel_month_calendar_must_to_go_card_4n5_3_des)
        val des4Tv = holder.getView<TextView>(R.id.tv_item_travel_month_calendar_must_to_go_card_4n5_4_des)
        val des5Tv = holder.getView<TextView>(R.id.tv_item_travel_month_calendar_must_to_go_card_4n5_5_des)
        val gp5 = holder.getView<Group>(R.id.gp_item_travel_month_calendar_must_to_go_card_4n5_5)
        val tags1Fl = holder.getView<ViewGroup>(R.id.fl_item_travel_month_calendar_must_to_go_card_4n5)

        val images = listOf(img1Iv, img2Iv, img3Iv, img4Iv, img5Iv)
        val titles = listOf(title1Tv, title2Tv, title3Tv, title4Tv, title5Tv)
        val descs = listOf(des1Tv, des2Tv, des3Tv, des4Tv, des5Tv)
        // Walks only the places present; with four, index 4 of the view lists is never written, so
        // the fifth slot can still hold a recycled row's place, which is why gp5 is shown only for
        // five.
        for (i in data.indices) {
            images[i].setUrl(data[i].image)
            titles[i].text = data[i].title
            descs[i].text = data[i].brief
        }
        gp5.visibility = if (data.size == 5) View.VISIBLE else View.GONE

        img1Iv.setOnClickListener { itemClick(holder.context, data[0]) }
        img2Iv.setOnClickListener { itemClick(holder.context, data[1]) }
        // Slots three and four get listener objects holding the list, this provider and every slot
        // view, in place of the plain itemClick lambdas of slots one and two.
        img3Iv.setOnClickListener(MustToGo4n5ItemClick3(data, this, img1Iv, img2Iv, img3Iv, img4Iv, holder,
                title1Tv, title2Tv, title3Tv, title4Tv, des1Tv, des2Tv, des3Tv, des4Tv, gp5, img5Iv, title5Tv, des5Tv, tags1Fl))
        img4Iv.setOnClickListener(MustToGo4n5ItemClick4(data, this, img1Iv, img2Iv, img3Iv, img4Iv, holder,
                title1Tv, title2Tv, title3Tv, title4Tv, des1Tv, des2Tv, des3Tv, des4Tv, gp5, img5Iv, title5Tv, des5Tv, tags1Fl))
        // With four places the fifth image's listener is cleared, so a recycled row keeps no
        // listener tied to an index the new list lacks.
        img5Iv.setOnClickListener(if (data.size == 5) MustToGo4n5ItemClick5(data, this, img1Iv, img2Iv, img3Iv, img4Iv, holder,
                title1Tv, title2Tv, title3Tv, title4Tv, des1Tv, des2Tv, des3Tv, des4Tv, gp5, img5Iv, title5Tv, des5Tv, tags1Fl) else null)

        // Recycled rows drop the tags of the previous binding first.
        tags1Fl.removeAllViews()
        // Each tag of the first place becomes a CommonTagEntry of its name and the constant 7;
        // null tags leave the list empty, and the flag passed to visible is whether any entry
        // exists.
        val tagList = ArrayList<CommonTagEntry>()
        data[0].tags?.forEach { tagList.add(CommonTagEntry(it.name, 7)) }
        tags1Fl.visible(tagList.isNotEmpty(), MustToGo4n5TagBinder(tagList))
    }
}
