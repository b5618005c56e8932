/*
 * Base class for home-feed section header items: subclasses map their item to an ISectionEntity
 * and reuse the shared layout's title and "more" link helpers. Each helper shows its view only
 * when its text is present, and the link's colour and arrow switch on isFestival.
 */
package com.bralera.yyn.feature.home.viewprovider

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.model.ISectionEntity
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.FormatUtils

abstract class HomeSectionProvider<T> : ItemViewProvider<T>() {
    override fun getLayoutId(): Int {
        return R.layout.item_home_fragment_section
    }

    /**
     * Each subclass maps its own item type to a section entity, or to null.
     */
    abstract fun convertSectionEntry(item: T): ISectionEntity?

    open fun applyTitle(holder: SimpleViewHolder, title: String? = null) {
        val titleTv = holder.getView<TextView>(R.id.tvTitle)
        titleTv.visible(!FormatUtils.isBlank(title)) {
            titleTv.text = title
        }
    }

    open fun applyMoreTipsByUrl(holder: SimpleViewHolder, moreTipsUrl: String?, moreTips: String?, block: (() -> Unit)?) {
        // The link shows only when both the url and the label are non-blank; the url is not used
        // to navigate here, and a click just runs the caller's block, which may be null.
        val visible = !FormatUtils.isBlank(moreTipsUrl) && !FormatUtils.isBlank(moreTips)
        holder.getView<TextView>(R.id.tvMore)?.apply {
            visible(visible) {
                this.text = moreTips
                this.setTextColor(
                    if (isFestival()) {
                        ContextCompat.getColor(holder.context, R.color.color_ff0000)
                    } else {
                        ContextCompat.getColor(holder.context, R.color.common_app_main_color)
                    }
                )
                this.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (isFestival()) {
                        R.drawable.ic_right_arrow_festival
                    } else {
                        R.drawable.ic_right_arrow_main_color
                    },
                    0
                )
                this.setOnClickListener {
                    block?.invoke()
                }
            }
        }
    }

    /**
     * Subclasses override this to switch the link to red with the festival arrow.
     */
    open fun isFestival(): Boolean = false
}
