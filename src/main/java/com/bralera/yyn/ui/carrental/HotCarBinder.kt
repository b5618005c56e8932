/*
 * Fills one hot car list item view from a HotCarBean and wires its tap. It is invoked as a
 * function with the item root and the bean. It sets the company logo and name, the model image and
 * name, and rebuilds the two tag flow layouts from the station's tags using the activity's
 * genVariousTvTag. It then shows the average price and attaches a HotCarClickListener that holds
 * this binder.
 */
package com.bralera.yyn.ui.carrental

import app.common.view.gone
import app.common.view.visible
import app.resource.ViewIds
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralera.yyn.R
import com.bralera.yyn.network.model.HotCarBean
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.utils.StringUtil
import com.bralera.yyn.utils.CurrencyUtils

class HotCarBinder(val activity: CarRentalHomeActivity) : (View, HotCarBean) -> Unit {
    override fun invoke(root: View, hotCar: HotCarBean) {

        activity.hotCarList.indexOf(hotCar)
        root.findViewById<AsyncImageView>(ViewIds.av_car_site_avatar).bringToFront()
        root.findViewById<AsyncImageView>(ViewIds.av_car_site_avatar).setUrl(hotCar.companyLogo)
        root.findViewById<AsyncImageView>(ViewIds.av_car_site_avatar).visibility = View.VISIBLE
        root.findViewById<TextView>(ViewIds.av_car_site_name).text = hotCar.companyName
        root.findViewById<TextView>(ViewIds.tv_car_site_address).text = hotCar.stationInfoDto.chnName
        root.findViewById<TextView>(ViewIds.tv_car_site_address).visibility = View.GONE

        root.findViewById<AsyncImageView>(ViewIds.av_car_cover).setUrl(hotCar.carModelInfoDto.modelImage)
        root.findViewById<TextView>(ViewIds.tv_car_name).text = hotCar.carModelInfoDto.name

        // Both tag layouts are cleared first, so a root that is bound again does not keep tags
        // from the previous bean.
        root.findViewById<FixedLinesFlowLayout>(ViewIds.tag_special_flow_layout).removeAllViews()
        root.findViewById<FixedLinesFlowLayout>(ViewIds.tag_normal_flow_layout).removeAllViews()

        // 添加标签
        hotCar.stationInfoDto.tagList?.forEach {
            // A null tagList adds nothing. Types 100 and 101 go to the normal layout, while 201
            // and 202 go to the special layout, each with its own colour pair. Any other type is
            // skipped, and tagName is asserted non-null with !! for the handled types.
            when (it.tagType) {
                100, 101 -> {
                    activity.genVariousTvTag(root.findViewById<FixedLinesFlowLayout>(ViewIds.tag_normal_flow_layout).context, it.tagName!!, R.color.color_666666, R.color.color_dfdcdc, 0).let {
                        root.findViewById<FixedLinesFlowLayout>(ViewIds.tag_normal_flow_layout).addView(it)
                    }
                }
                201 -> {

                    activity.genVariousTvTag(root.findViewById<FixedLinesFlowLayout>(ViewIds.tag_special_flow_layout).context, it.tagName!!, R.color.color_36b374, R.color.color_36b374, 0).let {
                        root.findViewById<FixedLinesFlowLayout>(ViewIds.tag_special_flow_layout).addView(it)
                    }
                }
                202 -> {
                    activity.genVariousTvTag(root.findViewById<FixedLinesFlowLayout>(ViewIds.tag_special_flow_layout).context, it.tagName!!, R.color.color_ff8c19, R.color.color_ff8c19, 0).let {
                        root.findViewById<FixedLinesFlowLayout>(ViewIds.tag_special_flow_layout).addView(it)
                    }
                }
            }

        }

        // A layout that got no tags is set gone so it takes no space; otherwise it is made visible
        // again, because an earlier bind may have hidden it.
        if (root.findViewById<FixedLinesFlowLayout>(ViewIds.tag_special_flow_layout).childCount > 0) {
            root.findViewById<FixedLinesFlowLayout>(ViewIds.tag_special_flow_layout).visible()
        } else {
            root.findViewById<FixedLinesFlowLayout>(ViewIds.tag_special_flow_layout).gone()
        }

        if (root.findViewById<FixedLinesFlowLayout>(ViewIds.tag_normal_flow_layout).childCount > 0) {
            root.findViewById<FixedLinesFlowLayout>(ViewIds.tag_normal_flow_layout).visible()

        } else {
            root.findViewById<FixedLinesFlowLayout>(ViewIds.tag_normal_flow_layout).gone()

        }
        // avgPrice is divided by 100 as a float, so 12345 becomes 123.45, before formatPrice and
        // then formatCurrency turn it into the shown text.
        root.findViewById<TextView>(ViewIds.tv_discount_price).text = CurrencyUtils.formatCurrency(activity, StringUtil.formatPrice(hotCar.avgPrice / 100F).toString())

        // The listener receives this binder so that it can reach the activity when the item is
        // tapped.
        root.findViewById<ConstraintLayout>(ViewIds.hot_car_wrapper).setOnClickListener(HotCarClickListener(this, hotCar))
    }
}
