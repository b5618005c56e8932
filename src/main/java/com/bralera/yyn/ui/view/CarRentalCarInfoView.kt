/*
 * Shows a rental car's cover, title, subtitle, company and two rows of tags in an inflated layout,
 * and opens a dialog listing all tags when either row is tapped. setViews stores the entity that
 * the lazily built dialog later reads, so it must run before any tag row can be clicked.
 * showTagList must be set before setViews, which reads it to choose between showing the tag rows
 * and the state description.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.resource.ViewIds
import com.google.android.flexbox.FlexboxLayout
import com.bralera.yyn.R
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.network.model.CarEntity
import com.bralera.yyn.network.model.CarTagEntity

class CarRentalCarInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var carEntity: CarEntity

    /**
     * Built once, on the first tag-row click, from the activity tags followed by the plain tags of
     * the entity held at that moment; later setViews calls reuse this same dialog.
     */
    val carRentalTagsDialog: CarRentalTagsDialog by lazy {
        val tags = arrayListOf<CarTagEntity>()
        carEntity.activity_tag?.let {
            tags.addAll(it)
        }
        carEntity.tags?.let {
            tags.addAll(it)
        }
        CarRentalTagsDialog.newInstance(tags)
    }

    // 默认显示车辆的标签
    var showTagList = true

    init {
        LayoutInflater.from(context).inflate(R.layout.view_car_rental_car_info_layout, this, true)
    }

    val selfServiceTv: TextView
        get() = findViewById(ViewIds.tv_car_self_service_tag)

    val stateDescTv: TextView
        get() = findViewById(ViewIds.tv_car_state_desc)

    /**
     * Empty text hides the description and keeps any earlier click handler; otherwise it shows the
     * text and runs block on tap. setViews also sets this TextView's visibility, so a later
     * setViews with showTagList true hides it again.
     */
    fun setRulesText(desc: String, block: () -> Unit) {
        if (TextUtils.isEmpty(desc)) {
            findViewById<TextView>(ViewIds.tv_car_state_desc).visibility = View.GONE
            return
        }
        findViewById<TextView>(ViewIds.tv_car_state_desc).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.tv_car_state_desc).text = desc
        findViewById<TextView>(ViewIds.tv_car_state_desc).setOnClickListener {
            block.invoke()
        }
    }

    fun setViews(carEntity: CarEntity) {
        this.carEntity = carEntity
        findViewById<AsyncImageView>(ViewIds.av_car_cover).setUrl(carEntity.cover)
        findViewById<TextView>(ViewIds.tv_car_title).text = carEntity.title
        findViewById<TextView>(ViewIds.tv_car_subtitle).text = carEntity.subTitle
        findViewById<TextView>(ViewIds.tv_car_company).text = carEntity.company

        if (!showTagList) {
            // 车辆标签控件
            findViewById<FlexboxLayout>(ViewIds.rv_car_tags).visibility = View.GONE
            // 状态描述控件
            findViewById<TextView>(ViewIds.tv_car_state_desc).visibility = View.VISIBLE
        } else {
            // 车辆标签控件
            findViewById<FlexboxLayout>(ViewIds.rv_car_tags).visibility = View.VISIBLE
            // 状态描述控件
            findViewById<TextView>(ViewIds.tv_car_state_desc).visibility = View.GONE

            // 车辆活动标签
            val activityTagData = ArrayList<CommonTagEntry>()
            // Each tag shows its title, or tagName when the title is empty; a tag of type "6" gets
            // style 12 and any other type gets 11, so type "3" with an empty title shows its
            // tagName in style 11.
            carEntity.activity_tag?.forEach {
                // 类型为 "6" 的活动标签使用另一种标签样式
                activityTagData.add(CommonTagEntry(if (TextUtils.isEmpty(it.title)) it.tagName else it.title, if ("6" == it.type) 12 else 11))
            }
            CommonTagEntry.bindData(activityTagData, findViewById<FlexboxLayout>(ViewIds.rv_car_tags))
            findViewById<FlexboxLayout>(ViewIds.rv_car_tags).setOnClickListener {
                // The cast throws unless the view's context is a FragmentActivity; the dialog is
                // shown with an empty tag.
                carRentalTagsDialog.showAllowingStateLoss((context as FragmentActivity).supportFragmentManager, "")
            }

            // 车辆标签
            val carTagData = ArrayList<CommonTagEntry>()
            carEntity.tags?.forEach {
                // Plain tags use the same title-or-tagName text, all in style 5, and fill the
                // second row.
                carTagData.add(CommonTagEntry(if (TextUtils.isEmpty(it.title)) it.tagName else it.title, 5))
            }
            CommonTagEntry.bindData(carTagData, findViewById<FlexboxLayout>(ViewIds.rv_car_seconde_tags))
            findViewById<FlexboxLayout>(ViewIds.rv_car_seconde_tags).setOnClickListener {
                carRentalTagsDialog.showAllowingStateLoss((context as FragmentActivity).supportFragmentManager, "")
            }
        }
    }

    fun showSelfServicesTag(tips: String?) {
        // Null or empty tips hide the self-service label; any other text is shown as given.
        if (tips.isNullOrEmpty()) {
            findViewById<TextView>(ViewIds.tv_car_self_service_tag).visibility = View.GONE
        } else {
            findViewById<TextView>(ViewIds.tv_car_self_service_tag).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.tv_car_self_service_tag).text = tips
        }
    }
}
