/*
 * Binds a local-scenic row by setting a looping Lottie animation and the entry title. Tapping the
 * row's container opens the entry's URL through SchemeRouter.
 */
package com.bralera.yyn.ui.live.viewproviders

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.bralera.yyn.R
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.RecommendLiveList
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import android.widget.TextView
import app.resource.ViewIds

internal class LocalScenicItemViewProvider : ItemViewProvider<RecommendLiveList.InScenic>() {

    public override fun getLayoutId(): Int {
        return R.layout.item_live_recom_local_layout
    }

    public override fun onBindViewHolder(holder: SimpleViewHolder, scenic: RecommendLiveList.InScenic, position: Int) {
        val animationView = holder.rootView.findViewById<LottieAnimationView>(ViewIds.local_animation_view)
        // Looping is set on each bind, so a reused row still loops.
        animationView.loop(true)
        holder.rootView.findViewById<TextView>(ViewIds.tv_local_tip).text = scenic.title
        // The listener sits on the cl_scenic_local container rather than the whole item view, so
        // taps outside that container are not handled here. The listener reads the holder's
        // context only when a click happens.
        holder.rootView.findViewById<ConstraintLayout>(ViewIds.cl_scenic_local).setOnClickListener(LocalScenicClickListener(holder, scenic))
    }

    private class LocalScenicClickListener(private val holder: SimpleViewHolder,
                                           private val scenic: RecommendLiveList.InScenic) : View.OnClickListener {
        override fun onClick(view: View?) {
            SchemeRouter.openUrl(holder.context, scenic.url)
        }
    }
}
