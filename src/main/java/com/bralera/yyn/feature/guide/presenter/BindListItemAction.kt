/*
 * Fills one list row from a MapGuidePoi as a (View, MapGuidePoi) callback. It hides the header,
 * serial number, info and right-click views, then sets tags, title, distance and cover image, and
 * routes row and left-button clicks to the presenter. The presenter's own list binding runs last.
 */
package com.bralera.yyn.feature.guide.presenter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.gone
import app.resource.ViewIds
import com.bralera.yyn.feature.guide.model.MapGuidePoi
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import kotlin.jvm.internal.Ref

/**
 * Binds a guide POI to a list item view, hiding the parts the list layout does not use.
 */
class BindListItemAction(private val presenter: MapPresenter, private val colorSelected: Ref.IntRef,
        private val colorNormal: Ref.IntRef, private val list: List<MapGuidePoi>) : (View, MapGuidePoi) -> Unit {

    override fun invoke(itemView: View, data: MapGuidePoi) {
        itemView.findViewById<ConstraintLayout>(ViewIds.clHeader).gone()
        itemView.findViewById<LinearLayout>(ViewIds.llSerialNumber).gone()
        CommonTagEntry.bindData(presenter.getCardTags(data), itemView.findViewById<FixedLinesFlowLayout>(ViewIds.flTags))

        itemView.findViewById<TextView>(ViewIds.tvGuideTitle).apply {
            text = data.name
            // The color is read from the shared IntRef on each bind, so a value set after
            // construction is used.
            setTextColor((if (data.isSelected) colorSelected else colorNormal).element)
        }

        itemView.findViewById<TextView>(ViewIds.tvGuideInfo).gone()

        itemView.findViewById<TextView>(ViewIds.tvGuideSubTitle).text = data.distance

        itemView.findViewById<TextView>(ViewIds.tvLeftClick).setOnClickListener { presenter.getLeftClick(data).invoke() }

        // If the root view or the bottom sheet is null, a row tap does nothing.
        itemView.findViewById<ConstraintLayout>(ViewIds.map_guide_item_root_view)?.setOnClickListener { presenter.mBottomSheetView?.onSelectItem(data) }

        // The placeholder is chosen by the presenter's type name.
        itemView.findViewById<AsyncImageView>(ViewIds.ivCover).loadImageResource(data.pic,
                MapPresenterFactory.getTypePlaceHolder(presenter.getTypeName()))

        itemView.findViewById<TextView>(ViewIds.tvRightClick).gone()

        presenter.bindLocalListData(itemView, data, list)
    }
}
