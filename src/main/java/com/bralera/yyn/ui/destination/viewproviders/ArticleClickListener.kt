/*
 * Handles a tap on a card by opening the bound article's url through SchemeRouter, using the view
 * holder's context.
 */
package com.bralera.yyn.ui.destination.viewproviders

import android.view.View
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

class ArticleClickListener(val holder: SimpleViewHolder, val entity: ArticleEntityV3) : View.OnClickListener {
    override fun onClick(v: View?) {
        SchemeRouter.openUrl(holder.context, entity.url)
    }

}
