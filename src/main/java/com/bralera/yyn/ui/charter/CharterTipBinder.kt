/*
 * Binds a tip row by hiding its title and putting the attention's content in the subtitle; as a
 * stateless object, one instance serves every row.
 */
package com.bralera.yyn.ui.charter

import android.view.View
import android.widget.TextView
import app.common.view.gone
import app.resource.ViewIds
import com.bralera.yyn.model.charter.Attention

object CharterTipBinder : (View, Attention) -> Unit {

    override operator fun invoke(itemView: View, attention: Attention) {
        val title = itemView.findViewById<TextView>(ViewIds.tv_basic_tip_title)
        title?.gone()

        val subtitle = itemView.findViewById<TextView>(ViewIds.tv_basic_tip_subtitle)
        subtitle.text = attention.content
    }

}
