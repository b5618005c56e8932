/*
 * Renders a travel-calendar month card for an entry list of exactly three items as one row type of
 * a multi-item list. accept admits only models whose data list has three items. onBindViewHolder
 * then fills three image, title and brief slots by index, widens the first image to a share of the
 * screen width, and builds tag chips from the first entry alone. Tapping an image opens that
 * entry's url when there is one, and a click event carrying its title is sent in every case.
 */
package com.bralera.yyn.feature.travelcalendar.provider

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.feature.travelcalendar.model.TcMonthMustGo
import com.bralera.yyn.feature.travelcalendar.model.TravelCalendarMonthMustGo
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.ListUtils
import java.util.Properties

public class TravelMonthCalendarMustToGo3CardProvider : ItemViewProvider<TravelCalendarMonthMustGo>() {

    /**
     * Navigation needs both a non-empty url and a context, but the analytics call below runs
     * regardless, so taps on entries without a url are still counted.
     */
    private fun itemClick(context: Context?, go: TcMonthMustGo?) {
        if (!TextUtils.isEmpty(go?.url) && context != null) {
            SchemeRouter.openUrl(context, go?.url)
        }
        trackArticleClick(go)
    }

    /**
     * 旅游资讯item点击统计
     */
    private fun trackArticleClick(go: TcMonthMustGo?) {
        // The event carries only the entry title, under the key "title".
        val properties = Properties()
        properties.put("title",go?.title)
        AnalyticsManager.trackEvent("travel_calendar_month_mustgo_click",properties)

    }

    override fun getLayoutId(): Int {
        return R.layout.item_travel_month_calendar_must_to_go_3card
    }

    /**
     * Only a non-null model whose data list has exactly three items is accepted, so lists of 2 or
     * 4 items, or a null list, fall to other providers.
     */
    override fun accept(go: TravelCalendarMonthMustGo?, position: Int): Boolean {
        val size = go?.data?.size;
        return if(size != null && go != null && go.data?.size == 3)
            true
        else false
    }

    override fun onBindViewHolder(holder: SimpleViewHolder?, entity: TravelCalendarMonthMustGo, position: Int) {
        val iv1 : AsyncImageView? = holder?.getView(R.id.iv_item_travel_month_calendar_must_to_go_card_3_1) as AsyncImageView?
        val iv2 : AsyncImageView? = holder?.getView(R.id.iv_item_travel_month_calendar_must_to_go_card_3_2) as AsyncImageView?
        val iv3 : AsyncImageView? = holder?.getView(R.id.iv_item_travel_month_calendar_must_to_go_card_3_3) as AsyncImageView?

        val atv1 : TextView? = holder?.getView(R.id.tv_item_travel_month_calendar_must_to_go_card_3_1_title) as TextView?
        val atv2 : TextView? = holder?.getView(R.id.tv_item_travel_month_calendar_must_to_go_card_3_2_title) as TextView?
        val atv3 : TextView? = holder?.getView(R.id.tv_item_travel_month_calendar_must_to_go_card_3_3_title) as TextView?

        val btv1 : TextView? = holder?.getView(R.id.tv_item_travel_month_calendar_must_to_go_card_3_1_des) as TextView?
        val btv2 : TextView? = holder?.getView(R.id.tv_item_travel_month_calendar_must_to_go_card_3_2_des) as TextView?
        val btv3 : TextView? = holder?.getView(R.id.tv_item_travel_month_calendar_must_to_go_card_3_3_des) as TextView?


        val gp1: Group? = holder?.getView(R.id.gp_item_travel_month_calendar_must_to_go_card_4n5_5)
        val flDescStart5 : ViewGroup? = holder?.getView(R.id.fl_item_travel_month_calendar_must_to_go_card_3)
        val data = entity.data

        // The first image's width is set from the screen: on a 1080 px wide screen, 1080 * 0.54 =
        // 583.2, truncated to 583 px.
        val lp : ConstraintLayout.LayoutParams = iv1?.layoutParams as ConstraintLayout.LayoutParams

        lp.width = (PhoneInfoManager.INSTANCE.getScreenWidthPx() * 0.54).toInt()
        iv1?.layoutParams = lp

        if(data != null) {
            // Indexes 0 to 2 are safe only because accept admitted three-item lists alone.
            iv1?.setUrl(data[0].image)
            iv2?.setUrl(data[1].image)
            iv3?.setUrl(data[2].image)


            // Listeners are reassigned on each bind, so a recycled row always opens the entry it
            // currently shows.
            iv1?.setOnClickListener {
                itemClick(holder?.context,data[0]);
            }

            iv2?.setOnClickListener {
                itemClick(holder?.context,data[1]);
            }


            iv3?.setOnClickListener {
                itemClick(holder?.context,data[2]);
            }

            atv1?.text = data[0].title
            atv2?.text = data[1].title
            atv3?.text = data[2].title

            btv1?.text = data[0].brief
            btv2?.text = data[1].brief
            btv3?.text = data[2].brief


            // Tags come from the first entry only, and each tag name is wrapped with the value 7.
            val tagList =  java.util.ArrayList<CommonTagEntry>()
            val tagArr = data[0].tags;
            // Old chips are cleared before rebuilding, so a recycled row does not keep tags from
            // an earlier entity.
            flDescStart5?.removeAllViews()
            if (tagArr != null && tagArr.size > 0) {
                for (tag in tagArr) {
                    tagList.add(CommonTagEntry(tag.name, 7))
                }
                flDescStart5?.visible(ListUtils.size(tagList) > 0) {
                    CommonTagEntry.bindData(tagList, it as ViewGroup, R.layout.item_guide_cast_tag, 10)
                }
            } else {
                // With no tags, the container is emptied and hidden.
                flDescStart5?.removeAllViews()
                flDescStart5?.visibility = View.GONE
            }
        }

    }

}
