/*
 * Binds the city header row of the destination selection list. The image, name and slogan each
 * report the same city id and name through onCityClick. A two-button radio group reports a scenic
 * or district choice through onRadioButtonClick.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.widget.RadioGroup
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.model.Dest
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * 目的地选择-城市头部
 */
class DestSelectHeaderItemViewProvider(var onCityClick: (cityId: String?, cityName: String?) -> Unit,
                                       var onRadioButtonClick: (isCity: Boolean) -> Unit) : ItemViewProvider<Dest>() {

    /**
     * Holder and entity may both be null. With a null entity, each view still gets a click
     * listener, and that listener then passes a null id and name.
     */
    override fun onBindViewHolder(holder: SimpleViewHolder?, entity: Dest?, position: Int) {
        holder?.getView<AsyncImageView?>(R.id.dest_select_city_header_aiv)?.apply {
            setUrl(entity?.thumbUrl)
            setOnClickListener {
                onCityClick(entity?.cityId, entity?.cityName)
            }
        }

        holder?.getView<TextView?>(R.id.dest_select_city_header_name_tv)?.apply {
            text = entity?.cityName
            setOnClickListener {
                onCityClick(entity?.cityId, entity?.cityName)
            }
        }

        holder?.getView<TextView?>(R.id.dest_select_city_header_subTitle_tv)?.apply {
            text = entity?.slogan
            setOnClickListener {
                onCityClick(entity?.cityId, entity?.cityName)
            }
        }

        // 先移除监听再选中默认项，避免选中时触发回调
        holder?.getView<RadioGroup?>(R.id.dest_select_city_header_radio_group)?.apply {
            setOnCheckedChangeListener(null)
            // Every bind resets the group to the scenic button, so a recycled header never keeps
            // an earlier district choice.
            check(R.id.dest_select_city_header_radio_group_scenic)
            // The choice is read from checkedRadioButtonId rather than from the listener
            // arguments. Scenic maps to false, district maps to true, and any other id is ignored.
            setOnCheckedChangeListener { _, _ ->
                when (checkedRadioButtonId) {
                    R.id.dest_select_city_header_radio_group_scenic -> {
                        onRadioButtonClick.invoke(false)
                    }
                    R.id.dest_select_city_header_radio_group_distinic -> {
                        onRadioButtonClick.invoke(true)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.list_item_dest_select_city_header
    }
}
